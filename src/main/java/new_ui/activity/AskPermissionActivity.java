/*
 * Walks the user through three grants: the phone runtime permission, usage access and drawing over
 * other apps. A row tap requests that one grant. Next requests the first missing one in the order
 * phone, usage, overlay, and each permission result continues from there. Grants made on system
 * settings screens are only seen in onResume, which re-reads all three from the system and
 * finishes once every one is held. Skip, Back and the all-granted path all leave through
 * finishPermissions.
 */
package new_ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.quantum.supdate.R;

import appusages.AppUtils;
import appusages.DataManager;

import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;
import engine.app.fcm.GCMPreferences;
import engine.app.openads.AppOpenAdsHandler;

/**
 * Onboarding screen that asks for the phone, usage-access and overlay permissions.
 * Once all of them are granted the activity finishes with RESULT_OK.
 */
public class AskPermissionActivity extends BaseActivity {

    public GCMPreferences preferences;

    public Button skipButton;
    public Button nextButton;

    public ImageView phoneImageView;
    public ImageView usageImageView;
    public ImageView overlayImageView;

    /**
     * These flags are only ever set to true, by refreshPermissionStates. They record grants seen
     * since this activity was created, and Next reads them to choose between finishing and
     * requesting more.
     */
    public boolean phoneGranted;
    public boolean usageGranted;
    public boolean overlayGranted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_permission);

        AppAnalyticsKt.logEvent(this, "PERMISSION_PAGE");

        preferences = new GCMPreferences(this);

        nextButton = findViewById(R.id.btn_next);
        phoneImageView = findViewById(R.id.btn_phone);
        usageImageView = findViewById(R.id.btn_uses);
        overlayImageView = findViewById(R.id.btn_overlay);
        skipButton = findViewById(R.id.btn_skip);

        LinearLayout linearLayout1 = findViewById(R.id.ll_1);
        LinearLayout linearLayout2 = findViewById(R.id.ll_2);
        LinearLayout linearLayout3 = findViewById(R.id.ll_3);

        skipButton.setOnClickListener(v -> {
            AppAnalyticsKt.logEvent(this, "PERMISSION_SKIP");
            finishPermissions();
        });

        linearLayout1.setOnClickListener(v -> {
            if (!AppUtils.hasPhonePermission(AskPermissionActivity.this)) {
                AppUtils.requestPhonePermission(AskPermissionActivity.this, 172);
            }
        });

        linearLayout2.setOnClickListener(v -> {
            if (!DataManager.getInstance().hasUsageAccess(AskPermissionActivity.this)) {
                DataManager.getInstance().requestUsageAccess(AskPermissionActivity.this);
            }
        });

        // The overlay row needs the phone permission first. Without it, a tap requests the phone
        // permission, and the overlay dialog only opens on a later tap.
        linearLayout3.setOnClickListener(v -> {
            if (!AppUtils.hasPhonePermission(AskPermissionActivity.this)) {
                AppUtils.requestPhonePermission(AskPermissionActivity.this, 172);
            }else{
                requestOverlayPermission();
            }
        });



        nextButton.setOnClickListener(v -> {
            AppAnalyticsKt.logEvent(this, "PERMISSION_ALLOW");
            if (usageGranted && overlayGranted && phoneGranted) {
                finishPermissions();
            } else {
                requestMissingPermissions();
            }
        });

        // When the "Restart" extra is true, the overlay dialog opens at once, but only if the
        // phone permission is held and overlays are not yet allowed.
        boolean isGoingToRestart = getIntent().getBooleanExtra("Restart", false);
        if (isGoingToRestart) {
            if (!canDrawOverlays() && AppUtils.hasPhonePermission(this)) {
                requestOverlayPermission();
            }
        }



        LinearLayout adView = findViewById(R.id.adsBanner);
        adView.addView(getBanner(EngineAnalyticsConstant.Companion.getPermissionPageKey()));
    }

    /**
     * Stores the skip preference and returns RESULT_OK whether or not the grants were made, so the
     * result code does not tell a skip from completion.
     */
    public final void finishPermissions() {
        preferences.setSkipPermission(true);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Makes at most one request per call, for the first missing grant in the order phone, usage
     * access, overlay. If all three are held it does nothing.
     */
    public final void requestMissingPermissions() {
        if (!AppUtils.hasPhonePermission(this)) {
            AppUtils.requestPhonePermission(this, 172);
        } else if (!DataManager.getInstance().hasUsageAccess(this)) {
            DataManager.getInstance().requestUsageAccess(this);
        } else if (!canDrawOverlays() && AppUtils.hasPhonePermission(this)) {
            requestOverlayPermission();
        }
    }

    public final void markSelected(ImageView iv) {
        iv.setSelected(true);
    }

    public final void requestOverlayPermission() {
        // The dialog's boolean is ignored here. Whether overlay access was really granted is read
        // back in onResume after the user returns from the settings screen.
        showOverlayPermissionDialog(granted -> handleOverlayResult(granted));
    }

    public final void refreshPermissionStates() {
        if (AppUtils.hasPhonePermission(this)) {
            markSelected(phoneImageView);
            phoneGranted = true;
        }
        if (DataManager.getInstance().hasUsageAccess(this)) {
            markSelected(usageImageView);
            usageGranted = true;
        }

        if (canDrawOverlays()) {
            markSelected(overlayImageView);
            overlayGranted = true;
        }

        if(usageGranted && overlayGranted && phoneGranted){
            skipButton.setVisibility(View.GONE);
            nextButton.setText("Done");
            finishPermissions();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Usage access and overlay are granted on separate system screens, so coming back here is
        // where those grants get detected, and where the activity may finish on its own.
        refreshPermissionStates();
    }

    @Override
    public void onBackPressed() {
        // Back acts like Skip: it stores the skip preference and returns RESULT_OK instead of
        // using the default back handling.
        finishPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 172) {

            // Only the first result is checked. An empty array, as when the request is
            // interrupted, matches neither branch, and nothing happens.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                String message = getResources().getString(com.application.appsrc.R.string.permission_message);
                boolean shouldShowRequestPermission = shouldShowRationale(permissions);

                if (!shouldShowRequestPermission) {
                    message = getResources().getString(com.application.appsrc.R.string.require_all_permission);
                } else {
                    message = getResources().getString(com.application.appsrc.R.string.must_require_permission);
                }

                showPermissionDialog(message, "Grant", "Deny", new ADialogClicked() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        // The rationale is re-read when the button is tapped. If it is false, a
                        // new request would not be shown, so the app details settings page is
                        // opened instead; if it is true, the phone permission is requested again.
                        if (!shouldShowRationale(permissions)) {
                            AppOpenAdsHandler.showAppOpenAds = false;
                            Intent intent = new Intent();
                            intent.setAction(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);

                        } else {
                            AppUtils.requestPhonePermission(AskPermissionActivity.this, 172);
                        }

                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }


                    }
                });


            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // After a grant, the chain moves on to the next missing step, in the same order as
                // requestMissingPermissions.
                refreshPermissionStates();
                if (!DataManager.getInstance().hasUsageAccess(this)) {
                    DataManager.getInstance().requestUsageAccess(this);
                } else if (!canDrawOverlays() && AppUtils.hasPhonePermission(this)) {
                    requestOverlayPermission();
                }

            }
        }

    }

    /**
     * Result of the overlay permission dialog; nothing is done with it here.
     */
    public static void handleOverlayResult(boolean granted) {
    }
}
