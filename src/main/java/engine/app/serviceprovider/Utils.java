package engine.app.serviceprovider;

import android.content.Context;

// Placeholder (poster area) for the engine area's Utils: only the members the poster profile page calls.
public class Utils {
    public void moreApps(Context context) {
    }

    public void rateApp(Context context) {
    }

    public void shareApp(Context context) {
    }

    public void sendFeedback(Context context) {
    }
}
