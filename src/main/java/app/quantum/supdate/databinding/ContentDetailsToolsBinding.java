/*
 * Wraps a ConstraintLayout root as a ViewBinding: the constructor keeps it in a public non-final
 * field, and getRoot returns that field's current value unchanged.
 */
package app.quantum.supdate.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContentDetailsToolsBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    public ContentDetailsToolsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
