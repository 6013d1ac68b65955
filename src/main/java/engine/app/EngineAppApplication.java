package engine.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.rest_utils.RestUtils;

/**
 * The app's Application base class: applies the stored language (as the language page does) and counts
 * the app's starts (sent with the update requests).
 */
public class EngineAppApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Configuration configuration = getResources().getConfiguration();
        String language = new GCMPreferences(this).getLanguage();
        if (!configuration.locale.getLanguage().equals(language)) {
            configuration.locale = new Locale(language);
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
        SharedPreferences preferences = getSharedPreferences("engine_app", MODE_PRIVATE);
        int launchCount = preferences.getInt("app_launch_count", 0) + 1;
        preferences.edit().putInt("app_launch_count", launchCount).apply();
        RestUtils.setAppLaunchCount(launchCount);
    }
}
