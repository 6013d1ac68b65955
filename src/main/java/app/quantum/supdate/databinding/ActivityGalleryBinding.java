/*
 * Holds a single CoordinatorLayout root passed to its constructor and returns it as the
 * ViewBinding root; it declares no child views and performs no lookups.
 */
package app.quantum.supdate.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The constructor sets rootView; getRoot returns it.
 */
public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  public CoordinatorLayout rootView;

  public ActivityGalleryBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
