package app.quantum.supdate.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutSeekbarThumbBinding implements ViewBinding {
    /**
     * rootView is mutable and never set here; callers assign it first.
     */
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
