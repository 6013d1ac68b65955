/*
 * Binds sub_cat_landscap_item_view: a CardView root with an AppCompatImageView and a plain view.
 * inflate builds the tree and delegates to bind. bind resolves the two children in order and
 * builds the binding only if both are present. The image field shares its id name with the circle,
 * portrait and square item bindings but has a different type here.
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

public final class SubCatLandscapItemViewBinding implements ViewBinding {
  @NonNull
  private final androidx.cardview.widget.CardView rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageSubcategory1;

  @NonNull
  public final android.view.View viewAll;

  private SubCatLandscapItemViewBinding(@NonNull androidx.cardview.widget.CardView rootView, @NonNull androidx.appcompat.widget.AppCompatImageView imageSubcategory1, @NonNull android.view.View viewAll) {
    this.rootView = rootView;
    this.imageSubcategory1 = imageSubcategory1;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubCatLandscapItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubCatLandscapItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, is returned because attachToRoot is false; bind needs
    // that root. A null parent works only while attachToParent is false.
    View root = inflater.inflate(R.layout.sub_cat_landscap_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubCatLandscapItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageSubcategory1;
      androidx.appcompat.widget.AppCompatImageView imageSubcategory1 = ViewBindings.findChildViewById(rootView, id);
      if (imageSubcategory1 == null) {
        break missingId;
      }

      id = R.id.viewAll;
      android.view.View viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed; a layout with another root type
      // throws ClassCastException even when both children exist.
      return new SubCatLandscapItemViewBinding((androidx.cardview.widget.CardView) rootView, imageSubcategory1, viewAll);
    }
    // The id of the failed lookup is turned into its resource name: a missing viewAll, for
    // example, yields a message ending in its id entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
