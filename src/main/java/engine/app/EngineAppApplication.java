package engine.app;

import android.app.Application;
import android.content.SharedPreferences;

import engine.app.rest.rest_utils.RestUtils;

/** The app's Application base class: counts the app's starts (sent with the update requests). */
public class EngineAppApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences preferences = getSharedPreferences("engine_app", MODE_PRIVATE);
        int launchCount = preferences.getInt("app_launch_count", 0) + 1;
        preferences.edit().putInt("app_launch_count", launchCount).apply();
        RestUtils.setAppLaunchCount(launchCount);
    }
}
