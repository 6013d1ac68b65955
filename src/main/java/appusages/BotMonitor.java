package appusages;

import android.content.Context;

/**
 * Holds the application context that the usage loaders and Monitor's static checks run with.
 */
public class BotMonitor {
    private static Context context;

    public static void init(Context context) {
        BotMonitor.context = context.getApplicationContext();
    }

    /**
     * The context given to init, else the running application.
     */
    public static Context getContext() {
        if (context == null) {
            try {
                init((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return context;
    }

    /**
     * True when usage access is granted to this app.
     */
    public static boolean isEnabled() {
        return DataManager.getInstance().hasUsageAccess(getContext());
    }
}
