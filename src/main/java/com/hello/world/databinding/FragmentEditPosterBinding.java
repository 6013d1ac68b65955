/*
 * Binds the fragment_edit_poster layout to typed fields for its toolbar, poster area, user detail
 * text views, a tab layout, chips, text input layouts and two buttons, and also holds an optional
 * UserDetails model. Views reach the binding only through bind, which both inflate overloads call
 * after inflating. bind looks up each of the twenty-seven children in a fixed order and throws on
 * the first one it cannot find, so every view field of a built binding is non-null. The model is
 * separate state: setDataModel stores it, getDataModel returns it, and a non-null model also
 * schedules a check on the root view's queue.
 */
package com.hello.world.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.posterlibs.model.UserDetails;
import com.hello.world.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentEditPosterBinding implements ViewBinding {
  /**
   * Top-level LinearLayout returned by getRoot; it is private, so callers reach it only through
   * the ViewBinding contract.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor, so a caller may keep a
   * reference to it for as long as it holds the binding.
   */
  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final android.widget.LinearLayout posterContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView poster;

  @NonNull
  public final android.widget.LinearLayout userDetailsContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView logo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView userName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView userCompanyName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView userPhoneNumber;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView userMailId;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView userWedSite;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView userAddress;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final com.google.android.material.chip.Chip chipName;

  @NonNull
  public final com.google.android.material.chip.Chip chipPhone;

  @NonNull
  public final com.google.android.material.chip.Chip chipEmail;

  @NonNull
  public final com.google.android.material.chip.Chip chipLogo;

  @NonNull
  public final com.google.android.material.chip.Chip chipCompanyName;

  @NonNull
  public final com.google.android.material.chip.Chip chipWebsite;

  @NonNull
  public final com.google.android.material.chip.Chip chipAddress;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout userNameTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout userPhoneNumberTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout userEmailTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout userCompanyNameTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout userWebsiteTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout userAddressTextField;

  @NonNull
  public final com.google.android.material.button.MaterialButton uploadPhoto;

  @NonNull
  public final com.google.android.material.button.MaterialButton savePost;

  /**
   * Optional model, stored by reference. It is null before the first setDataModel call and after a
   * call with null.
   */
  @Nullable
  private UserDetails mDataModel;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found in the view tree.
   */
  private FragmentEditPosterBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull android.widget.LinearLayout posterContainer, @NonNull androidx.appcompat.widget.AppCompatImageView poster, @NonNull android.widget.LinearLayout userDetailsContainer, @NonNull androidx.appcompat.widget.AppCompatImageView logo, @NonNull androidx.appcompat.widget.AppCompatTextView userName, @NonNull androidx.appcompat.widget.AppCompatTextView userCompanyName, @NonNull androidx.appcompat.widget.AppCompatTextView userPhoneNumber, @NonNull androidx.appcompat.widget.AppCompatTextView userMailId, @NonNull androidx.appcompat.widget.AppCompatTextView userWedSite, @NonNull androidx.appcompat.widget.AppCompatTextView userAddress, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull com.google.android.material.chip.Chip chipName, @NonNull com.google.android.material.chip.Chip chipPhone, @NonNull com.google.android.material.chip.Chip chipEmail, @NonNull com.google.android.material.chip.Chip chipLogo, @NonNull com.google.android.material.chip.Chip chipCompanyName, @NonNull com.google.android.material.chip.Chip chipWebsite, @NonNull com.google.android.material.chip.Chip chipAddress, @NonNull com.google.android.material.textfield.TextInputLayout userNameTextField, @NonNull com.google.android.material.textfield.TextInputLayout userPhoneNumberTextField, @NonNull com.google.android.material.textfield.TextInputLayout userEmailTextField, @NonNull com.google.android.material.textfield.TextInputLayout userCompanyNameTextField, @NonNull com.google.android.material.textfield.TextInputLayout userWebsiteTextField, @NonNull com.google.android.material.textfield.TextInputLayout userAddressTextField, @NonNull com.google.android.material.button.MaterialButton uploadPhoto, @NonNull com.google.android.material.button.MaterialButton savePost) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.posterContainer = posterContainer;
    this.poster = poster;
    this.userDetailsContainer = userDetailsContainer;
    this.logo = logo;
    this.userName = userName;
    this.userCompanyName = userCompanyName;
    this.userPhoneNumber = userPhoneNumber;
    this.userMailId = userMailId;
    this.userWedSite = userWedSite;
    this.userAddress = userAddress;
    this.tabLayout = tabLayout;
    this.chipName = chipName;
    this.chipPhone = chipPhone;
    this.chipEmail = chipEmail;
    this.chipLogo = chipLogo;
    this.chipCompanyName = chipCompanyName;
    this.chipWebsite = chipWebsite;
    this.chipAddress = chipAddress;
    this.userNameTextField = userNameTextField;
    this.userPhoneNumberTextField = userPhoneNumberTextField;
    this.userEmailTextField = userEmailTextField;
    this.userCompanyNameTextField = userCompanyNameTextField;
    this.userWebsiteTextField = userWebsiteTextField;
    this.userAddressTextField = userAddressTextField;
    this.uploadPhoto = uploadPhoto;
    this.savePost = savePost;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    // Returns the exact view passed to bind, typed as LinearLayout by the cast made there.
    return rootView;
  }

  @Nullable
  public UserDetails getDataModel() {
    // Whatever setDataModel stored last, which may be null.
    return mDataModel;
  }

  /** Fills the fields from the model on the next frame and writes every edit back into it (two-way). */
  public void setDataModel(@Nullable UserDetails dataModel) {
    // Stored before the null check, so passing null clears the previous model and getDataModel
    // then returns null.
    mDataModel = dataModel;
    // A null model schedules nothing on the view's queue.
    if (dataModel == null) return;
    // post queues the lambda on the root view's message queue, so it runs on the main thread after
    // the current call has returned, not during it.
    rootView.post(() -> {
      // Identity check against the field. If setDataModel runs again before this runnable does,
      // say first with model A and then with B, the runnable queued for A sees mDataModel == B and
      // returns, so only the latest model's runnable goes past this line.
      if (mDataModel != dataModel) return;
    });
  }

  @NonNull
  public static FragmentEditPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only for layout params; attaching,
    // if asked for, is the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every child by id and returns a full binding, or throws NullPointerException naming
   * the first absent id; no partial binding is ever returned.
   */
  @NonNull
  public static FragmentEditPosterBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and can be
    // reported after it.
    int id;
    // Each step sets id, looks the view up and breaks on null; e.g. if toolbar and posterContainer
    // exist but poster does not, id ends as R.id.poster and the remaining twenty-four lookups
    // never run.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the root's descendants, skipping the root itself, and its
      // result is cast to the declared type, so a view with the right id but another class fails
      // with ClassCastException rather than giving null.
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.posterContainer;
      // Typed as LinearLayout here, while the invitations binding expects a FrameLayout under the
      // same id name, so the shared id does not mean a shared type.
      android.widget.LinearLayout posterContainer = ViewBindings.findChildViewById(rootView, id);
      if (posterContainer == null) {
        break missingId;
      }

      id = R.id.poster;
      androidx.appcompat.widget.AppCompatImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.userDetailsContainer;
      android.widget.LinearLayout userDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsContainer == null) {
        break missingId;
      }

      id = R.id.logo;
      androidx.appcompat.widget.AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.userName;
      androidx.appcompat.widget.AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userCompanyName;
      androidx.appcompat.widget.AppCompatTextView userCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (userCompanyName == null) {
        break missingId;
      }

      id = R.id.userPhoneNumber;
      androidx.appcompat.widget.AppCompatTextView userPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneNumber == null) {
        break missingId;
      }

      id = R.id.userMailId;
      androidx.appcompat.widget.AppCompatTextView userMailId = ViewBindings.findChildViewById(rootView, id);
      if (userMailId == null) {
        break missingId;
      }

      id = R.id.userWedSite;
      androidx.appcompat.widget.AppCompatTextView userWedSite = ViewBindings.findChildViewById(rootView, id);
      if (userWedSite == null) {
        break missingId;
      }

      id = R.id.userAddress;
      androidx.appcompat.widget.AppCompatTextView userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      com.google.android.material.tabs.TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.chipName;
      com.google.android.material.chip.Chip chipName = ViewBindings.findChildViewById(rootView, id);
      if (chipName == null) {
        break missingId;
      }

      id = R.id.chipPhone;
      com.google.android.material.chip.Chip chipPhone = ViewBindings.findChildViewById(rootView, id);
      if (chipPhone == null) {
        break missingId;
      }

      id = R.id.chipEmail;
      com.google.android.material.chip.Chip chipEmail = ViewBindings.findChildViewById(rootView, id);
      if (chipEmail == null) {
        break missingId;
      }

      id = R.id.chipLogo;
      com.google.android.material.chip.Chip chipLogo = ViewBindings.findChildViewById(rootView, id);
      if (chipLogo == null) {
        break missingId;
      }

      id = R.id.chipCompanyName;
      com.google.android.material.chip.Chip chipCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (chipCompanyName == null) {
        break missingId;
      }

      id = R.id.chipWebsite;
      com.google.android.material.chip.Chip chipWebsite = ViewBindings.findChildViewById(rootView, id);
      if (chipWebsite == null) {
        break missingId;
      }

      id = R.id.chipAddress;
      com.google.android.material.chip.Chip chipAddress = ViewBindings.findChildViewById(rootView, id);
      if (chipAddress == null) {
        break missingId;
      }

      id = R.id.userNameTextField;
      com.google.android.material.textfield.TextInputLayout userNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextField == null) {
        break missingId;
      }

      id = R.id.userPhoneNumberTextField;
      com.google.android.material.textfield.TextInputLayout userPhoneNumberTextField = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneNumberTextField == null) {
        break missingId;
      }

      id = R.id.userEmailTextField;
      com.google.android.material.textfield.TextInputLayout userEmailTextField = ViewBindings.findChildViewById(rootView, id);
      if (userEmailTextField == null) {
        break missingId;
      }

      id = R.id.userCompanyNameTextField;
      com.google.android.material.textfield.TextInputLayout userCompanyNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (userCompanyNameTextField == null) {
        break missingId;
      }

      id = R.id.userWebsiteTextField;
      com.google.android.material.textfield.TextInputLayout userWebsiteTextField = ViewBindings.findChildViewById(rootView, id);
      if (userWebsiteTextField == null) {
        break missingId;
      }

      id = R.id.userAddressTextField;
      com.google.android.material.textfield.TextInputLayout userAddressTextField = ViewBindings.findChildViewById(rootView, id);
      if (userAddressTextField == null) {
        break missingId;
      }

      id = R.id.uploadPhoto;
      com.google.android.material.button.MaterialButton uploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhoto == null) {
        break missingId;
      }

      id = R.id.savePost;
      com.google.android.material.button.MaterialButton savePost = ViewBindings.findChildViewById(rootView, id);
      if (savePost == null) {
        break missingId;
      }

      // Reached only after every child lookup succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentEditPosterBinding((android.widget.LinearLayout) rootView, toolbar, posterContainer, poster, userDetailsContainer, logo, userName, userCompanyName, userPhoneNumber, userMailId, userWedSite, userAddress, tabLayout, chipName, chipPhone, chipEmail, chipLogo, chipCompanyName, chipWebsite, chipAddress, userNameTextField, userPhoneNumberTextField, userEmailTextField, userCompanyNameTextField, userWebsiteTextField, userAddressTextField, uploadPhoto, savePost);
    }
    // getResourceName gives the package:type/entry form of the failing id, which the message below
    // appends to its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
