/*
 * Binds a large update-list screen to typed fields. bind searches the root's children for each
 * required ID in a fixed order. Once all are found, it casts the root to RelativeLayout and hands
 * everything to the constructor, which stores each reference in a final field. Callers read these
 * fields and getRoot, with no other state or call order. The first missing ID stops bind with a
 * NullPointerException naming it, and a view of an unexpected class fails with ClassCastException
 * at its lookup.
 */
package app.quantum.supdate.databinding;

import android.widget.TextView;
import android.widget.EditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Several views appear in pairs with distinct IDs, and every one of them is required. A view tree
 * containing only one of each pair cannot be bound.
 */
public final class FragmentSoftwareUpdateBinding implements ViewBinding {
    /**
     * Unlike the other bindings, the root here is a RelativeLayout, and bind casts its argument to
     * that class.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout adsRect;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final CoordinatorLayout cl;

    @NonNull
    public final ConstraintLayout clCount;

    @NonNull
    public final CardView cv;

    /**
     * Bound from R.id.ivCross, a different resource from the iv_cross button of the progress
     * screen, and typed as a plain ImageView.
     */
    @NonNull
    public final ImageView ivCross;

    /**
     * Despite the iv prefix this is a MaterialButton. The field type, not the name, decides what
     * the lookup casts to.
     */
    @NonNull
    public final MaterialButton ivMenu;

    /**
     * ivRefresh and ivSearch are LinearLayoutCompat containers, not images, so ImageView methods
     * cannot be called on them.
     */
    @NonNull
    public final LinearLayoutCompat ivRefresh;

    @NonNull
    public final AppCompatImageView ivS;

    @NonNull
    public final LinearLayoutCompat ivSearch;

    @NonNull
    public final ConstraintLayout ll;

    /**
     * One of two RecyclerView fields: this one comes from R.id.mRecyclerView and the other from
     * R.id.recyclerView, and bind needs both.
     */
    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final LinearLayout progress;

    /**
     * Paired with swipeRefresh below. refresh and swipeRefresh are distinct SwipeRefreshLayout
     * IDs, and both are required.
     */
    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final CollapsingToolbarLayout rl;

    @NonNull
    public final RelativeLayout rlSearch;

    /**
     * searchApp (AppCompatEditText) and etSearch (EditText) are separate inputs with separate IDs,
     * and bind needs both.
     */
    @NonNull
    public final AppCompatEditText searchApp;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AppCompatTextView tvAll;

    @NonNull
    public final AppCompatTextView tvAll2;

    @NonNull
    public final AppCompatTextView tvCount;

    @NonNull
    public final AppCompatTextView tvNoData;

    @NonNull
    public final AppCompatTextView tvPending;

    @NonNull
    public final AppCompatTextView tvPending2;

    @NonNull
    public final AppCompatTextView tvPendingCount;

    @NonNull
    public final AppCompatTextView tvUpdated;

    @NonNull
    public final AppCompatTextView tvUpdated2;

    @NonNull
    public final AppCompatTextView tvUpdatedCount;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final TextView tvAppCount;

    @NonNull
    public final TextView tvUpdateCount;

