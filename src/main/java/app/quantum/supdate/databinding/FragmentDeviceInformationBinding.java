/*
 * Binds a screen rooted at a ConstraintLayout that pairs four label views with four value views,
 * plus a top card, a RecyclerView and an ad holder. bind resolves the eleven required children in
 * a fixed order. At the first absent one it exits the labeled block and throws with that ID's
 * resource name. With all eleven found it returns one instance holding them and the root. The
 * binding only keeps references; text, list adapter and ads are set elsewhere.
 */
package app.quantum.supdate.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

public final class FragmentDeviceInformationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cardTop;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The name fields and the text fields form four pairs by suffix: android os, country ISO,
     * device maker and phone model. The binding does not link the two halves of a pair; it only
     * stores both.
     */
    @NonNull
    public final AppCompatTextView nameAndroidOs;

    @NonNull
    public final AppCompatTextView nameCountryIso;

    @NonNull
    public final AppCompatTextView nameDeviceMaker;

    @NonNull
    public final AppCompatTextView namePhoneModel;

    @NonNull
    public final AppCompatTextView textAndroidOs;

    @NonNull
    public final AppCompatTextView textCountryIso;

    @NonNull
    public final AppCompatTextView textDeviceMaker;

    @NonNull
    public final AppCompatTextView textPhoneModel;

    /**
     * adsHolder is the last lookup in bind, so it is reported missing only when every earlier view
     * was found.
     */
    @NonNull
    public final LinearLayout adsHolder;

    /**
     * Takes twelve views in field order and stores them without checks. Only bind makes sure none
     * is null.
     */
    public FragmentDeviceInformationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cardTop, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView nameAndroidOs, @NonNull AppCompatTextView nameCountryIso,
            @NonNull AppCompatTextView nameDeviceMaker, @NonNull AppCompatTextView namePhoneModel,
            @NonNull AppCompatTextView textAndroidOs, @NonNull AppCompatTextView textCountryIso,
            @NonNull AppCompatTextView textDeviceMaker, @NonNull AppCompatTextView textPhoneModel, @NonNull LinearLayout adsHolder) {
        this.rootView = rootView;
        this.cardTop = cardTop;
        this.recyclerView = recyclerView;
        this.nameAndroidOs = nameAndroidOs;
        this.nameCountryIso = nameCountryIso;
        this.nameDeviceMaker = nameDeviceMaker;
        this.namePhoneModel = namePhoneModel;
        this.textAndroidOs = textAndroidOs;
        this.textCountryIso = textCountryIso;
        this.textDeviceMaker = textDeviceMaker;
        this.textPhoneModel = textPhoneModel;
        this.adsHolder = adsHolder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout root exactly as bind received it.
        return rootView;
    }

    @NonNull
    public static FragmentDeviceInformationBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after an early break it names the child that was not found.
        int id;
        missingId: {
            id = R.id.card_top;
            ConstraintLayout cardTop = ViewBindings.findChildViewById(rootView, id);
            if (cardTop == null) {
                break missingId;
            }

            // mRecyclerView is the same ID name the dashboard layout uses. Each binding searches
            // only under its own root, so the two never meet.
            id = R.id.mRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.name_android_os;
            AppCompatTextView nameAndroidOs = ViewBindings.findChildViewById(rootView, id);
            if (nameAndroidOs == null) {
                break missingId;
            }

            // The label ID is name_country_ISO with upper-case letters, while its value partner
            // below is text_country_iso. Resource IDs are case-sensitive, so each spelling must
            // match the layout exactly.
            id = R.id.name_country_ISO;
            AppCompatTextView nameCountryIso = ViewBindings.findChildViewById(rootView, id);
            if (nameCountryIso == null) {
                break missingId;
            }

            id = R.id.name_device_maker;
            AppCompatTextView nameDeviceMaker = ViewBindings.findChildViewById(rootView, id);
            if (nameDeviceMaker == null) {
                break missingId;
            }

            id = R.id.name_phone_model;
            AppCompatTextView namePhoneModel = ViewBindings.findChildViewById(rootView, id);
            if (namePhoneModel == null) {
                break missingId;
            }

            id = R.id.text_android_os;
            AppCompatTextView textAndroidOs = ViewBindings.findChildViewById(rootView, id);
            if (textAndroidOs == null) {
                break missingId;
            }

            id = R.id.text_country_iso;
            AppCompatTextView textCountryIso = ViewBindings.findChildViewById(rootView, id);
            if (textCountryIso == null) {
                break missingId;
            }

            id = R.id.text_device_maker;
            AppCompatTextView textDeviceMaker = ViewBindings.findChildViewById(rootView, id);
            if (textDeviceMaker == null) {
                break missingId;
            }

            id = R.id.text_phone_model;
            AppCompatTextView textPhoneModel = ViewBindings.findChildViewById(rootView, id);
            if (textPhoneModel == null) {
                break missingId;
            }

            id = R.id.adsHolder;
            LinearLayout adsHolder = ViewBindings.findChildViewById(rootView, id);
            if (adsHolder == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new FragmentDeviceInformationBinding((ConstraintLayout) rootView, cardTop,
                    recyclerView, nameAndroidOs, nameCountryIso, nameDeviceMaker, namePhoneModel,
                    textAndroidOs, textCountryIso, textDeviceMaker, textPhoneModel, adsHolder);
        }
        // For example, an absent text_phone_model leaves id at R.id.text_phone_model, which
        // getResourceName turns into the name shown in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
