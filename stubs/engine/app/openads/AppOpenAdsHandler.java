// Stand-in for the ad engine's app-open ads: only the flags the screens write before leaving the app.
package engine.app.openads;

public class AppOpenAdsHandler {
    public static boolean showAppOpenAd = true;
    public static boolean showAppOpenAds = true;
    public static boolean canShowAppOpenAd = true;
    public static boolean canShowAppOpenAds = true;
    public static boolean canShowAd = true;
    public static boolean isAdEnabled = true;
    public static boolean isAppOpenAdShow = true;
    public static boolean showOpenAds = true;
    public static boolean shown = false;
    public static boolean c = true;
}
