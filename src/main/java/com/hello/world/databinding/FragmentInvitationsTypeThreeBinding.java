/*
 * Holds typed references to every view in the fragment_invitations_type_three layout, so callers
 * reach them through fields instead of repeated ID lookups. Both inflate overloads build the view
 * tree and hand its root to bind. bind looks up 33 required child IDs in a fixed order. It either
 * constructs the binding or throws NullPointerException naming the first ID it could not find. The
 * fields are final, so a binding keeps pointing at the same views for its whole life, and getRoot
 * returns the LinearLayout that bind received.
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

public final class FragmentInvitationsTypeThreeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot(). It is the same object passed to bind, narrowed to
   * LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final android.widget.FrameLayout posterContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView poster;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView topIcon;

  /**
   * Typed as CircleImageView, so the layout's view with this ID must be that class or a subclass;
   * otherwise the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView photo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView name;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView heading;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView dateTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView phoneNumber;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView email;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView website;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView address;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView bottomIcon;

  /**
   * There are nine Chip fields, from chipPhoto to chipAddress, and each is required like every
   * other field. bind fails if any one of them is absent from the layout.
   */
  @NonNull
  public final com.google.android.material.chip.Chip chipPhoto;

  @NonNull
  public final com.google.android.material.chip.Chip chipName;

  @NonNull
  public final com.google.android.material.chip.Chip chipTitle;

  @NonNull
  public final com.google.android.material.chip.Chip chipHeading;

  @NonNull
  public final com.google.android.material.chip.Chip chipDateTime;

  @NonNull
  public final com.google.android.material.chip.Chip chipPhoneNumber;

  @NonNull
  public final com.google.android.material.chip.Chip chipEmail;

  @NonNull
  public final com.google.android.material.chip.Chip chipWebsite;

  @NonNull
  public final com.google.android.material.chip.Chip chipAddress;

  /**
   * The eight TextInputLayout fields refer to the wrapper layouts, not to the inner edit text.
   * Typed text is read through each wrapper's getEditText().
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout nameTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout titleTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout hadingTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout dateTimeTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout phoneNumberTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout emailTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout wedSiteTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout addressTextField;

  /**
   * uploadPhoto and savePost are the last two lookups in bind. A layout missing either one is
   * reported only after all earlier IDs have been found.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton uploadPhoto;

  @NonNull
  public final com.google.android.material.button.MaterialButton savePost;

  /**
   * Only stores its arguments; all checks happen in bind before this runs. Many parameters share a
   * type, so swapping two views of the same class would compile. Keeping the argument order in
   * step with the call in bind is up to the maintainer.
   */
  private FragmentInvitationsTypeThreeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull android.widget.FrameLayout posterContainer, @NonNull androidx.appcompat.widget.AppCompatImageView poster, @NonNull androidx.appcompat.widget.AppCompatImageView topIcon, @NonNull de.hdodenhof.circleimageview.CircleImageView photo, @NonNull androidx.appcompat.widget.AppCompatTextView name, @NonNull androidx.appcompat.widget.AppCompatTextView title, @NonNull androidx.appcompat.widget.AppCompatTextView heading, @NonNull androidx.appcompat.widget.AppCompatTextView dateTime, @NonNull androidx.appcompat.widget.AppCompatTextView phoneNumber, @NonNull androidx.appcompat.widget.AppCompatTextView email, @NonNull androidx.appcompat.widget.AppCompatTextView website, @NonNull androidx.appcompat.widget.AppCompatTextView address, @NonNull androidx.appcompat.widget.AppCompatImageView bottomIcon, @NonNull com.google.android.material.chip.Chip chipPhoto, @NonNull com.google.android.material.chip.Chip chipName, @NonNull com.google.android.material.chip.Chip chipTitle, @NonNull com.google.android.material.chip.Chip chipHeading, @NonNull com.google.android.material.chip.Chip chipDateTime, @NonNull com.google.android.material.chip.Chip chipPhoneNumber, @NonNull com.google.android.material.chip.Chip chipEmail, @NonNull com.google.android.material.chip.Chip chipWebsite, @NonNull com.google.android.material.chip.Chip chipAddress, @NonNull com.google.android.material.textfield.TextInputLayout nameTextField, @NonNull com.google.android.material.textfield.TextInputLayout titleTextField, @NonNull com.google.android.material.textfield.TextInputLayout hadingTextField, @NonNull com.google.android.material.textfield.TextInputLayout dateTimeTextField, @NonNull com.google.android.material.textfield.TextInputLayout phoneNumberTextField, @NonNull com.google.android.material.textfield.TextInputLayout emailTextField, @NonNull com.google.android.material.textfield.TextInputLayout wedSiteTextField, @NonNull com.google.android.material.textfield.TextInputLayout addressTextField, @NonNull com.google.android.material.button.MaterialButton uploadPhoto, @NonNull com.google.android.material.button.MaterialButton savePost) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.posterContainer = posterContainer;
    this.poster = poster;
    this.topIcon = topIcon;
    this.photo = photo;
    this.name = name;
    this.title = title;
    this.heading = heading;
    this.dateTime = dateTime;
    this.phoneNumber = phoneNumber;
    this.email = email;
    this.website = website;
    this.address = address;
    this.bottomIcon = bottomIcon;
    this.chipPhoto = chipPhoto;
    this.chipName = chipName;
    this.chipTitle = chipTitle;
    this.chipHeading = chipHeading;
    this.chipDateTime = chipDateTime;
    this.chipPhoneNumber = chipPhoneNumber;
    this.chipEmail = chipEmail;
    this.chipWebsite = chipWebsite;
    this.chipAddress = chipAddress;
    this.nameTextField = nameTextField;
    this.titleTextField = titleTextField;
    this.hadingTextField = hadingTextField;
    this.dateTimeTextField = dateTimeTextField;
    this.phoneNumberTextField = phoneNumberTextField;
    this.emailTextField = emailTextField;
    this.wedSiteTextField = wedSiteTextField;
    this.addressTextField = addressTextField;
    this.uploadPhoto = uploadPhoto;
    this.savePost = savePost;
  }

  /**
   * Narrows ViewBinding.getRoot() from View to LinearLayout, so callers can use LinearLayout
   * methods without a cast. The value is never null.
   */
  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The inflated root therefore gets no LayoutParams from a
   * container, and LayoutInflater drops the layout_ attributes on the XML root. Use the
   * three-argument form when the view is headed for a known container.
   */
  @NonNull
  public static FragmentInvitationsTypeThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because parent.addView is called
   * directly on it. With attachToParent false, parent may be null and is used only during
   * inflation.
   */
  @NonNull
  public static FragmentInvitationsTypeThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, even when the caller wants attaching. With false,
    // LayoutInflater returns the layout's own root rather than the parent, which is what bind
    // needs. A non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_invitations_type_three, parent, false);
    if (attachToParent) {
      // Adding the root here, after inflation, places it as the last child of parent. That has the
      // same visible effect as letting LayoutInflater attach it.
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the root is already inside parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree whose root is a LinearLayout, not only one from inflate. It
   * is also the single path through which both inflate overloads create the binding.
   */
  @NonNull
  public static FragmentInvitationsTypeThreeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break. Each step writes the
    // ID it is about to search for before calling findChildViewById.
    int id;
    // A failed lookup breaks out of this block and skips the return, landing at the error path
    // with id still holding that lookup's ID. The label shares its name with the String declared
    // after the block, which Java allows because labels and variables live in separate namespaces.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the children of rootView and their subtrees and returns null
      // when no view has this ID. Its result is generic, so a view of another class with this ID
      // throws ClassCastException on this assignment rather than yielding null.
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      // A null stops the scan at once. If several IDs are missing, only the first in this order is
      // reported.
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.posterContainer;
      android.widget.FrameLayout posterContainer = ViewBindings.findChildViewById(rootView, id);
      if (posterContainer == null) {
        break missingId;
      }

      id = R.id.poster;
      androidx.appcompat.widget.AppCompatImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.topIcon;
      androidx.appcompat.widget.AppCompatImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      // Lookups follow the field order, from toolbar through savePost. The order changes only
      // which missing ID the exception names, not whether bind succeeds.
      id = R.id.photo;
      de.hdodenhof.circleimageview.CircleImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.name;
      androidx.appcompat.widget.AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      androidx.appcompat.widget.AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.heading;
      androidx.appcompat.widget.AppCompatTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.dateTime;
      androidx.appcompat.widget.AppCompatTextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      androidx.appcompat.widget.AppCompatTextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.email;
      androidx.appcompat.widget.AppCompatTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.website;
      androidx.appcompat.widget.AppCompatTextView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      id = R.id.address;
      androidx.appcompat.widget.AppCompatTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.bottomIcon;
      androidx.appcompat.widget.AppCompatImageView bottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomIcon == null) {
        break missingId;
      }

      id = R.id.chipPhoto;
      com.google.android.material.chip.Chip chipPhoto = ViewBindings.findChildViewById(rootView, id);
      if (chipPhoto == null) {
        break missingId;
      }

      id = R.id.chipName;
      com.google.android.material.chip.Chip chipName = ViewBindings.findChildViewById(rootView, id);
      if (chipName == null) {
        break missingId;
      }

      id = R.id.chipTitle;
      com.google.android.material.chip.Chip chipTitle = ViewBindings.findChildViewById(rootView, id);
      if (chipTitle == null) {
        break missingId;
      }

      id = R.id.chipHeading;
      com.google.android.material.chip.Chip chipHeading = ViewBindings.findChildViewById(rootView, id);
      if (chipHeading == null) {
        break missingId;
      }

      id = R.id.chipDateTime;
      com.google.android.material.chip.Chip chipDateTime = ViewBindings.findChildViewById(rootView, id);
      if (chipDateTime == null) {
        break missingId;
      }

      id = R.id.chipPhoneNumber;
      com.google.android.material.chip.Chip chipPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (chipPhoneNumber == null) {
        break missingId;
      }

      id = R.id.chipEmail;
      com.google.android.material.chip.Chip chipEmail = ViewBindings.findChildViewById(rootView, id);
      if (chipEmail == null) {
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

      // This checks the ID of the wrapper view. If the layout puts this ID on the inner edit text
      // instead, the lookup returns a view of another class and the assignment throws
      // ClassCastException.
      id = R.id.nameTextField;
      com.google.android.material.textfield.TextInputLayout nameTextField = ViewBindings.findChildViewById(rootView, id);
      if (nameTextField == null) {
        break missingId;
      }

      id = R.id.titleTextField;
      com.google.android.material.textfield.TextInputLayout titleTextField = ViewBindings.findChildViewById(rootView, id);
      if (titleTextField == null) {
        break missingId;
      }

      id = R.id.hadingTextField;
      com.google.android.material.textfield.TextInputLayout hadingTextField = ViewBindings.findChildViewById(rootView, id);
      if (hadingTextField == null) {
        break missingId;
      }

      id = R.id.dateTimeTextField;
      com.google.android.material.textfield.TextInputLayout dateTimeTextField = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTextField == null) {
        break missingId;
      }

      id = R.id.phoneNumberTextField;
      com.google.android.material.textfield.TextInputLayout phoneNumberTextField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextField == null) {
        break missingId;
      }

      id = R.id.emailTextField;
      com.google.android.material.textfield.TextInputLayout emailTextField = ViewBindings.findChildViewById(rootView, id);
      if (emailTextField == null) {
        break missingId;
      }

      id = R.id.wedSiteTextField;
      com.google.android.material.textfield.TextInputLayout wedSiteTextField = ViewBindings.findChildViewById(rootView, id);
      if (wedSiteTextField == null) {
        break missingId;
      }

      id = R.id.addressTextField;
      com.google.android.material.textfield.TextInputLayout addressTextField = ViewBindings.findChildViewById(rootView, id);
      if (addressTextField == null) {
        break missingId;
      }

      id = R.id.uploadPhoto;
      com.google.android.material.button.MaterialButton uploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhoto == null) {
        break missingId;
      }

      // This is the last of the 33 lookups. Reaching the return below means every required view
      // was found.
      id = R.id.savePost;
      com.google.android.material.button.MaterialButton savePost = ViewBindings.findChildViewById(rootView, id);
      if (savePost == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was handed a root that is not a LinearLayout,
      // even when every child ID was found.
      return new FragmentInvitationsTypeThreeBinding((android.widget.LinearLayout) rootView, toolbar, posterContainer, poster, topIcon, photo, name, title, heading, dateTime, phoneNumber, email, website, address, bottomIcon, chipPhoto, chipName, chipTitle, chipHeading, chipDateTime, chipPhoneNumber, chipEmail, chipWebsite, chipAddress, nameTextField, titleTextField, hadingTextField, dateTimeTextField, phoneNumberTextField, emailTextField, wedSiteTextField, addressTextField, uploadPhoto, savePost);
    }
    // Turns the numeric ID into its resource name for the message. For example, a missing email
    // view leaves id equal to R.id.email, giving a name of the form package:id/email.
    // getResourceName throws Resources.NotFoundException if the ID has no entry in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract of bind and of both
    // inflate methods that return its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
