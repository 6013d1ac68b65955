package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationUninstallAppsExpandBinding implements ViewBinding {
    /**
     * Expanded variant; getRoot returns rootView directly, null if never assigned by the owner.
     */
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
