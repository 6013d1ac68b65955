/*
 * Carries one app's usage figures (names, category, timings, event type, data counts, session and
 * launch counts) and flattens them into an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the thirteen fields in the same order and with the same widths. CREATOR
 * is the hook the Parcelable contract uses to rebuild instances from a Parcel. Fields can be set
 * directly or through the setters, which only assign.
 */
package appusages;

import android.os.Parcel;
import android.os.Parcelable;

public class DataHolder implements Parcelable {
    public String packageName;
    public String appName;
    public String className;
    public String category;
    public long lastUsed;
    public long totalTime;
    public long eventType;
    /**
     * Written and read with writeInt/readInt, unlike the long wifiData; changing its type means
     * changing both parcel methods to keep the stream aligned.
     */
    public int mobileData;
    public long launchable;
    public int sessionCount;
    public long wifiData;
    public int previousUsage;
    public int launchCount;

    /**
     * Reads fields in exactly the order writeToParcel writes them, e.g. totalTime before eventType
     * and launchCount before wifiData; any mismatch would shift every later value.
     */
    public DataHolder(Parcel in) {
        packageName = in.readString();
        appName = in.readString();
        className = in.readString();
        category = in.readString();
        totalTime = in.readLong();
        eventType = in.readLong();
        this.mobileData = in.readInt();
        launchable = in.readLong();
        lastUsed = in.readLong();
        launchCount = in.readInt();
        wifiData = in.readLong();
        sessionCount = in.readInt();
        previousUsage = in.readInt();

    }

    /**
     * Arguments map by meaning, not by parcel order: millis goes into launchCount, totalWifiData
     * into wifiData, launchTimestamp into lastUsed and session into sessionCount.
     */
    public DataHolder(String packageName, String appName, String className, String category, long totalTime, long eventType, int millis, int mobileData, long isLaunchable, long totalWifiData, long launchTimestamp, int previousUsage, int session) {
        this.packageName = packageName;
        this.appName = appName;
        this.className = className;
        this.category = category;
        this.totalTime = totalTime;
        this.eventType = eventType;
        launchCount = millis;
        this.mobileData = mobileData;
        this.launchable = isLaunchable;
        this.previousUsage = previousUsage;
        this.sessionCount = session;
        this.wifiData = totalWifiData;
        this.lastUsed = launchTimestamp;
    }


    /**
     * Used by Parcel to rebuild a DataHolder through the Parcel constructor, and to allocate typed
     * arrays through newArray.
     */
    public static final Creator<DataHolder> CREATOR = new Creator<DataHolder>() {
        @Override
        public DataHolder createFromParcel(Parcel in) {
            return new DataHolder(in);
        }

        @Override
        public DataHolder[] newArray(int size) {
            return new DataHolder[size];
        }
    };
    public void setPreviousUsage(int previousUsage) {
        this.previousUsage = previousUsage;
    }

    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    public void setMobileData(int mobileData) {
        this.mobileData = mobileData;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special content flags apply.
     */
    public int describeContents() {
        return 0;
    }

    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setLaunchable(long launchable) {
        this.launchable = launchable;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setWifiData(long wifiData) {
        this.wifiData = wifiData;
    }

    public void setEventType(long eventType) {
        this.eventType = eventType;
    }

    public void setLastUsed(long lastUsed) {
        this.lastUsed = lastUsed;
    }

    /**
     * The flags argument is ignored; each value is written in the sequence the Parcel constructor
     * reads back.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeString(this.appName);
        dest.writeString(this.className);
        dest.writeString(this.category);
        dest.writeLong(this.totalTime);
        dest.writeLong(this.eventType);
        dest.writeInt(this.mobileData);
        dest.writeLong(this.launchable);
        dest.writeLong(this.lastUsed);
        dest.writeInt(this.launchCount);
        dest.writeLong(this.wifiData);
        dest.writeInt(this.sessionCount);
        dest.writeInt(this.previousUsage);

    }
}
