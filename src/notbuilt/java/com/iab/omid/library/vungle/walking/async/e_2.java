package com.iab.omid.library.vungle.walking.async;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Hands the JSON of this task to the ad sessions selected by the target set.
 */
public class e_2 extends com.iab.omid.library.vungle.walking.async.a_2 {

    public e_2(b_2.b_3 source, HashSet<String> target, JSONObject json,
               long startTime) {
        super(source, target, json, startTime);
    }

    /**
     * Notify the selected ad sessions.
     *
     * @param result the result from {@link #doInBackground(Object...)}.
     */
    @Override
    public void onPostExecute(String result) {
        // Sessions are notified before super reaches the listener, so a queued follower starts
        // only after this delivery.
        e(result);
        super.onPostExecute(result);
    }

    /**
     * Returns the JSON object as text.
     */
    @Override
    public String doInBackground(Object... params) {
        return d.toString();
    }

    // Perform the notification on the appropriate ad sessions.
    public final void e(String value) {
        final com.iab.omid.library.vungle.internal.c sessionManager = com.iab.omid.library.vungle.internal.c.e();
        // With no instance from e(), no session is notified, but the listener still runs.
        if (sessionManager != null) {
            for (final com.iab.omid.library.vungle.adsession.a_2 adSession : sessionManager.c()) {
                // Only sessions whose p() value is in c_3 receive the text.
                if (c_3.contains(adSession.p())) {
                    adSession.q().h(value, e);
                }
            }
        }
    }
}
