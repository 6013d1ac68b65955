package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationAppusageScanBinding implements ViewBinding {
    /**
     * rootView is given to the constructor, as the NonNull annotation asks.
     */
    @NonNull
    public RelativeLayout rootView;

    public NotificationAppusageScanBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
