/*
 * Wraps a LinearLayout that the caller supplies, with no child references; getRoot returns the
 * current value of the non-final rootView field.
 */
package app.quantum.supdate.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterSpeedHistoryBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  public AdapterSpeedHistoryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
