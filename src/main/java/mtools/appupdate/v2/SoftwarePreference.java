/*
 * Wraps the app's default SharedPreferences in typed getters and setters. It stores last-run
 * timestamps for several checks, alert switches, language and spinner choice, a do-not-disturb
 * time window, a display name and image flag, a launch counter and a cached campaign response. The
 * constructor opens the default preferences, creates one Editor that every setter reuses, and
 * builds a CampaignConstant that only getCampResponse uses. Each setter puts one value and commits
 * at once, so a read right after a write already sees it. Getters never write, and when a key is
 * missing each returns the fixed default written into its own call.
 */
package mtools.appupdate.v2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import engine.app.campaign.CampaignConstant;

public class SoftwarePreference {


    /**
     * Key strings under which values are stored; renaming one leaves values saved under the old
     * string unreachable, so the getters fall back to their defaults.
     */
    private static final String KEY_SPLASH = "splash";
    private static final String KEY_JUNK = "_junk";
    private static final String KEY_NAME = "me";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_STARTTIME = "_start_time_";
    private static final String KEY_ENDTIME = "_end_time_";
    private static final String KEY_ENABLESERVICE = "misssmsValue";
    private static final String KEY_RAM = "_ram";
    private static final String KEY_STORAGE = "_storage";
    private static final String KEY_CACHE = "_cache";
    private static final String KEY_TEMP = "_temp";
    private static final String KEY_DND = "_dnd_";
    private static final String KEY_BATTERY = "_battery";
    private static final String KEY_LANG = "Language";
    private static final String KEY_SPINNER = "spinner";
    private static final String KEY_IMAGEDUPLICATE = "_image";

    private Context context;
    /**
     * One editor is shared by all setters; because each setter commits right after its put, no
     * edit stays pending between calls.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    /**
     * Only used to supply the fallback text in getCampResponse.
     */
    private CampaignConstant campaignConstant;

    // switches & boolean
    private static final String KEY_LOW_ALERT = "low_alert";
    private static final String KEY_FULL_ALERT = "full_alert";
    private static final String KEY_BATT_DRAIN = "bat_drain";
    private static final String KEY_HIGH_JUNK = "high_junk";
    private static final String KEY_HIGH_MEM = "high_mem";
    private static final String KEY_HIGH_CACHE = "high_cache";
    private static final String KEY_IMG_DUP_ALERT = "img_dup_alert";
    private static final String KEY_NEW_APP_ALERT = "new_app_alert";

    /**
     * Uses the context's default preferences file, so these values are shared with any other code
     * that reads PreferenceManager's default preferences.
     */
    public SoftwarePreference(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        campaignConstant = new CampaignConstant(context);
    }

    /**
     * Returns 0 until setLastTimeStamp has stored a value; this key is separate from
     * home_exitTime_, which getLastFloatTime reads.
     */
    public long getLastExitTime() {
        return preferences.getLong("_exitTime_", 0);
    }

    public void setLastTimeStamp(long lastupdate) {
        // commit writes synchronously on the calling thread before returning; its boolean result
        // is not checked here.
        editor.putLong("_exitTime_", lastupdate);
        editor.commit();
    }

    public void setenableService(boolean value) {
        editor.putBoolean(KEY_ENABLESERVICE, value);
        editor.commit();
    }

    public boolean getenableService() {
        // Defaults to true, so the service counts as enabled until false has been stored.
        return preferences.getBoolean(KEY_ENABLESERVICE, true);
    }

    /**
     * Reads _exit_ram_Time_, a separate value from the ram key behind getLastRAMTime; setting one
     * never changes the other.
     */
    public long getLastRamExitTime() {
        return preferences.getLong("_exit_ram_Time_", 0);
    }

    public void setLastRamTimeStamp(long lastupdate) {
        editor.putLong("_exit_ram_Time_", lastupdate);
        editor.commit();
    }

    public long getLastCPUExitTime() {
        return preferences.getLong("_exit_cpu_Time_", 0);
    }

    public void setLastCPUTimeStamp(long lastupdate) {
        editor.putLong("_exit_cpu_Time_", lastupdate);
        editor.commit();
    }

