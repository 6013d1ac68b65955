/*
 * Wraps R.layout.fragment_static_preview: a toolbar, a NestedScrollView, a FrameLayout poster area
 * with an image and an edit icon, and four MaterialButtons. Inflation and binding follow one path:
 * both inflate overloads call bind, which resolves all nine ids in declaration order and
 * constructs the object only when every view is present, otherwise throwing a NullPointerException
 * naming the first missing id.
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

public final class FragmentStaticPreviewBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScrollView;

  /**
   * Declared as FrameLayout, unlike the LinearLayout posterContainer in FragmentPreviewBinding, so
   * each layout must use the matching class under this id.
   */
  @NonNull
  public final android.widget.FrameLayout posterContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView poster;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView editIcon;

  @NonNull
  public final com.google.android.material.button.MaterialButton download;

  @NonNull
  public final com.google.android.material.button.MaterialButton shareOnWhatsApp;

  @NonNull
  public final com.google.android.material.button.MaterialButton share;

  @NonNull
  public final com.google.android.material.button.MaterialButton facebook;

  /**
   * Only bind calls this, once all nine lookups have returned non-null.
   */
  private FragmentStaticPreviewBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull androidx.core.widget.NestedScrollView nestedScrollView, @NonNull android.widget.FrameLayout posterContainer, @NonNull androidx.appcompat.widget.AppCompatImageView poster, @NonNull androidx.appcompat.widget.AppCompatImageView editIcon, @NonNull com.google.android.material.button.MaterialButton download, @NonNull com.google.android.material.button.MaterialButton shareOnWhatsApp, @NonNull com.google.android.material.button.MaterialButton share, @NonNull com.google.android.material.button.MaterialButton facebook) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.nestedScrollView = nestedScrollView;
    this.posterContainer = posterContainer;
    this.poster = poster;
    this.editIcon = editIcon;
    this.download = download;
    this.shareOnWhatsApp = shareOnWhatsApp;
    this.share = share;
    this.facebook = facebook;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStaticPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStaticPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here since attach is false; attaching happens below
    // and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_static_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStaticPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The id set at each step survives a break, so after the block it names the first view that
    // was not found in declaration order.
    missingId: {
      id = R.id.toolbar;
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
      // The FrameLayout type is enforced on this assignment: a posterContainer view of another
      // class fails with ClassCastException before the null check runs.
      android.widget.FrameLayout posterContainer = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when every lookup succeeded; the root must itself be a LinearLayout for the
      // cast.
      return new FragmentStaticPreviewBinding((android.widget.LinearLayout) rootView, toolbar, nestedScrollView, posterContainer, poster, editIcon, download, shareOnWhatsApp, share, facebook);
    }
    // The numeric id becomes its package:type/name resource name so the error message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
