// Stand-in for the ad engine's ad-load callback.
package engine.app.listener;

import android.view.View;

import engine.app.enginev4.AdsEnum;

public interface AppAdsListener {
    void onAdLoaded(View view);

    default void onAdFailed(AdsEnum type, String msg) {
    }
}
