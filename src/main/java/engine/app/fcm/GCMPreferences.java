/*
 * Wraps the private "gcm_preferences" file with a getter and setter for each setting. Every write
 * uses apply. Two ids are made lazily by storedId: the first read creates a random UUID and stores
 * it, and later reads return that same value. The three prompt counters default to 0 and are
 * stored exactly as given.
 */
package engine.app.fcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The app's own stored settings: first-run flags, onboarding progress, language, the ids sent to the
 * update server, and the free-use counters in front of the premium features.
 */
public class GCMPreferences {
    private static final String PREFS = "gcm_preferences";
    private static final String FIRST_TIME = "first_time";
    private static final String FIRST_TIME_STRING = "first_time_string";
    private static final String SPLASH_NAME = "splash_name";
    private static final String DO_NOT_SHOW = "do_not_show";
    private static final String TUTORIAL_PAGE = "tutorial_page";
    private static final String SKIP_PERMISSION = "skip_permission";
    private static final String LANGUAGE_PAGE_SHOWN = "language_page_shown";
    private static final String LANGUAGE = "language";
    private static final String VIRTUAL_GCM_ID = "virtual_gcm_id";
    private static final String UNIQUE_ID = "unique_id";
    private static final String PROMPT_COUNT_APP_RECOVERY = "inapp_prompt_count_app_recovery";
    private static final String PROMPT_COUNT_DUPLICATE = "inapp_prompt_count_duplicate";
    private static final String PROMPT_COUNT_BATCH_UNINSTALLER = "inapp_prompt_count_batch_uninstaller";

    private final SharedPreferences preferences;

    public GCMPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isFirsttime() {
        // True until setFirstTime(false) has been stored.
        return preferences.getBoolean(FIRST_TIME, true);
    }

    public void setFirstTime(boolean firstTime) {
        preferences.edit().putBoolean(FIRST_TIME, firstTime).apply();
    }

    public String getFirsttimeString() {
        // A string form of the first-run flag, kept under its own key. It is "true" until it is
        // set.
        return preferences.getString(FIRST_TIME_STRING, "true");
    }

    public void setFirsttimeString(String firstTime) {
        preferences.edit().putString(FIRST_TIME_STRING, firstTime).apply();
    }

    public void setSplashName(String name) {
        preferences.edit().putString(SPLASH_NAME, name).apply();
    }

    public void setDoNotShow(String doNotShow) {
        preferences.edit().putString(DO_NOT_SHOW, doNotShow).apply();
    }

    /** 0 until the tutorial has been seen. */
    public int getRemainingTutorialPage() {
        return preferences.getInt(TUTORIAL_PAGE, 0);
    }

    /**
     * The boolean is stored as 1 or 0, so getRemainingTutorialPage returns 1 after
     * setTutorialPage(true).
     */
    public void setTutorialPage(boolean seen) {
        preferences.edit().putInt(TUTORIAL_PAGE, seen ? 1 : 0).apply();
    }

    public boolean isSkipPermission() {
        return preferences.getBoolean(SKIP_PERMISSION, false);
    }

    /**
     * Stored as given; nothing here changes it on its own.
     */
    public void setSkipPermission(boolean skip) {
        preferences.edit().putBoolean(SKIP_PERMISSION, skip).apply();
    }

    public boolean isLanguagePageShown() {
        return preferences.getBoolean(LANGUAGE_PAGE_SHOWN, false);
    }

    public void setLanguagePageShown(boolean shown) {
        preferences.edit().putBoolean(LANGUAGE_PAGE_SHOWN, shown).apply();
    }

    /** The stored language code; English (the language page's first entry) until one is chosen. */
    public String getLanguage() {
        return preferences.getString(LANGUAGE, "en");
    }

    public void setLanguage(String code) {
        preferences.edit().putString(LANGUAGE, code).apply();
    }

    public String getVirtualGCMID() {
        return storedId(VIRTUAL_GCM_ID);
    }

    public String getUniqueId() {
        return storedId(UNIQUE_ID);
    }

    /** An id made once on first use and kept from then on. */
    private synchronized String storedId(String key) {
        // A missing key means no id has been made yet under that name.
        String id = preferences.getString(key, null);
        if (id == null) {
            // apply updates the in-memory value immediately, so the next read returns this id even
            // before the disk write. The method is synchronized, so two threads calling it on one
            // instance cannot both create an id.
            id = UUID.randomUUID().toString();
            preferences.edit().putString(key, id).apply();
        }
        return id;
    }

    public int getRemainingInAppPromptLimitCountAppRecovery() {
        // All three counters start at 0 and are never changed here except by their setters.
        return preferences.getInt(PROMPT_COUNT_APP_RECOVERY, 0);
    }

    public void setRemainingInAppPromptLimitCountAppRecovery(int count) {
        preferences.edit().putInt(PROMPT_COUNT_APP_RECOVERY, count).apply();
    }

    public int getRemainingInAppPromptLimitCountDuplicate() {
        return preferences.getInt(PROMPT_COUNT_DUPLICATE, 0);
    }

    public void setRemainingInAppPromptLimitCountDuplicate(int count) {
        preferences.edit().putInt(PROMPT_COUNT_DUPLICATE, count).apply();
    }

    public int getRemainingInAppPromptLimitCountBatchUnistaller() {
        return preferences.getInt(PROMPT_COUNT_BATCH_UNINSTALLER, 0);
    }

    public void setRemainingInAppPromptLimitCountBatchUnistaller(int count) {
        preferences.edit().putInt(PROMPT_COUNT_BATCH_UNINSTALLER, count).apply();
    }
}
