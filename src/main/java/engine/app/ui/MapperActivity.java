package engine.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Routes into the app: opens its launcher screen with the extras it was given, then closes. */
public class MapperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            if (getIntent().getExtras() != null) {
                launch.putExtras(getIntent().getExtras());
            }
            startActivity(launch);
        }
        finish();
    }
}
