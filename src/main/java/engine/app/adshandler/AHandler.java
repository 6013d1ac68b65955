package engine.app.adshandler;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

// Placeholder (poster area) for the engine area's AHandler: only the members the poster module calls.
public class AHandler {
    private static AHandler instance;

    public static AHandler getInstance() {
        if (instance == null) instance = new AHandler();
        return instance;
    }

    public View getBannerView(Activity activity) {
        return new LinearLayout(activity);
    }

    public void showFullAds(Activity activity, boolean isForce) {
    }

    public void showAboutUs(Activity activity) {
    }

    public void showInAppPage(Activity activity, String page) {
    }
}
