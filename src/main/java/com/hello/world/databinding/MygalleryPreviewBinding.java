/*
 * Wraps the inflated gallery preview screen: a toolbar, one poster image and three buttons
 * labelled delete, shareOnWhatsApp and share. inflate builds it from R.layout.mygallery_preview
 * and bind locates each of the five children by id, throwing with the name of the first one
 * absent. The binding keeps no model; it only exposes view references that are fixed once bound.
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

public final class MygalleryPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout's root to be a LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView poster;

  @NonNull
  public final com.google.android.material.button.MaterialButton delete;

  @NonNull
  public final com.google.android.material.button.MaterialButton shareOnWhatsApp;

  @NonNull
  public final com.google.android.material.button.MaterialButton share;

  private MygalleryPreviewBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull androidx.appcompat.widget.AppCompatImageView poster, @NonNull com.google.android.material.button.MaterialButton delete, @NonNull com.google.android.material.button.MaterialButton shareOnWhatsApp, @NonNull com.google.android.material.button.MaterialButton share) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.poster = poster;
    this.delete = delete;
    this.shareOnWhatsApp = shareOnWhatsApp;
    this.share = share;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MygalleryPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MygalleryPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params and never attaches here, so the root returned
    // is the layout's own root view either way.
    View root = inflater.inflate(R.layout.mygallery_preview, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MygalleryPreviewBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a lookup fails it still names that view's id.
    int id;
    // Any missing child breaks out to the error path; falling through means all five were found.
    missingId: {
      id = R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.poster;
      androidx.appcompat.widget.AppCompatImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.delete;
      com.google.android.material.button.MaterialButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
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

      // Reached only after all five lookups succeed; a root of any type other than LinearLayout
      // throws ClassCastException here.
      return new MygalleryPreviewBinding((android.widget.LinearLayout) rootView, toolbar, poster, delete, shareOnWhatsApp, share);
    }
    // getResourceName turns the id into its resource name so the message identifies the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
