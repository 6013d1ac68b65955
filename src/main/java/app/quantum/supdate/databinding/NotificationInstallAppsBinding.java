/*
 * Exposes a RelativeLayout root through ViewBinding; it holds no child view references, so getRoot
 * is the only route it offers into the view hierarchy.
 */
package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationInstallAppsBinding implements ViewBinding {
    /**
     * No bind or inflate here; the constructor sets rootView.
     */
    @NonNull
    public RelativeLayout rootView;

    public NotificationInstallAppsBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
