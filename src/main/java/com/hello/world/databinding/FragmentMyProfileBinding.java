/*
 * Wraps the view tree of R.layout.fragment_my_profile in one object whose final fields hold the
 * toolbar, the profile icon and name text, and eight RelativeLayout rows found by id. A caller
 * either inflates the layout through one of the inflate overloads or passes an already inflated
 * root to bind. Both routes end in bind, which looks up every id in a fixed order and only then
 * calls the private constructor. So an instance exists only when all eleven views were found, and
 * getRoot hands back the LinearLayout that the caller shows or attaches.
 */
package com.hello.world.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hello.world.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentMyProfileBinding implements ViewBinding {
  /**
   * The layout's top view, private and reachable only through getRoot; bind fills it by casting
   * the given root to LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView previewUserIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtProfileName;

  @NonNull
  public final android.widget.RelativeLayout editProfile;

  @NonNull
  public final android.widget.RelativeLayout rlMyFolder;

  @NonNull
  public final android.widget.RelativeLayout rlLikeApp;

  @NonNull
  public final android.widget.RelativeLayout rlMoreApp;

  @NonNull
  public final android.widget.RelativeLayout rlRate;

  @NonNull
  public final android.widget.RelativeLayout rlShareAPp;

  @NonNull
  public final android.widget.RelativeLayout rlFeedback;

  @NonNull
  public final android.widget.RelativeLayout rlAboutUs;

  private FragmentMyProfileBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull de.hdodenhof.circleimageview.CircleImageView previewUserIcon, @NonNull androidx.appcompat.widget.AppCompatTextView txtProfileName, @NonNull android.widget.RelativeLayout editProfile, @NonNull android.widget.RelativeLayout rlMyFolder, @NonNull android.widget.RelativeLayout rlLikeApp, @NonNull android.widget.RelativeLayout rlMoreApp, @NonNull android.widget.RelativeLayout rlRate, @NonNull android.widget.RelativeLayout rlShareAPp, @NonNull android.widget.RelativeLayout rlFeedback, @NonNull android.widget.RelativeLayout rlAboutUs) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.previewUserIcon = previewUserIcon;
    this.txtProfileName = txtProfileName;
    this.editProfile = editProfile;
    this.rlMyFolder = rlMyFolder;
    this.rlLikeApp = rlLikeApp;
    this.rlMoreApp = rlMoreApp;
    this.rlRate = rlRate;
    this.rlShareAPp = rlShareAPp;
    this.rlFeedback = rlFeedback;
    this.rlAboutUs = rlAboutUs;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it while false keeps the root
    // detached; attaching is done by hand below, so a caller that asks to attach must pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming the first
    // missing view; if both rlRate and rlAboutUs were absent, the error would name rlRate because
    // it is checked first.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById returns null for an absent id, which the check below turns into a break;
      // a view found under this id but of another class fails on the assignment with
      // ClassCastException instead.
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.previewUserIcon;
      de.hdodenhof.circleimageview.CircleImageView previewUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (previewUserIcon == null) {
        break missingId;
      }

      id = R.id.txtProfileName;
      androidx.appcompat.widget.AppCompatTextView txtProfileName = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileName == null) {
        break missingId;
      }

      id = R.id.editProfile;
      android.widget.RelativeLayout editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.rlMyFolder;
      android.widget.RelativeLayout rlMyFolder = ViewBindings.findChildViewById(rootView, id);
      if (rlMyFolder == null) {
        break missingId;
      }

      id = R.id.rlLikeApp;
      android.widget.RelativeLayout rlLikeApp = ViewBindings.findChildViewById(rootView, id);
      if (rlLikeApp == null) {
        break missingId;
      }

      id = R.id.rlMoreApp;
      android.widget.RelativeLayout rlMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreApp == null) {
        break missingId;
      }

      id = R.id.rlRate;
      android.widget.RelativeLayout rlRate = ViewBindings.findChildViewById(rootView, id);
      if (rlRate == null) {
        break missingId;
      }

      id = R.id.rlShareAPp;
      android.widget.RelativeLayout rlShareAPp = ViewBindings.findChildViewById(rootView, id);
      if (rlShareAPp == null) {
        break missingId;
      }

      id = R.id.rlFeedback;
      android.widget.RelativeLayout rlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rlAboutUs;
      android.widget.RelativeLayout rlAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutUs == null) {
        break missingId;
      }

      // Reached only when no break fired; the cast requires the bound root itself to be a
      // LinearLayout.
      return new FragmentMyProfileBinding((android.widget.LinearLayout) rootView, toolbar, previewUserIcon, txtProfileName, editProfile, rlMyFolder, rlLikeApp, rlMoreApp, rlRate, rlShareAPp, rlFeedback, rlAboutUs);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
