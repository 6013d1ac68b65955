/*
 * Wraps a RelativeLayout notification root as a ViewBinding; the class does no view lookups and
 * does nothing beyond storing the root and returning it from getRoot.
 */
package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationBinding implements ViewBinding {
    /**
     * getRoot returns whatever RelativeLayout was last stored in rootView.
     */
    @NonNull
    public RelativeLayout rootView;

    public NotificationBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
