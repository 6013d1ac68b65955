/*
 * Scans the installed packages on a background thread and keeps updated system apps and
 * user-installed apps, skipping other system apps. For each kept package it queues a SleepingApps
 * record, then flags stored records whose package is gone as uninstalled. On the main thread,
 * onPreExecute may show a progress dialog, and onPostExecute saves both package lists to
 * Preference, tells the callback and dismisses the dialog. The activity is held weakly: the scan
 * cancels if the activity is already gone, and the restore loop stops once it goes.
 */
package utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import room.SleepingAppRepository;
import room.SleepingApps;

    public class LoadApplicationsForRecovery extends AsyncTask<Void, Void, Void> {

        /**
         * Each use calls get() again, so any step may receive null once the activity is destroyed.
         */
        public final WeakReference<Activity> activityRef;
        /**
         * Filled in doInBackground and read only in onPostExecute, which AsyncTask runs after
         * doInBackground returns.
         */
        public final ArrayList<String> installedApps;
        public final ArrayList<String> updatedSystemApps;
        public final Preference preference;
        public final SleepingAppsLoaded callback;
        public final SleepingAppRepository sleepingAppViewModelReference;
        public final boolean isProgressShowing;
        /**
         * Set only in onPreExecute when isProgressShowing is true; otherwise it stays null.
         */
        public ProgressDialog progressDialog;

        public LoadApplicationsForRecovery(Activity activity, SleepingAppsLoaded callback, boolean isProgressShowing) {
            this.installedApps = new ArrayList<>();
            this.updatedSystemApps = new ArrayList<>();
            this.activityRef = new WeakReference<>(activity);
            this.preference = new Preference(activity);
            this.callback = callback;
            this.sleepingAppViewModelReference = new SleepingAppRepository(activity);
            this.isProgressShowing = isProgressShowing;
        }

        @Override
        public Void doInBackground(Void... voids) {
            Activity activity = activityRef.get();
            if (activity == null) {
                // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so no lists
                // are saved and the callback is never told.
                cancel(false);
                return null;
            }
            PackageManager pm = activity.getPackageManager();
            if (pm == null) {
                // Unlike the case above, the task is not cancelled, so onPostExecute still saves
                // two empty lists and reports true.
                return null;
            }

            // Get all installed applications
            List<ApplicationInfo> packageList = pm.getInstalledApplications(0);

            for (ApplicationInfo applicationInfo : packageList) {
                // Updated system apps also carry FLAG_SYSTEM, so this test must come before the
                // FLAG_SYSTEM branch or they would be skipped.
                if ((applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                    // If FLAG_UPDATED_SYSTEM_APP is set, it's a pre-installed system app that has been updated
                    if (applicationInfo.packageName != null) {
                        updatedSystemApps.add(applicationInfo.packageName);
                        saveAppInfo(applicationInfo.packageName);
                    }
                } else if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    // Skip other system apps that haven't been updated
                } else {
                    // All other apps should be considered user-installed
                    if (applicationInfo.packageName != null) {
                        installedApps.add(applicationInfo.packageName);
                        saveAppInfo(applicationInfo.packageName);
                    }
                }
            }
            // Runs on the same background thread because getAllApps blocks; the inserts queued
            // above may not have finished yet.
            restoreSleepingApps();
            return null;
        }

        public final void saveAppInfo(String packageName) {
            try {
                // If anything here or below throws, the exception is printed and only this
                // package's record is skipped.
                String updatedDate = UpdateUtils.getUpdatedDate(activityRef.get(), packageName);
                String sortDate = UpdateUtils.getSortDate(updatedDate, activityRef.get());
                // Not marked uninstalled, with an empty sixth field and a sort date derived from
                // the updated date.
                SleepingApps sleepingApps = new SleepingApps(
                        packageName,
                        UpdateUtils.getAppName(activityRef.get(), packageName),
                        UpdateUtils.getAppCurrentVersion(activityRef.get(), packageName),
                        UpdateUtils.getAppSize(activityRef.get(), packageName),
                        UpdateUtils.getInstallDate(activityRef.get(), packageName),
                        "",
                        sortDate,
                        false);
                // Queued on the database write executor, so it may finish after onPostExecute.
                sleepingAppViewModelReference.insert(sleepingApps);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Save updated system apps
            preference.setUpdatedSystemApps(updatedSystemApps);
            // Save user apps
            preference.setUserApps(installedApps);

            // Reports true for every run that reaches this point.
            if (callback != null)
                callback.onLoaded(true);

            // Dismiss the progress dialog
            if (isProgressShowing && progressDialog != null)
                progressDialog.dismiss();
            System.out.println("LoadApplicationsForRecovery.onPostExecute");
        }

        public final void restoreSleepingApps() {
            ArrayList<SleepingApps> listOfSleepingApps = (ArrayList<SleepingApps>) sleepingAppViewModelReference.getAllApps();
            // An empty database leaves nothing to flag.
            if (listOfSleepingApps == null || listOfSleepingApps.size() == 0)
                return;
            System.out.println("LoadApplicationsForRecovery.workSleepingApps " + listOfSleepingApps.size());
            for (int i = 0; i < listOfSleepingApps.size(); i++) {
                // Records not yet checked keep their current flag.
                if (activityRef.get() == null)
                    return;
                boolean isAppInstalled = UpdateUtils.isAppInstalled(activityRef.get(), listOfSleepingApps.get(i).getPackageName());
                // For example, a stored record whose package was removed is set to uninstalled,
                // and the update goes through the write executor.
                if (!isAppInstalled) {
                    SleepingApps sleepingApps = listOfSleepingApps.get(i);
                    sleepingApps.setUninstalled(true);
                    System.out.println("LoadApplicationsForRecovery.onChanged isAppInstalled " + sleepingApps.getAppName());
                    sleepingAppViewModelReference.update(sleepingApps);
                }

            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Show a progress dialog
            if (isProgressShowing) {
                // Runs on the main thread before doInBackground starts.
                progressDialog = ProgressDialog.show(activityRef.get(), null, "Fetching data for app restore...");
            }
        }
    }
