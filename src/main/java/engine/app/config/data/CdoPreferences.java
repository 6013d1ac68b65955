package engine.app.config.data;

import android.content.Context;

import engine.app.server.v2.DataHubPreference;

/** How often the caller-ID prompt was shown: the same stored count as DataHubPreference.getCdoCount(). */
public class CdoPreferences {
    private final DataHubPreference preference;

    public CdoPreferences(Context context) {
        preference = new DataHubPreference(context);
    }

    public int getCdoCount() {
        return preference.getCdoCount();
    }

    public void setCdoCount(int count) {
        preference.setCdoCount(count);
    }
}
