// Stand-in for the ad engine's full-screen ad callback.
package engine.app.listener;

import engine.app.enginev4.AdsEnum;

public interface AppFullAdsListener {
    void onFullAdFailed(AdsEnum type, String msg);
}
