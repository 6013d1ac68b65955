/*
 * Keeps a single shared object whose banner, interstitial and rewarded loads fail at once through
 * the listener. Each failure carries the Vungle ad type and the reason "Vungle ID blank", and the
 * activity and placement ID are never used.
 */
package engine.app.serviceprovider;

import android.app.Activity;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;
import engine.app.listener.AppFullAdsListener;

public class VungleAdsUtils {
    public static VungleAdsUtils instance;

    public VungleAdsUtils() {

    }

    /**
     * Lazily creates the shared instance under a class lock; the second null check stops two
     * threads that both saw null from each building one.
     */
    public static VungleAdsUtils getInstance() {
        if (instance == null) {
            synchronized (VungleAdsUtils.class) {
                if (instance == null) {
                    instance = new VungleAdsUtils();
                }
            }
        }
        return instance;
    }


    public void loadBannerAd(Activity mActivity, String placementId, AppAdsListener appAdsListener) {
        appAdsListener.onAdFailed(AdsEnum.ADS_VUNGLE, "Vungle ID blank");
    }

    public void loadInterstitialAd(Activity activity, String placementId, final AppFullAdsListener listener, boolean loadAdFlag) {
        listener.onFullAdFailed(AdsEnum.FULL_ADS_VUNGLE, "Vungle ID blank");
    }

    public void loadRewardedAd(Activity activity, String placementId, final AppFullAdsListener listener, boolean loadAdFlag) {
        listener.onFullAdFailed(AdsEnum.FULL_ADS_VUNGLE, "Vungle ID blank");
    }

}
