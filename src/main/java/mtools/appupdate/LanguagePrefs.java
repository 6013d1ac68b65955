package mtools.appupdate;

import android.content.Context;
import android.content.SharedPreferences;

/** The language picked in MainActivity's language dialog, as a position in its getLanguageCodes. */
public class LanguagePrefs {
    private final SharedPreferences preferences;

    public LanguagePrefs(Context context) {
        preferences = context.getSharedPreferences("language_prefs", Context.MODE_PRIVATE);
    }

    public int getLanguagePosition() {
        return preferences.getInt("language_position", 0);
    }

    public void setLanguagePosition(int position) {
        preferences.edit().putInt("language_position", position).apply();
    }
}
