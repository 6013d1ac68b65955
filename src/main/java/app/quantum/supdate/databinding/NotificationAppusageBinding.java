/*
 * Gives a RelativeLayout notification root the ViewBinding type without resolving any of its
 * children.
 */
package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationAppusageBinding implements ViewBinding {
    /**
     * The owner hands rootView to the constructor.
     */
    @NonNull
    public RelativeLayout rootView;

    public NotificationAppusageBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns the field as it is now, so if a caller reassigns rootView later, this returns the
     * new view.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
