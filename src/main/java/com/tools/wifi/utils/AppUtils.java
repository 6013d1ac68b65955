package com.tools.wifi.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.tools.wifi.activity.IpInfoActivity;

import engine.app.openads.AppOpenAdsHandler;

import java.util.Collection;
import java.util.Collections;

import app.quantum.supdate.R;

/** Wi-Fi helpers of the module, the Wi-Fi alert switch and the list of top apps. */
public class AppUtils {

    /**
     * Packages whose updates are shown as top updates. Nothing in the app names which ones, so
     * the set is empty.
     */
    public static final Collection<String> top = Collections.emptySet();

    private static final String ALERT_CHANNEL = "wifi_alert";
    private static final int ALERT_ID = 4107;

    /** Shows the Wi-Fi status notification: the network connected now, or that none is. */
    public static void enableWifiAlert(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(ALERT_CHANNEL,
                    context.getString(R.string.wifi_alert_channel), NotificationManager.IMPORTANCE_LOW));
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = ssid(wifiManager.getConnectionInfo());
        String text = ssid == null ? context.getString(R.string.wifi_not_connected)
                : context.getString(R.string.wifi_connected_to, ssid);
        PendingIntent open = PendingIntent.getActivity(context, ALERT_ID,
                new Intent(context, IpInfoActivity.class), PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ALERT_CHANNEL)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getString(R.string.wifi_alert_title))
                .setContentText(text)
                .setContentIntent(open)
                .setOnlyAlertOnce(true);
        NotificationManagerCompat.from(context).notify(ALERT_ID, builder.build());
    }

    /** Puts the app-open ad flag, cleared before each jump to a system screen, back to its default. */
    public static void resetAdState() {
        AppOpenAdsHandler.showAppOpenAd = true;
    }

    public static void disableWifiAlert(Context context) {
        NotificationManagerCompat.from(context).cancel(ALERT_ID);
    }

    /** The connected network's name without quotes, or null when none is connected. */
    public static String ssid(WifiInfo info) {
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || ssid.equals(WifiManager.UNKNOWN_SSID)) {
            return null;
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** An IPv4 address as WifiManager gives it (lowest byte first), in dotted form. */
    public static String ipToString(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >>> 24) & 0xff);
    }

    /** The security named by a scan result's capabilities, e.g. "[WPA2-PSK-CCMP][ESS]" gives WPA2. */
    public static String security(String capabilities) {
        if (capabilities == null) {
            return "Open";
        }
        if (capabilities.contains("SAE")) {
            return "WPA3";
        }
        if (capabilities.contains("WPA2") || capabilities.contains("RSN")) {
            return "WPA2";
        }
        if (capabilities.contains("WPA")) {
            return "WPA";
        }
        if (capabilities.contains("WEP")) {
            return "WEP";
        }
        return "Open";
    }

    /** The scan result of the connected network (same BSSID, else same name), or null. */
    public static ScanResult currentScanResult(WifiManager wifiManager, WifiInfo info) {
        String ssid = ssid(info);
        if (ssid == null) {
            return null;
        }
        ScanResult sameName = null;
        for (ScanResult result : wifiManager.getScanResults()) {
            if (info.getBSSID() != null && info.getBSSID().equalsIgnoreCase(result.BSSID)) {
                return result;
            }
            if (sameName == null && ssid.equals(result.SSID)) {
                sameName = result;
            }
        }
        return sameName;
    }
}
