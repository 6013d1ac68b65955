// Stand-in for the ad engine's AppNext provider: no ad network here, every load reports failure.
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.Context;

import com.appnext.nativeads.designed_native_ads.views.AppnextDesignedNativeAdView;

import engine.app.listener.AppAdsListener;

public class AppNextAdsUtils {
    private static AppNextAdsUtils instance;

    public static synchronized AppNextAdsUtils getAppNextObj(Context context) {
        if (instance == null) {
            instance = new AppNextAdsUtils();
        }
        return instance;
    }

    public void showNativeMediumAds(Activity activity, String adId, AppAdsListener listener) {
        listener.onAdFailed(null, "No ads");
    }

    public void showSuggestedAds(AppnextDesignedNativeAdView view, String adId, AppAdsListener listener) {
        listener.onAdFailed(null, "No ads");
    }
}
