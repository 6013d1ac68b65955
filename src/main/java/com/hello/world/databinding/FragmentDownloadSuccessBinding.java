/*
 * Binds the fragment_download_success layout, a LinearLayout holding a text view and two buttons,
 * to typed fields. Both inflate overloads end in bind, which looks up each child by id in a fixed
 * order and builds the binding only when all three are found. Otherwise it throws with the
 * resource name of the first id it could not find.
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

public final class FragmentDownloadSuccessBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView message;

  @NonNull
  public final com.google.android.material.button.MaterialButton openGallery;

  @NonNull
  public final com.google.android.material.button.MaterialButton backHome;

  private FragmentDownloadSuccessBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.AppCompatTextView message, @NonNull com.google.android.material.button.MaterialButton openGallery, @NonNull com.google.android.material.button.MaterialButton backHome) {
    this.rootView = rootView;
    this.message = message;
    this.openGallery = openGallery;
    this.backHome = backHome;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params; attaching happens
    // in the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_download_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor with id still holding the
    // id just tried; e.g. if openGallery is missing, id is R.id.openGallery and backHome is never
    // looked up.
    missingId: {
      id = R.id.message;
      // findChildViewById searches the root's descendants but not the root itself, and yields null
      // when no view has the id.
      androidx.appcompat.widget.AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.openGallery;
      com.google.android.material.button.MaterialButton openGallery = ViewBindings.findChildViewById(rootView, id);
      if (openGallery == null) {
        break missingId;
      }

      id = R.id.backHome;
      com.google.android.material.button.MaterialButton backHome = ViewBindings.findChildViewById(rootView, id);
      if (backHome == null) {
        break missingId;
      }

      // Reached only when all three children exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentDownloadSuccessBinding((android.widget.LinearLayout) rootView, message, openGallery, backHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
