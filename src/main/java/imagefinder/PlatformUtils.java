/*
 * Reports the screen width in pixels from the context's display metrics.
 */
package imagefinder;

import android.content.Context;

public class PlatformUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
