/*
 * Gives typed access to every view in the fragment_invitations_type_two layout. Each inflate
 * overload inflates the layout and passes the root to bind. bind looks up 34 required child IDs
 * one after another. It returns a binding only when all are found; otherwise it throws
 * NullPointerException carrying the resource name of the first missing one. The binding never
 * reloads or replaces its references, so it stays tied to the tree it was built from, reachable
 * through getRoot.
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

/**
 * Construction happens only inside bind, behind the private constructor. A binding that exists
 * therefore has a non-null view behind every public field.
 */
public final class FragmentInvitationsTypeTwoBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the very view given to bind, after a cast to LinearLayout.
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
  public final androidx.appcompat.widget.AppCompatTextView heading;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title;

  /**
   * Typed as plain View, so any view class with this ID is accepted; bind checks only that it
   * exists.
   */
  @NonNull
  public final android.view.View divider1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView brideName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView middleText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView groomName;

  @NonNull
  public final android.view.View divider2;

  /**
   * dividerDot1 through dividerDot4 are also plain View fields. Like divider1 and divider2, each
   * must be present but may be any view class.
   */
  @NonNull
  public final android.view.View dividerDot1;

  @NonNull
  public final android.view.View dividerDot2;

  @NonNull
  public final android.view.View dividerDot3;

  @NonNull
  public final android.view.View dividerDot4;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView dateTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView address;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView phoneNumber;

  /**
   * There are eight Chip fields, chipHeading through chipPhoneNumber. Any one missing from the
   * layout makes bind throw.
   */
  @NonNull
  public final com.google.android.material.chip.Chip chipHeading;

  @NonNull
  public final com.google.android.material.chip.Chip chipTitle;

  @NonNull
  public final com.google.android.material.chip.Chip chipBrideName;

  @NonNull
  public final com.google.android.material.chip.Chip chipWeds;

  @NonNull
  public final com.google.android.material.chip.Chip chipGroomName;

  @NonNull
  public final com.google.android.material.chip.Chip chipDateTime;

  @NonNull
  public final com.google.android.material.chip.Chip chipAddress;

  @NonNull
  public final com.google.android.material.chip.Chip chipPhoneNumber;

  /**
   * The eight TextInputLayout fields point at the wrappers. Entered text lives in the edit text
   * each wrapper exposes through getEditText().
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout hadingTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout titleTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout brideNameField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout wedsTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout groomNameTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout dateTimeTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout addressTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout phoneNumberTextField;

  /**
   * savePost is the only button here and the last ID bind searches for.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton savePost;

  /**
   * Stores the references without checking them, relying on bind to have done so. Several
   * parameters share a type, so the compiler would not catch two same-class arguments given in
   * swapped order.
   */
  private FragmentInvitationsTypeTwoBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull android.widget.FrameLayout posterContainer, @NonNull androidx.appcompat.widget.AppCompatImageView poster, @NonNull androidx.appcompat.widget.AppCompatTextView heading, @NonNull androidx.appcompat.widget.AppCompatTextView title, @NonNull android.view.View divider1, @NonNull androidx.appcompat.widget.AppCompatTextView brideName, @NonNull androidx.appcompat.widget.AppCompatTextView middleText, @NonNull androidx.appcompat.widget.AppCompatTextView groomName, @NonNull android.view.View divider2, @NonNull android.view.View dividerDot1, @NonNull android.view.View dividerDot2, @NonNull android.view.View dividerDot3, @NonNull android.view.View dividerDot4, @NonNull androidx.appcompat.widget.AppCompatTextView dateTime, @NonNull androidx.appcompat.widget.AppCompatTextView address, @NonNull androidx.appcompat.widget.AppCompatTextView phoneNumber, @NonNull com.google.android.material.chip.Chip chipHeading, @NonNull com.google.android.material.chip.Chip chipTitle, @NonNull com.google.android.material.chip.Chip chipBrideName, @NonNull com.google.android.material.chip.Chip chipWeds, @NonNull com.google.android.material.chip.Chip chipGroomName, @NonNull com.google.android.material.chip.Chip chipDateTime, @NonNull com.google.android.material.chip.Chip chipAddress, @NonNull com.google.android.material.chip.Chip chipPhoneNumber, @NonNull com.google.android.material.textfield.TextInputLayout hadingTextField, @NonNull com.google.android.material.textfield.TextInputLayout titleTextField, @NonNull com.google.android.material.textfield.TextInputLayout brideNameField, @NonNull com.google.android.material.textfield.TextInputLayout wedsTextField, @NonNull com.google.android.material.textfield.TextInputLayout groomNameTextField, @NonNull com.google.android.material.textfield.TextInputLayout dateTimeTextField, @NonNull com.google.android.material.textfield.TextInputLayout addressTextField, @NonNull com.google.android.material.textfield.TextInputLayout phoneNumberTextField, @NonNull com.google.android.material.button.MaterialButton savePost) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.posterContainer = posterContainer;
    this.poster = poster;
    this.heading = heading;
    this.title = title;
    this.divider1 = divider1;
    this.brideName = brideName;
    this.middleText = middleText;
    this.groomName = groomName;
    this.divider2 = divider2;
    this.dividerDot1 = dividerDot1;
    this.dividerDot2 = dividerDot2;
    this.dividerDot3 = dividerDot3;
    this.dividerDot4 = dividerDot4;
    this.dateTime = dateTime;
    this.address = address;
    this.phoneNumber = phoneNumber;
    this.chipHeading = chipHeading;
    this.chipTitle = chipTitle;
    this.chipBrideName = chipBrideName;
    this.chipWeds = chipWeds;
    this.chipGroomName = chipGroomName;
    this.chipDateTime = chipDateTime;
    this.chipAddress = chipAddress;
    this.chipPhoneNumber = chipPhoneNumber;
    this.hadingTextField = hadingTextField;
    this.titleTextField = titleTextField;
    this.brideNameField = brideNameField;
    this.wedsTextField = wedsTextField;
    this.groomNameTextField = groomNameTextField;
    this.dateTimeTextField = dateTimeTextField;
    this.addressTextField = addressTextField;
    this.phoneNumberTextField = phoneNumberTextField;
    this.savePost = savePost;
  }

  /**
   * Overrides ViewBinding.getRoot() with the narrower LinearLayout return type. The reference is
   * never null.
   */
  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. LayoutInflater then drops the layout_
   * attributes of the XML root, since no container exists to build LayoutParams from them.
   */
  @NonNull
  public static FragmentInvitationsTypeTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, or parent.addView throws
   * NullPointerException. When it is false, parent may be null and only shapes the root's
   * LayoutParams.
   */
  @NonNull
  public static FragmentInvitationsTypeTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. LayoutInflater then returns the layout's root rather than
    // the parent, and bind needs that root. Attaching, if asked for, happens separately below.
    View root = inflater.inflate(R.layout.fragment_invitations_type_two, parent, false);
    if (attachToParent) {
      // Attaching after inflation puts the root at the end of parent's children, matching what
      // LayoutInflater would have done.
      parent.addView(root);
    }
    // Binding happens after any attach. A missing view therefore throws while the root is already
    // a child of parent.
    return bind(root);
  }

  /**
   * Both inflate overloads end here, and it can also bind a tree inflated elsewhere, as long as
   * the root is a LinearLayout holding all required IDs.
   */
  @NonNull
  public static FragmentInvitationsTypeTwoBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that, after a break, it still holds the ID of the failed
    // lookup used in the error message.
    int id;
    // Any null lookup jumps past the return to the code after this block. The local String
    // declared there may reuse the label's name because Java keeps labels and variables apart.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById looks through rootView's children and their descendants and gives null
      // when no view has the ID. A view found with the ID but of a different class throws
      // ClassCastException on the assignment instead.
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      // Stopping at the first null means that, with several IDs missing, only the earliest in this
      // sequence is named.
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

      id = R.id.heading;
      androidx.appcompat.widget.AppCompatTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.title;
      androidx.appcompat.widget.AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.divider1;
      // A plain View target means the cast from findChildViewById can never fail here; only
      // absence of the ID matters.
      android.view.View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.brideName;
      androidx.appcompat.widget.AppCompatTextView brideName = ViewBindings.findChildViewById(rootView, id);
      if (brideName == null) {
        break missingId;
      }

      id = R.id.middleText;
      androidx.appcompat.widget.AppCompatTextView middleText = ViewBindings.findChildViewById(rootView, id);
      if (middleText == null) {
        break missingId;
      }

      id = R.id.groomName;
      androidx.appcompat.widget.AppCompatTextView groomName = ViewBindings.findChildViewById(rootView, id);
      if (groomName == null) {
        break missingId;
      }

      id = R.id.divider2;
      android.view.View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.dividerDot1;
      android.view.View dividerDot1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerDot1 == null) {
        break missingId;
      }

      id = R.id.dividerDot2;
      android.view.View dividerDot2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerDot2 == null) {
        break missingId;
      }

      id = R.id.dividerDot3;
      android.view.View dividerDot3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerDot3 == null) {
        break missingId;
      }

      id = R.id.dividerDot4;
      android.view.View dividerDot4 = ViewBindings.findChildViewById(rootView, id);
      if (dividerDot4 == null) {
        break missingId;
      }

      id = R.id.dateTime;
      androidx.appcompat.widget.AppCompatTextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.address;
      androidx.appcompat.widget.AppCompatTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      androidx.appcompat.widget.AppCompatTextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.chipHeading;
      com.google.android.material.chip.Chip chipHeading = ViewBindings.findChildViewById(rootView, id);
      if (chipHeading == null) {
        break missingId;
      }

      id = R.id.chipTitle;
      com.google.android.material.chip.Chip chipTitle = ViewBindings.findChildViewById(rootView, id);
      if (chipTitle == null) {
        break missingId;
      }

      id = R.id.chipBrideName;
      com.google.android.material.chip.Chip chipBrideName = ViewBindings.findChildViewById(rootView, id);
      if (chipBrideName == null) {
        break missingId;
      }

      id = R.id.chipWeds;
      com.google.android.material.chip.Chip chipWeds = ViewBindings.findChildViewById(rootView, id);
      if (chipWeds == null) {
        break missingId;
      }

      id = R.id.chipGroomName;
      com.google.android.material.chip.Chip chipGroomName = ViewBindings.findChildViewById(rootView, id);
      if (chipGroomName == null) {
        break missingId;
      }

      id = R.id.chipDateTime;
      com.google.android.material.chip.Chip chipDateTime = ViewBindings.findChildViewById(rootView, id);
      if (chipDateTime == null) {
        break missingId;
      }

      id = R.id.chipAddress;
      com.google.android.material.chip.Chip chipAddress = ViewBindings.findChildViewById(rootView, id);
      if (chipAddress == null) {
        break missingId;
      }

      id = R.id.chipPhoneNumber;
      com.google.android.material.chip.Chip chipPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (chipPhoneNumber == null) {
        break missingId;
      }

      id = R.id.hadingTextField;
      com.google.android.material.textfield.TextInputLayout hadingTextField = ViewBindings.findChildViewById(rootView, id);
      if (hadingTextField == null) {
        break missingId;
      }

      id = R.id.titleTextField;
      com.google.android.material.textfield.TextInputLayout titleTextField = ViewBindings.findChildViewById(rootView, id);
      if (titleTextField == null) {
        break missingId;
      }

      id = R.id.brideNameField;
      com.google.android.material.textfield.TextInputLayout brideNameField = ViewBindings.findChildViewById(rootView, id);
      if (brideNameField == null) {
        break missingId;
      }

      id = R.id.wedsTextField;
      com.google.android.material.textfield.TextInputLayout wedsTextField = ViewBindings.findChildViewById(rootView, id);
      if (wedsTextField == null) {
        break missingId;
      }

      id = R.id.groomNameTextField;
      com.google.android.material.textfield.TextInputLayout groomNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (groomNameTextField == null) {
        break missingId;
      }

      id = R.id.dateTimeTextField;
      com.google.android.material.textfield.TextInputLayout dateTimeTextField = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTextField == null) {
        break missingId;
      }

      id = R.id.addressTextField;
      com.google.android.material.textfield.TextInputLayout addressTextField = ViewBindings.findChildViewById(rootView, id);
      if (addressTextField == null) {
        break missingId;
      }

      id = R.id.phoneNumberTextField;
      com.google.android.material.textfield.TextInputLayout phoneNumberTextField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextField == null) {
        break missingId;
      }

      id = R.id.savePost;
      com.google.android.material.button.MaterialButton savePost = ViewBindings.findChildViewById(rootView, id);
      if (savePost == null) {
        break missingId;
      }

      // Reached only after all 34 lookups succeed. The cast throws ClassCastException if the root
      // handed to bind is not a LinearLayout.
      return new FragmentInvitationsTypeTwoBinding((android.widget.LinearLayout) rootView, toolbar, posterContainer, poster, heading, title, divider1, brideName, middleText, groomName, divider2, dividerDot1, dividerDot2, dividerDot3, dividerDot4, dateTime, address, phoneNumber, chipHeading, chipTitle, chipBrideName, chipWeds, chipGroomName, chipDateTime, chipAddress, chipPhoneNumber, hadingTextField, titleTextField, brideNameField, wedsTextField, groomNameTextField, dateTimeTextField, addressTextField, phoneNumberTextField, savePost);
    }
    // Maps the numeric ID to its resource name. For example, a missing chipWeds leaves id at
    // R.id.chipWeds, and the message ends with ":id/chipWeds". getResourceName throws
    // Resources.NotFoundException for an ID with no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalling with NullPointerException keeps bind from ever returning null, which its @NonNull
    // annotation promises.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
