package app.quantum.supdate.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpinnerBinding implements ViewBinding {
    /**
     * The root is a single TextView; rootView must be assigned before use.
     */
    @NonNull
    public TextView rootView;

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
