/*
 * Runs the usage query on a worker thread using BotMonitor's context and reports through
 * AppUsageCallback: onLoadStart before the query, then onUsageLoaded with the list and the summed
 * usage.
 */
package appusages;

import android.os.AsyncTask;

import androidx.annotation.RequiresApi;

import java.util.List;

@RequiresApi
public class FetchAppUsageDelegate extends AsyncTask<Integer, Integer, List<AppData>> {

    public AppUsageCallback callback;


    public FetchAppUsageDelegate(AppUsageCallback callback) {
        this.callback = callback;

    }

    @Override
    public List<AppData> doInBackground(Integer... code) {
        // The single code is used both as the sort order and as the time window, so code 1 means
        // most-recent order over YESTERDAY.
        return DataManager.getInstance().queryAppUsage(BotMonitor.getContext(), code[0], code[0]);
    }

    @Override
    public void onPostExecute(List<AppData> appData) {
        super.onPostExecute(appData);
        long totalUsage = 0;
        for (AppData data : appData) {
            // Only positive totals are summed, and only those entries get launchable set from
            // whether a launch intent exists; this runs on the main thread.
            if (data.totalTime <= 0) {
                continue;
            }
            totalUsage += data.totalTime;
            data.launchable = BotMonitor.getContext().getPackageManager().getLaunchIntentForPackage(data.packageName) != null;
        }
        callback.onUsageLoaded( appData,totalUsage);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        callback.onLoadStart();
    }

    public interface AppUsageCallback {

        void onUsageLoaded(List<AppData> list, long totalUsage);

        void onLoadStart();



    }
}
