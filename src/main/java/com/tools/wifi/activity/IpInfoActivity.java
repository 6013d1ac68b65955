/*
 * Shows the current Wi-Fi connection's details in one text view. The view is rebuilt on every
 * resume, so it also reflects changes made while the page was hidden. AppUtils.ssid decides
 * whether a network is connected. Only when one is does the page read the signal, link speed,
 * frequency and the device, gateway and DNS addresses, formatting each address with
 * AppUtils.ipToString.
 */
package com.tools.wifi.activity;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.TextView;

import com.tools.wifi.utils.AppUtils;

import app.quantum.supdate.R;

/** The signal page: signal level, link speed, frequency and the connection's IP addresses. */
public class IpInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_activity_ip_info);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        TextView text = findViewById(R.id.wifi_info_text);
        String ssid = AppUtils.ssid(info);
        // A null name covers both no connection and the platform's unknown-SSID marker. Returning
        // here keeps the detail lines from being filled with an empty connection's values.
        if (ssid == null) {
            text.setText(R.string.wifi_not_connected);
            return;
        }
        DhcpInfo dhcp = wifiManager.getDhcpInfo();
        int rssi = info.getRssi();
        // calculateSignalLevel(rssi, 5) turns the dBm reading into a level from 0 to 4. The
        // gateway and DNS show "-" when getDhcpInfo returned null.
        text.setText(getString(R.string.wifi_connected_to, ssid) + "\n" + getString(R.string.wifi_info_lines,
                rssi, WifiManager.calculateSignalLevel(rssi, 5), info.getLinkSpeed(), info.getFrequency(),
                AppUtils.ipToString(info.getIpAddress()),
                dhcp == null ? "-" : AppUtils.ipToString(dhcp.gateway),
                dhcp == null ? "-" : AppUtils.ipToString(dhcp.dns1)));
    }
}
