/*
 * Keeps two flags of the Wi-Fi module in the private "wifi_prefs" file: whether the Wi-Fi alert is
 * on, and whether the storage info page was opened. Every instance reads and writes the same file.
 */
package com.tools.wifi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Settings of the Wi-Fi tools module. */
public class Prefs {
    private static final String NAME = "wifi_prefs";
    private static final String KEY_WIFI_ALERT = "wifi_alert_enabled";
    private static final String KEY_STORAGE_INFO_OPENED = "storage_info_opened";

    private final SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean isWifiAlertEnabled() {
        // The alert is off until setWifiAlertEnabled(true) has been stored.
        return preferences.getBoolean(KEY_WIFI_ALERT, false);
    }

    public void setWifiAlertEnabled(boolean enabled) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        preferences.edit().putBoolean(KEY_WIFI_ALERT, enabled).apply();
    }

    public void setStorageInfoOpened(boolean opened) {
        preferences.edit().putBoolean(KEY_STORAGE_INFO_OPENED, opened).apply();
    }
}
