/*
 * Collects typed references to the app restore screen's views. bind takes a root the caller has
 * already inflated and looks up ten children in a fixed order, from btn_delete to tvSelected. It
 * then casts the root to RelativeLayout and passes everything to the constructor, which stores
 * each view in a final field. Several fields are named differently from the ids they come from, so
 * those ids are noted at the fields.
 */
package app.quantum.supdate.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentAppRestoreBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnDelete;

    @NonNull
    public final AppCompatImageView ivMenu;

    /**
     * Found under the ll id.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Found under the rl id; it is a second RelativeLayout, apart from contentLayout.
     */
    @NonNull
    public final RelativeLayout listContainer;

    /**
     * Found under tvCheckbox yet typed as MaterialButton. The layout must declare a view of that
     * type there, or bind fails with ClassCastException when the lookup result is assigned.
     */
    @NonNull
    public final MaterialButton checkboxButton;

    /**
     * Found under the tvCount id, not under a tvAllApps id as in the batch uninstaller binding.
     */
    @NonNull
    public final AppCompatTextView tvAllApps;

    /**
     * Found under tvNoData, which this layout must declare as a LinearLayout for the typed
     * assignment in bind to succeed.
     */
    @NonNull
    public final LinearLayout noDataLayout;

    /**
     * Found under the tvSelected id.
     */
    @NonNull
    public final AppCompatTextView tvSelectedCount;

    public FragmentAppRestoreBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton btnDelete,
            @NonNull AppCompatImageView ivMenu,
            @NonNull RelativeLayout contentLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull ProgressBar progressBar,
            @NonNull RelativeLayout listContainer,
            @NonNull MaterialButton checkboxButton,
            @NonNull AppCompatTextView tvAllApps,
            @NonNull LinearLayout noDataLayout,
            @NonNull AppCompatTextView tvSelectedCount) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.ivMenu = ivMenu;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.listContainer = listContainer;
        this.checkboxButton = checkboxButton;
        this.tvAllApps = tvAllApps;
        this.noDataLayout = noDataLayout;
        this.tvSelectedCount = tvSelectedCount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppRestoreBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, getResourceName reports the child that
        // was absent. For example, the message names mRecyclerView when the list is not found, and
        // the ids after it are never checked.
        int id;
        missingId: {
            id = R.id.btn_delete;
            AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.ivMenu;
            AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.ll;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rl;
            RelativeLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.tvCheckbox;
            MaterialButton checkboxButton = ViewBindings.findChildViewById(rootView, id);
            if (checkboxButton == null) {
                break missingId;
            }

            id = R.id.tvCount;
            AppCompatTextView tvAllApps = ViewBindings.findChildViewById(rootView, id);
            if (tvAllApps == null) {
                break missingId;
            }

            id = R.id.tvNoData;
            LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (noDataLayout == null) {
                break missingId;
            }

            id = R.id.tvSelected;
            AppCompatTextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedCount == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed. The root cast requires the top view of
            // this layout to be a RelativeLayout.
            return new FragmentAppRestoreBinding((RelativeLayout) rootView, btnDelete,
                    ivMenu, contentLayout, recyclerView, progressBar, listContainer,
                    checkboxButton, tvAllApps, noDataLayout, tvSelectedCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
