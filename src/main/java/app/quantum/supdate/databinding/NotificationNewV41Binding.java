package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationNewV41Binding implements ViewBinding {
    /**
     * Only the constructor and getRoot are provided; rootView holds the root a caller gave.
     */
    @NonNull
    public RelativeLayout rootView;

    public NotificationNewV41Binding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
