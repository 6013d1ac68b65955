/*
 * Builds per-app usage reports from the system's usage events and, below SDK 29, from per-UID
 * network byte counts. queryAppUsage walks the events in time order. It pairs each package's first
 * move to the foreground with its latest move to the background, and closes the session when
 * events of another package arrive. It then adds names, categories and traffic from
 * queryMobileTraffic and queryWifiTraffic, and sorts the result. queryAppTimeline does the same
 * pairing for one package but emits a start row and an end row per session. Every time window
 * comes from AppUtils.getTimeRange for a SortEnum position, and hasUsageAccess and
 * requestUsageAccess check and open the usage-access setting.
 */
package appusages;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import engine.util.PhUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataManager {
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    public static volatile DataManager instance;

    /**
     * Checks once without the lock and again inside it, so concurrent first calls still create
     * exactly one instance.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Linear search returning the first entry with that package name, or null; it is called for
     * every foreground and closing event, so cost grows with list size times event count.
     */
    public final AppData findAppData(List<AppData> list, String packageName) {
        for (AppData recentUsageEvent : list) {
            if (recentUsageEvent.packageName.equals(packageName)) {
                return recentUsageEvent;
            }
        }
        return null;
    }

    /**
     * from picks the order (0 total time, 1 most recent use, 2 launch count, anything else wifi
     * then mobile traffic); sort picks the time window through SortEnum. Only installed, trackable
     * apps are returned.
     */
    @TargetApi(21)
    public List<AppData> queryAppUsage(Context context, int from, int sort) {
        List<AppData> queryAppUsage = new ArrayList();
        List<AppData> newAppList = new ArrayList();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usageStatsManager != null) {
            UsageEvents queryEvents;
            // startedtracker holds each open session's start time by package, and finishedTracker
            // holds its latest background event; a package's entries are removed together when its
            // session closes.
            Map<Object, Long> startedtracker = new HashMap();
            Map<String, ClonedEvent> finishedTracker = new HashMap();
            ClonedEvent lastRecentEvent;
            UsageEvents.Event event = new UsageEvents.Event();
            SortEnum sortEnum = SortEnum.getSortEnum(sort);
            System.out.println("Offsetggggg" + sort);
            long[] range = AppUtils.getTimeRange(sortEnum);
            long startTime = range[0];
            long endTime = range[1];
            // MONTH queries from timestamp 2 instead of range[0], reaching back to the oldest
            // events the system still holds; other windows use the computed range.
            if (sortEnum.name().equalsIgnoreCase(SortEnum.MONTH.name())) {
                queryEvents = usageStatsManager.queryEvents(2, endTime);
            } else {
                queryEvents = usageStatsManager.queryEvents(startTime, endTime);
            }
            // Package of the previous event, empty until the first event is adopted below, so the
            // first event never counts as a switch.
            String lastEventPackage = "";
            while (queryEvents.hasNextEvent()) {
                queryEvents.getNextEvent(event);
                String eventPackageName = event.getPackageName();
                int eventType = event.getEventType();
                long timeStamp = event.getTimeStamp();
                // Only the first move to foreground per open session is kept, so the session spans
                // from its earliest resume.
                if (eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    if (findAppData(queryAppUsage, eventPackageName) == null) {
                        AppData appData = new AppData();
                        appData.packageName = eventPackageName;
                        queryAppUsage.add(appData);
                    }
                    if (!startedtracker.containsKey(eventPackageName)) {
                        startedtracker.put(eventPackageName, timeStamp);
                    }
                }
                // Each move to background overwrites the previous, so the latest pause ends the
                // session.
                if (eventType == UsageEvents.Event.MOVE_TO_BACKGROUND && startedtracker.size() > 0 && startedtracker.containsKey(eventPackageName)) {
                    lastRecentEvent = new ClonedEvent(event);
                    finishedTracker.put(eventPackageName, lastRecentEvent);
                }
                if (TextUtils.isEmpty(lastEventPackage)) {
                    lastEventPackage = eventPackageName;
                }
                // A session ends once events of another package appear
                if (!lastEventPackage.equals(eventPackageName)) {
                    // Closing needs both a start and a pause. Example: A to the foreground at
                    // 1000, A to the background at 9000, then any event of B at 9100. That adds
                    // 8000 to A's totalTime, sets lastUsed to 9000 and counts a launch. A switch
                    // with no recorded pause keeps A's start, so a later pause of A is measured
                    // from that earlier start.
                    if (startedtracker.containsKey(lastEventPackage) && finishedTracker.containsKey(lastEventPackage)) {
                        ClonedEvent lastPause = finishedTracker.get(lastEventPackage);
                        AppData appData = findAppData(queryAppUsage, lastEventPackage);
                        if (appData != null) {
                            appData.lastUsed = lastPause.timeStamp;
                            long duration = lastPause.timeStamp - startedtracker.get(lastEventPackage);
                            // Negative spans are clamped to 0 so that out-of-order timestamps
                            // cannot lower totalTime.
                            if (duration <= 0) {
                                duration = 0;
                            }
                            appData.totalTime += duration;
                            // Only sessions longer than 5000 ms count as launches, while every
                            // duration still goes into totalTime.
                            if (duration > 5000) {
                                appData.launchCount++;
                            }
                        }
                        startedtracker.remove(lastEventPackage);
                        finishedTracker.remove(lastEventPackage);
                    }
                    lastEventPackage = eventPackageName;
                }
            }
        }
        // A session still open when the events run out never reaches the closing branch, so its
        // time is not counted. Packages seen only in the foreground stay in the list with no added
        // time.
        if (queryAppUsage.size() > 0) {
            NetworkStatsManager networkStatsManager;
            TelephonyManager telephonyManager;
            Map<String, Long> mobileData = new HashMap();
            Map<String, Long> wifiData = new HashMap();
            boolean usageAccess = false;
            // Traffic is looked up only below SDK 29; on newer versions usageAccess stays false
            // and the data fields are not set here.
            if (Build.VERSION.SDK_INT < 29) {
                networkStatsManager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                usageAccess = true;
                mobileData = queryMobileTraffic(context, telephonyManager, networkStatsManager, sort);
                wifiData = queryWifiTraffic(context, telephonyManager, networkStatsManager, sort);
            }
            PackageManager packageManager = context.getPackageManager();
            for (AppData appData : queryAppUsage) {
                // Entries are dropped unless AppUtils reports the package as both installed and
                // trackable; only kept entries get a name and category looked up.
                if (AppUtils.isInstalled(packageManager, appData.packageName)) {
                    if (AppUtils.isTrackable(packageManager, appData.packageName)) {
                        if (usageAccess) {
                            // Keys are "u" plus the UID, the same form queryMobileTraffic and
                            // queryWifiTraffic build from bucket UIDs.
                            String UID = "u" + AppUtils.getUid(packageManager, appData.packageName);
                            if (mobileData.size() > 0 && mobileData.containsKey(UID)) {
                                appData.mobileData = mobileData.get(UID);
                                System.out.println("Mobile Data" + mobileData.get(UID));
                            }
                            if (wifiData.size() > 0 && wifiData.containsKey(UID)) {
                                appData.wifiData = wifiData.get(UID);
                                System.out.println("Mobile Dataffffff" + appData.packageName + wifiData.get(UID));
                            }
                        }
                        appData.appName = AppUtils.getAppName(packageManager, appData.packageName);
                        appData.category = AppUtils.getCategory(context, appData.packageName);
                        newAppList.add(appData);
                    }
                }
            }
            if (from == 0) {
                Collections.sort(newAppList, new Comparator<AppData>() {
                    @Override
                    public int compare(AppData o1, AppData o2) {
                        return Long.compare(o2.totalTime, o1.totalTime);
                    }
                });
            } else if (from == 1) {
                // Descending by lastUsed: returns -1 when lhs is newer, 1 when it is older, and 0
                // when they are equal.
                Collections.sort(newAppList, new Comparator<AppData>() {
                    public int compare(AppData lhs, AppData rhs) {
                        int ret = 0;
                        if (lhs.lastUsed < rhs.lastUsed) {
                            ret = 1;
                        }
                        if (lhs.lastUsed > rhs.lastUsed) {
                            return -1;
                        }
                        return ret;

                    }
                });
            } else if (from == 2) {
                Collections.sort(newAppList, new Comparator<AppData>() {
                    @Override
                    public int compare(AppData o1, AppData o2) {
                        // Descending by launch count, computed by subtracting the counts.
                        return o2.launchCount - o1.launchCount;
                    }
                });
            } else {
                // Collections.sort is stable, so after these two passes the list is ordered by
                // wifiData descending, and apps with equal wifiData keep the mobileData-descending
                // order from the first pass.
                Collections.sort(newAppList, new Comparator<AppData>() {
                    @Override
                    public int compare(AppData o1, AppData o2) {
                        return Long.compare(o2.mobileData, o1.mobileData);
                    }
                });
                Collections.sort(newAppList, new Comparator<AppData>() {
                    @Override
                    public int compare(AppData o1, AppData o2) {
                        return Long.compare(o2.wifiData, o1.wifiData);
                    }
                });

            }
        }
        return newAppList;
    }

    /**
     * Sums transmitted plus received bytes per UID over all mobile summary buckets (network type
     * 0, ConnectivityManager.TYPE_MOBILE) in the window for offset. Returns an empty map when
     * READ_PHONE_STATE is not granted or the query throws RemoteException.
     */
    @SuppressLint("MissingPermission")
    public final Map<String, Long> queryMobileTraffic(Context context, TelephonyManager telephonyManager, NetworkStatsManager networkStatsManager, int offset) {
        NetworkStats.Bucket bucket;
        Map<String, Long> datatransfer = new HashMap();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            long[] time = AppUtils.getTimeRange(SortEnum.getSortEnum(offset));
            NetworkStats mobileconn = null;
            System.out.println("Offset Position" + offset);
            try {
                mobileconn = networkStatsManager.querySummary(0, telephonyManager.getSubscriberId(), time[0], time[1]);

            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(">>>>>", e.getMessage());
            }

            if (mobileconn != null) {
                while (mobileconn.hasNextBucket()) {
                    bucket = new NetworkStats.Bucket();
                    mobileconn.getNextBucket(bucket);
                    String UID = "u" + bucket.getUid();
                    // A summary can hold several buckets for one UID, so totals accumulate:
                    // buckets of 100+50 and 20+30 bytes for UID 10100 give "u10100" = 200.
                    if (datatransfer.containsKey(UID)) {
                        datatransfer.put(UID, datatransfer.get(UID) + bucket.getTxBytes() + bucket.getRxBytes());
                    } else {
                        datatransfer.put(UID, bucket.getTxBytes() + bucket.getRxBytes());
                    }
                }
                // Closing the NetworkStats releases the system resources held by the query.
                mobileconn.close();
            }
        }
        return datatransfer;

    }

    /**
     * Builds a chronological list for one package. A start row (foreground type, lastUsed = start,
     * totalTime 0) is emitted when a session opens. An end row (background type, lastUsed = last
     * pause, totalTime = span) is emitted when another package's event follows a recorded pause.
     */
    @RequiresApi
    public List<AppData> queryAppTimeline(Context context, String packageName, int sort) {
        List<AppData> query = new ArrayList();
        UsageEvents queryEvents;
        ClonedEvent lastRecentEvent = null;
        UsageStatsManager USMService = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (USMService != null) {
            //Get events for the specified time range
            long[] range = AppUtils.getTimeRange(SortEnum.getSortEnum(sort));
            long startTime = range[0];
            long endTime = range[1];
            queryEvents = USMService.queryEvents(startTime, endTime);

            UsageEvents.Event event = new UsageEvents.Event();
            long starttim = 0;
            // One AppData is updated throughout the scan and each row added is app.copy() taken at
            // that moment; launchCount is never reset, so end rows carry a running count across
            // sessions.
            AppData app = new AppData();
            app.packageName = packageName;
            PackageManager pm = context.getPackageManager();
            app.appName = AppUtils.getAppName(pm, packageName);
            app.category = AppUtils.getCategory(context, packageName);

            while (queryEvents.hasNextEvent()) {
                queryEvents.getNextEvent(event);
                String eventPackageName = event.getPackageName();
                int eventType = event.getEventType();
                long timeStamp = event.getTimeStamp();

                if (eventPackageName.equals(packageName)) {
                    if (eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        // starttim of 0 means no session is open, so repeated foreground events
                        // inside a session add no extra start rows.
                        if (starttim == 0) {
                            app.lastUsed = timeStamp;
                            app.eventType = eventType;
                            app.totalTime = 0;
                            query.add(app.copy());
                            starttim = timeStamp;
                        }
                    } else if (eventType == UsageEvents.Event.MOVE_TO_BACKGROUND) {
                        // A pause is recorded only inside an open session; later pauses overwrite
                        // it, so the last pause before the switch ends the session.
                        if (starttim > 0) {
                            lastRecentEvent = new ClonedEvent(event);
                        }
                    }


                } else if ((lastRecentEvent) != null) {
                    // The session closes when another package shows up after the pause event
                    if (starttim > 0) {
                        // Example: a foreground move at 1000 emits a row with lastUsed 1000; a
                        // background move at 7000 followed by another package's event emits
                        // lastUsed 7000, totalTime 6000 and adds one to launchCount.
                        app.lastUsed = lastRecentEvent.timeStamp;
                        app.eventType = lastRecentEvent.eventType;
                        app.totalTime = app.lastUsed - starttim;
                        if (app.totalTime <= 0) {
                            app.totalTime = 0;
                        }
                        if (app.totalTime > 5000) {
                            app.launchCount++;
                        }
                        query.add(app.copy());
                        starttim = 0;
                        lastRecentEvent = null;
                    }
                }
                // Reassigned after every event, so at each copy previousUsage holds totalTime as
                // it stood after the preceding event.
                app.previousUsage = app.totalTime;

            }
        }
        return query;
    }

    // Copy of a usage event, since the Event object is reused while iterating
    public class ClonedEvent {
        public String packageName;
        public String className;
        public long timeStamp;
        public int eventType;

        @RequiresApi
        public ClonedEvent(UsageEvents.Event event) {
            packageName = event.getPackageName();
            className = event.getClassName();
            timeStamp = event.getTimeStamp();
            eventType = event.getEventType();
        }

    }

    /**
     * Same per-UID summing as queryMobileTraffic, but for network type 1
     * (ConnectivityManager.TYPE_WIFI); it still requires READ_PHONE_STATE and passes the
     * subscriber id.
     */
    @SuppressLint("MissingPermission")
    public final Map<String, Long> queryWifiTraffic(Context context, TelephonyManager telephonyManager, NetworkStatsManager networkStatsManager, int offset) {
        NetworkStats.Bucket bucket;
        Map<String, Long> datatransfer = new HashMap();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            long[] time = AppUtils.getTimeRange(SortEnum.getSortEnum(offset));
            NetworkStats mobileconn = null;
            try {
                mobileconn = networkStatsManager.querySummary(1, telephonyManager.getSubscriberId(), time[0], time[1]);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(">>>>>", e.getMessage());
            }

            if (mobileconn != null) {
                while (mobileconn.hasNextBucket()) {
                    bucket = new NetworkStats.Bucket();
                    mobileconn.getNextBucket(bucket);
                    String UID = "u" + bucket.getUid();
                    if (datatransfer.containsKey(UID)) {
                        datatransfer.put(UID, datatransfer.get(UID) + bucket.getTxBytes() + bucket.getRxBytes());
                    } else {
                        datatransfer.put(UID, bucket.getTxBytes() + bucket.getRxBytes());
                    }
                }
                mobileconn.close();
            }
        }
        return datatransfer;

    }

    /**
     * Alias that returns the same result as hasUsageAccess.
     */
    public boolean hasUsagePermission(Context context) {
        return hasUsageAccess(context);
    }

    public boolean hasUsageAccess(Context context) {
        if (context != null) {
            // The app-op is checked for this process's UID and this app's package name.
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOps != null) {
                // Only MODE_ALLOWED counts as granted. Default, ignored and errored modes return
                // false, as does a null context.
                if (appOps.checkOpNoThrow("android:get_usage_stats", Process.myUid(), context.getPackageName()) != AppOpsManager.MODE_ALLOWED) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Calls PhUtils.beforeExternalLaunch first, then opens the usage-access settings screen in a
     * new, cleared task; FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an
     * Activity. If no activity resolves the intent, it shows a toast rather than throwing
     * ActivityNotFoundException.
     */
    @RequiresApi
    public void requestUsageAccess(Context context) {
        PhUtils.beforeExternalLaunch();
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "Usage Access Settings not available on this device", Toast.LENGTH_SHORT).show();

        }
    }

}
