/*
 * Holds a single LinearLayout root passed to its constructor and returns it as the ViewBinding
 * root; it declares no child views and performs no lookups.
 */
package app.quantum.supdate.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The constructor sets rootView; getRoot returns it.
 */
public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  public ActivityPermissionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
