/*
 * Wraps the view tree of R.layout.fragment_preview: a toolbar, a NestedScrollView, a poster area
 * with image and edit icon, a block with a logo and six user text views, five MaterialButtons and
 * a Lottie animation view. Both inflate overloads funnel into bind, which resolves all nineteen
 * ids in declaration order and builds the object only if none is missing; otherwise it throws a
 * NullPointerException that names the first absent id. The fields are final and set once in the
 * private constructor, so a binding keeps the same view instances for its whole life and holds
 * references to them for as long as the binding itself is held.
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

public final class FragmentPreviewBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScrollView;

  /**
   * Declared as LinearLayout, so the layout's posterContainer must be a LinearLayout or a
   * subclass; FragmentStaticPreviewBinding expects a FrameLayout under the same id name in its own
   * layout.
   */
  @NonNull
  public final android.widget.LinearLayout posterContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView poster;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView editIcon;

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

  /**
   * Looked up by R.id.userWedSite, so the id in the layout must keep exactly this spelling for
   * bind to find it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView userWedSite;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView userAddress;

  @NonNull
  public final com.google.android.material.button.MaterialButton continueAsPoster;

  /**
   * Found and stored like the other views, so the layout must contain it even though nothing here
   * starts or stops the animation.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieAnimationView;

  @NonNull
  public final com.google.android.material.button.MaterialButton download;

  @NonNull
  public final com.google.android.material.button.MaterialButton shareOnWhatsApp;

  @NonNull
  public final com.google.android.material.button.MaterialButton share;

  @NonNull
  public final com.google.android.material.button.MaterialButton facebook;

  /**
   * Only bind calls this, after all nineteen lookups succeeded, so no field is ever null.
   */
  private FragmentPreviewBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull androidx.core.widget.NestedScrollView nestedScrollView, @NonNull android.widget.LinearLayout posterContainer, @NonNull androidx.appcompat.widget.AppCompatImageView poster, @NonNull androidx.appcompat.widget.AppCompatImageView editIcon, @NonNull android.widget.LinearLayout userDetailsContainer, @NonNull androidx.appcompat.widget.AppCompatImageView logo, @NonNull androidx.appcompat.widget.AppCompatTextView userName, @NonNull androidx.appcompat.widget.AppCompatTextView userCompanyName, @NonNull androidx.appcompat.widget.AppCompatTextView userPhoneNumber, @NonNull androidx.appcompat.widget.AppCompatTextView userMailId, @NonNull androidx.appcompat.widget.AppCompatTextView userWedSite, @NonNull androidx.appcompat.widget.AppCompatTextView userAddress, @NonNull com.google.android.material.button.MaterialButton continueAsPoster, @NonNull com.airbnb.lottie.LottieAnimationView lottieAnimationView, @NonNull com.google.android.material.button.MaterialButton download, @NonNull com.google.android.material.button.MaterialButton shareOnWhatsApp, @NonNull com.google.android.material.button.MaterialButton share, @NonNull com.google.android.material.button.MaterialButton facebook) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.nestedScrollView = nestedScrollView;
    this.posterContainer = posterContainer;
    this.poster = poster;
    this.editIcon = editIcon;
    this.userDetailsContainer = userDetailsContainer;
    this.logo = logo;
    this.userName = userName;
    this.userCompanyName = userCompanyName;
    this.userPhoneNumber = userPhoneNumber;
    this.userMailId = userMailId;
    this.userWedSite = userWedSite;
    this.userAddress = userAddress;
    this.continueAsPoster = continueAsPoster;
    this.lottieAnimationView = lottieAnimationView;
    this.download = download;
    this.shareOnWhatsApp = shareOnWhatsApp;
    this.share = share;
    this.facebook = facebook;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    // Returns the top LinearLayout, a different view from nestedScrollView; a caller that needs
    // the scrolling container must use that field instead.
    return rootView;
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the inflater builds layout params matching that parent while false
    // keeps the root detached; a caller passing attachToParent true must therefore also pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_preview, parent, false);
    if (attachToParent) {
      // addView keeps the layout params the inflater already derived from this same parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view not
    // found; with poster and facebook both missing, the message names poster because it is checked
    // earlier.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById returns null for an absent id, which turns into a break; a view with
      // this id but another class fails on the assignment with ClassCastException, not with the
      // missing-view error.
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      androidx.core.widget.NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.posterContainer;
      android.widget.LinearLayout posterContainer = ViewBindings.findChildViewById(rootView, id);
      if (posterContainer == null) {
        break missingId;
      }

      id = R.id.poster;
      androidx.appcompat.widget.AppCompatImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.editIcon;
      androidx.appcompat.widget.AppCompatImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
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

      // From here the lookups cover the action area; a layout that drops any one of these, such as
      // facebook, makes bind throw at that id rather than return a binding with a null field.
      id = R.id.continueAsPoster;
      com.google.android.material.button.MaterialButton continueAsPoster = ViewBindings.findChildViewById(rootView, id);
      if (continueAsPoster == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      com.airbnb.lottie.LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.download;
      com.google.android.material.button.MaterialButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.shareOnWhatsApp;
      com.google.android.material.button.MaterialButton shareOnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (shareOnWhatsApp == null) {
        break missingId;
      }

      id = R.id.share;
      com.google.android.material.button.MaterialButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.facebook;
      com.google.android.material.button.MaterialButton facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      // Reached only if no break fired; the cast requires the bound root to be a LinearLayout,
      // otherwise ClassCastException.
      return new FragmentPreviewBinding((android.widget.LinearLayout) rootView, toolbar, nestedScrollView, posterContainer, poster, editIcon, userDetailsContainer, logo, userName, userCompanyName, userPhoneNumber, userMailId, userWedSite, userAddress, continueAsPoster, lottieAnimationView, download, shareOnWhatsApp, share, facebook);
    }
    // getResourceName gives the id in package:type/name form, so the exception message names the
    // missing view by its resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
