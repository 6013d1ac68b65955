package appusages;

import android.content.Context;

import java.util.List;

/**
 * One app's usage for a period: its summary and its timeline.
 */
public interface AppUsageContract {
    interface View {
        default void showProgress() {
        }

        default void hideProgress() {
        }

        /**
         * The app's usage, its position in the period's list of apps by time used, and the size of
         * that list. data is null when the app has no usage in the period.
         */
        void onAppDataLoaded(AppData data, int position, int count);

        /**
         * The timeline in rows of three AppData (start, marker, end), see FetchAppTimelineTask.
         */
        void onUsageListLoaded(List<?> list);
    }

    interface Presenter {
        void loadAppData(Context context, String packageName, int durationIndex);

        void loadUsageList(Context context, String packageName, int durationIndex);
    }
}
