/*
 * Full-screen hint whose title comes from the "_permission_title" extra. A switch the user cannot
 * click flips once a second while a hand image shakes. The blinking starts in onResume and stops
 * in onPause and onDestroy, so it runs only while the screen is in the foreground. Any touch that
 * no child view consumes closes the screen.
 */
package new_ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.quantum.supdate.R;

import engine.app.openads.AppOpenAdsHandler;

import java.util.Timer;
import java.util.TimerTask;

public class PermissionActivity extends BaseActivity {

    public SwitchCompat permissionSwitch;
    public Timer blinkTimer;
    public Handler handler;
    public ImageView handImage;
    public Animation shakeAnimation;

    public String permissionTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        permissionSwitch = findViewById(R.id.permission_switch);
        TextView textView = findViewById(R.id.permission_title);
        handImage = findViewById(R.id.handImage);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);

        permissionSwitch.setClickable(false);

        try {
            if (getIntent().getExtras() != null) {
                permissionTitle = getIntent().getExtras().getString("_permission_title");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (permissionTitle != null) {
            textView.setText(permissionTitle);
        }

         AppOpenAdsHandler.showAppOpenAds = false;
    }

    /**
     * A new Timer is built on every resume because a cancelled Timer cannot be scheduled again.
     * The task runs on the timer's thread, so it posts each toggle to a Handler created here on
     * the main thread. Starting unchecked: at 0 s checked with a shake, at 1 s unchecked, at 2 s
     * checked with a shake.
     */
    public final void startBlinking() {

        blinkTimer = new Timer();
        handler = new Handler();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (permissionSwitch.isChecked()) {
                            permissionSwitch.setChecked(false);
                        } else {
                            permissionSwitch.setChecked(true);
                            handImage.startAnimation(shakeAnimation);
                        }
                    }
                });

            }
        };

        blinkTimer.schedule(timerTask, 0, 1000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // blinkTimer is still null if onResume never ran, and the catch absorbs the resulting
        // exception.
        try {
            blinkTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            blinkTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startBlinking();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
