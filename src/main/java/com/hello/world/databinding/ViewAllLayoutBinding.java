/*
 * Binds the view_all_layout screen: a ConstraintLayout root with a toolbar, a list, a loading
 * panel with a progress bar, and an error panel holding a message and a retry button. inflate
 * builds the tree and passes it to bind. bind checks the seven children in declaration order and
 * returns a binding only when all exist. Otherwise it throws with the first missing id's resource
 * name. The loading and error panels and the list are all required views.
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

public final class ViewAllLayoutBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewViewAll;

  /**
   * loader and progressBar are looked up separately, so the layout must provide both ids even
   * though the bar sits under the loader in lookup order.
   */
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat loader;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * This errorView is a LinearLayoutCompat, unlike the LinearLayout of the same field name in the
   * trending binding; the lookup's cast follows this declared type.
   */
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat errorView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView errorMessage;

  @NonNull
  public final com.google.android.material.button.MaterialButton retryButton;

  private ViewAllLayoutBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewViewAll, @NonNull androidx.appcompat.widget.LinearLayoutCompat loader, @NonNull android.widget.ProgressBar progressBar, @NonNull androidx.appcompat.widget.LinearLayoutCompat errorView, @NonNull androidx.appcompat.widget.AppCompatTextView errorMessage, @NonNull com.google.android.material.button.MaterialButton retryButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerViewViewAll = recyclerViewViewAll;
    this.loader = loader;
    this.progressBar = progressBar;
    this.errorView = errorView;
    this.errorMessage = errorMessage;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ConstraintLayout root that bind casts; parent
    // then only supplies layout params unless attachToParent asks for addView, which needs parent
    // non-null.
    View root = inflater.inflate(R.layout.view_all_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Ids here are snake_case (recycler_view_view_all, progress_bar, error_view) while the
      // fields are camelCase; the field names do not determine which id is read.
      id = R.id.recycler_view_view_all;
      androidx.recyclerview.widget.RecyclerView recyclerViewViewAll = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewViewAll == null) {
        break missingId;
      }

      id = R.id.loader;
      androidx.appcompat.widget.LinearLayoutCompat loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Any view found under error_view is cast to LinearLayoutCompat on assignment; a different
      // class throws ClassCastException instead of the missing-view error.
      id = R.id.error_view;
      androidx.appcompat.widget.LinearLayoutCompat errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.error_message;
      androidx.appcompat.widget.AppCompatTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.retry_button;
      com.google.android.material.button.MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; a layout changed to another root type fails here
      // even with every child present.
      return new ViewAllLayoutBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, toolbar, recyclerViewViewAll, loader, progressBar, errorView, errorMessage, retryButton);
    }
    // If toolbar, list, loader and progress bar are found but error_view is not, id is
    // R.id.error_view and the message names it; error_message and retry_button are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
