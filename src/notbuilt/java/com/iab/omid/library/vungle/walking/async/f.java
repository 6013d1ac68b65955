package com.iab.omid.library.vungle.walking.async;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Stores the JSON of this task in the holder and hands it to the ad sessions
 * selected by the target set, unless the check in {@link #doInBackground(Object...)} skips it.
 */
public class f extends com.iab.omid.library.vungle.walking.async.a_2 {

    public f(b_2.b_3 source, HashSet<String> target, JSONObject json, long startTime) {
        super(source, target, json, startTime);
    }

    /**
     * Notify the selected ad sessions.
     *
     * @param value the JSON as text.
     */
    private void e(String value) {
        final com.iab.omid.library.vungle.internal.c sessionManager = com.iab.omid.library.vungle.internal.c.e();
        if (sessionManager != null) {
            for (final com.iab.omid.library.vungle.adsession.a_2 adSession : sessionManager.c()) {
                if (c_3.contains(adSession.p())) {
                    adSession.q().m(value, e);
                }
            }
        }
    }

    /**
     * If there is a result, notify the selected ad sessions.
     *
     * @param result the result from {@link #doInBackground(Object...)}.
     */
    @Override
    public void onPostExecute(String result) {
        // JSONObject.toString() gives at least "{}", so this only filters out the null from a
        // skipped check.
        if (!TextUtils.isEmpty(result)) {
            e(result);
        }
        // This is called even for a skipped result, so a waiting queue still moves on.
        super.onPostExecute(result);
    }

    /**
     * Returns null when the utils check against the held JSON holds; otherwise stores
     * the JSON in the holder and returns it as text.
     */
    @Override
    public String doInBackground(Object... params) {
        // When this check holds, nothing is stored and null is returned, so onPostExecute notifies
        // no session.
        if (com.iab.omid.library.vungle.utils.c.v(d, b.a())) {
            return null;
        }
        // The holder is written on the background thread. Run through the single-thread queue in
        // c, the next task's check sees this value.
        b.a(d);
        return d.toString();
    }
}