    public void setCreateShort(boolean value) {
        editor.putBoolean("IS_ICON_CREATED", value);
        editor.commit();
    }

    public boolean getCreateShort() {
        // Defaults to true when nothing has been stored.
        return preferences.getBoolean("IS_ICON_CREATED", true);
    }

    public void saveLocal(String lang) {
        editor.putString(KEY_LANG, lang);
        editor.commit();
    }

    public String loadLocale() {
        // Returns whatever name saveLocal stored, or English when nothing has been saved yet.
        return preferences.getString(KEY_LANG, "English");
    }

    public void setPosition(int position) {
        editor.putInt(KEY_SPINNER, position);
        editor.commit();
    }

    public int getPosition() {
        // Returns 0, the first spinner entry, until a position has been stored.
        return preferences.getInt(KEY_SPINNER, 0);
    }

    /**
     * Each getLast...Time here pairs with its setter on a plain key (battery, ram, storage, cache,
     * junk, temp, image_duplicate). Each returns 0 when unset, so a never-stored time is older
     * than any positive timestamp.
     */
    public long getLastBatteryTime() {
        return preferences.getLong("battery", 0);
    }

    public void setLastBatteryTime(long lastBatteryTime) {
        editor.putLong("battery", lastBatteryTime);
        editor.commit();
    }

    public long getLastRAMTime() {
        return preferences.getLong("ram", 0);
    }

    public void setLastRAMTime(long lastRAMTime) {
        editor.putLong("ram", lastRAMTime);
        editor.commit();
    }

    public long getLastStorageTime() {
        return preferences.getLong("storage", 0);
    }

    public void setLastStorageTime(long lastStorageTime) {
        editor.putLong("storage", lastStorageTime);
        editor.commit();
    }

    public long getLastCacheTime() {
        return preferences.getLong("cache", 0);
    }

    public void setLastCacheTime(long lastCacheTime) {
        editor.putLong("cache", lastCacheTime);
        editor.commit();
    }

    public long getLastJunkTime() {
        return preferences.getLong("junk", 0);
    }

    public void setLastJunkTime(long lastJunkTime) {
        editor.putLong("junk", lastJunkTime);
        editor.commit();
    }

    public long getLastTempTime() {
        return preferences.getLong("temp", 0);
    }

    public void setLastTempTime(long lastTempTime) {
        editor.putLong("temp", lastTempTime);
        editor.commit();
    }

    public long getLastImageDupTime() {
        return preferences.getLong("image_duplicate", 0);
    }

    public void setLastImageDupTime(long lastImageDupTime) {
        editor.putLong("image_duplicate", lastImageDupTime);
        editor.commit();
    }

    public boolean getsplashScreen() {
        // Unlike most flags here, this one defaults to false.
        return preferences.getBoolean(KEY_SPLASH, false);
    }

    public void setsplashScreen(boolean splash) {
        editor.putBoolean(KEY_SPLASH, splash);
        editor.commit();
    }

    public boolean getFacebookImage() {
        return preferences.getBoolean(KEY_IMAGE, false);
    }

    public void setFacebookImage(boolean image) {
        editor.putBoolean(KEY_IMAGE, image);
        editor.commit();
    }

    public String getFacebookName() {
        // Returns "Me" until a name has been stored.
        return preferences.getString(KEY_NAME, "Me");
    }

    public void setFacebookName(String name) {
        editor.putString(KEY_NAME, name);
        editor.commit();
    }

    public void setStartTime(String time) {
        editor.putString(KEY_STARTTIME, time);
        editor.commit();
    }

    public String getStartTime() {
        // Stored as a plain string with no parsing or validation here, so whatever was saved comes
        // back unchanged. Defaults to 22:00, pairing with the 08:00 default of getEndTime.
        return preferences.getString(KEY_STARTTIME, "22:00");
    }

    public void setEndTime(String time) {
        editor.putString(KEY_ENDTIME, time);
        editor.commit();
    }

    public String getEndTime() {
        return preferences.getString(KEY_ENDTIME, "08:00");
    }

