/*
 * Finds devices on the connected Wi-Fi network by probing host addresses 1 to 254 of the device's
 * /24 subnet and listing those that answer. onCreate checks the connection and passes the address
 * to scan. scan builds one probe task per host and runs them on a pool of 64 threads. A separate
 * thread waits for the results and posts them to show on the main thread. The pool is kept in a
 * field so onDestroy can stop the probes if the page closes mid-scan.
 */
package com.tools.wifi.activity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.wifi.utils.AppUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.quantum.supdate.R;

/**
 * The connected-devices page: probes every address of the connection's /24 subnet, many at a
 * time with a short timeout, on background threads, and lists the addresses that answer.
 */
public class WifiScannerActivity extends BaseActivity {

    /**
     * Time each isReachable call waits. With 254 addresses spread over 64 threads, a silent subnet
     * takes about four rounds, roughly 800 ms.
     */
    private static final int PROBE_TIMEOUT_MS = 200;
    private static final int PARALLEL_PROBES = 64;

    private ExecutorService probes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_activity_scanner);
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        TextView status = findViewById(R.id.wifi_scan_status);
        int ip = info == null ? 0 : info.getIpAddress();
        if (AppUtils.ssid(info) == null || ip == 0) {
            status.setText(R.string.wifi_not_connected);
            return;
        }
        String subnet = AppUtils.ipToString(ip & 0x00ffffff) + "/24";
        status.setText(getString(R.string.wifi_scanning, subnet));
        scan(ip, subnet);
    }

    private void scan(int ip, String subnet) {
        List<Callable<InetAddress>> tasks = new ArrayList<>();
        for (int host = 1; host <= 254; host++) {
            // The low byte of ip is the first octet, so the three shifts rebuild the network part
            // in order and host fills the last octet. The device's own address is one of the 254
            // probed.
            byte[] address = {(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) host};
            tasks.add(() -> {
                InetAddress candidate = InetAddress.getByAddress(address);
                return candidate.isReachable(PROBE_TIMEOUT_MS) ? candidate : null;
            });
        }
        probes = Executors.newFixedThreadPool(PARALLEL_PROBES);
        Handler main = new Handler(Looper.getMainLooper());
        // invokeAll blocks until every task has finished, so the waiting happens on this extra
        // thread rather than the main thread.
        new Thread(() -> {
            List<String> found = new ArrayList<>();
            try {
                // Futures come back in task order, so the found list is sorted by host number,
                // from 1 up.
                for (Future<InetAddress> probe : probes.invokeAll(tasks)) {
                    try {
                        InetAddress answered = probe.get();
                        if (answered != null) {
                            found.add(answered.getHostAddress());
                        }
                    } catch (Exception e) {
                        // an address that fails to probe counts as silent
                    }
                }
            } catch (InterruptedException e) {
                // When the wait is interrupted, nothing is posted and the page keeps its
                // "scanning" text.
                return;
            } finally {
                // Runs on both the completed path and the interrupted path, so the pool's threads
                // are released either way.
                probes.shutdown();
            }
            main.post(() -> show(found, subnet));
        }).start();
    }

    private void show(List<String> found, String subnet) {
        // The post can arrive after the page has closed. Its views are then no longer updated.
        if (isDestroyed()) {
            return;
        }
        ((TextView) findViewById(R.id.wifi_scan_status)).setText(getString(R.string.wifi_scan_done, found.size(), subnet));
        LinearLayout list = findViewById(R.id.wifi_devices);
        list.removeAllViews();
        for (String address : found) {
            TextView line = new TextView(this);
            line.setText(address);
            line.setPadding(0, 8, 0, 8);
            list.addView(line);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (probes != null) {
            // probes stays null when onCreate returned early because no network was connected.
            probes.shutdownNow();
        }
    }
}
