/*
 * Holds direct references to the views of one layout whose top view is a ConstraintLayout. That
 * layout contains its own NestedScrollView, text views, an image, two ConstraintLayout containers
 * and two plain views. The static bind method looks up fourteen required ids under the given root
 * in a fixed order. When every one is found, it passes them all, with the root cast to
 * ConstraintLayout, to the constructor; the first absence ends in an exception naming that id.
 */
package app.quantum.supdate.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

/**
 * Unlike the other bindings shown, the root here is a ConstraintLayout, and the scroll view is an
 * ordinary child found by id.
 */
public final class FragmentProcessorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout adsBanner;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatTextView cpu;

  @NonNull
  public final AppCompatImageView fragmentImage;

  /**
   * In this layout ll1 and ll2 are ConstraintLayout, while other layouts use the same ids for
   * LinearLayoutCompat. The required class comes from each layout, not from the id.
   */
  @NonNull
  public final ConstraintLayout ll1;

  @NonNull
  public final ConstraintLayout ll2;

  @NonNull
  public final AppCompatTextView maxFrequency;

  @NonNull
  public final AppCompatTextView modelNameTop;

  /**
   * A child looked up by the id nestedScrollView. It is not the root, so getRoot never returns it.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView textCpu;

  @NonNull
  public final AppCompatTextView textMaxFreq;

  /**
   * Typed as plain View, so any view class at ids view1 and view2 passes the assignment.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Stores the fifteen references as given, without null checks. The argument order must match
   * bind's call, because the four ConstraintLayout and five AppCompatTextView parameters could be
   * swapped among themselves without a compile error.
   */
  public FragmentProcessorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout adsBanner, @NonNull ConstraintLayout mainLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull AppCompatTextView cpu,
      @NonNull AppCompatImageView fragmentImage, @NonNull ConstraintLayout ll1,
      @NonNull ConstraintLayout ll2, @NonNull AppCompatTextView maxFrequency,
      @NonNull AppCompatTextView modelNameTop, @NonNull NestedScrollView nestedScrollView,
      @NonNull AppCompatTextView textCpu, @NonNull AppCompatTextView textMaxFreq,
      @NonNull View view1, @NonNull View view2) {
    this.rootLayout = rootLayout;
    this.adsBanner = adsBanner;
    this.mainLayout = mainLayout;
    this.containerLayout = containerLayout;
    this.cpu = cpu;
    this.fragmentImage = fragmentImage;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.maxFrequency = maxFrequency;
    this.modelNameTop = modelNameTop;
    this.nestedScrollView = nestedScrollView;
    this.textCpu = textCpu;
    this.textMaxFreq = textMaxFreq;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the return throws ClassCastException after
   * all fourteen lookups succeed.
   */
  @NonNull
  public static FragmentProcessorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw, with id holding the first missing
    // view's id. Views later in the order are never checked.
    missingId: {
      id = R.id.adsbanner;
      LinearLayout adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.container_main;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.cpu;
      AppCompatTextView cpu = ViewBindings.findChildViewById(rootView, id);
      if (cpu == null) {
        break missingId;
      }

      id = R.id.fragment_img;
      AppCompatImageView fragmentImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImage == null) {
        break missingId;
      }

      id = R.id.ll1;
      ConstraintLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      ConstraintLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.max_frequency;
      AppCompatTextView maxFrequency = ViewBindings.findChildViewById(rootView, id);
      if (maxFrequency == null) {
        break missingId;
      }

      id = R.id.model_name_top;
      AppCompatTextView modelNameTop = ViewBindings.findChildViewById(rootView, id);
      if (modelNameTop == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.text_cpu;
      AppCompatTextView textCpu = ViewBindings.findChildViewById(rootView, id);
      if (textCpu == null) {
        break missingId;
      }

      id = R.id.text_max_freq;
      AppCompatTextView textMaxFreq = ViewBindings.findChildViewById(rootView, id);
      if (textMaxFreq == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new FragmentProcessorBinding((ConstraintLayout) rootView, adsBanner, mainLayout,
          containerLayout, cpu, fragmentImage, ll1, ll2, maxFrequency, modelNameTop, nestedScrollView,
          textCpu, textMaxFreq, view1, view2);
    }
    // Resolves the failed id to its full resource name, such as one ending in id/text_cpu, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers either get every view or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