    /**
     * Every argument is stored as given, by position, with no check. The order must match the
     * arguments in bind's return, because neighbours often share a type. For example, the ten
     * AppCompatTextView parameters from tvAll to tvUpdatedCount could be swapped and still
     * compile.
     */
    public FragmentSoftwareUpdateBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout adsRect, @NonNull AppBarLayout appbar,
            @NonNull CoordinatorLayout cl, @NonNull ConstraintLayout clCount, @NonNull CardView cv,
            @NonNull ImageView ivCross, @NonNull MaterialButton ivMenu,
            @NonNull LinearLayoutCompat ivRefresh, @NonNull AppCompatImageView ivS,
            @NonNull LinearLayoutCompat ivSearch, @NonNull ConstraintLayout ll,
            @NonNull RecyclerView mRecyclerView, @NonNull LinearLayout progress,
            @NonNull SwipeRefreshLayout refresh, @NonNull CollapsingToolbarLayout rl,
            @NonNull RelativeLayout rlSearch, @NonNull AppCompatEditText searchApp,
            @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvAll,
            @NonNull AppCompatTextView tvAll2, @NonNull AppCompatTextView tvCount,
            @NonNull AppCompatTextView tvNoData, @NonNull AppCompatTextView tvPending,
            @NonNull AppCompatTextView tvPending2, @NonNull AppCompatTextView tvPendingCount,
            @NonNull AppCompatTextView tvUpdated, @NonNull AppCompatTextView tvUpdated2,
            @NonNull AppCompatTextView tvUpdatedCount, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull EditText etSearch, @NonNull LinearLayout headerLayout, @NonNull LinearLayout loadingLayout, @NonNull LinearLayout searchLayout, @NonNull TextView tvAppCount, @NonNull TextView tvUpdateCount) {
        this.rootView = rootView;
        this.adsRect = adsRect;
        this.appbar = appbar;
        this.cl = cl;
        this.clCount = clCount;
        this.cv = cv;
        this.ivCross = ivCross;
        this.ivMenu = ivMenu;
        this.ivRefresh = ivRefresh;
        this.ivS = ivS;
        this.ivSearch = ivSearch;
        this.ll = ll;
        this.mRecyclerView = mRecyclerView;
        this.progress = progress;
        this.refresh = refresh;
        this.rl = rl;
        this.rlSearch = rlSearch;
        this.searchApp = searchApp;
        this.toolbar = toolbar;
        this.tvAll = tvAll;
        this.tvAll2 = tvAll2;
        this.tvCount = tvCount;
        this.tvNoData = tvNoData;
        this.tvPending = tvPending;
        this.tvPending2 = tvPending2;
        this.tvPendingCount = tvPendingCount;
        this.tvUpdated = tvUpdated;
        this.tvUpdated2 = tvUpdated2;
        this.tvUpdatedCount = tvUpdatedCount;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.etSearch = etSearch;
        this.headerLayout = headerLayout;
        this.loadingLayout = loadingLayout;
        this.searchLayout = searchLayout;
        this.tvAppCount = tvAppCount;
        this.tvUpdateCount = tvUpdateCount;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers need no
     * cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a RelativeLayout whose descendants carry every ID below. The lookups search
     * only its children and never rootView itself.
     */
    @NonNull
    public static FragmentSoftwareUpdateBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first one missing is reported by its resource name.
        int id;
        // id lives outside the labeled block so that, after any break, it still holds the ID whose
        // lookup failed. The return inside is reached only when all lookups succeed.
        missingId: {
            id = R.id.adsRect;
            // findChildViewById is generic, so each cast happens at the assignment. A view with
            // the right ID but the wrong class throws ClassCastException there, not the
            // missing-view error.
            LinearLayout adsRect = ViewBindings.findChildViewById(rootView, id);
            if (adsRect == null) {
                break missingId;
            }

            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            // cl is looked up among rootView's children like any other view, so it must be a
            // descendant of the RelativeLayout root, not the root itself.
            id = R.id.cl;
            CoordinatorLayout cl = ViewBindings.findChildViewById(rootView, id);
            if (cl == null) {
                break missingId;
            }

            id = R.id.clCount;
            ConstraintLayout clCount = ViewBindings.findChildViewById(rootView, id);
            if (clCount == null) {
                break missingId;
            }

            id = R.id.cv;
            CardView cv = ViewBindings.findChildViewById(rootView, id);
            if (cv == null) {
                break missingId;
            }

            id = R.id.ivCross;
            ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
            if (ivCross == null) {
                break missingId;
            }

            id = R.id.ivMenu;
            MaterialButton ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.ivRefresh;
            // LinearLayoutCompat does not extend LinearLayout, so a plain LinearLayout with this
            // ID fails the cast here.
            LinearLayoutCompat ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.ivS;
            AppCompatImageView ivS = ViewBindings.findChildViewById(rootView, id);
            if (ivS == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            LinearLayoutCompat ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ll;
            ConstraintLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            // progress is a LinearLayout, not a ProgressBar, so progress-bar methods cannot be
            // called on this field.
            id = R.id.progress;
            LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.refresh;
            SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            // rl is a CollapsingToolbarLayout, so a RelativeLayout with this ID would fail at this
            // assignment with ClassCastException.
            id = R.id.rl;
            CollapsingToolbarLayout rl = ViewBindings.findChildViewById(rootView, id);
            if (rl == null) {
                break missingId;
            }

            id = R.id.rlSearch;
            RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
            if (rlSearch == null) {
                break missingId;
            }

            id = R.id.searchApp;
            AppCompatEditText searchApp = ViewBindings.findChildViewById(rootView, id);
            if (searchApp == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvAll;
            AppCompatTextView tvAll = ViewBindings.findChildViewById(rootView, id);
            if (tvAll == null) {
                break missingId;
            }

            id = R.id.tvAll2;
            AppCompatTextView tvAll2 = ViewBindings.findChildViewById(rootView, id);
            if (tvAll2 == null) {
                break missingId;
            }

            id = R.id.tvCount;
            AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvNoData;
            AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            id = R.id.tvPending;
            AppCompatTextView tvPending = ViewBindings.findChildViewById(rootView, id);
            if (tvPending == null) {
                break missingId;
            }

            id = R.id.tvPending2;
            AppCompatTextView tvPending2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPending2 == null) {
                break missingId;
            }

            id = R.id.tvPendingCount;
            AppCompatTextView tvPendingCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPendingCount == null) {
                break missingId;
            }

            id = R.id.tvUpdated;
            AppCompatTextView tvUpdated = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdated == null) {
                break missingId;
            }

            id = R.id.tvUpdated2;
            AppCompatTextView tvUpdated2 = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdated2 == null) {
                break missingId;
            }

            id = R.id.tvUpdatedCount;
            AppCompatTextView tvUpdatedCount = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdatedCount == null) {
                break missingId;
            }

            // The order of checks decides which ID is reported. If both RecyclerView IDs are
            // absent, mRecyclerView is named, because it is checked earlier and bind stops there.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.etSearch;
            // EditText is a superclass of AppCompatEditText, so this lookup accepts either class,
            // while searchApp above requires an AppCompatEditText or a subclass.
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.loadingLayout;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            // tvAppCount and tvUpdateCount are typed as plain TextView, so any TextView subclass
            // with these IDs passes, unlike the AppCompatTextView fields above.
            id = R.id.tvAppCount;
            TextView tvAppCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAppCount == null) {
                break missingId;
            }

            id = R.id.tvUpdateCount;
            TextView tvUpdateCount = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateCount == null) {
                break missingId;
            }

            // The root's class is checked only here, after every lookup succeeded. A root that is
            // not a RelativeLayout therefore fails with ClassCastException, not the missing-view
            // error.
            return new FragmentSoftwareUpdateBinding((RelativeLayout) rootView, adsRect, appbar, cl,
                    clCount, cv, ivCross, ivMenu, ivRefresh, ivS, ivSearch, ll, mRecyclerView,
                    progress, refresh, rl, rlSearch, searchApp, toolbar, tvAll, tvAll2, tvCount,
                    tvNoData, tvPending, tvPending2, tvPendingCount, tvUpdated, tvUpdated2,
                    tvUpdatedCount, recyclerView, swipeRefresh, etSearch, headerLayout, loadingLayout, searchLayout, tvAppCount, tvUpdateCount);
        }
        // Reached only through a break. getResourceName returns the full name in the form
        // package:id/entry, so a missing tvUpdateCount yields a message ending in
        // :id/tvUpdateCount.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
