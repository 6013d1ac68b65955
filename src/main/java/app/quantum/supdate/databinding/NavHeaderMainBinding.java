package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NavHeaderMainBinding implements ViewBinding {
    /**
     * Nothing in this class sets rootView; getRoot returns its current value.
     */
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
