// Stand-in for the UMP consent SDK: no privacy-options form here, the form counts as dismissed at once.
package com.google.android.ump;

import android.app.Activity;

public class UserMessagingPlatform {
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (listener != null) {
            listener.onConsentFormDismissed(null);
        }
    }
}
