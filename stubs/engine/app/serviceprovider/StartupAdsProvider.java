// Stand-in for the ad engine's StartApp ads provider: no ad network here, every load reports failure.
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.Context;

import engine.app.listener.AppAdsListener;

public class StartupAdsProvider {
    private static StartupAdsProvider instance;

    public static synchronized StartupAdsProvider getStartappObj(Context context, String adId) {
        if (instance == null) {
            instance = new StartupAdsProvider();
        }
        return instance;
    }

    public void showNativeMedium(Activity activity, String adId, AppAdsListener listener) {
        listener.onAdFailed(null, "No ads");
    }
}
