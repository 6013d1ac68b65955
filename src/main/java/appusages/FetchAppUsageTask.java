/*
 * Fetches the usage list on a worker thread, sums positive total times and marks launchable apps
 * there, then hands the list and the total to OnDataFetched on the main thread.
 */
package appusages;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.RequiresApi;

import java.lang.ref.WeakReference;
import java.util.List;

@RequiresApi
public class FetchAppUsageTask extends AsyncTask<Integer, Integer, List<AppData>> {


    public WeakReference<Context> contextRef;

    /**
     * Accumulated in doInBackground and read in onPostExecute; an AsyncTask runs only once, so it
     * starts from 0.
     */
    public long totalUsage = 0;


    public OnDataFetched listener;

    public FetchAppUsageTask(Context context, OnDataFetched listener) {
        contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    @Override
    public List<AppData> doInBackground(Integer... code) {
        // code[0] selects the sort order and code[1] the time window, e.g. execute(0, 2) sorts by
        // total time over THIS_WEEK.
        List<AppData> appData = DataManager.getInstance().queryAppUsage(contextRef.get(), code[0], code[1]);
        for (AppData data : appData) {
            if (data.totalTime <= 0) {
                continue;
            }
            totalUsage += data.totalTime;
            data.launchable = contextRef.get().getPackageManager().getLaunchIntentForPackage(data.packageName) != null;

        }
        return appData;
    }

    @Override
    public void onPostExecute(List<AppData> list) {
        super.onPostExecute(list);
        listener.onDataReady(list, totalUsage);
    }

    public interface OnDataFetched {
        void onDataReady(List<AppData> list, long totalUsage);


    }

}
