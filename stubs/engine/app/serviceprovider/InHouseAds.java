// Stand-in for the ad engine's in-house cross-promotion ads: none, every load reports failure.
package engine.app.serviceprovider;

import android.app.Activity;

import engine.app.listener.AppAdsListener;

public class InHouseAds {
    public void showNativeMedium(Activity activity, String type, AppAdsListener listener) {
        listener.onAdFailed(null, "No ads");
    }
}
