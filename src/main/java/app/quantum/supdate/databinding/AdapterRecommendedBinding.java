/*
 * Binds a recommended-app row by finding four required children under a LinearLayout root. This
 * binding has no constructor arguments. bind creates an empty instance and fills its public,
 * non-final fields one by one, so an instance made any other way starts with every field null.
 */
package app.quantum.supdate.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

public final class AdapterRecommendedBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public TextView actionButton;

  @NonNull
  public LinearLayout actionLayout;

  @NonNull
  public ImageView appIcon;

  @NonNull
  public TextView appName;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRecommendedBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding its resource; e.g. if actionButton is found and
    // actionLayout is not, the error names actionLayout.
    missingId: {
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      // Fields are assigned only after all four lookups succeed, so bind never returns a partly
      // filled binding.
      AdapterRecommendedBinding binding = new AdapterRecommendedBinding();
      // The root must be a LinearLayout, or the cast throws ClassCastException.
      binding.rootView = (LinearLayout) rootView;
      binding.actionButton = actionButton;
      binding.actionLayout = actionLayout;
      binding.appIcon = appIcon;
      binding.appName = appName;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
