/*
 * Binds a screen whose root is a NestedScrollView holding an ad container, a content
 * ConstraintLayout, two included sub-layouts and a RecyclerView. bind finds each child by ID in
 * order. It turns each include root into its own binding object through that binding's bind
 * method. It fails on the first absent view, naming it by resource name. The constructor stores
 * the same three objects in two sets of fields, so each of them is reachable under two names.
 */
package app.quantum.supdate.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

public final class FragmentDashboardBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final LinearLayout adsBanner;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LayoutAppUpdateDashboardBinding appUpdate;

    @NonNull
    public final LayoutPermissionDashboardBinding permission;

    @NonNull
    public final RecyclerView recyclerView;

    /** The same includes and grid under the names the dashboard screen uses. */
    @NonNull
    public final LayoutAppUpdateDashboardBinding layoutAppUpdate;

    @NonNull
    public final LayoutPermissionDashboardBinding layoutPermission;

    @NonNull
    public final RecyclerView rvTools;

    /**
     * Takes the nested bindings rather than raw views, so callers reach inside the includes
     * through appUpdate and permission.
     */
    public FragmentDashboardBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout adsBanner, @NonNull ConstraintLayout contentLayout,
            @NonNull LayoutAppUpdateDashboardBinding appUpdate,
            @NonNull LayoutPermissionDashboardBinding permission,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.adsBanner = adsBanner;
        this.contentLayout = contentLayout;
        this.appUpdate = appUpdate;
        this.permission = permission;
        this.recyclerView = recyclerView;
        // The alias fields are filled from the same parameters, so layoutAppUpdate == appUpdate,
        // layoutPermission == permission and rvTools == recyclerView hold by reference.
        this.layoutAppUpdate = appUpdate;
        this.layoutPermission = permission;
        this.rvTools = recyclerView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDashboardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.adsBanner;
            LinearLayout adsBanner = ViewBindings.findChildViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            id = R.id.cl;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.llApp;
            // Fetched as a plain View and passed on to the include's own bind. Only its presence
            // is checked here, so any check of the include's contents happens inside that call.
            View appUpdate = ViewBindings.findChildViewById(rootView, id);
            if (appUpdate == null) {
                break missingId;
            }
            LayoutAppUpdateDashboardBinding binding_appUpdate = LayoutAppUpdateDashboardBinding.bind(appUpdate);

            id = R.id.llPermission;
            View permission = ViewBindings.findChildViewById(rootView, id);
            if (permission == null) {
                break missingId;
            }
            LayoutPermissionDashboardBinding binding_permission = LayoutPermissionDashboardBinding.bind(permission);

            id = R.id.mRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Casts the root to NestedScrollView, so bind must receive the scroll view itself and
            // not one of its children.
            return new FragmentDashboardBinding((NestedScrollView) rootView, adsBanner,
                    contentLayout, binding_appUpdate, binding_permission, recyclerView);
        }
        // id still holds the last ID tried. For example, it is R.id.llPermission when that include
        // is absent, so the message names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
