/*
 * Builds the list once in onCreate by walking every installed package, keeping the ones that match
 * the requested kind and filling an AppDetail for each, which DownloadedAppListViewAdapter shows.
 * Update mode takes its package names from the update list stored in Preference; the other two
 * modes split packages by the FLAG_SYSTEM bit. The empty message replaces the list when nothing
 * matches.
 */
package mtools.appupdate;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.quantum.supdate.R;

import com.galrifen.softwareapi.updateversion.AppDetail;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mtools.appupdate.v2.fragment.FixUpdateFragment;
import utils.Preference;

/**
 * Lists the apps named by the "_data" extra: "Update_Found" the apps with a store update,
 * "System_Apps" the system apps, any other value the downloaded (user-installed) apps.
 */
public class UpdateForDownLoadedApp extends AppCompatActivity {
    public TextView noApps;
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fixupdate);
        noApps = findViewById(R.id.noapps);
        listView = findViewById(R.id.listdownloadedapp);
        // String.valueOf turns a missing extra into the text "null", so the equals checks below
        // cannot throw and the downloaded apps are shown.
        String type = String.valueOf(getIntent().getStringExtra("_data"));
        PackageManager packageManager = getPackageManager();
        ArrayList<String> updateApps = new Preference(this).getUpdateApps();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        List<AppDetail> apps = new ArrayList<>();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            ApplicationInfo appInfo = info.applicationInfo;
            // A package entry can come without applicationInfo; such an entry is skipped.
            if (appInfo == null) continue;
            boolean system = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            // In update mode a package is skipped unless its name is in the stored list. Otherwise
            // it is skipped when its system flag differs from whether system apps were asked for,
            // so a system app is left out of the downloaded list.
            if (type.equals("Update_Found") ? !updateApps.contains(info.packageName) : system != type.equals("System_Apps"))
                continue;
            AppDetail detail = new AppDetail();
            detail.setPkgName(info.packageName);
            detail.setAppName(packageManager.getApplicationLabel(appInfo));
            detail.setAppIcon(packageManager.getApplicationIcon(appInfo));
            // Only the base APK file is measured; File.length gives 0 when the file cannot be
            // read.
            long size = appInfo.publicSourceDir == null ? 0 : new File(appInfo.publicSourceDir).length();
            detail.setApkLength(size);
            detail.setAppSize(FixUpdateFragment.getFileSize(size));
            // The raw install time in milliseconds is kept along with the dd/MM/yyyy text that is
            // shown.
            detail.setActualDate(info.firstInstallTime);
            detail.setInstallDate(format.format(new Date(info.firstInstallTime)));
            detail.setCurrentVersion(info.versionName);
            apps.add(detail);
        }
        noApps.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(apps.isEmpty() ? View.GONE : View.VISIBLE);
        listView.setAdapter(new DownloadedAppListViewAdapter(this, apps, type));
    }
}
