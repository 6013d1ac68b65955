/*
 * Shows the rate-us dialog. The four alias methods each forward to showRateDialog unchanged. The
 * positive button calls Utils.rateApp with the same activity, and the negative button just closes
 * the dialog.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.app.AlertDialog;

import app.quantum.supdate.R;
import engine.app.serviceprovider.Utils;

/** The rate-us prompt: a dialog whose "rate now" opens the app's store page. */
public class PromptHander {

    public void showRateUsPrompt(boolean force, Activity activity) {
        showRateDialog(force, activity);
    }

    public void rateUs(boolean force, Activity activity) {
        showRateDialog(force, activity);
    }

    public void rateUsDialog(boolean force, Activity activity) {
        showRateDialog(force, activity);
    }

    public void showRatePrompt(boolean force, Activity activity) {
        showRateDialog(force, activity);
    }

    public void showRateDialog(boolean force, Activity activity) {
        // A dialog cannot be attached to a missing or finishing activity, so such calls return
        // without showing anything.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The force argument does not change what this builder shows.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.engine_rate_title)
                .setMessage(R.string.engine_rate_message)
                .setPositiveButton(R.string.engine_rate_now, (dialog, which) -> new Utils().rateApp(activity))
                .setNegativeButton(R.string.engine_rate_later, null)
                .show();
    }
}
