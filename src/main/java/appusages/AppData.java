package appusages;

/**
 * Usage of one app: its totals for a period (DataManager.queryAppUsage) or one entry of its
 * timeline (DataManager.queryAppTimeline).
 */
public class AppData {
    public String packageName;
    public String appName;
    public String category;
    public long lastUsed;
    public long totalTime;
    public long mobileData;
    public long wifiData;
    public long previousUsage;
    public int eventType;
    public int launchCount;
    public boolean launchable;

    /**
     * The screens read the time used as usageTime; it is the totalTime that DataManager adds up.
     */
    public long getUsageTime() {
        return totalTime;
    }

    public AppData copy() {
        AppData data = new AppData();
        data.packageName = packageName;
        data.appName = appName;
        data.category = category;
        data.lastUsed = lastUsed;
        data.totalTime = totalTime;
        data.mobileData = mobileData;
        data.wifiData = wifiData;
        data.previousUsage = previousUsage;
        data.eventType = eventType;
        data.launchCount = launchCount;
        data.launchable = launchable;
        return data;
    }
}
