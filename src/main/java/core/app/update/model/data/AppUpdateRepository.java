/*
 * Builds the list of user-installed apps for the update screen and publishes it through one static
 * LiveData shared by every caller. fetchUpdates records each non-system package's name, label and
 * installed version. It sets that list as the LiveData value, then passes the package names to
 * AppPackageManager's version check. Because setValue must run on the main thread, fetchUpdates
 * must be called there.
 */
package core.app.update.model.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.lifecycle.MutableLiveData;

import com.drametix.versionupdate.AppPackageManager;
import com.galrifen.softwareapi.updateversion.AppDetail;

import java.util.ArrayList;
import java.util.List;

import engine.app.server.v2.Slave;

/**
 * The installed apps that the software update screen checks. Their store versions come from
 * AppPackageManager's version check.
 */
public class AppUpdateRepository {
    private static MutableLiveData<List<AppDetail>> updateList;

    public static MutableLiveData<List<AppDetail>> getUpdateList() {
        return updateList;
    }

    public static void setUpdateList(MutableLiveData<List<AppDetail>> list) {
        updateList = list;
    }

    /** Lists the user-installed apps and starts the store check of their versions. */
    public static void fetchUpdates(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<AppDetail> apps = new ArrayList<>();
        List<String> packageNames = new ArrayList<>();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            // Skips any package carrying FLAG_SYSTEM, which includes system apps that were
            // updated. It also skips packages with no application info.
            if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                continue;
            AppDetail detail = new AppDetail();
            detail.setPkgName(info.packageName);
            detail.setAppName(packageManager.getApplicationLabel(info.applicationInfo));
            // versionName can be null when a package declares none.
            detail.setCurrentVersion(info.versionName);
            apps.add(detail);
            packageNames.add(info.packageName);
        }
        // Creates the LiveData on first use when setUpdateList has not supplied one.
        if (updateList == null) updateList = new MutableLiveData<>();
        updateList.setValue(apps);
        // packageNames follows the same order as apps.
        AppPackageManager.Companion.startVersionCheck(context, packageNames, Slave.ETC_1, Slave.ETC_5, null);
    }
}
