/*
 * Wraps a RelativeLayout root as a ViewBinding without any child view fields, so callers that need
 * parts of the layout must search from the view getRoot returns.
 */
package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationWifiStatusExpandBinding implements ViewBinding {
    /**
     * Expanded variant; this class assigns rootView only in its constructor.
     */
    @NonNull
    public RelativeLayout rootView;

    public NotificationWifiStatusExpandBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
