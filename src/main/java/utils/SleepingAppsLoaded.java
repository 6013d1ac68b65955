package utils;

/**
 * Told when the restore scan has stored the installed apps.
 */
public interface SleepingAppsLoaded {
    void onLoaded(boolean loaded);
}
