/*
 * Binds one more-apps row. inflate builds adapter_more_apps, bind finds three required children
 * under a LinearLayout root, and the constructor stores them. recommendLabel comes from
 * R.id.ivRecommend1 and recommendText from R.id.tvRecommend1, both as text views. contentLayout
 * comes from R.id.ll. The first missing child ends binding with a NullPointerException that names
 * its id.
 */
package app.quantum.supdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

public final class AdapterMoreAppsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView recommendText;

  @NonNull
  public final AppCompatTextView recommendLabel;

  @NonNull
  public final LinearLayout rootView;

  /**
   * recommendLabel comes before contentLayout here, unlike the field order; label and text share a
   * type, so swapping them still compiles but shows each in the other's place.
   */
  public AdapterMoreAppsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView recommendLabel, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatTextView recommendText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recommendText = recommendText;
    this.recommendLabel = recommendLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so a non-null parent can supply layout params while the row itself is
    // returned, not the parent.
    View root = inflater.inflate(R.layout.adapter_more_apps, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMoreAppsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.ivRecommend1;
      AppCompatTextView recommendLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendLabel == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvRecommend1;
      AppCompatTextView recommendText = ViewBindings.findChildViewById(rootView, id);
      if (recommendText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new AdapterMoreAppsBinding((LinearLayout) rootView, recommendLabel, contentLayout,
          recommendText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
