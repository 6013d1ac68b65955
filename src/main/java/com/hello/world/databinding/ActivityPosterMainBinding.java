/*
 * Binds the activity_poster_main layout. inflate loads it and passes the root to bind, which looks
 * up navigation_container and then adsbanner. bind returns them together with the root
 * LinearLayout, or throws naming the first one that is absent.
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

public final class ActivityPosterMainBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView navigationContainer;

  @NonNull
  public final android.widget.LinearLayout adsbanner;

  private ActivityPosterMainBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.fragment.app.FragmentContainerView navigationContainer, @NonNull android.widget.LinearLayout adsbanner) {
    this.rootView = rootView;
    this.navigationContainer = navigationContainer;
    this.adsbanner = adsbanner;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosterMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_poster_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it checks, so a break leaves id naming the first missing view.
    missingId: {
      id = R.id.navigation_container;
      androidx.fragment.app.FragmentContainerView navigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationContainer == null) {
        break missingId;
      }

      id = R.id.adsbanner;
      android.widget.LinearLayout adsbanner = ViewBindings.findChildViewById(rootView, id);
      if (adsbanner == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityPosterMainBinding((android.widget.LinearLayout) rootView, navigationContainer, adsbanner);
    }
    // getResourceName returns the full package:id/name form, so the message identifies the view
    // exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
