// Stand-in for the ad engine's Facebook Audience Network ads provider: no ad network here, every load reports failure.
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.Context;

import engine.app.listener.AppAdsListener;

public class FbAdsProvider {
    private static FbAdsProvider instance;

    public static synchronized FbAdsProvider getFbObject() {
        if (instance == null) {
            instance = new FbAdsProvider();
        }
        return instance;
    }

    public void getNativeAds(Activity activity, boolean isLarge, String adId, AppAdsListener listener) {
        listener.onAdFailed(null, "No ads");
    }
}
