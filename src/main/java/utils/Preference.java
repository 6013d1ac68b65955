package utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.List;

// Placeholder of the utils area's Preference: only the members LoadApplicationsForRecovery calls.
public class Preference {
    private final SharedPreferences preferences;

    public Preference(Context context) {
        preferences = context.getSharedPreferences("app_preference", Context.MODE_PRIVATE);
    }

    public void setUpdatedSystemApps(List<String> packages) {
        preferences.edit().putStringSet("updated_system_apps", new HashSet<>(packages)).apply();
    }

    public void setUserApps(List<String> packages) {
        preferences.edit().putStringSet("user_apps", new HashSet<>(packages)).apply();
    }
}
