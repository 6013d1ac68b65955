/*
 * Wraps one gallery list item whose root is a CardView, exposing its inner ConstraintLayout, image
 * view, long-click container and share icon. inflate builds the item from
 * R.layout.gallery_image_item, and bind resolves the four children by id, throwing with the first
 * missing id's name. It holds no model, only view references fixed at construction.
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

public final class GalleryImageItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the item layout's root to be a CardView.
   */
  @NonNull
  private final androidx.cardview.widget.CardView rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout parentGallery;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageSubcategory1;

  @NonNull
  public final android.widget.LinearLayout longClickContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivShare;

  private GalleryImageItemBinding(@NonNull androidx.cardview.widget.CardView rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout parentGallery, @NonNull androidx.appcompat.widget.AppCompatImageView imageSubcategory1, @NonNull android.widget.LinearLayout longClickContainer, @NonNull androidx.appcompat.widget.AppCompatImageView ivShare) {
    this.rootView = rootView;
    this.parentGallery = parentGallery;
    this.imageSubcategory1 = imageSubcategory1;
    this.longClickContainer = longClickContainer;
    this.ivShare = ivShare;
  }

  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while attach stays false so the
    // item can be handed to a container later.
    View root = inflater.inflate(R.layout.gallery_image_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryImageItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the first id that was not found.
    int id;
    // A missing child breaks out to the error path; reaching the return means all four children
    // were found.
    missingId: {
      id = R.id.parentGallery;
      androidx.constraintlayout.widget.ConstraintLayout parentGallery = ViewBindings.findChildViewById(rootView, id);
      if (parentGallery == null) {
        break missingId;
      }

      id = R.id.imageSubcategory1;
      androidx.appcompat.widget.AppCompatImageView imageSubcategory1 = ViewBindings.findChildViewById(rootView, id);
      if (imageSubcategory1 == null) {
        break missingId;
      }

      id = R.id.longClickContainer;
      android.widget.LinearLayout longClickContainer = ViewBindings.findChildViewById(rootView, id);
      if (longClickContainer == null) {
        break missingId;
      }

      id = R.id.ivShare;
      androidx.appcompat.widget.AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // Reached only when all four children were found; a root that is not a CardView throws
      // ClassCastException here.
      return new GalleryImageItemBinding((androidx.cardview.widget.CardView) rootView, parentGallery, imageSubcategory1, longClickContainer, ivShare);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
