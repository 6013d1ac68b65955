package engine.app.utils;

import android.app.Activity;

import engine.app.serviceprovider.Utils;

/** The more-apps, share and feedback actions of the oldest screens: the same actions as Utils. */
public class AppUtils {
    public void moreApps(Activity activity) {
        new Utils().moreApps(activity);
    }

    public void shareApp(Activity activity) {
        new Utils().shareApp(activity);
    }

    public void sendFeedback(Activity activity) {
        new Utils().sendFeedback(activity);
    }
}
