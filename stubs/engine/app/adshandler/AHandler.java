// Stand-in for the ad engine's facade (AHandler): no ads are served. Ad views are empty non-null views,
// the callbacks a screen waits on report failure at once, ad and game-campaign queries answer false,
// the premium-page calls open the billing screen (where buying fails), the exit prompt lets the user leave.
package engine.app.adshandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;

import engine.app.analytics.EngineAnalyticsConstant;
import engine.app.listener.OnBannerAdsIdLoaded;
import engine.app.listener.OnCacheFullAdLoaded;
import engine.app.server.v4.CdoCampianList;
import engine.app.serviceprovider.Utils;

public class AHandler {
    static final String BILLING_ACTIVITY = "engine.app.inapp.BillingListActivity";
    static final String EXIT_ACTIVITY = "engine.app.exitapp.ExitAdsType2Activity";
    private static AHandler instance;

    public static synchronized AHandler getInstance() {
        if (instance == null) {
            instance = new AHandler();
        }
        return instance;
    }

    /** The name the decompiled poster code uses for {@link #getInstance()}. */
    public static AHandler O() {
        return getInstance();
    }

    static View emptyView(Context context) {
        return new LinearLayout(context);
    }

    /** Starts an activity of this app by class name when the manifest declares it; tells whether it did. */
    static boolean startByName(Activity activity, String className, Intent extras) {
        if (activity == null) {
            return false;
        }
        Intent intent = new Intent().setClassName(activity, className);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    static void openPremiumPage(Activity activity, String page) {
        startByName(activity, BILLING_ACTIVITY, new Intent().putExtra("FromSplash", "false").putExtra("PageId", page));
    }

    // Full-screen ads: none.
    public void K0(Activity activity, boolean isBack) {
    }

    public void showFullAds(Activity activity, boolean isBack) {
    }

    public void showFullAds(Context context, String page) {
    }

    /** No full ad shows, so the screen continues at once. */
    public void showFullAds(Activity activity, String page, Runnable onDone) {
        onDone.run();
    }

    public void showFullAd(Context context, String page) {
    }

    public void showAdForPage(Context context, String page) {
    }

    public void showLaunchFullAd(Activity activity) {
    }

    public void cacheFullAd(Activity activity, OnCacheFullAdLoaded listener) {
        if (listener != null) {
            listener.onCacheFullAdFailed();
        }
    }

    // Banner and native ad views: empty.
    public View getBannerView(Activity activity) {
        return emptyView(activity);
    }

    public View getBannerView(Activity activity, OnBannerAdsIdLoaded listener) {
        return getBannerView(activity, "", listener);
    }

    public View getBannerView(Activity activity, String page) {
        return emptyView(activity);
    }

    public View getBannerView(Activity activity, String page, OnBannerAdsIdLoaded listener) {
        View view = emptyView(activity);
        if (listener != null) {
            listener.onBannerFailed();
            listener.onBannerAdsIdFailed();
            listener.onAdsIdFailed();
            listener.onAdFailed();
        }
        return view;
    }

    public View getBannerAd(Activity activity, String page, OnBannerAdsIdLoaded listener) {
        return getBannerView(activity, page, listener);
    }

    public View getBannerAdView(Activity activity, String page) {
        return emptyView(activity);
    }

    public View getAdsHolderView(Activity activity, String page) {
        return emptyView(activity);
    }

    public View getAdView(Activity activity, String page) {
        return emptyView(activity);
    }

    public View createBannerView(Activity activity, String page) {
        return emptyView(activity);
    }

    public View getBannerLarge(Activity activity) {
        return emptyView(activity);
    }

    public View getBannerRectangle(Activity activity) {
        return emptyView(activity);
    }

    public View getNativeMedium(Activity activity) {
        return emptyView(activity);
    }

    public View getNativeRectangle(Activity activity) {
        return emptyView(activity);
    }

    public View getExitType2AdView(Activity activity, String page) {
        return emptyView(activity);
    }

    public View getExitType3AdView(Activity activity, String page) {
        return emptyView(activity);
    }

    // Game campaigns: none.
    public static void openGameAds(Activity activity, String page) {
    }

    public void onScreenStart(String page) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public boolean isPageEnabled(String page) {
        return false;
    }

    public boolean canOpenGameAds() {
        return false;
    }

    public void fetchGameAds(String key) {
    }

    public void requestGameAd(String key) {
    }

    public boolean isGameAdsEnabled() {
        return false;
    }

    public boolean isGameAdsEnabled(String key) {
        return false;
    }

    public boolean isGameAdEnabled(String key) {
        return false;
    }

    public boolean isGameAdsLoaded() {
        return false;
    }

    public boolean isGameAdLoaded() {
        return false;
    }

    public boolean hasGameAdResponse() {
        return false;
    }

    public boolean isGameAdsTitleAvailable() {
        return false;
    }

    public boolean hasGameIcon() {
        return false;
    }

    public boolean hasGameTitle() {
        return false;
    }

    public boolean hasGameSubTitle() {
        return false;
    }

    public boolean hasGameButtonText() {
        return false;
    }

    public boolean hasGameLink() {
        return false;
    }

    public CdoCampianList getCdoCampaign(Context context) {
        return null;
    }

    // Exit: the exit sheet when it is declared, else the screen just closes.
    public void showExitPrompt(Activity activity, View root) {
        Intent extras = new Intent().putExtra(EngineAnalyticsConstant.Companion.getEXIT_TYPE(), "exit_type_2");
        if (!startByName(activity, EXIT_ACTIVITY, extras) && activity != null) {
            activity.finish();
        }
    }

    // About, more apps.
    public void showAbout(Activity activity) {
        showAboutUs(activity);
    }

    public void showAboutUs(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String version = "";
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        CharSequence name = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        new AlertDialog.Builder(activity)
                .setTitle(name)
                .setMessage("Version " + version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void showMoreApps(Activity activity, String page) {
        new Utils().openMoreApps(activity);
    }

    // Premium page: the billing screen, where buying fails.
    public void showRemoveAds(Activity activity) {
        openPremiumPage(activity, "remove_ads");
    }

    public void showRemoveAdsPrompt(Activity activity) {
        openPremiumPage(activity, "remove_ads");
    }

    public void showInAppPage(Activity activity, String page) {
        openPremiumPage(activity, page);
    }

    public void showInAppPurchase(Activity activity, String page) {
        openPremiumPage(activity, page);
    }

    public void launchProPage(Activity activity, String page) {
        openPremiumPage(activity, page);
    }

    public void startTrial(Activity activity, String page) {
        openPremiumPage(activity, page);
    }
}
