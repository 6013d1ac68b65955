/*
 * Gives a RelativeLayout root the ViewBinding type; it has no child fields and no bind or inflate
 * method, so it can only be built by calling the constructor.
 */
package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollItemViewBinding implements ViewBinding {
    /**
     * getRoot returns rootView unchanged, as the constructor set it.
     */
    @NonNull
    public RelativeLayout rootView;

    public ScrollItemViewBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
