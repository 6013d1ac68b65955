/*
 * Gives a RelativeLayout root the ViewBinding type while keeping no references to its children.
 */
package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationSpeedStatusExpandBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    public NotificationSpeedStatusExpandBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
