// Stand-in for the ad engine's AppLovin ads provider: no ad network here, every load reports failure.
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.Context;

import engine.app.listener.AppAdsListener;

public class AppLovinAdsProvider {
    private static AppLovinAdsProvider instance;

    public static synchronized AppLovinAdsProvider getAppLovinObject(Context context) {
        if (instance == null) {
            instance = new AppLovinAdsProvider();
        }
        return instance;
    }

    public void showAppLovinNativeMedium(Activity activity, AppAdsListener listener) {
        listener.onAdFailed(null, "No ads");
    }
}
