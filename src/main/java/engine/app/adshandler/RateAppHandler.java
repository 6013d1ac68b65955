package engine.app.adshandler;

import android.app.Activity;

/** The rate-us prompt of the oldest screens: the same prompt as PromptHander. */
public class RateAppHandler {
    public void rateApp(boolean force, Activity activity) {
        new PromptHander().showRateDialog(force, activity);
    }
}
