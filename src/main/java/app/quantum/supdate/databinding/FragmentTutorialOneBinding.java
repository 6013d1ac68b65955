/*
 * Wraps the RelativeLayout root of a layout with no child fields and no bind method; getRoot
 * returns whatever rootView holds, since the field is not final.
 */
package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentTutorialOneBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  public FragmentTutorialOneBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
