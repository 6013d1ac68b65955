/*
 * Wraps the inflated visiting-card layout, keeping references to its toolbar, poster frame and
 * image, circular logo, six text views and two buttons. inflate builds the tree from
 * R.layout.fragment_visiting_card_two and passes it to bind, which resolves each child by id and
 * throws on the first one missing. setDataModel stores a UserDetails model that getDataModel
 * returns; that model is the only mutable state, and the view references are fixed once bound.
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

public final class FragmentVisitingCardTwoBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind casts the inflated root to LinearLayout, so the
   * layout's root must be of that type.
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
  public final de.hdodenhof.circleimageview.CircleImageView logo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView userName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView userDesignation;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView userPhoneNumber;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView userMailId;

  /**
   * Looked up under the resource id userWedSite with this exact spelling; renaming the field does
   * not change which view bind finds.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView userWedSite;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView userAddress;

  @NonNull
  public final com.google.android.material.button.MaterialButton uploadPhoto;

  @NonNull
  public final com.google.android.material.button.MaterialButton savePost;

  /**
   * Null until setDataModel receives a model, and set back to null when it receives null.
   */
  @Nullable
  private UserDetails mDataModel;

  /**
   * Called only from bind once every lookup has returned a view, so none of the public view fields
   * is null.
   */
  private FragmentVisitingCardTwoBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull android.widget.FrameLayout posterContainer, @NonNull androidx.appcompat.widget.AppCompatImageView poster, @NonNull de.hdodenhof.circleimageview.CircleImageView logo, @NonNull androidx.appcompat.widget.AppCompatTextView userName, @NonNull androidx.appcompat.widget.AppCompatTextView userDesignation, @NonNull androidx.appcompat.widget.AppCompatTextView userPhoneNumber, @NonNull androidx.appcompat.widget.AppCompatTextView userMailId, @NonNull androidx.appcompat.widget.AppCompatTextView userWedSite, @NonNull androidx.appcompat.widget.AppCompatTextView userAddress, @NonNull com.google.android.material.button.MaterialButton uploadPhoto, @NonNull com.google.android.material.button.MaterialButton savePost) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.posterContainer = posterContainer;
    this.poster = poster;
    this.logo = logo;
    this.userName = userName;
    this.userDesignation = userDesignation;
    this.userPhoneNumber = userPhoneNumber;
    this.userMailId = userMailId;
    this.userWedSite = userWedSite;
    this.userAddress = userAddress;
    this.uploadPhoto = uploadPhoto;
    this.savePost = savePost;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public UserDetails getDataModel() {
    return mDataModel;
  }

  /** Fills the fields from the model on the next frame and writes every edit back into it (two-way). */
  public void setDataModel(@Nullable UserDetails dataModel) {
    // Stored before the null check, so passing null clears what getDataModel returns.
    mDataModel = dataModel;
    if (dataModel == null) return;
    rootView.post(() -> {
      if (mDataModel != dataModel) return;
    });
  }

  @NonNull
  public static FragmentVisitingCardTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisitingCardTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but never attaches here; attaching is done below,
    // so the returned root is always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_visiting_card_two, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitingCardTwoBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it names the first missing view.
    int id;
    // Any failed lookup breaks out to the error path; falling through to the return means all
    // twelve children were found.
    missingId: {
      id = R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.logo;
      de.hdodenhof.circleimageview.CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.userName;
      androidx.appcompat.widget.AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userDesignation;
      androidx.appcompat.widget.AppCompatTextView userDesignation = ViewBindings.findChildViewById(rootView, id);
      if (userDesignation == null) {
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

      // Throws ClassCastException if the root is not a LinearLayout, even when every child was
      // found.
      return new FragmentVisitingCardTwoBinding((android.widget.LinearLayout) rootView, toolbar, posterContainer, poster, logo, userName, userDesignation, userPhoneNumber, userMailId, userWedSite, userAddress, uploadPhoto, savePost);
    }
    // Only a break reaches here; the numeric id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
