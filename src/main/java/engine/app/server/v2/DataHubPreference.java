package engine.app.server.v2;

import android.content.Context;
import android.content.SharedPreferences;

/** The engine's stored data: the app name shown on the purchase dialog, the caller-ID prompt count, the after-call campaign. */
public class DataHubPreference {
    private static final String PREFS = "datahub_preference";
    private static final String CDO_COUNT = "cdo_count";
    private static final String AFTER_CALL = "after_call";

    private final Context context;
    private final SharedPreferences preferences;

    public DataHubPreference(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getAppname() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public int getCdoCount() {
        return preferences.getInt(CDO_COUNT, 0);
    }

    public void setCdoCount(int count) {
        preferences.edit().putInt(CDO_COUNT, count).apply();
    }

    /** The stored after-call campaign; none is stored without the campaign server, so it is empty. */
    public AfterCallResponse getAfterCallResponse() {
        AfterCallResponse response = new AfterCallResponse();
        response.after_call = preferences.getString(AFTER_CALL, "");
        return response;
    }
}
