/*
 * Holds references to the root and 18 child views of an already inflated layout, so callers can
 * fill in text and set listeners without repeated lookups. The static bind method takes that root
 * and looks each required child up by resource id in a fixed order. If every child is found, it
 * passes all of them to the constructor; otherwise it throws on the first one that is absent. The
 * root must be a NestedScrollView, because bind casts it before construction. There is no inflate
 * helper, so the caller inflates the layout itself and then calls bind.
 */
package app.quantum.supdate.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

/**
 * All fields are final, and each is non-null after bind, because bind never reaches the
 * constructor while any lookup has returned null.
 */
public final class FragmentDisplayInfoBinding implements ViewBinding {
  /**
   * The same object as the View passed to bind, narrowed to NestedScrollView; getRoot returns it.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Bound from the all-lowercase id adsbanner, not a camelCase id.
   */
  @NonNull
  public final LinearLayout adsBanner;

  @NonNull
  public final AppCompatButton btnRemoveAds;

  @NonNull
  public final ConstraintLayout clAds;

  @NonNull
  public final ConstraintLayout containerMain;

  @NonNull
  public final AppCompatTextView density;

  @NonNull
  public final AppCompatTextView densityDpi;

  @NonNull
  public final AppCompatImageView fragmentImg;

  /**
   * The six LinearLayoutCompat fields linearLayout1 to linearLayout6 map to ids ll1 to ll6 in the
   * same numeric order.
   */
  @NonNull
  public final LinearLayoutCompat linearLayout1;

  @NonNull
  public final LinearLayoutCompat linearLayout2;

  @NonNull
  public final LinearLayoutCompat linearLayout3;

  @NonNull
  public final LinearLayoutCompat linearLayout4;

  @NonNull
  public final LinearLayoutCompat linearLayout5;

  @NonNull
  public final LinearLayoutCompat linearLayout6;

  @NonNull
  public final AppCompatTextView modelNameTop;

  @NonNull
  public final AppCompatTextView screenResolution;

  @NonNull
  public final AppCompatTextView screenSize;

  @NonNull
  public final AppCompatTextView xDpi;

  @NonNull
  public final AppCompatTextView yDpi;

  /**
   * Stores the arguments without checking them. Only bind guarantees that none is null, so a
   * direct caller must supply every view itself, in this exact parameter order.
   */
  public FragmentDisplayInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout adsBanner, @NonNull AppCompatButton btnRemoveAds,
      @NonNull ConstraintLayout clAds, @NonNull ConstraintLayout containerMain,
      @NonNull AppCompatTextView density, @NonNull AppCompatTextView densityDpi,
      @NonNull AppCompatImageView fragmentImg, @NonNull LinearLayoutCompat linearLayout1,
      @NonNull LinearLayoutCompat linearLayout2, @NonNull LinearLayoutCompat linearLayout3,
      @NonNull LinearLayoutCompat linearLayout4, @NonNull LinearLayoutCompat linearLayout5,
      @NonNull LinearLayoutCompat linearLayout6, @NonNull AppCompatTextView modelNameTop,
      @NonNull AppCompatTextView screenResolution, @NonNull AppCompatTextView screenSize,
      @NonNull AppCompatTextView xDpi, @NonNull AppCompatTextView yDpi) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.btnRemoveAds = btnRemoveAds;
    this.clAds = clAds;
    this.containerMain = containerMain;
    this.density = density;
    this.densityDpi = densityDpi;
    this.fragmentImg = fragmentImg;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.modelNameTop = modelNameTop;
    this.screenResolution = screenResolution;
    this.screenSize = screenSize;
    this.xDpi = xDpi;
    this.yDpi = yDpi;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Searches the given root for each id in declaration order. For example, if only density_dpi is
   * absent, the first five lookups succeed, id is left at R.id.density_dpi, the block is exited,
   * and the thrown message names that resource.
   */
  @NonNull
  public static FragmentDisplayInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labelled block replaces a chain of nested ifs: any break skips the return and falls
    // through to the error path below, with id still holding the last id tried.
    missingId: {
      id = R.id.adsbanner;
      LinearLayout adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.btn_remove_ads;
      AppCompatButton btnRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAds == null) {
        break missingId;
      }

      id = R.id.cl_ads;
      ConstraintLayout clAds = ViewBindings.findChildViewById(rootView, id);
      if (clAds == null) {
        break missingId;
      }

      id = R.id.container_main;
      ConstraintLayout containerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.density;
      AppCompatTextView density = ViewBindings.findChildViewById(rootView, id);
      if (density == null) {
        break missingId;
      }

      id = R.id.density_dpi;
      AppCompatTextView densityDpi = ViewBindings.findChildViewById(rootView, id);
      if (densityDpi == null) {
        break missingId;
      }

      id = R.id.fragment_img;
      AppCompatImageView fragmentImg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImg == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayoutCompat linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayoutCompat linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayoutCompat linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayoutCompat linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.ll5;
      LinearLayoutCompat linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.ll6;
      LinearLayoutCompat linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.model_name_top;
      AppCompatTextView modelNameTop = ViewBindings.findChildViewById(rootView, id);
      if (modelNameTop == null) {
        break missingId;
      }

      id = R.id.screen_resolution;
      AppCompatTextView screenResolution = ViewBindings.findChildViewById(rootView, id);
      if (screenResolution == null) {
        break missingId;
      }

      id = R.id.screen_size;
      AppCompatTextView screenSize = ViewBindings.findChildViewById(rootView, id);
      if (screenSize == null) {
        break missingId;
      }

      id = R.id.x_dpi;
      AppCompatTextView xDpi = ViewBindings.findChildViewById(rootView, id);
      if (xDpi == null) {
        break missingId;
      }

      id = R.id.y_dpi;
      AppCompatTextView yDpi = ViewBindings.findChildViewById(rootView, id);
      if (yDpi == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a NestedScrollView, even
      // when all children were found.
      return new FragmentDisplayInfoBinding((NestedScrollView) rootView, adsBanner, btnRemoveAds,
          clAds, containerMain, density, densityDpi, fragmentImg, linearLayout1, linearLayout2,
          linearLayout3, linearLayout4, linearLayout5, linearLayout6, modelNameTop,
          screenResolution, screenSize, xDpi, yDpi);
    }
    // Reached only through a break, so id is the missing view's id; getResourceName turns it into
    // a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
