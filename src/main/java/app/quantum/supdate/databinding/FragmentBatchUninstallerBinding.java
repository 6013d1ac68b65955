/*
 * Collects typed references to the batch uninstall screen's views. bind takes a root the caller
 * has already inflated and looks up twenty children one after another, in the order the
 * constructor takes them. It casts the root to CoordinatorLayout and returns a binding whose
 * twenty-one final fields all point at found views. The first child that cannot be found stops the
 * lookups and becomes a NullPointerException naming its id, so no partly filled binding is
 * returned. Several fields differ in name from their ids, and some id names recur in the app
 * restore binding with other view types.
 */
package app.quantum.supdate.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentBatchUninstallerBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Found under the btnOptimizeSaver id.
     */
    @NonNull
    public final AppCompatButton optimizeButton;

    /**
     * Found under llButton. It is typed LinearLayoutCompat, so the layout must declare that class
     * or a subclass there.
     */
    @NonNull
    public final LinearLayoutCompat buttonBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Found under parentRL among the root's children. Unlike the parentLayout field of the app bar
     * binding, it is therefore never the same object as rootView.
     */
    @NonNull
    public final RelativeLayout parentLayout;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Found under the rlFilter id.
     */
    @NonNull
    public final RelativeLayout filterLayout;

    /**
     * Found under selectAll; tvSelectAll below is a separate TextView with its own id.
     */
    @NonNull
    public final MaterialButton selectAllButton;

    /**
     * Found under tvCount. The app restore binding stores this id name in its tvAllApps field,
     * whereas here tvAllApps is found under a tvAllApps id of its own.
     */
    @NonNull
    public final AppCompatTextView countText;

    /**
     * Found under tvFilter but typed as an image view. A text view declared under that id would
     * make bind throw ClassCastException.
     */
    @NonNull
    public final AppCompatImageView filterIcon;

    /**
     * Found under tvNoData as a text view, while the app restore layout declares that id name as a
     * LinearLayout. Each bind casts the result to its own expected type.
     */
    @NonNull
    public final AppCompatTextView noDataText;

    @NonNull
    public final AppCompatTextView selectedText;

    /**
     * Found under the contentLayout id as a LinearLayout, unlike the RelativeLayout field of the
     * same name in the app restore binding.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Separate from noDataText: this view comes from the noDataLayout id.
     */
    @NonNull
    public final LinearLayout noDataLayout;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final TextView tvAllApps;

    @NonNull
    public final TextView tvAppsSelected;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvUninstall;

    public FragmentBatchUninstallerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppCompatButton optimizeButton,
            @NonNull LinearLayoutCompat buttonBar,
            @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout parentLayout,
            @NonNull ProgressBar progressBar,
            @NonNull RelativeLayout filterLayout,
            @NonNull MaterialButton selectAllButton,
            @NonNull AppCompatTextView countText,
            @NonNull AppCompatImageView filterIcon,
            @NonNull AppCompatTextView noDataText,
            @NonNull AppCompatTextView selectedText,
            @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout noDataLayout,
            @NonNull LinearLayout emptyView,
            @NonNull LinearLayout contentView,
            @NonNull TextView tvAllApps,
            @NonNull TextView tvAppsSelected,
            @NonNull TextView tvSelectAll,
            @NonNull TextView tvUninstall) {
        this.rootView = rootView;
        this.optimizeButton = optimizeButton;
        this.buttonBar = buttonBar;
        this.recyclerView = recyclerView;
        this.parentLayout = parentLayout;
        this.progressBar = progressBar;
        this.filterLayout = filterLayout;
        this.selectAllButton = selectAllButton;
        this.countText = countText;
        this.filterIcon = filterIcon;
        this.noDataText = noDataText;
        this.selectedText = selectedText;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.noDataLayout = noDataLayout;
        this.emptyView = emptyView;
        this.contentView = contentView;
        this.tvAllApps = tvAllApps;
        this.tvAppsSelected = tvAppsSelected;
        this.tvSelectAll = tvSelectAll;
        this.tvUninstall = tvUninstall;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBatchUninstallerBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the child that
        // failed. For example, a layout lacking rlFilter produces a message with that id's name,
        // and selectAll and the later ids are never checked.
        int id;
        missingId: {
            id = R.id.btnOptimizeSaver;
            AppCompatButton optimizeButton = ViewBindings.findChildViewById(rootView, id);
            if (optimizeButton == null) {
                break missingId;
            }

            id = R.id.llButton;
            LinearLayoutCompat buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.parentRL;
            RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rlFilter;
            RelativeLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }

            id = R.id.selectAll;
            MaterialButton selectAllButton = ViewBindings.findChildViewById(rootView, id);
            if (selectAllButton == null) {
                break missingId;
            }

            id = R.id.tvCount;
            AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.tvFilter;
            AppCompatImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
            if (filterIcon == null) {
                break missingId;
            }

            id = R.id.tvNoData;
            AppCompatTextView noDataText = ViewBindings.findChildViewById(rootView, id);
            if (noDataText == null) {
                break missingId;
            }

            id = R.id.tvSelected;
            AppCompatTextView selectedText = ViewBindings.findChildViewById(rootView, id);
            if (selectedText == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.noDataLayout;
            LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (noDataLayout == null) {
                break missingId;
            }

            // emptyView and contentView are checked only after noDataLayout. A layout lacking
            // emptyView fails here even though every earlier child was found.
            id = R.id.emptyView;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.contentView;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.tvAllApps;
            TextView tvAllApps = ViewBindings.findChildViewById(rootView, id);
            if (tvAllApps == null) {
                break missingId;
            }

            id = R.id.tvAppsSelected;
            TextView tvAppsSelected = ViewBindings.findChildViewById(rootView, id);
            if (tvAppsSelected == null) {
                break missingId;
            }

            id = R.id.tvSelectAll;
            TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tvUninstall;
            TextView tvUninstall = ViewBindings.findChildViewById(rootView, id);
            if (tvUninstall == null) {
                break missingId;
            }

            // Reached only after all twenty lookups succeed. Argument order must match the
            // constructor's parameter order, because several parameters share a type and a swap
            // would still compile.
            return new FragmentBatchUninstallerBinding((CoordinatorLayout) rootView,
                    optimizeButton, buttonBar, recyclerView, parentLayout, progressBar,
                    filterLayout, selectAllButton, countText, filterIcon, noDataText,
                    selectedText, contentLayout, headerLayout, noDataLayout, emptyView,
                    contentView, tvAllApps, tvAppsSelected, tvSelectAll, tvUninstall);
        }
        // getResourceName turns the failing numeric id into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
