// Placeholder written by the utils area for the usage area's appusages.DataManager (moved from app.quantum.supdate.appusages): only the members utils.PermissionUtils calls.
package appusages;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

public class DataManager {
    private static DataManager instance;

    public static DataManager getInstance() {
        if (instance == null) instance = new DataManager();
        return instance;
    }

    public boolean hasUsageAccess(Context context) {
        if (context == null) return false;
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
