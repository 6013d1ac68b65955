/*
 * Makes a RelativeLayout root available as a ViewBinding; it has no child views to find, so
 * building one needs only the root and cannot fail on a missing ID.
 */
package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationSingleAppBinding implements ViewBinding {
    /**
     * rootView is filled in by the constructor.
     */
    @NonNull
    public RelativeLayout rootView;

    public NotificationSingleAppBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
