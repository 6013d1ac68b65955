/*
 * Inflates the activity_tutorial_1 layout, or binds a view tree that is already inflated, and
 * exposes its root ConstraintLayout and nine child views as final fields. Both inflate overloads
 * end in bind. bind looks up each required child by id in a fixed order. It then either builds the
 * binding through the constructor or throws, naming the first id it could not find.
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

public final class ActivityTutorial1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PhShimmerBannerAdView banner;

  @NonNull
  public final AppCompatButton nextButton;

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
   * Stores the references without checking them. Non-null views are guaranteed only when the
   * binding comes from bind, so a direct caller must supply every view itself.
   */
  public ActivityTutorial1Binding(@NonNull ConstraintLayout root,
      @NonNull PhShimmerBannerAdView banner, @NonNull AppCompatButton nextButton,
      @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatImageView card1,
      @NonNull AppCompatImageView card2, @NonNull AppCompatImageView card3,
      @NonNull ImageView image, @NonNull AppCompatTextView title,
      @NonNull LinearLayout contentLayout) {
    this.root = root;
    this.banner = banner;
    this.nextButton = nextButton;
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
    // This is the view passed to bind, cast to ConstraintLayout. When inflate attaches to a
    // parent, it is the inflated layout root and not the parent.
    return root;
  }

  @NonNull
  public static ActivityTutorial1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the root element in XML cannot be resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorial1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the layout's own root is returned rather than the
    // parent. Passing the parent still lets the root's layout params be built for that container
    // type.
    View root = inflater.inflate(R.layout.activity_tutorial_1, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, so attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorial1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each step writes id before searching, so a break leaves id naming the failed view. For
    // example, if banner is found but btn_next is not, the loop breaks with id holding
    // R.id.btn_next.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the descendants of rootView. The generic result is cast to the
      // variable's type, so a view of another class under this id throws ClassCastException.
      PhShimmerBannerAdView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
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

      // Reached only when all nine lookups succeed. rootView itself must be a ConstraintLayout, or
      // the cast throws.
      return new ActivityTutorial1Binding((ConstraintLayout) rootView, banner, nextButton,
          bottomLayout, card1, card2, card3, image, title, contentLayout);
    }
    // Resolves the numeric id to its full resource name, so the message reads "Missing required
    // view with ID: " followed by the package, "id/" and the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
