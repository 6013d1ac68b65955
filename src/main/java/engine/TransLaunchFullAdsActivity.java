/*
 * Routes the launch flow: on create it picks the first pending page among the tutorial, the
 * permission request and the language selection, or goes straight to MainActivity. Each page is
 * started through its own result launcher, and an OK result moves on to the next pending page. The
 * GCMPreferences set up in onCreate decide which pages are still pending. A local broadcast with
 * the action "Tutorial_Mapper_For_App" runs the same permission, language and main chain; its
 * receiver is registered in onCreate and removed in onDestroy. Both jumps to MainActivity go
 * through startNextActivity, which forwards click extras from the launching intent.
 */
package engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.quantum.supdate.R;
import new_ui.activity.AskPermissionActivity;
import new_ui.activity.BaseActivity;
import new_ui.activity.MainActivity;

import new_ui.activity.LanguageActivity;
import new_ui.activity.TutorialActivity;
import com.telriro.premiumhelper.PremiumHelper;

import engine.app.fcm.GCMPreferences;

public  class TransLaunchFullAdsActivity extends BaseActivity {
    public ActivityResultLauncher<Intent> tutorialLauncher;
    public ActivityResultLauncher<Intent> permissionLauncher;
    public ActivityResultLauncher<Intent> languageLauncher;
    public ActivityResultLauncher<Intent> mainLauncher;
    public GCMPreferences prefs;
    /**
     * Set from the shared constant in the constructor; handleBack compares it with that same
     * constant.
     */
    public String launchType;
    public AppMapperConstant appMapper;

    public TransLaunchFullAdsActivity() {
        launchType = AppMapperConstant.getInstance().extraValue;

        // The launchers are registered in the constructor because AndroidX only allows
        // registration before the activity reaches STARTED; registering later throws. A tutorial
        // result other than OK launches nothing and leaves this activity open. An OK result goes
        // to the permission page unless it is skipped, then to the language page if it has not
        // been shown, otherwise to MainActivity.
        tutorialLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    if (!getPreferences(TransLaunchFullAdsActivity.this).isSkipPermission()) {
                        openPermissionPage();
                    } else if (!getPreferences(TransLaunchFullAdsActivity.this).isLanguagePageShown()) {
                        openLanguagePage();
                    } else launchMain(TransLaunchFullAdsActivity.this);
                }
            }
        });

        // An OK result from the permission page goes to the language page if it has not been
        // shown, otherwise to MainActivity; any other result stays here.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    if (!getPreferences(TransLaunchFullAdsActivity.this).isLanguagePageShown()) {
                        openLanguagePage();
                    } else launchMain(TransLaunchFullAdsActivity.this);
                }
            }
        });

        // An OK result from the language page always ends at MainActivity.
        languageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    launchMain(TransLaunchFullAdsActivity.this);
                }

            }
        });

        mainLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    launchMain(TransLaunchFullAdsActivity.this);
                }

            }
        });


    }

    /**
     * Returns the prefs field, which stays null until onCreate has run; every callback and the
     * receiver read preferences through this.
     */
    public static GCMPreferences getPreferences(TransLaunchFullAdsActivity act) {
        return act.prefs;
    }

    public static void launchMain(TransLaunchFullAdsActivity act) {
        act.navigateToMain();
    }

    /**
     * Calls PremiumHelper.M().u0(true) first, then starts MainActivity through startNextActivity
     * so that click extras from the launching intent are passed on.
     */
    private void navigateToMain() {
        PremiumHelper.M().u0(true);
        startNextActivity(MainActivity.class);

    }


    /**
     * Runs the permission, language, main chain as soon as the local broadcast arrives, without
     * waiting for a tutorial result.
     */
    public final BroadcastReceiver mapperReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!getPreferences(TransLaunchFullAdsActivity.this).isSkipPermission()) {
                openPermissionPage();
            } else if (!getPreferences(TransLaunchFullAdsActivity.this).isLanguagePageShown()) {
                openLanguagePage();
            } else launchMain(TransLaunchFullAdsActivity.this);
        }
    };

    public final void registerMapperReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mapperReceiver, new IntentFilter("Tutorial_Mapper_For_App"));
    }


    /**
     * launchType and appMapper.extraValue both come from the shared constant, so unless launchType
     * has been reassigned, back opens MainActivity before this activity finishes.
     */
    public final void handleBack() {
        if (appMapper.extraValue.equalsIgnoreCase(launchType)) {

            startNextActivity(MainActivity.class);
        }

        finish();
    }

    /**
     * Copies click type, value and package name into the new intent and forwards keyCDOOPEN from
     * this activity's own intent, which may be null.
     */
    public final void startActivityWithExtras(Class<?> targetActivity, String clickType, String clickValue, String packageName) {
        String keyCDOOPEN = getIntent().getStringExtra("keyCDOOPEN");
        Intent intent = new Intent(this, targetActivity);
        intent.putExtra("click_type", clickType);
        intent.putExtra("click_value", clickValue);
        intent.putExtra("keyCDOOPEN", keyCDOOPEN);
        intent.putExtra("PackageName", packageName);
        startActivity(intent);
    }

    public void openLanguagePage() {
        Intent intent = new Intent(this, LanguageActivity.class);
        // The language page is always opened from here with come_from set to true.
        intent.putExtra("come_from", true);
        languageLauncher.launch(intent);
    }

    public void openPermissionPage() {
        Intent intent = new Intent(this, AskPermissionActivity.class);
        permissionLauncher.launch(intent);
    }

    public void openTutorialPage() {
        Intent intent = new Intent(this, TutorialActivity.class);
        tutorialLauncher.launch(intent);
    }


    /**
     * Click extras are forwarded only when both click_type and click_value are present; a missing
     * package name is passed on as null.
     */
    public final void startNextActivity(Class<?> targetActivity) {
        Intent parentIntent = getIntent();
        String clickType = parentIntent.getStringExtra("click_type");
        String clickValue = parentIntent.getStringExtra("click_value");
        String packageName = parentIntent.getStringExtra("PackageName");

        try {

            if (clickType != null && clickValue != null) {
                startActivityWithExtras(targetActivity, clickType, clickValue, packageName);
            } else {
                startActivity(new Intent(this, targetActivity));
            }
        } catch (Exception e) {
            startActivity(new Intent(this, targetActivity));
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trans_full_ads_activity);

        // appMapper is assigned only here, so handleBack depends on onCreate having run.
        appMapper = AppMapperConstant.getInstance();
        // An already assigned prefs instance is kept; otherwise one is created for this activity.
        prefs = prefs == null ? new GCMPreferences(this) : prefs;


        // Registered before routing, so a broadcast that arrives while the first page is open is
        // handled.
        registerMapperReceiver();


        if (launchType == null || appMapper == null) finish();


        // A remaining tutorial page count of exactly 0 opens the tutorial; any other value moves
        // on to the permission page unless it is skipped, then to the language page if it has not
        // been seen, else straight to MainActivity.
        if (prefs.getRemainingTutorialPage() == 0) openTutorialPage();
        else if (!prefs.isSkipPermission()) openPermissionPage();
        else if (!prefs.isLanguagePageShown()) openLanguagePage();
        else navigateToMain();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mapperReceiver);
    }
}
