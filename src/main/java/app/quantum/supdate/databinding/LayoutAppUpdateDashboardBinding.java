/*
 * Holds typed references to the views of an app-update dashboard whose root is a ConstraintLayout,
 * and builds them from an inflated tree. The static bind method looks up ten child views by id in
 * order and then calls the constructor, which stores them. The constructor also copies the four
 * ivInstall icon views into four ivAppIcon fields, so each icon is reachable under two names that
 * point to the same object. A missing child stops bind with an exception naming the first absent
 * id.
 */
package app.quantum.supdate.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class LayoutAppUpdateDashboardBinding implements ViewBinding {
  /**
   * The root given to bind; constraintLayout below holds this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpdate;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView ivInstall1;

  @NonNull
  public final AppCompatImageView ivInstall2;

  @NonNull
  public final AppCompatImageView ivInstall3;

  @NonNull
  public final AppCompatImageView ivInstall4;

  @NonNull
  public final LottieAnimationView ivLottie;

  @NonNull
  public final LinearLayoutCompat llIcon;

  @NonNull
  public final MaterialCardView mAppsUpdate;

  @NonNull
  public final AppCompatTextView tvAppCount;

  @NonNull
  public final TextView tvMoreApps;

  @NonNull
  public final LinearLayout updateContainer;

  /** The four icon slots under the names the dashboard screen uses. */
  @NonNull
  public final AppCompatImageView ivAppIcon1;

  /**
   * Filled from ivInstall2 in the constructor, not from a lookup of its own.
   */
  @NonNull
  public final AppCompatImageView ivAppIcon2;

  @NonNull
  public final AppCompatImageView ivAppIcon3;

  @NonNull
  public final AppCompatImageView ivAppIcon4;

  /**
   * Has no parameters for the ivAppIcon fields; they are derived from the ivInstall arguments, so
   * a caller cannot give them different views. The order must match the call at the end of bind,
   * because same-typed arguments swapped by mistake still compile.
   */
  public LayoutAppUpdateDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnUpdate, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageView ivInstall1, @NonNull AppCompatImageView ivInstall2,
      @NonNull AppCompatImageView ivInstall3, @NonNull AppCompatImageView ivInstall4,
      @NonNull LottieAnimationView ivLottie, @NonNull LinearLayoutCompat llIcon,
      @NonNull MaterialCardView mAppsUpdate, @NonNull AppCompatTextView tvAppCount,
      @NonNull TextView tvMoreApps, @NonNull LinearLayout updateContainer) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.constraintLayout = constraintLayout;
    this.ivInstall1 = ivInstall1;
    this.ivInstall2 = ivInstall2;
    this.ivInstall3 = ivInstall3;
    this.ivInstall4 = ivInstall4;
    this.ivLottie = ivLottie;
    this.llIcon = llIcon;
    this.mAppsUpdate = mAppsUpdate;
    this.tvAppCount = tvAppCount;
    this.tvMoreApps = tvMoreApps;
    this.updateContainer = updateContainer;
    // Each ivAppIcon field is the same object as the matching ivInstall field, so a change made
    // through either name, such as setting an image, shows on the one view.
    this.ivAppIcon1 = ivInstall1;
    this.ivAppIcon2 = ivInstall2;
    this.ivAppIcon3 = ivInstall3;
    this.ivAppIcon4 = ivInstall4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches below rootView with ViewBindings.findChildViewById for each id and stops at the first
   * id not found, leaving id set to it. Only that first missing view is reported, and the ids
   * after it are never searched.
   */
  @NonNull
  public static LayoutAppUpdateDashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnUpdate;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // The root is cast here, before the other lookups finish, so a root that is not a
      // ConstraintLayout throws ClassCastException even when later children would be missing.
      // findChildViewById does not match the root, so it is taken directly rather than searched.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.ivInstall1;
      AppCompatImageView ivInstall1 = ViewBindings.findChildViewById(rootView, id);
      if (ivInstall1 == null) {
        break missingId;
      }

      id = R.id.ivInstall2;
      AppCompatImageView ivInstall2 = ViewBindings.findChildViewById(rootView, id);
      if (ivInstall2 == null) {
        break missingId;
      }

      id = R.id.ivInstall3;
      AppCompatImageView ivInstall3 = ViewBindings.findChildViewById(rootView, id);
      if (ivInstall3 == null) {
        break missingId;
      }

      id = R.id.ivInstall4;
      AppCompatImageView ivInstall4 = ViewBindings.findChildViewById(rootView, id);
      if (ivInstall4 == null) {
        break missingId;
      }

      id = R.id.ivLottie;
      LottieAnimationView ivLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivLottie == null) {
        break missingId;
      }

      id = R.id.llIcon;
      LinearLayoutCompat llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.mAppsUpdate;
      MaterialCardView mAppsUpdate = ViewBindings.findChildViewById(rootView, id);
      if (mAppsUpdate == null) {
        break missingId;
      }

      id = R.id.tvAppCount;
      AppCompatTextView tvAppCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAppCount == null) {
        break missingId;
      }

      id = R.id.tvMoreApps;
      TextView tvMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreApps == null) {
        break missingId;
      }

      id = R.id.updateContainer;
      LinearLayout updateContainer = ViewBindings.findChildViewById(rootView, id);
      if (updateContainer == null) {
        break missingId;
      }

      // A second cast of the same root gives the rootView argument, so rootView and
      // constraintLayout refer to one object.
      return new LayoutAppUpdateDashboardBinding((ConstraintLayout) rootView, btnUpdate,
          constraintLayout, ivInstall1, ivInstall2, ivInstall3, ivInstall4, ivLottie, llIcon,
          mAppsUpdate, tvAppCount, tvMoreApps, updateContainer);
    }
    // getResourceName turns the failing id into a name of the form package:id/entry; for example,
    // a missing tvAppCount gives a message ending in id/tvAppCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
