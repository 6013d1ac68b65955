/*
 * Inflates the activity_tutorial_2 layout, or binds a view tree that is already inflated, and
 * exposes its root ConstraintLayout and ten child views as final fields, including a previous
 * button. Both inflate overloads delegate to bind. bind finds every required child by id in a
 * fixed order: banner, btn_next, btn_previous, cnstBottom, then the three cards, mgImage, tTile1
 * and view_ll. A missing view stops the search at once and throws an exception naming that id;
 * otherwise the constructor receives all the views found.
 */
package com.application.tutorial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.tutorial.R;
import com.telriro.ads.PhShimmerBannerAdView;

public final class ActivityTutorial2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PhShimmerBannerAdView banner;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatButton previousButton;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatImageView card1;

  @NonNull
  public final AppCompatImageView card2;

  @NonNull
  public final AppCompatImageView card3;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Assigns the references as given with no null or type checks. Only bind guarantees that every
   * field holds a view found in the tree.
   */
  public ActivityTutorial2Binding(@NonNull ConstraintLayout root,
      @NonNull PhShimmerBannerAdView banner, @NonNull AppCompatButton nextButton,
      @NonNull AppCompatButton previousButton, @NonNull ConstraintLayout bottomLayout,
      @NonNull AppCompatImageView card1, @NonNull AppCompatImageView card2,
      @NonNull AppCompatImageView card3, @NonNull ImageView image, @NonNull AppCompatTextView title,
      @NonNull LinearLayout contentLayout) {
    this.root = root;
    this.banner = banner;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.bottomLayout = bottomLayout;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.image = image;
    this.title = title;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, cast to ConstraintLayout. After attaching, this is the
    // inflated layout root, not the parent it was added to.
    return root;
  }

  @NonNull
  public static ActivityTutorial2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so no container is available to resolve the root's XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorial2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that the return value is the layout root itself. The parent,
    // if given, is still used to generate the root's layout params.
    View root = inflater.inflate(R.layout.activity_tutorial_2, parent, false);
    if (attachToParent) {
      // The child is added manually here, which means attachToParent set to true needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorial2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block, id still holds the
    // view that was not found. If btn_previous is absent, banner and btn_next are found first, and
    // the exception then names btn_previous.
    missingId: {
      id = R.id.banner;
      // The search covers the descendants of rootView. The result is cast to the declared type, so
      // a different widget class with this id fails with ClassCastException.
      PhShimmerBannerAdView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      AppCompatButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.cnstBottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.iv_card1;
      AppCompatImageView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.iv_card2;
      AppCompatImageView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.iv_card3;
      AppCompatImageView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.mgImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tTile1;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_ll;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Runs only after all ten lookups return non-null views. A rootView that is not a
      // ConstraintLayout fails at this cast.
      return new ActivityTutorial2Binding((ConstraintLayout) rootView, banner, nextButton,
          previousButton, bottomLayout, card1, card2, card3, image, title, contentLayout);
    }
    // getResourceName gives the full "package:id/entry" form of the id used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
