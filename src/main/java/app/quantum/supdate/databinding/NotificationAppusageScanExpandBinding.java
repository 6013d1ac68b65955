/*
 * Presents a RelativeLayout root through ViewBinding and keeps no references to child views, so
 * code that needs them must look them up from getRoot itself.
 */
package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationAppusageScanExpandBinding implements ViewBinding {
    /**
     * Expanded variant; rootView is public, mutable, and assigned by the constructor.
     */
    @NonNull
    public RelativeLayout rootView;

    public NotificationAppusageScanExpandBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
