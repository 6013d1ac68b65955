/*
 * Runs one app's summary load and timeline load on AsyncTask's thread pool, and hands each result
 * to the view between showProgress and hideProgress. Both tasks get the application context rather
 * than the caller's context.
 */
package appusages;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

/**
 * Loads one app's usage summary and timeline off the main thread for an AppUsageContract.View.
 */
public class AppUsagePresenter implements AppUsageContract.Presenter {
    private final AppUsageContract.View view;

    public AppUsagePresenter(AppUsageContract.View view) {
        this.view = view;
    }

    @Override
    public void loadAppData(Context context, String packageName, int durationIndex) {
        view.showProgress();
        new AppDataTask(context.getApplicationContext(), packageName, durationIndex).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void loadUsageList(Context context, String packageName, int durationIndex) {
        view.showProgress();
        new FetchAppTimelineTask(context.getApplicationContext(), list -> {
            view.onUsageListLoaded(list);
            view.hideProgress();
        }, durationIndex).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, packageName);
    }

    /**
     * An inner class, not a static one, so that onPostExecute can reach the presenter's view.
     */
    private class AppDataTask extends AsyncTask<Void, Void, List<AppData>> {
        private final Context context;
        private final String packageName;
        private final int durationIndex;

        AppDataTask(Context context, String packageName, int durationIndex) {
            this.context = context;
            this.packageName = packageName;
            this.durationIndex = durationIndex;
        }

        @Override
        protected List<AppData> doInBackground(Void... voids) {
            // Loads every app's usage for the period, not just this package, because onPostExecute
            // also needs the app's position in that list and the list's size.
            return DataManager.getInstance().queryAppUsage(context, 0, durationIndex);
        }

        @Override
        protected void onPostExecute(List<AppData> list) {
            AppData data = DataManager.getInstance().findAppData(list, packageName);
            // If findAppData returns null, indexOf gives -1, so the view receives null data with
            // position -1 and the full count.
            view.onAppDataLoaded(data, list.indexOf(data), list.size());
            view.hideProgress();
        }
    }
}
