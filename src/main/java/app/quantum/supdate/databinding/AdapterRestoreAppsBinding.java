/*
 * Binds one restore-apps row. inflate builds adapter_restore_apps, and bind finds an image, a
 * LinearLayout and a text view under a LinearLayout root before the constructor stores them.
 * appIcon comes from R.id.ivRecommend1, contentLayout from R.id.ll and nameText from
 * R.id.tvRecommend1. The first missing child stops binding with a NullPointerException that names
 * its id.
 */
package app.quantum.supdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

public final class AdapterRestoreAppsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final LinearLayout rootView;

  /**
   * appIcon is the second parameter here, unlike the field order; the three child parameters all
   * have distinct types, so a misordered call fails to compile.
   */
  public AdapterRestoreAppsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView appIcon, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.appIcon = appIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRestoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so a non-null parent can supply layout params while the row itself is
    // returned.
    View root = inflater.inflate(R.layout.adapter_restore_apps, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRestoreAppsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.ivRecommend1;
      AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvRecommend1;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new AdapterRestoreAppsBinding((LinearLayout) rootView, appIcon, contentLayout,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
