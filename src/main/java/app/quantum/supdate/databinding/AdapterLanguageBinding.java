/*
 * Wraps a FrameLayout that the caller supplies, with no child references; getRoot returns the
 * current value of the non-final rootView field.
 */
package app.quantum.supdate.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterLanguageBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  public AdapterLanguageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
