/*
 * Collects the fourteen views under a NestedScrollView root that show battery readings in four
 * rows beside an ad area and a button. bind checks the required IDs in a fixed order and leaves
 * the labeled block at the first one not found. It then throws with that view's resource name, so
 * no partial instance is ever built. Callers read the public fields after bind returns; the
 * binding sets no values on the views itself.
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

public final class FragmentDeviceBatteryBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final LinearLayout adsBanner;

    /**
     * The four battery text views come from batteryHealth, batteryStatus, batteryTemp and
     * batteryVoltage. The binding only holds them, and it sets their text nowhere.
     */
    @NonNull
    public final AppCompatTextView batteryHealth;

    @NonNull
    public final AppCompatTextView batteryStatus;

    @NonNull
    public final AppCompatTextView batteryTemp;

    @NonNull
    public final AppCompatTextView batteryVoltage;

    @NonNull
    public final AppCompatButton removeAdsButton;

    @NonNull
    public final ConstraintLayout adsLayout;

    @NonNull
    public final ConstraintLayout containerMain;

    @NonNull
    public final AppCompatImageView fragmentImage;

    /**
     * infoRow1 to infoRow4 come from ll1 to ll4, the same ID names the device info layout uses,
     * each resolved within its own root.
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
    public final AppCompatTextView modelNameTop;

    /**
     * Takes fifteen views in field order and stores them as given. It checks nothing, so only bind
     * makes sure each one is present.
     */
    public FragmentDeviceBatteryBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout adsBanner, @NonNull AppCompatTextView batteryHealth,
            @NonNull AppCompatTextView batteryStatus, @NonNull AppCompatTextView batteryTemp,
            @NonNull AppCompatTextView batteryVoltage, @NonNull AppCompatButton removeAdsButton,
            @NonNull ConstraintLayout adsLayout, @NonNull ConstraintLayout containerMain,
            @NonNull AppCompatImageView fragmentImage, @NonNull LinearLayoutCompat infoRow1,
            @NonNull LinearLayoutCompat infoRow2, @NonNull LinearLayoutCompat infoRow3,
            @NonNull LinearLayoutCompat infoRow4, @NonNull AppCompatTextView modelNameTop) {
        this.rootView = rootView;
        this.adsBanner = adsBanner;
        this.batteryHealth = batteryHealth;
        this.batteryStatus = batteryStatus;
        this.batteryTemp = batteryTemp;
        this.batteryVoltage = batteryVoltage;
        this.removeAdsButton = removeAdsButton;
        this.adsLayout = adsLayout;
        this.containerMain = containerMain;
        this.fragmentImage = fragmentImage;
        this.infoRow1 = infoRow1;
        this.infoRow2 = infoRow2;
        this.infoRow3 = infoRow3;
        this.infoRow4 = infoRow4;
        this.modelNameTop = modelNameTop;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the scroll view root that bind received, the same object that was passed in.
        return rootView;
    }

    @NonNull
    public static FragmentDeviceBatteryBinding bind(@NonNull View rootView) {
        // Tracks the ID of the lookup in progress, so after a break it names the view that could
        // not be found.
        int id;
        missingId: {
            // Uses the lower-case adsbanner ID, matching the device info layout and not the
            // dashboard's adsBanner.
            id = R.id.adsbanner;
            LinearLayout adsBanner = ViewBindings.findChildViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            id = R.id.batteryHealth;
            AppCompatTextView batteryHealth = ViewBindings.findChildViewById(rootView, id);
            if (batteryHealth == null) {
                break missingId;
            }

            id = R.id.batteryStatus;
            AppCompatTextView batteryStatus = ViewBindings.findChildViewById(rootView, id);
            if (batteryStatus == null) {
                break missingId;
            }

            id = R.id.batteryTemp;
            AppCompatTextView batteryTemp = ViewBindings.findChildViewById(rootView, id);
            if (batteryTemp == null) {
                break missingId;
            }

            id = R.id.batteryVoltage;
            AppCompatTextView batteryVoltage = ViewBindings.findChildViewById(rootView, id);
            if (batteryVoltage == null) {
                break missingId;
            }

            // A view under btn_remove_ads that is not an AppCompatButton throws ClassCastException
            // at this assignment, before the null check runs.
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

            id = R.id.fragment_img;
            AppCompatImageView fragmentImage = ViewBindings.findChildViewById(rootView, id);
            if (fragmentImage == null) {
                break missingId;
            }

            // The four rows are checked in numbered order. If ll2 and ll3 are both missing, the
            // break after ll2 means only ll2 is reported.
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

            id = R.id.model_name_top;
            AppCompatTextView modelNameTop = ViewBindings.findChildViewById(rootView, id);
            if (modelNameTop == null) {
                break missingId;
            }

            // Built only when all fourteen lookups succeed. The cast throws if the root given to
            // bind is not a NestedScrollView.
            return new FragmentDeviceBatteryBinding((NestedScrollView) rootView, adsBanner,
                    batteryHealth, batteryStatus, batteryTemp, batteryVoltage, removeAdsButton,
                    adsLayout, containerMain, fragmentImage, infoRow1, infoRow2, infoRow3, infoRow4,
                    modelNameTop);
        }
        // For example, an absent batteryTemp leaves id at R.id.batteryTemp, and the exception text
        // ends with that ID's package-qualified name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
