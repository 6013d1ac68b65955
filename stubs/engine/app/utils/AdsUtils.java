// Stand-in for the ad engine's ad gate: no banners.
package engine.app.utils;

import android.content.Context;

public class AdsUtils {
    public static boolean isBannerAllowed(Context context) {
        return false;
    }
}
