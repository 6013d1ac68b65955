/*
 * Binds one row of adapter_batch_pending. inflate builds the tree, bind finds four required
 * children under a RelativeLayout root, and the constructor stores them. Each view is stored
 * twice, once under a descriptive name and once under an alias, so code using either set of names
 * reaches the same objects. If a child is absent, binding stops with a NullPointerException that
 * names its id.
 */
package app.quantum.supdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

public final class AdapterBatchPendingBinding implements ViewBinding {
  /**
   * Holds the root view itself, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Found under R.id.rl.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Found under R.id.ivAction.
   */
  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final RelativeLayout rootView;

  /** The same views under the names the pending-uninstall grid uses. */
  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final AppCompatTextView tvAppName;

  /**
   * Same object as contentLayout.
   */
  @NonNull
  public final LinearLayout statusLayout;

  /**
   * Same object as actionIcon.
   */
  @NonNull
  public final AppCompatImageView ivStatus;

  public AdapterBatchPendingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView actionIcon, @NonNull AppCompatImageView appIcon,
      @NonNull RelativeLayout container, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatTextView nameText) {
    // The constructor copies references, so each alias shares state with its primary field; hiding
    // statusLayout also hides contentLayout.
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.actionIcon = actionIcon;
    this.appIcon = appIcon;
    this.nameText = nameText;
    this.ivAppIcon = appIcon;
    this.tvAppName = nameText;
    this.statusLayout = contentLayout;
    this.ivStatus = actionIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBatchPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_batch_pending, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBatchPendingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.ivAction;
      AppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.ivApp;
      AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      // The container is the root, so it needs no lookup and cannot be missing; the failure id
      // moves on to R.id.rl next.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.rl;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new AdapterBatchPendingBinding((RelativeLayout) rootView, actionIcon, appIcon,
          container, contentLayout, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
