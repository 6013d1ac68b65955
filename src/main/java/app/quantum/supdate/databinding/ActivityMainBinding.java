/*
 * Binds the activity_main layout, whose app_bar id is an included layout with its own binding.
 * inflate inflates the layout and passes the root to bind. bind finds the app bar view and wraps
 * it with AppBarMainBinding.bind, then finds the two FrameLayouts. It throws on the first absent
 * id; otherwise it builds the binding.
 */
package app.quantum.supdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The nested binding for the included app bar; appBarMain below holds the same object.
   */
  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final FrameLayout webViewContainer;

  /** The included app bar under the name the main screen uses. */
  @NonNull
  public final AppBarMainBinding appBarMain;

  @NonNull
  public final FrameLayout mainContainer;

  /**
   * Takes a single app bar binding and stores it in both appBar and appBarMain, so the two fields
   * can never differ.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarMainBinding appBar,
      @NonNull FrameLayout webViewContainer, @NonNull FrameLayout mainContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.webViewContainer = webViewContainer;
    this.appBarMain = appBar;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching is done manually below so that bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      // Looked up as a plain View because this id is an include; AppBarMainBinding.bind then
      // resolves the app bar's own children.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested binding is created before the two FrameLayouts are checked. If either
      // FrameLayout is then missing, this binding is discarded and the missing id is reported.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown here.
      return new ActivityMainBinding((ConstraintLayout) rootView, binding_appBar, webViewContainer,
          mainContainer);
    }
    // id still holds the lookup that failed, such as R.id.web_view_container, and it is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