    public void setDNDService(boolean value) {
        editor.putBoolean(KEY_DND, value);
        editor.commit();
    }

    public boolean getDNDService() {
        // Defaults to true, so the do-not-disturb service counts as on until turned off.
        return preferences.getBoolean(KEY_DND, true);
    }

    /**
     * Every alert switch from here down to getNewAppSwitch defaults to true, so each alert stays
     * on until false is stored for it.
     */
    public void setLowPowerSwitch(boolean value) {
        editor.putBoolean(KEY_LOW_ALERT, value);
        editor.commit();
    }

    public boolean getLowPowerSwitch() {
        return preferences.getBoolean(KEY_LOW_ALERT, true);
    }

    public void setBatteryChargeSwitch(boolean value) {
        editor.putBoolean(KEY_FULL_ALERT, value);
        editor.commit();
    }

    public boolean getBatteryChargeSwitch() {
        return preferences.getBoolean(KEY_FULL_ALERT, true);
    }

    public void setBatteryDrainSwitch(boolean value) {
        editor.putBoolean(KEY_BATT_DRAIN, value);
        editor.commit();
    }

    public boolean getBatteryDrainSwitch() {
        return preferences.getBoolean(KEY_BATT_DRAIN, true);
    }

    public void setHighJunkSwitch(boolean value) {
        editor.putBoolean(KEY_HIGH_JUNK, value);
        editor.commit();
    }

    public boolean getHighJunkSwitch() {
        return preferences.getBoolean(KEY_HIGH_JUNK, true);
    }

    public void setHighMemSwitch(boolean value) {
        editor.putBoolean(KEY_HIGH_MEM, value);
        editor.commit();
    }

    public boolean getHighMemSwitch() {
        return preferences.getBoolean(KEY_HIGH_MEM, true);
    }

    public void setHighCacheSwitch(boolean value) {
        editor.putBoolean(KEY_HIGH_CACHE, value);
        editor.commit();
    }

    public boolean getHighCacheSwitch() {
        return preferences.getBoolean(KEY_HIGH_CACHE, true);
    }

    public void setImageDupSwitch(boolean value) {
        editor.putBoolean(KEY_IMG_DUP_ALERT, value);
        editor.commit();
    }

    public boolean getImageDupSwitch() {
        return preferences.getBoolean(KEY_IMG_DUP_ALERT, true);
    }

    public void setNewAppSwitch(boolean value) {
        editor.putBoolean(KEY_NEW_APP_ALERT, value);
        editor.commit();
    }

    public boolean getNewAppSwitch() {
        return preferences.getBoolean(KEY_NEW_APP_ALERT, true);
    }

    public long getLastFloatTime() {
        // Reads home_exitTime_, which is independent of the _exitTime_ value behind
        // getLastExitTime.
        return preferences.getLong("home_exitTime_", 0);
    }

    public void setLastFloatTime(long lastupdate) {
        editor.putLong("home_exitTime_", lastupdate);
        editor.commit();
    }

    private static final String KEY_LAUNCH_COUNTER = "_launch_count";
    private static final String KEY_CAMP_RESP = "_camp_resp";

    /**
     * There is no increment method; a new count has to be computed from this value and written
     * back with setLaunchCounter. It starts at 0 when nothing is stored.
     */
    public int getLaunchCounter() {
        return preferences.getInt(KEY_LAUNCH_COUNTER, 0);
    }

    public void setLaunchCounter(int count) {
        editor.putInt(KEY_LAUNCH_COUNTER, count);
        editor.commit();
    }

    public String getCampResponse() {
        System.out.println("check for logs 02");
        // The default argument is evaluated before getString runs, so value.txt is read from
        // assets on every call, even when a response is already stored. The asset text is returned
        // only when nothing has been saved under _camp_resp.
        return preferences.getString(KEY_CAMP_RESP, campaignConstant.readFromAssets("value.txt"));
    }


    public void setCampResponse(String response) {
        // Once stored, this response replaces the asset text as the result of getCampResponse.
        editor.putString(KEY_CAMP_RESP, response);
        editor.commit();
    }
}
