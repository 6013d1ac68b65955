/*
 * Loads one package's session timeline off the main thread and passes it to OnTimeLineCallback in
 * groups. doInBackground reads the package from the first argument and fetches rows for the
 * sortIndex window. It drops user-interaction and NONE events and inserts a copy marked with event
 * type -1 before each background row. onPostExecute delivers the groups on the main thread.
 */
package appusages;

import android.app.usage.UsageEvents;
import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.RequiresApi;

import com.google.common.collect.Lists;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@RequiresApi
public class FetchAppTimelineTask extends AsyncTask<String, Void, List<List<AppData>>> {

    public WeakReference<Context> contextRef;
    public int sortIndex;
    public OnTimeLineCallback callback;

    public FetchAppTimelineTask(Context context, OnTimeLineCallback callback, int sortIndex) {
        contextRef = new WeakReference<>(context);
        this.callback = callback;
        this.sortIndex = sortIndex;
    }

    @Override
    public List<List<AppData>> doInBackground(String... packages) {
        List<AppData> list = DataManager.getInstance().queryAppTimeline(contextRef.get(), packages[0], sortIndex);
        List<AppData> processedList = new ArrayList<>();
        for (AppData data : list) {
            if (data.eventType == UsageEvents.Event.USER_INTERACTION || data.eventType == UsageEvents.Event.NONE) {
                continue;
            }
            if (data.eventType == UsageEvents.Event.MOVE_TO_BACKGROUND) {
                AppData appData = data.copy();
                appData.eventType = -1;
                processedList.add(appData);
            }
            processedList.add(data);
        }

        // Guava's partition makes consecutive groups of three, the last possibly shorter; one
        // closed and one open session give [[fg, -1, bg], [fg]].
        return Lists.partition(processedList, 3);
    }

    @Override
    public void onPostExecute(List<List<AppData>> usageList) {
        callback.onTimelineReady(usageList);
    }

    @Override
    public void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);

    }

    public interface OnTimeLineCallback {
        void onTimelineReady(List<List<AppData>> list);
    }
}
