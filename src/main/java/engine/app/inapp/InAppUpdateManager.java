package engine.app.inapp;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import engine.app.listener.InAppUpdateListener;

/**
 * The in-app update of this app through Google Play. The screen that creates it is its listener. When
 * Play is absent or the check fails, the listener hears that no update is available.
 */
public class InAppUpdateManager {
    /** The request code the update flow returns with to onActivityResult. */
    public static final int REQUEST_CODE = 530;

    private final Activity activity;
    private final InAppUpdateListener listener;
    private AppUpdateManager appUpdateManager;

    public InAppUpdateManager(Activity activity) {
        this.activity = activity;
        this.listener = activity instanceof InAppUpdateListener ? (InAppUpdateListener) activity : new InAppUpdateListener() {
        };
    }

    private AppUpdateManager manager() {
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(activity);
        }
        return appUpdateManager;
    }

    public void checkForUpdate(Activity activity) {
        try {
            manager().getAppUpdateInfo()
                    .addOnSuccessListener(info -> {
                        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            listener.onUpdateAvailable();
                            startUpdate(activity, info, AppUpdateType.FLEXIBLE);
                        } else {
                            listener.onUpdateNotAvailable();
                        }
                    })
                    .addOnFailureListener(e -> listener.onUpdateNotAvailable());
        } catch (RuntimeException e) {
            listener.onUpdateNotAvailable();
        }
    }

    private void startUpdate(Activity activity, AppUpdateInfo info, int type) {
        try {
            manager().startUpdateFlowForResult(info, type, activity, REQUEST_CODE);
        } catch (IntentSender.SendIntentException | RuntimeException e) {
            listener.onUpdateNotAvailable();
        }
    }

    /** Resumes an update that was started and is still in progress, and reports one that is downloaded. */
    public void onResume() {
        try {
            manager().getAppUpdateInfo().addOnSuccessListener(info -> {
                if (info.installStatus() == com.google.android.play.core.install.model.InstallStatus.DOWNLOADED) {
                    listener.onUpdateDownloaded();
                } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    startUpdate(activity, info, AppUpdateType.FLEXIBLE);
                }
            });
        } catch (RuntimeException ignored) {
        }
    }

    public void resumeUpdate() {
        onResume();
    }

    /** The user turned the update down. */
    public void onUpdateCancelled() {
        listener.onInAppUpdateCancelled();
    }

    public void handleUpdateCancelled() {
        onUpdateCancelled();
    }
}
