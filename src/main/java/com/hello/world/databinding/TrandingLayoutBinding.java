/*
 * Binds the tranding_layout screen: a LinearLayout root with a toolbar and its icons, two shimmer
 * placeholders, a categories list, an error panel with a retry button, a poster list and a forward
 * icon. The toolbar icons are pro feature, download folders, a user avatar and a default avatar.
 * bind resolves all twelve child views in a fixed order and builds the binding only when every one
 * is present. The first id it cannot find ends the search and is named in the exception. Both
 * inflate overloads route through bind, and callers read the views from the public final fields.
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

public final class TrandingLayoutBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView proFeature;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView downloadFolders;

  /**
   * bind requires both userIcon and defaultUserIcon; removing either from the layout makes every
   * bind of this screen throw.
   */
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView userIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView defaultUserIcon;

  /**
   * Shimmer containers from the Facebook shimmer library; one precedes the categories list and one
   * the sub-category area in lookup order, and both are required.
   */
  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout categoryShimmerViewContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView categoriesRecycleView;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout subCategoryShimmerViewContainer;

  /**
   * The lookup result is cast to LinearLayout on assignment, so a view of another class under this
   * id throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final android.widget.LinearLayout errorView;

  @NonNull
  public final com.google.android.material.button.MaterialButton retryButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView posterRecyclerView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView forward;

  /**
   * Private: instances come only from bind, which has already checked every argument against null.
   */
  private TrandingLayoutBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull androidx.appcompat.widget.AppCompatImageView proFeature, @NonNull androidx.appcompat.widget.AppCompatImageView downloadFolders, @NonNull de.hdodenhof.circleimageview.CircleImageView userIcon, @NonNull androidx.appcompat.widget.AppCompatImageView defaultUserIcon, @NonNull com.facebook.shimmer.ShimmerFrameLayout categoryShimmerViewContainer, @NonNull androidx.recyclerview.widget.RecyclerView categoriesRecycleView, @NonNull com.facebook.shimmer.ShimmerFrameLayout subCategoryShimmerViewContainer, @NonNull android.widget.LinearLayout errorView, @NonNull com.google.android.material.button.MaterialButton retryButton, @NonNull androidx.recyclerview.widget.RecyclerView posterRecyclerView, @NonNull androidx.appcompat.widget.AppCompatImageView forward) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.proFeature = proFeature;
    this.downloadFolders = downloadFolders;
    this.userIcon = userIcon;
    this.defaultUserIcon = defaultUserIcon;
    this.categoryShimmerViewContainer = categoryShimmerViewContainer;
    this.categoriesRecycleView = categoriesRecycleView;
    this.subCategoryShimmerViewContainer = subCategoryShimmerViewContainer;
    this.errorView = errorView;
    this.retryButton = retryButton;
    this.posterRecyclerView = posterRecyclerView;
    this.forward = forward;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrandingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrandingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the LinearLayout root, not the parent, reaches bind; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.tranding_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrandingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out here; because lookups run top to bottom, a view missing early
    // hides any later ones from the error report.
    missingId: {
      id = R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Ids keep the layout's own spelling: pro_feature and download_folders are snake_case while
      // their fields are camelCase, so renaming a field does not change the id it reads.
      id = R.id.pro_feature;
      androidx.appcompat.widget.AppCompatImageView proFeature = ViewBindings.findChildViewById(rootView, id);
      if (proFeature == null) {
        break missingId;
      }

      id = R.id.download_folders;
      androidx.appcompat.widget.AppCompatImageView downloadFolders = ViewBindings.findChildViewById(rootView, id);
      if (downloadFolders == null) {
        break missingId;
      }

      id = R.id.userIcon;
      de.hdodenhof.circleimageview.CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.defaultUserIcon;
      androidx.appcompat.widget.AppCompatImageView defaultUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultUserIcon == null) {
        break missingId;
      }

      id = R.id.categoryShimmerViewContainer;
      com.facebook.shimmer.ShimmerFrameLayout categoryShimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryShimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.categoriesRecycleView;
      androidx.recyclerview.widget.RecyclerView categoriesRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecycleView == null) {
        break missingId;
      }

      id = R.id.subCategoryShimmerViewContainer;
      com.facebook.shimmer.ShimmerFrameLayout subCategoryShimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryShimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.errorView;
      android.widget.LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.retryButton;
      com.google.android.material.button.MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.posterRecyclerView;
      androidx.recyclerview.widget.RecyclerView posterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (posterRecyclerView == null) {
        break missingId;
      }

      id = R.id.forward;
      androidx.appcompat.widget.AppCompatImageView forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      // The root must be a LinearLayout; only after all twelve views are found does this cast run.
      return new TrandingLayoutBinding((android.widget.LinearLayout) rootView, toolbar, proFeature, downloadFolders, userIcon, defaultUserIcon, categoryShimmerViewContainer, categoriesRecycleView, subCategoryShimmerViewContainer, errorView, retryButton, posterRecyclerView, forward);
    }
    // If the first eleven lookups succeed and forward is missing, id equals R.id.forward here and
    // the message ends with its resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
