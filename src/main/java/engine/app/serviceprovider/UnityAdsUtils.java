/*
 * Gives a single shared object whose load calls never request an ad. Each one reports failure to
 * the given listener at once, tagged with the Unity ad type and the reason "Not Used".
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.Context;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;
import engine.app.listener.AppFullAdsListener;

public class UnityAdsUtils {
    public static UnityAdsUtils instance;
    public final String tag = "UnityAdsUtils";

    public UnityAdsUtils(Context context) {
    }
    /**
     * Lazily creates the instance under a class lock. The context goes to a constructor that keeps
     * nothing, so the first caller's context has no lasting effect.
     */
    public static UnityAdsUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (UnityAdsUtils.class) {
                if (instance == null) {
                    instance = new UnityAdsUtils(context);
                }
            }
        }
        return instance;
    }
    public void loadBannerAd(Activity mActivity, String placementId, AppAdsListener appAdsListener) {
        appAdsListener.onAdFailed(AdsEnum.ADS_UNITY, "Not Used");

    }

    /**
     * Failure is reported synchronously, so the listener's onFullAdFailed runs before this method
     * returns; the activity, placementId and loadAdFlag are not read.
     */
    public void loadInterstitialAd(Activity activity, String placementId,
                                   final AppFullAdsListener listener, boolean loadAdFlag) {
        listener.onFullAdFailed(AdsEnum.FULL_ADS_UNITY, "Not Used");
    }

    public void loadRewardedAd(Activity activity, String placementId,
                               final AppFullAdsListener listener) {
        listener.onFullAdFailed(AdsEnum.FULL_ADS_UNITY, "Not Used");
    }

}
