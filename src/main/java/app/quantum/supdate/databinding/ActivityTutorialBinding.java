/*
 * Maps the activity_tutorial layout's root and its nextButton and skipButton children onto fields,
 * building them through inflate then bind, or through bind alone on a root inflated elsewhere.
 */
package app.quantum.supdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

/**
 * Holds the tutorial layout's root and the two buttons the tutorial screen wires.
 */
public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView skipButton;

  public ActivityTutorialBinding(@NonNull RelativeLayout rootView, @NonNull TextView nextButton,
      @NonNull TextView skipButton) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout parameters on the layout's root element are not resolved and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent keeps its layout parameters, while attachment waits for the flag;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    int id;
    // nextButton is checked before skipButton, so if both are missing the message names only
    // nextButton, via getResourceName below.
    missingId: {
      id = R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here,
      // after both buttons were found.
      return new ActivityTutorialBinding((RelativeLayout) rootView, nextButton, skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
