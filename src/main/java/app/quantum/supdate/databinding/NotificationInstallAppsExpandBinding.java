/*
 * Stores a RelativeLayout root for the ViewBinding interface and declares no child view fields.
 */
package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationInstallAppsExpandBinding implements ViewBinding {
    /**
     * This field is public and non-final, so getRoot returns whatever value it holds at call time.
     */
    @NonNull
    public RelativeLayout rootView;

    public NotificationInstallAppsExpandBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
