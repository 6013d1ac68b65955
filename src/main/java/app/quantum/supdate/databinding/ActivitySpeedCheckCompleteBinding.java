/*
 * Wraps an existing ConstraintLayout as a ViewBinding without looking up any children; because
 * rootView is not final, reassigning it changes what getRoot returns.
 */
package app.quantum.supdate.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * rootView is assigned by the constructor, and getRoot returns it.
 */
public final class ActivitySpeedCheckCompleteBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  public ActivitySpeedCheckCompleteBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
