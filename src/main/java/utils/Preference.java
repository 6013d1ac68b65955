/*
 * Keeps settings as typed SharedPreferences entries and app lists as JSON array strings, one key
 * each. Private helpers read with a default and write with apply(), which updates the in-memory
 * value at once and saves the file in the background, so a get right after a set sees the new
 * value. Many public methods are aliases that forward to another getter or setter and touch the
 * same key. Lists come back as fresh ArrayLists, so changing one has no effect until it is passed
 * to the matching setter.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings and scan results, kept in one SharedPreferences file. Names that older
 * screens use for the same setting read and write the same key.
 */
public class Preference {

    /**
     * Every Preference object opens this same file, so a value written through one instance is
     * seen by all of them.
     */
    private static final String PREF_NAME = "software_update_pref";

    /**
     * These strings are the stored identity of each setting. Renaming one leaves the old saved
     * value unread, and the getter falls back to its default.
     */
    private static final String KEY_UNUSED_APP_ALERT = "unused_app_alert";
    private static final String KEY_RAM_ALERT = "ram_alert";
    private static final String KEY_DUPLICATE_ALERT = "duplicate_alert";
    private static final String KEY_INSTALL_APP_ALERT = "install_app_alert";
    private static final String KEY_APP_NOTIFICATION = "app_notification";
    private static final String KEY_FREQUENCY_TYPE = "notification_frequency_type";
    private static final String KEY_FREQUENCY_TIME = "notification_frequency_time";
    private static final String KEY_APP_USAGE_ALERT = "app_usage_alert";
    private static final String KEY_APP_USAGE_HOURS = "app_usage_limit_hours";
    private static final String KEY_SCAN_ACCEPTED = "scan_prompt_accepted";
    private static final String KEY_SCAN_PROMPT_SHOWN = "scan_prompt_shown";
    private static final String KEY_OVERLAY_PROMPT_SHOWN = "overlay_prompt_shown";
    private static final String KEY_CALLER_ID_OVERLAY = "caller_id_overlay";
    private static final String KEY_CALLDORADO_ACCEPTED = "calldorado_accepted";
    private static final String KEY_VERSION_CHECK = "version_check_enabled";
    private static final String KEY_UPDATE_ICONS = "update_icons_enabled";
    private static final String KEY_LANGUAGE_POSITION = "language_position";
    private static final String KEY_USAGE_DATA_LOADED = "usage_data_loaded";
    private static final String KEY_DUPLICATE_SCANNED = "duplicate_photo_scanned";
    private static final String KEY_LAST_RAM_TIME = "last_ram_time";
    private static final String KEY_ALARM_INTERVAL = "alarm_interval";
    private static final String KEY_UPDATED_PACKAGE = "updated_package";

    /**
     * The values under these keys are JSON array strings written by putList, so they are read only
     * through getList.
     */
    private static final String KEY_USER_APPS = "user_apps";
    private static final String KEY_SYSTEM_APPS = "updated_system_apps";
    private static final String KEY_UPDATE_AVAILABLE = "update_available_apps";
    private static final String KEY_UPDATE_CHECK = "update_check_apps";
    private static final String KEY_SERVER_VERSIONS = "server_versions";
    private static final String KEY_UPDATED_APPS = "updated_apps";
    private static final String KEY_PENDING_APPS = "pending_apps";
    private static final String KEY_DOWNLOAD_KEYS = "download_keys";

    /** Default update-notification interval: one day. */
    public static final long DEFAULT_FREQUENCY_TIME = 86400000L;
    /** Default daily usage limit in hours. */
    public static final int DEFAULT_USAGE_HOURS = 3;
    /** Default app-usage alarm interval in hours. */
    public static final long DEFAULT_ALARM_INTERVAL = 3;

    private final SharedPreferences preferences;

