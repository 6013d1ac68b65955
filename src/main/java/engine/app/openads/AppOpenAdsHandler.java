package engine.app.openads;

// Placeholder (poster area) for the engine area's AppOpenAdsHandler: the flags the poster module sets.
public class AppOpenAdsHandler {
    public static boolean canShowAppOpenAds = true;
    public static boolean canShowAppOpenAd = true;
    public static boolean isAppOpenAdShow = true;
    public static boolean showOpenAds = true;
}
