// Stand-in for the ad engine's AHandler (placeholder of the wifi area: only the members com.tools.wifi calls; the engine area owns this class).
package engine.app.adshandler;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class AHandler {
    private static AHandler instance;

    public static synchronized AHandler getInstance() {
        if (instance == null) {
            instance = new AHandler();
        }
        return instance;
    }

    /** No ad is served: an empty view that callers can add to their containers. */
    public View getBannerView(Activity activity) {
        return new LinearLayout(activity);
    }

    public View getBannerView(Activity activity, String page) {
        return new LinearLayout(activity);
    }

    /** No full-screen ad is served. */
    public void showFullAds(Context context, String page) {
    }
}