    /**
     * MODE_PRIVATE limits the file to this app. The context is used only to open the file and is
     * not kept.
     */
    public Preference(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    private void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key gives an empty list. If parsing fails, the error is printed and the entries
     * read before it are returned, which is none when the string is not an array at all.
     */
    private ArrayList<String> getList(String key) {
        ArrayList<String> list = new ArrayList<>();
        String json = preferences.getString(key, null);
        if (json == null) return list;
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private void putList(String key, List<String> list) {
        JSONArray array = new JSONArray();
        // A null list is saved as "[]", so it reads back empty, the same as a key that was never
        // written.
        if (list != null) {
            for (String s : list) array.put(s);
        }
        preferences.edit().putString(key, array.toString()).apply();
    }

    // ---- alerts ----

    public boolean isUnusedAppAlertEnabled() {
        // All four alert toggles default to on until one is switched off.
        return getBoolean(KEY_UNUSED_APP_ALERT, true);
    }

    public void setUnusedAppAlertEnabled(boolean enabled) {
        putBoolean(KEY_UNUSED_APP_ALERT, enabled);
    }

    public boolean isRamAlertEnabled() {
        return getBoolean(KEY_RAM_ALERT, true);
    }

    public void setRamAlertEnabled(boolean enabled) {
        putBoolean(KEY_RAM_ALERT, enabled);
    }

    public boolean isDuplicateAlertEnabled() {
        return getBoolean(KEY_DUPLICATE_ALERT, true);
    }

    public void setDuplicateAlertEnabled(boolean enabled) {
        putBoolean(KEY_DUPLICATE_ALERT, enabled);
    }

    public boolean isInstallAppAlertEnabled() {
        return getBoolean(KEY_INSTALL_APP_ALERT, true);
    }

    public void setInstallAppAlertEnabled(boolean enabled) {
        putBoolean(KEY_INSTALL_APP_ALERT, enabled);
    }

    // ---- update notification: on/off and frequency ----

    public boolean isAppNotificationEnabled() {
        return getBoolean(KEY_APP_NOTIFICATION, true);
    }

    public void setAppNotificationEnabled(boolean enabled) {
        putBoolean(KEY_APP_NOTIFICATION, enabled);
    }

    public boolean isKeyChecked() {
        // isKeyChecked and setKeyChecked are the same app_notification flag under another name.
        return isAppNotificationEnabled();
    }

    public void setKeyChecked(boolean enabled) {
        setAppNotificationEnabled(enabled);
    }

    /** Frequency choice 0..4: 1, 2, 5, 15 or 30 days. */
    public int getNotificationFrequencyType() {
        // The default 0 is the one-day choice, which matches DEFAULT_FREQUENCY_TIME: 24 × 60 × 60
        // × 1000 = 86,400,000 ms. The type and the time use separate keys, so setting one leaves
        // the other as it was.
        return preferences.getInt(KEY_FREQUENCY_TYPE, 0);
    }

    public void setNotificationFrequencyType(int type) {
        preferences.edit().putInt(KEY_FREQUENCY_TYPE, type).apply();
    }

    public int getRadioSelected() {
        return getNotificationFrequencyType();
    }

    public void setRadioSelected(int type) {
        setNotificationFrequencyType(type);
    }

    /** Interval between two update checks, in milliseconds. */
    public long getNotificationFrequencyTime() {
        // Stored with putLong, so the entry must stay a long, because SharedPreferences throws
        // ClassCastException when the key holds another type.
        return preferences.getLong(KEY_FREQUENCY_TIME, DEFAULT_FREQUENCY_TIME);
    }

    public void setNotificationFrequencyTime(long time) {
        preferences.edit().putLong(KEY_FREQUENCY_TIME, time).apply();
    }

    public long getServiceTime() {
        return getNotificationFrequencyTime();
    }

    public void setServiceTime(long time) {
        setNotificationFrequencyTime(time);
    }

    // ---- app-usage alert ----

    public boolean isAppUsageAlertEnabled() {
        // isAppUsageAlarmEnabled and isPhoneUseChecked read this same flag.
        return getBoolean(KEY_APP_USAGE_ALERT, true);
    }

    public void setAppUsageAlertEnabled(boolean enabled) {
        putBoolean(KEY_APP_USAGE_ALERT, enabled);
    }

    public boolean isAppUsageAlarmEnabled() {
        return isAppUsageAlertEnabled();
    }

    public boolean isPhoneUseChecked() {
        return isAppUsageAlertEnabled();
    }

    public void setPhoneUseChecked(boolean enabled) {
        setAppUsageAlertEnabled(enabled);
    }

    /** Daily phone-use limit in hours (1..24) above which the usage alert is posted. */
    public int getAppUsageLimitHours() {
        // setAppUsageLimitHours stores its value as given, with no range check, so the 1..24 range
        // is up to the caller.
        return preferences.getInt(KEY_APP_USAGE_HOURS, DEFAULT_USAGE_HOURS);
    }

    public void setAppUsageLimitHours(int hours) {
        preferences.edit().putInt(KEY_APP_USAGE_HOURS, hours).apply();
    }

    public int getPhoneUsageTimer() {
        return getAppUsageLimitHours();
    }

    public void setPhoneUsageTimer(int hours) {
        setAppUsageLimitHours(hours);
    }

    /** Hours between two app-usage alarms. */
    public long getAlarmInterval() {
        // The value is in hours, not milliseconds. At 3,600,000 ms per hour, the default 3 becomes
        // 10,800,000 ms.
        return preferences.getLong(KEY_ALARM_INTERVAL, DEFAULT_ALARM_INTERVAL);
    }

    public void setAlarmInterval(long interval) {
        preferences.edit().putLong(KEY_ALARM_INTERVAL, interval).apply();
    }

    // ---- scan prompt (consent to check the installed apps) ----

    public boolean isScanPromptAccepted() {
        // Reads false until setScanPromptAccepted(true) is called. isPermissionGranted,
        // isScanDone, isUpdateScanDone and isDialogCheck all return this same flag.
        return getBoolean(KEY_SCAN_ACCEPTED, false);
    }

    public void setScanPromptAccepted(boolean accepted) {
        putBoolean(KEY_SCAN_ACCEPTED, accepted);
    }

    public boolean isPermissionGranted() {
        return isScanPromptAccepted();
    }

    public boolean isScanDone() {
        return isScanPromptAccepted();
    }

    public boolean isUpdateScanDone() {
        return isScanPromptAccepted();
    }

    public boolean isDialogCheck() {
        return isScanPromptAccepted();
    }

    public boolean getScanPromp() {
        // A separate key from the acceptance flag: it records that the prompt was shown, whatever
        // the answer was.
        return getBoolean(KEY_SCAN_PROMPT_SHOWN, false);
    }

    public void setScanPromp(boolean shown) {
        putBoolean(KEY_SCAN_PROMPT_SHOWN, shown);
    }

    public boolean isUpdateCheckEnabled() {
        // isVersionCheckEnabled forwards here, and the default is true.
        return getBoolean(KEY_VERSION_CHECK, true);
    }

    public boolean isVersionCheckEnabled() {
        return isUpdateCheckEnabled();
    }

    public boolean isUpdateIconsEnabled() {
        return getBoolean(KEY_UPDATE_ICONS, true);
    }

    // ---- caller id ----

    public boolean isOverlayPromptShown() {
        // Defaults to false, as do the caller-id overlay and acceptance flags.
        return getBoolean(KEY_OVERLAY_PROMPT_SHOWN, false);
    }

    public boolean isCallerIdOverlayGranted() {
        return getBoolean(KEY_CALLER_ID_OVERLAY, false);
    }

    public void setCallerIdOverlayGranted(boolean granted) {
        putBoolean(KEY_CALLER_ID_OVERLAY, granted);
    }

    public void setCalldoradoAccepted(boolean accepted) {
        putBoolean(KEY_CALLDORADO_ACCEPTED, accepted);
    }

    // ---- language, first-run and screen flags ----

    public int getLanguagePosition() {
        // Defaults to position 0. setPosition writes the same key.
        return preferences.getInt(KEY_LANGUAGE_POSITION, 0);
    }

    public void setLanguagePosition(int position) {
        preferences.edit().putInt(KEY_LANGUAGE_POSITION, position).apply();
    }

    public void setPosition(int position) {
        setLanguagePosition(position);
    }

    public void setUsageDataLoaded(boolean loaded) {
        putBoolean(KEY_USAGE_DATA_LOADED, loaded);
    }

    public void setUsageDataShown(boolean shown) {
        // The same flag as setUsageDataLoaded.
        setUsageDataLoaded(shown);
    }

    public void setDuplicatePhotoScanned(boolean scanned) {
        putBoolean(KEY_DUPLICATE_SCANNED, scanned);
    }

    /** Time of the last RAM boost; 0 when none was recorded. */
    public long getLastRamExitTime() {
        // 0 stands for no record, so time measured from it equals the full current epoch time.
        return preferences.getLong(KEY_LAST_RAM_TIME, 0);
    }

    /**
     * Writes the key that getLastRamExitTime reads.
     */
    public void setLastRamTimeStamp(long time) {
        preferences.edit().putLong(KEY_LAST_RAM_TIME, time).apply();
    }

    public void setUpdatedPackage(String packageName) {
        preferences.edit().putString(KEY_UPDATED_PACKAGE, packageName).apply();
    }

    // ---- app lists ----

    /** User-installed apps found at the last splash scan. */
    public ArrayList<String> getInstalledAppsList() {
        // The user_apps key, also read by getDownloadApps and written by setUserApps.
        return getList(KEY_USER_APPS);
    }

    public ArrayList<String> getDownloadApps() {
        return getInstalledAppsList();
    }

    public void setUserApps(List<String> list) {
        putList(KEY_USER_APPS, list);
    }

    /** Updated system apps found at the last splash scan. */
    public ArrayList<String> getSystemAppsList() {
        // Reads updated_system_apps, which setUpdatedSystemApps writes.
        return getList(KEY_SYSTEM_APPS);
    }

    public ArrayList<String> getSystemApps() {
        return getSystemAppsList();
    }

    public void setUpdatedSystemApps(List<String> list) {
        putList(KEY_SYSTEM_APPS, list);
    }

    /** Apps whose store version differs from the installed one. */
    public ArrayList<String> getFixedApps() {
        // One key backs getFixedApps, getUpdateApps, getUpdateAppList and getAppPackages. It is
        // written by setUpdateAvailableApps or setUpdateApps.
        return getList(KEY_UPDATE_AVAILABLE);
    }

    public void setUpdateAvailableApps(List<String> list) {
        putList(KEY_UPDATE_AVAILABLE, list);
    }

    public ArrayList<String> getUpdateApps() {
        return getFixedApps();
    }

    public void setUpdateApps(List<String> list) {
        setUpdateAvailableApps(list);
    }

    public ArrayList<String> getUpdateAppList() {
        return getFixedApps();
    }

    /** Apps whose store version matches or varies with the device. */
    public ArrayList<String> getTentativeApps() {
        // Likewise, getTentativeApps, getVariesApps, getSecondaryUpdateAppList and
        // getMoreAppPackages share update_check_apps, written by setUpdateCheckApps or
        // setVariesApps.
        return getList(KEY_UPDATE_CHECK);
    }

    public void setUpdateCheckApps(List<String> list) {
        putList(KEY_UPDATE_CHECK, list);
    }

    public ArrayList<String> getVariesApps() {
        return getTentativeApps();
    }

    public void setVariesApps(List<String> list) {
        setUpdateCheckApps(list);
    }

    /** Set when the user leaves the software update screen with back. */
    public void setBackPressed(boolean backPressed) {
        putBoolean("back_pressed", backPressed);
    }

    public ArrayList<String> getSecondaryUpdateAppList() {
        return getTentativeApps();
    }

    /** Apps the update notification shows first: those with an update. */
    public ArrayList<String> getAppPackages() {
        return getFixedApps();
    }

    /** Apps the update notification shows after them: the checked ones whose version may vary. */
    public ArrayList<String> getMoreAppPackages() {
        return getTentativeApps();
    }

    /** Store versions, in the order of the update-available list. */
    public ArrayList<String> getServerVersions() {
        // Entry i pairs with entry i of the update-available list. The two lists are saved by
        // separate calls, so they line up only when both come from the same pass.
        return getList(KEY_SERVER_VERSIONS);
    }

    public void setServerVersions(List<String> list) {
        putList(KEY_SERVER_VERSIONS, list);
    }

    public void setUpdatedApps(List<String> list) {
        putList(KEY_UPDATED_APPS, list);
    }

    public void setPendingApps(List<String> list) {
        putList(KEY_PENDING_APPS, list);
    }

    /** Apps left with a pending update after the last full check. */
    public ArrayList<String> pendingUpdateList() {
        // Reads pending_apps, the key that setPendingApps writes.
        return getList(KEY_PENDING_APPS);
    }

    public void setDownloadKeys(List<String> list) {
        // Download keys use the same JSON-array format as the other lists.
        putList(KEY_DOWNLOAD_KEYS, list);
    }
}
