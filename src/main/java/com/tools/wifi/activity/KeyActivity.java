package com.tools.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.tools.wifi.utils.AppUtils;

import app.quantum.supdate.R;

/**
 * The Wi-Fi key page: the connected network's name and security. Android gives apps no saved
 * passwords, so the page opens the system Wi-Fi settings, where the user can share the key.
 */
public class KeyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_activity_key);
        findViewById(R.id.wifi_key_settings).setOnClickListener(v ->
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = AppUtils.ssid(info);
        ScanResult current = AppUtils.currentScanResult(wifiManager, info);
        ((TextView) findViewById(R.id.wifi_key_network)).setText(ssid == null
                ? getString(R.string.wifi_not_connected) : getString(R.string.wifi_key_network, ssid));
        ((TextView) findViewById(R.id.wifi_key_security)).setText(getString(R.string.wifi_key_security,
                current == null ? getString(R.string.wifi_security_unknown) : AppUtils.security(current.capabilities)));
    }
}
