/*
 * Holds typed references to the views of an update screen whose root is a ConstraintLayout. The
 * static bind method looks up forty child views by resource id, one after another, then passes
 * them with the root to the constructor, which only stores them in public final fields. The first
 * lookup that finds nothing ends the build with an exception naming that id, so no binding ever
 * exists with a missing view. The icon slots come in two parallel sets of four for the install and
 * system groups. One set is AppCompatImageView fields with an iv prefix and the other is ImageView
 * fields with an Icon suffix, and each set has its own ids and lookups.
 */
package app.quantum.supdate.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentUpdateCenterBinding implements ViewBinding {
  /**
   * The root given to bind, cast rather than searched, because the child lookups do not match the
   * root view itself.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * adsRect and adsLayout are separate views with different ids and types, LinearLayoutCompat and
   * LinearLayout, and each is looked up on its own.
   */
  @NonNull
  public final LinearLayoutCompat adsRect;

  /**
   * Three buttons paired by name with the three cards below; each is found by its own id, and
   * nothing ties a button to its card at bind time.
   */
  @NonNull
  public final AppCompatButton btnInstall;

  @NonNull
  public final AppCompatButton btnOs;

  @NonNull
  public final AppCompatButton btnSystem;

  /**
   * The three CardView containers, one each for the install, OS and system groups.
   */
  @NonNull
  public final CardView cvInstall;

  @NonNull
  public final CardView cvOs;

  @NonNull
  public final CardView cvSystem;

  /**
   * ivInstall stands apart from the numbered slots ivInstall1 to ivInstall4 and is looked up under
   * a separate id.
   */
  @NonNull
  public final AppCompatImageView ivInstall;

  /**
   * First of four numbered AppCompatImageView slots in the install group; ivSystem1 to ivSystem4
   * form the matching set for the system group.
   */
  @NonNull
  public final AppCompatImageView ivInstall1;

  @NonNull
  public final AppCompatImageView ivInstall2;

  @NonNull
  public final AppCompatImageView ivInstall3;

  @NonNull
  public final AppCompatImageView ivInstall4;

  @NonNull
  public final AppCompatImageView ivOs;

  @NonNull
  public final AppCompatImageView ivSystem;

  @NonNull
  public final AppCompatImageView ivSystem1;

  @NonNull
  public final AppCompatImageView ivSystem2;

  @NonNull
  public final AppCompatImageView ivSystem3;

  @NonNull
  public final AppCompatImageView ivSystem4;

  /**
   * ll and ll2 are LinearLayoutCompat containers looked up by those ids; their code here says
   * nothing more about their role.
   */
  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final LinearLayoutCompat ll2;

  @NonNull
  public final LinearLayoutCompat llInstall;

  @NonNull
  public final LinearLayoutCompat llSystem;

  /**
   * A MaterialToolbar found under R.id.toolbar; a view of another type under that id fails with a
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Three AppCompatTextView fields; tvOs2 is the only text field for the OS group.
   */
  @NonNull
  public final AppCompatTextView tvInstallData;

  @NonNull
  public final AppCompatTextView tvOs2;

  @NonNull
  public final AppCompatTextView tvSystemData;

  @NonNull
  public final LinearLayout adsLayout;

  /**
   * Plain TextView fields, so a view of any TextView subclass under these ids satisfies the
   * lookup.
   */
  @NonNull
  public final TextView installedApps;

  @NonNull
  public final TextView osUpdate;

  @NonNull
  public final TextView systemApps;

  /**
   * installedMore and systemMore are matching text views for the install and system groups.
   */
  @NonNull
  public final TextView installedMore;

  @NonNull
  public final TextView systemMore;

  /**
   * A second set of four install icons, typed as ImageView and under ids separate from ivInstall1
   * to ivInstall4; both sets are required and both are filled.
   */
  @NonNull
  public final ImageView installedIcon1;

  @NonNull
  public final ImageView installedIcon2;

  @NonNull
  public final ImageView installedIcon3;

  @NonNull
  public final ImageView installedIcon4;

  /**
   * The matching set of four ImageView icons for the system group, apart from ivSystem1 to
   * ivSystem4.
   */
  @NonNull
  public final ImageView systemIcon1;

  @NonNull
  public final ImageView systemIcon2;

  @NonNull
  public final ImageView systemIcon3;

  @NonNull
  public final ImageView systemIcon4;

  /**
   * Takes the root and forty child views and stores each without checks. The parameter order must
   * match the call at the end of bind exactly; many parameters share a type, so swapping two still
   * compiles but leaves fields pointing at the wrong views.
   */
  public FragmentUpdateCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat adsRect, @NonNull AppCompatButton btnInstall,
      @NonNull AppCompatButton btnOs, @NonNull AppCompatButton btnSystem,
      @NonNull CardView cvInstall, @NonNull CardView cvOs, @NonNull CardView cvSystem,
      @NonNull AppCompatImageView ivInstall, @NonNull AppCompatImageView ivInstall1,
      @NonNull AppCompatImageView ivInstall2, @NonNull AppCompatImageView ivInstall3,
      @NonNull AppCompatImageView ivInstall4, @NonNull AppCompatImageView ivOs,
      @NonNull AppCompatImageView ivSystem, @NonNull AppCompatImageView ivSystem1,
      @NonNull AppCompatImageView ivSystem2, @NonNull AppCompatImageView ivSystem3,
      @NonNull AppCompatImageView ivSystem4, @NonNull LinearLayoutCompat ll,
      @NonNull LinearLayoutCompat ll2, @NonNull LinearLayoutCompat llInstall,
      @NonNull LinearLayoutCompat llSystem, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvInstallData, @NonNull AppCompatTextView tvOs2,
      @NonNull AppCompatTextView tvSystemData, @NonNull LinearLayout adsLayout, @NonNull TextView installedApps, @NonNull TextView osUpdate, @NonNull TextView systemApps, @NonNull TextView installedMore, @NonNull TextView systemMore, @NonNull ImageView installedIcon1, @NonNull ImageView installedIcon2, @NonNull ImageView installedIcon3, @NonNull ImageView installedIcon4, @NonNull ImageView systemIcon1, @NonNull ImageView systemIcon2, @NonNull ImageView systemIcon3, @NonNull ImageView systemIcon4) {
    this.rootView = rootView;
    this.adsRect = adsRect;
    this.btnInstall = btnInstall;
    this.btnOs = btnOs;
    this.btnSystem = btnSystem;
    this.cvInstall = cvInstall;
    this.cvOs = cvOs;
    this.cvSystem = cvSystem;
    this.ivInstall = ivInstall;
    this.ivInstall1 = ivInstall1;
    this.ivInstall2 = ivInstall2;
    this.ivInstall3 = ivInstall3;
    this.ivInstall4 = ivInstall4;
    this.ivOs = ivOs;
    this.ivSystem = ivSystem;
    this.ivSystem1 = ivSystem1;
    this.ivSystem2 = ivSystem2;
    this.ivSystem3 = ivSystem3;
    this.ivSystem4 = ivSystem4;
    this.ll = ll;
    this.ll2 = ll2;
    this.llInstall = llInstall;
    this.llSystem = llSystem;
    this.toolbar = toolbar;
    this.tvInstallData = tvInstallData;
    this.tvOs2 = tvOs2;
    this.tvSystemData = tvSystemData;
    this.adsLayout = adsLayout;
    this.installedApps = installedApps;
    this.osUpdate = osUpdate;
    this.systemApps = systemApps;
    this.installedMore = installedMore;
    this.systemMore = systemMore;
    this.installedIcon1 = installedIcon1;
    this.installedIcon2 = installedIcon2;
    this.installedIcon3 = installedIcon3;
    this.installedIcon4 = installedIcon4;
    this.systemIcon1 = systemIcon1;
    this.systemIcon2 = systemIcon2;
    this.systemIcon3 = systemIcon3;
    this.systemIcon4 = systemIcon4;
  }

  /**
   * Returns the stored root as a ConstraintLayout, the type bind cast it to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches below rootView with ViewBindings.findChildViewById for each id in the order written
   * and stops at the first one not found. Only that first missing view is reported, and the ids
   * after it are never searched. For example, if toolbar is absent, the twenty-three lookups
   * before it have already succeeded, id holds R.id.toolbar, and the message names that id.
   */
  @NonNull
  public static FragmentUpdateCenterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is overwritten before each lookup, so at a break it holds the id that failed.
      id = R.id.adsRect;
      LinearLayoutCompat adsRect = ViewBindings.findChildViewById(rootView, id);
      if (adsRect == null) {
        break missingId;
      }

      id = R.id.btnInstall;
      AppCompatButton btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.btnOs;
      AppCompatButton btnOs = ViewBindings.findChildViewById(rootView, id);
      if (btnOs == null) {
        break missingId;
      }

      id = R.id.btnSystem;
      AppCompatButton btnSystem = ViewBindings.findChildViewById(rootView, id);
      if (btnSystem == null) {
        break missingId;
      }

      id = R.id.cvInstall;
      CardView cvInstall = ViewBindings.findChildViewById(rootView, id);
      if (cvInstall == null) {
        break missingId;
      }

      id = R.id.cvOs;
      CardView cvOs = ViewBindings.findChildViewById(rootView, id);
      if (cvOs == null) {
        break missingId;
      }

      id = R.id.cvSystem;
      CardView cvSystem = ViewBindings.findChildViewById(rootView, id);
      if (cvSystem == null) {
        break missingId;
      }

      id = R.id.ivInstall;
      AppCompatImageView ivInstall = ViewBindings.findChildViewById(rootView, id);
      if (ivInstall == null) {
        break missingId;
      }

      id = R.id.ivInstall1;
      AppCompatImageView ivInstall1 = ViewBindings.findChildViewById(rootView, id);
      if (ivInstall1 == null) {
        break missingId;
      }

      id = R.id.ivInstall2;
      AppCompatImageView ivInstall2 = ViewBindings.findChildViewById(rootView, id);
      if (ivInstall2 == null) {
        break missingId;
      }

      id = R.id.ivInstall3;
      AppCompatImageView ivInstall3 = ViewBindings.findChildViewById(rootView, id);
      if (ivInstall3 == null) {
        break missingId;
      }

      id = R.id.ivInstall4;
      AppCompatImageView ivInstall4 = ViewBindings.findChildViewById(rootView, id);
      if (ivInstall4 == null) {
        break missingId;
      }

      id = R.id.ivOs;
      AppCompatImageView ivOs = ViewBindings.findChildViewById(rootView, id);
      if (ivOs == null) {
        break missingId;
      }

      id = R.id.ivSystem;
      AppCompatImageView ivSystem = ViewBindings.findChildViewById(rootView, id);
      if (ivSystem == null) {
        break missingId;
      }

      id = R.id.ivSystem1;
      AppCompatImageView ivSystem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSystem1 == null) {
        break missingId;
      }

      id = R.id.ivSystem2;
      AppCompatImageView ivSystem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSystem2 == null) {
        break missingId;
      }

      id = R.id.ivSystem3;
      AppCompatImageView ivSystem3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSystem3 == null) {
        break missingId;
      }

      id = R.id.ivSystem4;
      AppCompatImageView ivSystem4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSystem4 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayoutCompat ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayoutCompat ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.llInstall;
      LinearLayoutCompat llInstall = ViewBindings.findChildViewById(rootView, id);
      if (llInstall == null) {
        break missingId;
      }

      id = R.id.llSystem;
      LinearLayoutCompat llSystem = ViewBindings.findChildViewById(rootView, id);
      if (llSystem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvInstallData;
      AppCompatTextView tvInstallData = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallData == null) {
        break missingId;
      }

      id = R.id.tvOs2;
      AppCompatTextView tvOs2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOs2 == null) {
        break missingId;
      }

      id = R.id.tvSystemData;
      AppCompatTextView tvSystemData = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemData == null) {
        break missingId;
      }

      // The lookups after tvSystemData follow the same pattern for the plain TextView and
      // ImageView fields, ending with systemIcon4.
      id = R.id.adsLayout;
      LinearLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.installedApps;
      TextView installedApps = ViewBindings.findChildViewById(rootView, id);
      if (installedApps == null) {
        break missingId;
      }

      id = R.id.osUpdate;
      TextView osUpdate = ViewBindings.findChildViewById(rootView, id);
      if (osUpdate == null) {
        break missingId;
      }

      id = R.id.systemApps;
      TextView systemApps = ViewBindings.findChildViewById(rootView, id);
      if (systemApps == null) {
        break missingId;
      }

      id = R.id.installedMore;
      TextView installedMore = ViewBindings.findChildViewById(rootView, id);
      if (installedMore == null) {
        break missingId;
      }

      id = R.id.systemMore;
      TextView systemMore = ViewBindings.findChildViewById(rootView, id);
      if (systemMore == null) {
        break missingId;
      }

      id = R.id.installedIcon1;
      ImageView installedIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (installedIcon1 == null) {
        break missingId;
      }

      id = R.id.installedIcon2;
      ImageView installedIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (installedIcon2 == null) {
        break missingId;
      }

      id = R.id.installedIcon3;
      ImageView installedIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (installedIcon3 == null) {
        break missingId;
      }

      id = R.id.installedIcon4;
      ImageView installedIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (installedIcon4 == null) {
        break missingId;
      }

      id = R.id.systemIcon1;
      ImageView systemIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (systemIcon1 == null) {
        break missingId;
      }

      id = R.id.systemIcon2;
      ImageView systemIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (systemIcon2 == null) {
        break missingId;
      }

      id = R.id.systemIcon3;
      ImageView systemIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (systemIcon3 == null) {
        break missingId;
      }

      id = R.id.systemIcon4;
      ImageView systemIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (systemIcon4 == null) {
        break missingId;
      }

      // The root is cast only after all forty children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new FragmentUpdateCenterBinding((ConstraintLayout) rootView, adsRect, btnInstall,
          btnOs, btnSystem, cvInstall, cvOs, cvSystem, ivInstall, ivInstall1, ivInstall2,
          ivInstall3, ivInstall4, ivOs, ivSystem, ivSystem1, ivSystem2, ivSystem3, ivSystem4, ll,
          ll2, llInstall, llSystem, toolbar, tvInstallData, tvOs2, tvSystemData, adsLayout, installedApps, osUpdate, systemApps, installedMore, systemMore, installedIcon1, installedIcon2, installedIcon3, installedIcon4, systemIcon1, systemIcon2, systemIcon3, systemIcon4);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message shows the layout's id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
