/*
 * Holds a single ConstraintLayout root passed to its constructor and serves it as the ViewBinding
 * root; it has no child view fields and no lookups that could fail.
 */
package app.quantum.supdate.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The constructor sets rootView; getRoot returns it.
 */
public final class ActivityAskPermissionBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  public ActivityAskPermissionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
