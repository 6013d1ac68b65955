/*
 * Stores a RelativeLayout root and exposes it through ViewBinding, with no fields for child views.
 */
package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationDuplicatePhotoBinding implements ViewBinding {
    /**
     * This field is public and non-final, so any holder can swap the root, and getRoot follows.
     */
    @NonNull
    public RelativeLayout rootView;

    public NotificationDuplicatePhotoBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
