package app.quantum.supdate.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpinnerBinding implements ViewBinding {
    /**
     * The root is a single TextView, given to the constructor.
     */
    @NonNull
    public TextView rootView;

    public SpinnerBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
