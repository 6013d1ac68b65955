/*
 * Holds typed references to the app bar screen's views. bind takes a root the caller has already
 * inflated, finds five children by id, casts the root itself to ConstraintLayout and passes them
 * all to the constructor. The constructor then fills a second set of fields with the same objects,
 * so adContainer, appBarLayout, contentLayout and proButton are the very instances held in
 * adsBanner, rlToolbar, parentLayout and llPro. A change made through one name therefore shows
 * through the other.
 */
package app.quantum.supdate.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.telriro.ads.PhShimmerBannerAdView;

public final class AppBarMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PhShimmerBannerAdView adsBanner;

    @NonNull
    public final LinearLayout llPro;

    @NonNull
    public final FragmentContainerView navHostFragment;

    /**
     * Same object as rootView. bind takes it from the root by a cast rather than a lookup, because
     * the child search only looks below the root and would never match the root itself.
     */
    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final AppBarLayout rlToolbar;

    @NonNull
    public final MaterialToolbar toolbar;

    /** The banner frame, bar, root and pro button under the names the main screen uses. */
    @NonNull
    public final PhShimmerBannerAdView adContainer;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout proButton;

    public AppBarMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull PhShimmerBannerAdView adsBanner, @NonNull LinearLayout llPro,
            @NonNull FragmentContainerView navHostFragment,
            @NonNull ConstraintLayout parentLayout, @NonNull AppBarLayout rlToolbar,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.adsBanner = adsBanner;
        this.llPro = llPro;
        this.navHostFragment = navHostFragment;
        this.parentLayout = parentLayout;
        this.rlToolbar = rlToolbar;
        this.toolbar = toolbar;
        this.adContainer = adsBanner;
        this.appBarLayout = rlToolbar;
        this.contentLayout = parentLayout;
        this.proButton = llPro;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarMainBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was
        // absent. For example, if llPro is not found, id still equals the llPro id when the
        // message is built.
        int id;
        missingId: {
            id = R.id.adsBanner;
            PhShimmerBannerAdView adsBanner = ViewBindings.findChildViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            id = R.id.llPro;
            LinearLayout llPro = ViewBindings.findChildViewById(rootView, id);
            if (llPro == null) {
                break missingId;
            }

            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            // The cast runs before the rlToolbar and toolbar lookups. A root of another type
            // therefore fails with ClassCastException even when those later children are also
            // absent.
            ConstraintLayout parentLayout = (ConstraintLayout) rootView;

            id = R.id.rlToolbar;
            AppBarLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
            if (rlToolbar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new AppBarMainBinding((ConstraintLayout) rootView, adsBanner, llPro,
                    navHostFragment, parentLayout, rlToolbar, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
