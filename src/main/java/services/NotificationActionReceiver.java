package services;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Handles the button of the update notification (action "btn_action"): closes the notification
 * whose id comes under "TYPE_4".
 */
public class NotificationActionReceiver extends BroadcastReceiver {

    public static final String ACTION_BUTTON = "btn_action";
    public static final String EXTRA_NOTIFICATION_ID = "TYPE_4";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_BUTTON.equals(intent.getAction())) return;
        int id = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && id != -1) {
            manager.cancel(id);
        }
    }
}
