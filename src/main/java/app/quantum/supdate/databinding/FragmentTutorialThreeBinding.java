/*
 * Wraps a RelativeLayout root with no child fields and no bind method; because rootView is not
 * final, getRoot returns whatever was last assigned.
 */
package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentTutorialThreeBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  public FragmentTutorialThreeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
