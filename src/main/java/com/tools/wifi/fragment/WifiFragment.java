/*
 * The Wi-Fi tool screen shows the current connection line and the nearby networks, strongest
 * first, with buttons to the key, devices and signal pages. Each resume registers for scan-result
 * broadcasts and calls refresh. refresh starts a scan only with location permission, then redraws
 * both sections from the manager's latest data. Each broadcast that arrives redraws only the
 * network list. Registration in onResume and removal in onPause must stay paired. A permission
 * answer triggers refresh only while the fragment is resumed.
 */
package com.tools.wifi.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.tools.wifi.activity.BaseActivity;
import com.tools.wifi.activity.IpInfoActivity;
import com.tools.wifi.activity.KeyActivity;
import com.tools.wifi.activity.WifiScannerActivity;
import com.tools.wifi.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.quantum.supdate.R;

/**
 * The Wi-Fi tool: the current connection, the nearby networks and the way to the key, devices
 * and signal pages. Without location access it asks the host activity for it (request code 175);
 * the host passes the answer on to onRequestPermissionsResult.
 */
public class WifiFragment extends BaseFragment {

    public static final int WIFI_PERMISSION_REQUEST_CODE = 175;

    private WifiManager wifiManager;

    /**
     * Fires when the system has fresh scan results, whether from this fragment's startScan or
     * another app's scan.
     */
    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showNetworks();
        }
    };

    public WifiFragment() {
        super(R.layout.wifi_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The application context is used for the manager, not the activity.
        wifiManager = (WifiManager) requireContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        view.findViewById(R.id.wifi_open_key).setOnClickListener(v -> open(KeyActivity.class));
        view.findViewById(R.id.wifi_open_devices).setOnClickListener(v -> open(WifiScannerActivity.class));
        view.findViewById(R.id.wifi_open_signal).setOnClickListener(v -> open(IpInfoActivity.class));
        if (!BaseActivity.checkPermissions(requireContext(), BaseActivity.WIFI_PERMISSIONS)) {
            // The request goes through the activity with code 175, so the answer comes here only
            // if the host passes it on.
            ActivityCompat.requestPermissions(requireActivity(), BaseActivity.WIFI_PERMISSIONS, WIFI_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unregistering a receiver that was never registered throws IllegalArgumentException.
        // Registering here and removing it in onPause keeps exactly one registration while the
        // fragment is resumed.
        requireContext().registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        requireContext().unregisterReceiver(scanReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. isResumed keeps refresh from running while the
        // view or the receiver may be absent.
        if (requestCode == WIFI_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && isResumed()) {
            refresh();
        }
    }

    private void open(Class<?> page) {
        startActivity(new Intent(requireContext(), page));
    }

    private void refresh() {
        if (BaseActivity.checkPermissions(requireContext(), BaseActivity.WIFI_PERMISSIONS)) {
            // Without permission no scan is started. The list still shows whatever results the
            // manager already holds. New results arrive later through scanReceiver.
            wifiManager.startScan();
        }
        showConnection();
        showNetworks();
    }

    private void showConnection() {
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = AppUtils.ssid(info);
        TextView current = requireView().findViewById(R.id.wifi_current);
        current.setText(ssid == null ? getString(R.string.wifi_not_connected)
                : getString(R.string.wifi_connection_line, ssid, AppUtils.ipToString(info.getIpAddress())));
    }

    private void showNetworks() {
        // Guards against a call arriving while the fragment has no view.
        if (getView() == null) {
            return;
        }
        LinearLayout list = requireView().findViewById(R.id.wifi_networks);
        list.removeAllViews();
        // Copies the results, so the sort below works on this list and not on the one the manager
        // returned.
        List<ScanResult> results = new ArrayList<>(wifiManager.getScanResults());
        // strongest first
        results.sort((a, b) -> Integer.compare(b.level, a.level));
        for (ScanResult result : results) {
            // Hidden networks report an empty SSID, so they are shown under a placeholder name.
            String name = TextUtils.isEmpty(result.SSID) ? getString(R.string.wifi_hidden_network) : result.SSID;
            addLine(list, getString(R.string.wifi_network_line, name,
                    AppUtils.security(result.capabilities), result.level, result.frequency));
        }
        // Adds a placeholder line so the list is never left blank.
        if (results.isEmpty()) {
            addLine(list, getString(R.string.wifi_no_networks));
        }
    }

    private void addLine(LinearLayout list, String text) {
        TextView line = new TextView(requireContext());
        line.setText(text);
        line.setPadding(0, 12, 0, 12);
        list.addView(line);
    }
}
