/*
 * Starts a FetchAppUsageDelegate load for a period and passes its start and result callbacks to
 * the view as loading state and data.
 */
package appusages;

import android.os.AsyncTask;

import java.util.List;

/**
 * Loads the usage of all apps for a period and hands it to the view.
 */
public class UsagePresenter implements UsageContracts.Presenter, FetchAppUsageDelegate.AppUsageCallback {
    private final UsageContracts.View view;
    /**
     * Remembered so that showUsageData can report the period that was requested.
     */
    private int sort;

    public UsagePresenter(UsageContracts.View view) {
        this.view = view;
    }

    @Override
    public void loadUsage(int sort) {
        this.sort = sort;
        // The presenter is the delegate's callback, receiving onLoadStart and onUsageLoaded. The
        // sort is passed as the task's parameter.
        new FetchAppUsageDelegate(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, sort);
    }

    @Override
    public void onLoadStart() {
        view.showLoading();
    }

    @Override
    public void onUsageLoaded(List<AppData> list, long totalUsage) {
        view.showUsageData(list, totalUsage, sort);
        view.hideLoading();
    }
}
