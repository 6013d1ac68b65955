/*
 * Stores a RelativeLayout root and returns it from getRoot, giving it the ViewBinding type with no
 * child lookups.
 */
package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationSingleAppExpandBinding implements ViewBinding {
    /**
     * Any code holding the binding may reassign this field, since it is neither private nor final.
     */
    @NonNull
    public RelativeLayout rootView;

    public NotificationSingleAppExpandBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
