// Stand-in for the ad engine's older facade (AdsHandler): same behaviour as the AHandler stand-in.
package engine.app.adshandler;

import android.app.Activity;
import android.view.View;

public class AdsHandler {
    private static AdsHandler instance;

    public static synchronized AdsHandler getInstance() {
        if (instance == null) {
            instance = new AdsHandler();
        }
        return instance;
    }

    public void showFullAds(Activity activity, boolean isBack) {
    }

    public void showLaunchAd(Activity activity) {
    }

    public void showExitAds(Activity activity) {
        AHandler.getInstance().showExitPrompt(activity, null);
    }

    public void showExitPrompt(Activity activity, View exitLayout) {
        AHandler.getInstance().showExitPrompt(activity, exitLayout);
    }

    public View getBannerView(Activity activity) {
        return AHandler.emptyView(activity);
    }

    public void launchUpgrade(Activity activity) {
        AHandler.openPremiumPage(activity, "upgrade");
    }

    public void trackCampaign(String key) {
    }

    public boolean hasCampaign(String key) {
        return false;
    }

    public boolean isCampaignActive() {
        return false;
    }

    public boolean isCampaignLoaded() {
        return false;
    }
}
