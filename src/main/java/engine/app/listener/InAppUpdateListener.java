package engine.app.listener;

/** Callbacks of the in-app update of this app; each main screen listens to the ones it needs. */
public interface InAppUpdateListener {
    default void onUpdateAvailable() {
    }

    default void onUpdateNotAvailable() {
    }

    default void onUpdateDownloaded() {
    }

    default void onInAppUpdateCancelled() {
    }

    default void onInAppUpdateDismissed() {
    }

    /** The screen's full ad after the update was declined. */
    default void showInterstitial() {
    }
}
