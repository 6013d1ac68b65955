/*
 * Wraps a LinearLayout root with no child fields and no bind method; because rootView is not
 * final, getRoot returns whatever was last assigned.
 */
package app.quantum.supdate.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDetailTimelineBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  public ItemDetailTimelineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
