/*
 * Upgrade screen with a toolbar that shows up navigation, a banner ad placed in the ads container,
 * and one button that hands the upgrade flow to AdsHandler.launchUpgrade.
 */
package mtools.appupdate;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.quantum.supdate.R;

import engine.app.adshandler.AdsHandler;

import new_ui.activity.BaseActivity;

public class UpgradeActivity extends BaseActivity implements View.OnClickListener {

    Button upgradeButton;
    Toolbar toolbar;
    LinearLayout adsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_activity);

        toolbar = (Toolbar) findViewById(R.id.toolbar_upgrade);
        toolbar.setTitle(getApplicationContext().getResources().getString(R.string.upgrade_nam));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        upgradeButton = (Button) findViewById(R.id.upgrade_button);
        upgradeButton.setOnClickListener(this);
        adsContainer = (LinearLayout) findViewById(R.id.adsdashboard);
        // The banner view is added at creation, so it is part of the screen from the first frame.
        adsContainer.addView(AdsHandler.getInstance().getBannerView(UpgradeActivity.this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Toolbar up arrow closes the screen; there is no break, but this is the only case,
            // and super still runs.
            case android.R.id.home:
                finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only upgradeButton is registered with this listener, so any click here starts the upgrade
     * flow.
     */
    @Override
    public void onClick(View v) {
        AdsHandler.getInstance().launchUpgrade(UpgradeActivity.this);
    }

}
