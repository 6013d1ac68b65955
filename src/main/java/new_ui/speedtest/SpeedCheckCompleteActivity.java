/*
 * Shows the result of a finished speed test. The download and upload figures come from static
 * fields, and the Wi-Fi gateway address is read from DHCP info. The done button returns RESULT_OK
 * to the caller and closes. The history button opens SpeedHistoryActivity and also closes this
 * screen, so going back from history does not return here.
 */
package new_ui.speedtest;

import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.quantum.supdate.R;

import engine.app.adshandler.AHandler;
import engine.app.analytics.EngineAnalyticsConstant;

public class SpeedCheckCompleteActivity extends AppCompatActivity {

    /**
     * Static values that initViews reads. They start empty, so unless they are set before this
     * screen opens, the figures show blank.
     */
    public static String pingValue="",jitterValue="",downloadSpeed="",uploadSpeed="";

    /**
     * Turns the packed int address that DhcpInfo holds into dotted-quad text.
     */
    public static String ipAddressToString(int ipAddress) {
        return Formatter.formatIpAddress(ipAddress);
    }

    private void onDoneClicked(View view) {
        setResult(RESULT_OK);
        finish();
    }

    private void onHistoryClicked(View view) {
        startActivity(new Intent(getApplicationContext(), SpeedHistoryActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_check_complete);
        initViews();
    }

    public void initViews() {
        Log.d("TAG", "initialize324533: "+uploadSpeed+","+downloadSpeed);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        TextView done = findViewById(R.id.playedremoveads);
        TextView history = findViewById(R.id.playedreplay);
        history.setOnClickListener(v -> onHistoryClicked(v));
        done.setOnClickListener(v -> onDoneClicked(v));

        TextView download = findViewById(R.id.tv1);
        TextView upload = findViewById(R.id.tv2);
        TextView gateway = findViewById(R.id.tv3);
        TextView unit = findViewById(R.id.tv_unit);
        LinearLayout adsHolder = findViewById(R.id.adsbanner);
        download.setText(getString(R.string.speed_result_download, ""+downloadSpeed));
        upload.setText(getString(R.string.speed_result_upload, ""+uploadSpeed));
        // The unit label is always MBPS here. The preference read by getDisplaySpeedUnit is not
        // consulted.
        unit.setText("MBPS");

        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        DhcpInfo d = wifi.getDhcpInfo();

        // d.gateway is the packed int gateway address from the current DHCP lease, formatted
        // through ipAddressToString.
        gateway.setText(getString(R.string.speed_result_gateway, ipAddressToString(d.gateway)));
        adsHolder.addView(AHandler.getInstance().getBannerAdView(this, EngineAnalyticsConstant.Companion.getAdPageName()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow enabled in initViews behaves like back.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
