/*
 * Exposes a RelativeLayout root through ViewBinding and resolves none of its child views.
 */
package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationDuplicatePhotoExpandBinding implements ViewBinding {
    /**
     * The annotation states the root must not be null, but the constructor itself does not check
     * it.
     */
    @NonNull
    public RelativeLayout rootView;

    public NotificationDuplicatePhotoExpandBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
