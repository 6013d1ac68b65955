// Stand-in for the ad engine's AdMob mediation native ads provider: no ad network here, every load reports failure.
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.Context;

import engine.app.listener.AppAdsListener;

public class AdmobMediationNativeAdvanced {
    private static AdmobMediationNativeAdvanced instance;

    public static synchronized AdmobMediationNativeAdvanced getInstance(Context context) {
        if (instance == null) {
            instance = new AdmobMediationNativeAdvanced();
        }
        return instance;
    }

    public void showNativeAdvancedAds(Activity activity, String adId, boolean isLarge, AppAdsListener listener) {
        listener.onAdFailed(null, "No ads");
    }
}
