package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationUninstallAppsBinding implements ViewBinding {
    /**
     * This class writes rootView only in its constructor; its value comes entirely from outside.
     */
    @NonNull
    public RelativeLayout rootView;

    public NotificationUninstallAppsBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
