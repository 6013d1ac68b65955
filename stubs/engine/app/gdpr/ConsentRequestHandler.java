// Stand-in for the ad-consent (UMP) flow: no consent form here, the callback runs as done at once.
package engine.app.gdpr;

import android.app.Activity;

public class ConsentRequestHandler {
    public ConsentRequestHandler(Activity activity, Runnable onDone) {
        if (onDone != null) {
            onDone.run();
        }
    }

    public boolean isPrivacyOptionsRequired(Activity activity) {
        return false;
    }
}
