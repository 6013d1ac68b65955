/*
 * Binds the category_item layout: a LinearLayout root holding the categoryName and viewAll text
 * views and the recyclerViewSubcategories list. inflate loads the layout and hands it to bind.
 * bind looks the three views up in that order and either wraps them with the root or throws naming
 * the first one absent.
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

public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView categoryName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView viewAll;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewSubcategories;

  private CategoryItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.AppCompatTextView categoryName, @NonNull androidx.appcompat.widget.AppCompatTextView viewAll, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewSubcategories) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.viewAll = viewAll;
    this.recyclerViewSubcategories = recyclerViewSubcategories;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout parameters. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out leaves it on the view that was not found.
    missingId: {
      id = R.id.categoryName;
      androidx.appcompat.widget.AppCompatTextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.viewAll;
      androidx.appcompat.widget.AppCompatTextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      id = R.id.recyclerViewSubcategories;
      androidx.recyclerview.widget.RecyclerView recyclerViewSubcategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSubcategories == null) {
        break missingId;
      }

      // Reached only when all three views exist. The root must be a LinearLayout for the cast.
      return new CategoryItemBinding((android.widget.LinearLayout) rootView, categoryName, viewAll, recyclerViewSubcategories);
    }
    // The exception carries the full resource name, such as package:id/viewAll, of the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
