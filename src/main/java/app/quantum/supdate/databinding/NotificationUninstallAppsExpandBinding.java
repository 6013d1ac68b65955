/*
 * Presents a RelativeLayout root through ViewBinding with no child view fields, so this binding
 * cannot fail on a missing ID; any needed child must be found from getRoot.
 */
package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationUninstallAppsExpandBinding implements ViewBinding {
    /**
     * Expanded variant; getRoot returns rootView directly, as the owner assigned it.
     */
    @NonNull
    public RelativeLayout rootView;

    public NotificationUninstallAppsExpandBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
