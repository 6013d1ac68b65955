// Stand-in for the ad engine's banner callback; the screens of each version override their own pair.
package engine.app.listener;

public interface OnBannerAdsIdLoaded {
    default void onBannerLoaded() {
    }

    default void onBannerFailed() {
    }

    default void onBannerAdsIdLoaded() {
    }

    default void onBannerAdsIdFailed() {
    }

    default void onAdsIdLoaded() {
    }

    default void onAdsIdFailed() {
    }

    default void onAdLoaded() {
    }

    default void onAdFailed() {
    }
}
