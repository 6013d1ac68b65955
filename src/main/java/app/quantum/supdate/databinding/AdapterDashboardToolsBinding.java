/*
 * Binds a dashboard tool tile with a ConstraintLayout root. bind finds the icon under R.id.ivApp
 * and the name under R.id.tvAppName, and the constructor stores each view under two field names.
 * There is no inflate method here, so the caller must inflate the tile and pass its root to bind.
 */
package app.quantum.supdate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

public final class AdapterDashboardToolsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final AppCompatTextView nameText;

  /** The icon and name under the names the dashboard grid uses. */
  @NonNull
  public final AppCompatImageView ivTool;

  @NonNull
  public final AppCompatTextView tvTool;

  /**
   * Aliases receive the same objects as appIcon and nameText, so a change made through either name
   * shows in both.
   */
  public AdapterDashboardToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appIcon, @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.nameText = nameText;
    this.ivTool = appIcon;
    this.tvTool = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDashboardToolsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // If R.id.ivApp is found but R.id.tvAppName is not, id is left as R.id.tvAppName and the error
    // names that resource.
    missingId: {
      id = R.id.ivApp;
      AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new AdapterDashboardToolsBinding((ConstraintLayout) rootView, appIcon, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
