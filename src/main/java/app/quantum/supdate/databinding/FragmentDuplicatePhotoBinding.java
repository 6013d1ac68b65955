/*
 * Wraps a layout whose only bound view is its ConstraintLayout root, which getRoot returns; there
 * is no bind or inflate method, so callers construct it directly.
 */
package app.quantum.supdate.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentDuplicatePhotoBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  public FragmentDuplicatePhotoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
