/*
 * Wraps R.layout.fragment_user_details, a form screen with a toolbar, tabs, a profile image and
 * upload button, progress and instruction views, six text inputs and preview and proceed buttons,
 * and links those inputs to a UserDetails model. bind resolves all twenty-four ids in declaration
 * order and the inflate overloads route through it, so the model link can only be set on a fully
 * bound instance. setDataModel stores the model, hands one callback per input to TextEdits.onEdit
 * that calls the matching setter on whatever model is current when it runs, and posts a task that
 * copies the model's values into the inputs, skipping any that already match. getDataModel returns
 * that same object, so reading it after input gives the values the callbacks have set.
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

public final class FragmentUserDetailsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final android.widget.RelativeLayout rlUserProfile;

  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView userImage;

  @NonNull
  public final com.google.android.material.button.MaterialButton uploadProfile;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtPendingUserDetails;

  @NonNull
  public final android.widget.ProgressBar userDetailProgress;

  @NonNull
  public final android.widget.LinearLayout llPersonalSeekPoints;

  @NonNull
  public final android.widget.LinearLayout llBusinessSeekPoints;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView userInstructions;

  @NonNull
  public final android.widget.LinearLayout textFieldContainerView;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText nameEdittext;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText numberEdittext;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText emailEdittext;

  /**
   * Company, website and address each have a TextInputLayout field next to their edit text,
   * whereas name, number and email have only the edit text field.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout userCompanyNameTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText companyNameEdittext;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout userWebsiteTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText websiteEdittext;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout userAddressTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText addressEdittext;

  @NonNull
  public final android.widget.RelativeLayout rlUserPreview;

  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView previewUserIcon;

  @NonNull
  public final com.google.android.material.button.MaterialButton preview;

  @NonNull
  public final com.google.android.material.button.MaterialButton proceed;

  /**
   * Current model for the six inputs; null on a fresh binding and after setDataModel(null). The
   * edit callbacks read this field each time they run rather than the model they were registered
   * with.
   */
  @Nullable
  private UserDetails mDataModel;

  /**
   * mDataModel is left unset here, so a new binding starts with no model and its inputs show
   * whatever the layout provides.
   */
  private FragmentUserDetailsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull android.widget.RelativeLayout rlUserProfile, @NonNull de.hdodenhof.circleimageview.CircleImageView userImage, @NonNull com.google.android.material.button.MaterialButton uploadProfile, @NonNull androidx.appcompat.widget.AppCompatTextView txtPendingUserDetails, @NonNull android.widget.ProgressBar userDetailProgress, @NonNull android.widget.LinearLayout llPersonalSeekPoints, @NonNull android.widget.LinearLayout llBusinessSeekPoints, @NonNull androidx.appcompat.widget.AppCompatTextView userInstructions, @NonNull android.widget.LinearLayout textFieldContainerView, @NonNull com.google.android.material.textfield.TextInputEditText nameEdittext, @NonNull com.google.android.material.textfield.TextInputEditText numberEdittext, @NonNull com.google.android.material.textfield.TextInputEditText emailEdittext, @NonNull com.google.android.material.textfield.TextInputLayout userCompanyNameTextField, @NonNull com.google.android.material.textfield.TextInputEditText companyNameEdittext, @NonNull com.google.android.material.textfield.TextInputLayout userWebsiteTextField, @NonNull com.google.android.material.textfield.TextInputEditText websiteEdittext, @NonNull com.google.android.material.textfield.TextInputLayout userAddressTextField, @NonNull com.google.android.material.textfield.TextInputEditText addressEdittext, @NonNull android.widget.RelativeLayout rlUserPreview, @NonNull de.hdodenhof.circleimageview.CircleImageView previewUserIcon, @NonNull com.google.android.material.button.MaterialButton preview, @NonNull com.google.android.material.button.MaterialButton proceed) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.rlUserProfile = rlUserProfile;
    this.userImage = userImage;
    this.uploadProfile = uploadProfile;
    this.txtPendingUserDetails = txtPendingUserDetails;
    this.userDetailProgress = userDetailProgress;
    this.llPersonalSeekPoints = llPersonalSeekPoints;
    this.llBusinessSeekPoints = llBusinessSeekPoints;
    this.userInstructions = userInstructions;
    this.textFieldContainerView = textFieldContainerView;
    this.nameEdittext = nameEdittext;
    this.numberEdittext = numberEdittext;
    this.emailEdittext = emailEdittext;
    this.userCompanyNameTextField = userCompanyNameTextField;
    this.companyNameEdittext = companyNameEdittext;
    this.userWebsiteTextField = userWebsiteTextField;
    this.websiteEdittext = websiteEdittext;
    this.userAddressTextField = userAddressTextField;
    this.addressEdittext = addressEdittext;
    this.rlUserPreview = rlUserPreview;
    this.previewUserIcon = previewUserIcon;
    this.preview = preview;
    this.proceed = proceed;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public UserDetails getDataModel() {
    // Returns the live model, so after typing it holds whatever the callbacks have passed to its
    // setters; null before any model is set.
    return mDataModel;
  }

  /** Fills the fields from the model on the next frame and writes every edit back into it (two-way). */
  public void setDataModel(@Nullable UserDetails dataModel) {
    // Stored first so the callbacks below and the posted task see the new model; a later call
    // overwrites it, and the guard in the posted task depends on that.
    mDataModel = dataModel;
    // A null model only clears the field: nothing is registered or posted, and callbacks from
    // earlier calls now find mDataModel null and write nothing.
    if (dataModel == null) return;
    // Each lambda checks mDataModel when it runs, so after setDataModel(a) then setDataModel(b),
    // an edit made later goes to b, not to a.
    TextEdits.onEdit(nameEdittext, text -> { if (mDataModel != null) mDataModel.setUserName(text); });
    TextEdits.onEdit(numberEdittext, text -> { if (mDataModel != null) mDataModel.setUserPhoneNumber(text); });
    TextEdits.onEdit(emailEdittext, text -> { if (mDataModel != null) mDataModel.setUserEmail(text); });
    TextEdits.onEdit(companyNameEdittext, text -> { if (mDataModel != null) mDataModel.setUserCompanyName(text); });
    TextEdits.onEdit(websiteEdittext, text -> { if (mDataModel != null) mDataModel.setUserWebsite(text); });
    TextEdits.onEdit(addressEdittext, text -> { if (mDataModel != null) mDataModel.setUserAddress(text); });
    // The copy into the inputs is deferred to the view's message queue rather than done inline, so
    // it reads the model's values as they are when the task runs, not when setDataModel was
    // called.
    rootView.post(() -> {
      // Drops a stale task: after setDataModel(a) then setDataModel(b) before the queue runs, a's
      // task sees mDataModel == b and returns, leaving b's task to fill the inputs; after
      // setDataModel(null) nothing is written at all.
      if (mDataModel != dataModel) return;
      // setText runs only when the model value and the input's current text differ, so an input
      // already showing the value keeps its cursor and fires no text-change callbacks that could
      // write back into the model. Each getter must return non-null by now, since contentEquals is
      // called on its result.
      if (!dataModel.getUserName().contentEquals(nameEdittext.getText())) nameEdittext.setText(dataModel.getUserName());
      if (!dataModel.getUserPhoneNumber().contentEquals(numberEdittext.getText())) numberEdittext.setText(dataModel.getUserPhoneNumber());
      if (!dataModel.getUserEmail().contentEquals(emailEdittext.getText())) emailEdittext.setText(dataModel.getUserEmail());
      if (!dataModel.getUserCompanyName().contentEquals(companyNameEdittext.getText())) companyNameEdittext.setText(dataModel.getUserCompanyName());
      if (!dataModel.getUserWebsite().contentEquals(websiteEdittext.getText())) websiteEdittext.setText(dataModel.getUserWebsite());
      if (!dataModel.getUserAddress().contentEquals(addressEdittext.getText())) addressEdittext.setText(dataModel.getUserAddress());
    });
  }

  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent here only supplies layout params because attach is false; when attachToParent is
    // true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_user_details, parent, false);
    if (attachToParent) {
      // addView keeps the layout params already derived from this parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves it naming the first missing view in
    // declaration order; with both tabLayout and proceed absent, the message names tabLayout.
    missingId: {
      id = R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      com.google.android.material.tabs.TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.rlUserProfile;
      android.widget.RelativeLayout rlUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (rlUserProfile == null) {
        break missingId;
      }

      // This lookup and the next use the ids user_image and upload_profile, spelled differently
      // from the fields userImage and uploadProfile, so the layout must keep those id names.
      id = R.id.user_image;
      de.hdodenhof.circleimageview.CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.upload_profile;
      com.google.android.material.button.MaterialButton uploadProfile = ViewBindings.findChildViewById(rootView, id);
      if (uploadProfile == null) {
        break missingId;
      }

      id = R.id.txtPendingUserDetails;
      androidx.appcompat.widget.AppCompatTextView txtPendingUserDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtPendingUserDetails == null) {
        break missingId;
      }

      id = R.id.userDetailProgress;
      android.widget.ProgressBar userDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (userDetailProgress == null) {
        break missingId;
      }

      id = R.id.llPersonalSeekPoints;
      android.widget.LinearLayout llPersonalSeekPoints = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalSeekPoints == null) {
        break missingId;
      }

      id = R.id.llBusinessSeekPoints;
      android.widget.LinearLayout llBusinessSeekPoints = ViewBindings.findChildViewById(rootView, id);
      if (llBusinessSeekPoints == null) {
        break missingId;
      }

      id = R.id.userInstructions;
      androidx.appcompat.widget.AppCompatTextView userInstructions = ViewBindings.findChildViewById(rootView, id);
      if (userInstructions == null) {
        break missingId;
      }

      id = R.id.textFieldContainerView;
      android.widget.LinearLayout textFieldContainerView = ViewBindings.findChildViewById(rootView, id);
      if (textFieldContainerView == null) {
        break missingId;
      }

      // From here through addressEdittext the lookups fill the six inputs that setDataModel links
      // to the model; a missing one fails bind here, so setDataModel never meets a null input.
      id = R.id.nameEdittext;
      com.google.android.material.textfield.TextInputEditText nameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (nameEdittext == null) {
        break missingId;
      }

      id = R.id.numberEdittext;
      com.google.android.material.textfield.TextInputEditText numberEdittext = ViewBindings.findChildViewById(rootView, id);
      if (numberEdittext == null) {
        break missingId;
      }

      id = R.id.emailEdittext;
      com.google.android.material.textfield.TextInputEditText emailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (emailEdittext == null) {
        break missingId;
      }

      id = R.id.userCompanyNameTextField;
      com.google.android.material.textfield.TextInputLayout userCompanyNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (userCompanyNameTextField == null) {
        break missingId;
      }

      id = R.id.companyNameEdittext;
      com.google.android.material.textfield.TextInputEditText companyNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (companyNameEdittext == null) {
        break missingId;
      }

      id = R.id.userWebsiteTextField;
      com.google.android.material.textfield.TextInputLayout userWebsiteTextField = ViewBindings.findChildViewById(rootView, id);
      if (userWebsiteTextField == null) {
        break missingId;
      }

      id = R.id.websiteEdittext;
      com.google.android.material.textfield.TextInputEditText websiteEdittext = ViewBindings.findChildViewById(rootView, id);
      if (websiteEdittext == null) {
        break missingId;
      }

      id = R.id.userAddressTextField;
      com.google.android.material.textfield.TextInputLayout userAddressTextField = ViewBindings.findChildViewById(rootView, id);
      if (userAddressTextField == null) {
        break missingId;
      }

      id = R.id.addressEdittext;
      com.google.android.material.textfield.TextInputEditText addressEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addressEdittext == null) {
        break missingId;
      }

      id = R.id.rlUserPreview;
      android.widget.RelativeLayout rlUserPreview = ViewBindings.findChildViewById(rootView, id);
      if (rlUserPreview == null) {
        break missingId;
      }

      id = R.id.previewUserIcon;
      de.hdodenhof.circleimageview.CircleImageView previewUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (previewUserIcon == null) {
        break missingId;
      }

      id = R.id.preview;
      com.google.android.material.button.MaterialButton preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.proceed;
      com.google.android.material.button.MaterialButton proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      // Reached only when no break fired; the root must itself be a LinearLayout for this cast to
      // succeed.
      return new FragmentUserDetailsBinding((android.widget.LinearLayout) rootView, toolbar, tabLayout, rlUserProfile, userImage, uploadProfile, txtPendingUserDetails, userDetailProgress, llPersonalSeekPoints, llBusinessSeekPoints, userInstructions, textFieldContainerView, nameEdittext, numberEdittext, emailEdittext, userCompanyNameTextField, companyNameEdittext, userWebsiteTextField, websiteEdittext, userAddressTextField, addressEdittext, rlUserPreview, previewUserIcon, preview, proceed);
    }
    // getResourceName gives the id in package:type/name form, so the exception names the missing
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
