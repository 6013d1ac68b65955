/*
 * Binds ads_layout, whose root LinearLayout also serves as the container field. There are no
 * children to look up, so bind only checks the root and casts it.
 */
package app.quantum.supdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quantum.supdate.R;

public final class AdsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  public AdsLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ads_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsLayoutBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, and casting null would succeed; without
    // this check a binding holding a null root could be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and rootView end up as the same object.
    LinearLayout container = (LinearLayout) rootView;

    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new AdsLayoutBinding((LinearLayout) rootView, container);
  }
}
