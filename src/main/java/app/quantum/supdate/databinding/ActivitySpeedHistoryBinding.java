/*
 * Adapts a ConstraintLayout supplied by the caller to ViewBinding, with no inflate, bind or child
 * lookup; rootView is public and non-final, so a later assignment changes getRoot's result.
 */
package app.quantum.supdate.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * rootView is assigned by the constructor, and getRoot returns it.
 */
public final class ActivitySpeedHistoryBinding implements ViewBinding {

    @NonNull
    public ConstraintLayout rootView;

    public ActivitySpeedHistoryBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
