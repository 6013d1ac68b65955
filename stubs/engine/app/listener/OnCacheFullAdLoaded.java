// Stand-in for the ad engine's full-ad caching callback.
package engine.app.listener;

public interface OnCacheFullAdLoaded {
    void onCacheFullAd();

    void onCacheFullAdFailed();
}
