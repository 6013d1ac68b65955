/*
 * Gathers the twenty views under a NestedScrollView root that show a device's identifiers in rows,
 * next to an ad area with a button. bind walks the required IDs in a fixed order, each lookup
 * searching under the given root. At the first absent view it leaves the labeled block and throws
 * with that view's resource name, dropping the views already found. Only a full set reaches the
 * constructor. The resulting object stores references and changes nothing on the views, so text
 * and visibility are left to whoever holds it.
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

public final class FragmentDevInfoBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final LinearLayout adsBanner;

    @NonNull
    public final AppCompatTextView androidId;

    @NonNull
    public final AppCompatTextView board;

    /**
     * Typed as AppCompatButton, so the view under btn_remove_ads must be that type or a subclass.
     * A view of another type throws ClassCastException at its assignment in bind.
     */
    @NonNull
    public final AppCompatButton removeAdsButton;

    @NonNull
    public final ConstraintLayout adsLayout;

    @NonNull
    public final ConstraintLayout containerMain;

    @NonNull
    public final AppCompatTextView device;

    @NonNull
    public final AppCompatTextView deviceName;

    @NonNull
    public final AppCompatImageView fragmentImage;

    @NonNull
    public final AppCompatTextView hardware;

    /**
     * infoRow1 through infoRow7 are the containers found under ll1 to ll7, kept in that numbered
     * order.
     */
    @NonNull
    public final LinearLayoutCompat infoRow1;

    @NonNull
    public final LinearLayoutCompat infoRow2;

    @NonNull
    public final LinearLayoutCompat infoRow3;

    @NonNull
    public final LinearLayoutCompat infoRow4;

    @NonNull
    public final LinearLayoutCompat infoRow5;

    @NonNull
    public final LinearLayoutCompat infoRow6;

    @NonNull
    public final LinearLayoutCompat infoRow7;

    @NonNull
    public final AppCompatTextView manufacturer;

    @NonNull
    public final AppCompatTextView modelName;

    @NonNull
    public final AppCompatTextView modelNameTop;

    /**
     * Takes twenty-one views in field order and stores them unchanged. It checks nothing, so only
     * bind makes sure none of them is null.
     */
    public FragmentDevInfoBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout adsBanner, @NonNull AppCompatTextView androidId,
            @NonNull AppCompatTextView board, @NonNull AppCompatButton removeAdsButton,
            @NonNull ConstraintLayout adsLayout, @NonNull ConstraintLayout containerMain,
            @NonNull AppCompatTextView device, @NonNull AppCompatTextView deviceName,
            @NonNull AppCompatImageView fragmentImage, @NonNull AppCompatTextView hardware,
            @NonNull LinearLayoutCompat infoRow1, @NonNull LinearLayoutCompat infoRow2,
            @NonNull LinearLayoutCompat infoRow3, @NonNull LinearLayoutCompat infoRow4,
            @NonNull LinearLayoutCompat infoRow5, @NonNull LinearLayoutCompat infoRow6,
            @NonNull LinearLayoutCompat infoRow7, @NonNull AppCompatTextView manufacturer,
            @NonNull AppCompatTextView modelName, @NonNull AppCompatTextView modelNameTop) {
        this.rootView = rootView;
        this.adsBanner = adsBanner;
        this.androidId = androidId;
        this.board = board;
        this.removeAdsButton = removeAdsButton;
        this.adsLayout = adsLayout;
        this.containerMain = containerMain;
        this.device = device;
        this.deviceName = deviceName;
        this.fragmentImage = fragmentImage;
        this.hardware = hardware;
        this.infoRow1 = infoRow1;
        this.infoRow2 = infoRow2;
        this.infoRow3 = infoRow3;
        this.infoRow4 = infoRow4;
        this.infoRow5 = infoRow5;
        this.infoRow6 = infoRow6;
        this.infoRow7 = infoRow7;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.modelNameTop = modelNameTop;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the scroll view root received by bind, the same object and not a copy.
        return rootView;
    }

    @NonNull
    public static FragmentDevInfoBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. After an early break it still names the view
        // that was not found.
        int id;
        missingId: {
            // The first lookup uses adsbanner in lower case, an ID distinct from the adsBanner
            // used by the dashboard layout, while the field keeps the name adsBanner. A layout
            // that defines only the other spelling fails here.
            id = R.id.adsbanner;
            LinearLayout adsBanner = ViewBindings.findChildViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            id = R.id.androidID;
            AppCompatTextView androidId = ViewBindings.findChildViewById(rootView, id);
            if (androidId == null) {
                break missingId;
            }

            id = R.id.board;
            AppCompatTextView board = ViewBindings.findChildViewById(rootView, id);
            if (board == null) {
                break missingId;
            }

            // Each typed lookup relies on the view under that ID matching the declared type. A
            // mismatch throws ClassCastException at the assignment, not the missing-view exception
            // below.
            id = R.id.btn_remove_ads;
            AppCompatButton removeAdsButton = ViewBindings.findChildViewById(rootView, id);
            if (removeAdsButton == null) {
                break missingId;
            }

            id = R.id.cl_ads;
            ConstraintLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
            if (adsLayout == null) {
                break missingId;
            }

            id = R.id.container_main;
            ConstraintLayout containerMain = ViewBindings.findChildViewById(rootView, id);
            if (containerMain == null) {
                break missingId;
            }

            id = R.id.device;
            AppCompatTextView device = ViewBindings.findChildViewById(rootView, id);
            if (device == null) {
                break missingId;
            }

            id = R.id.deviceName;
            AppCompatTextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.fragment_img;
            AppCompatImageView fragmentImage = ViewBindings.findChildViewById(rootView, id);
            if (fragmentImage == null) {
                break missingId;
            }

            id = R.id.hardware;
            AppCompatTextView hardware = ViewBindings.findChildViewById(rootView, id);
            if (hardware == null) {
                break missingId;
            }

            // The seven row containers are looked up one by one. A layout missing ll4 reports ll4
            // even when ll5 to ll7 are also absent, because the break ends the search at the first
            // gap.
            id = R.id.ll1;
            LinearLayoutCompat infoRow1 = ViewBindings.findChildViewById(rootView, id);
            if (infoRow1 == null) {
                break missingId;
            }

            id = R.id.ll2;
            LinearLayoutCompat infoRow2 = ViewBindings.findChildViewById(rootView, id);
            if (infoRow2 == null) {
                break missingId;
            }

            id = R.id.ll3;
            LinearLayoutCompat infoRow3 = ViewBindings.findChildViewById(rootView, id);
            if (infoRow3 == null) {
                break missingId;
            }

            id = R.id.ll4;
            LinearLayoutCompat infoRow4 = ViewBindings.findChildViewById(rootView, id);
            if (infoRow4 == null) {
                break missingId;
            }

            id = R.id.ll5;
            LinearLayoutCompat infoRow5 = ViewBindings.findChildViewById(rootView, id);
            if (infoRow5 == null) {
                break missingId;
            }

            id = R.id.ll6;
            LinearLayoutCompat infoRow6 = ViewBindings.findChildViewById(rootView, id);
            if (infoRow6 == null) {
                break missingId;
            }

            id = R.id.ll7;
            LinearLayoutCompat infoRow7 = ViewBindings.findChildViewById(rootView, id);
            if (infoRow7 == null) {
                break missingId;
            }

            id = R.id.manufacturer;
            AppCompatTextView manufacturer = ViewBindings.findChildViewById(rootView, id);
            if (manufacturer == null) {
                break missingId;
            }

            id = R.id.modelName;
            AppCompatTextView modelName = ViewBindings.findChildViewById(rootView, id);
            if (modelName == null) {
                break missingId;
            }

            // model_name_top is the same ID name the camera and battery layouts use. Each layout
            // resolves it against its own root, so the three never clash.
            id = R.id.model_name_top;
            AppCompatTextView modelNameTop = ViewBindings.findChildViewById(rootView, id);
            if (modelNameTop == null) {
                break missingId;
            }

            // Reached only after all twenty lookups succeed. The cast requires the root passed to
            // bind to be a NestedScrollView.
            return new FragmentDevInfoBinding((NestedScrollView) rootView, adsBanner, androidId,
                    board, removeAdsButton, adsLayout, containerMain, device, deviceName,
                    fragmentImage, hardware, infoRow1, infoRow2, infoRow3, infoRow4, infoRow5,
                    infoRow6, infoRow7, manufacturer, modelName, modelNameTop);
        }
        // getResourceName turns the numeric ID left in id into its package-qualified name, so the
        // exception text says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
