/*
 * Binds a view tree with a banner container, an image and a sensor list. bind looks each one up by
 * ID in a fixed order, casts the root to ConstraintLayout and passes all four to the constructor,
 * which stores them in final fields. If a child is missing, bind throws a NullPointerException
 * naming the first absent ID.
 */
package app.quantum.supdate.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

public final class FragmentSensorsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout adsBanner;

    @NonNull
    public final AppCompatImageView fragmentImage;

    @NonNull
    public final RecyclerView sensorsRecyclerView;

    public FragmentSensorsBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout adsBanner, @NonNull AppCompatImageView fragmentImage,
            @NonNull RecyclerView sensorsRecyclerView) {
        this.rootView = rootView;
        this.adsBanner = adsBanner;
        this.fragmentImage = fragmentImage;
        this.sensorsRecyclerView = sensorsRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSensorsBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first one missing is reported by its resource name.
        int id;
        missingId: {
            // Field names differ from resource names (adsbanner, fragment_img, rv_sensors). A
            // failure message therefore names the resource, not adsBanner, fragmentImage or
            // sensorsRecyclerView.
            id = R.id.adsbanner;
            LinearLayout adsBanner = ViewBindings.findChildViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            id = R.id.fragment_img;
            // The generic lookup casts at this assignment, so a view with this ID that is not an
            // AppCompatImageView throws ClassCastException here.
            AppCompatImageView fragmentImage = ViewBindings.findChildViewById(rootView, id);
            if (fragmentImage == null) {
                break missingId;
            }

            id = R.id.rv_sensors;
            RecyclerView sensorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (sensorsRecyclerView == null) {
                break missingId;
            }

            // The root's class is checked last, so a root that is not a ConstraintLayout fails
            // with ClassCastException only after every child was found.
            return new FragmentSensorsBinding((ConstraintLayout) rootView, adsBanner, fragmentImage,
                    sensorsRecyclerView);
        }
        // Reached only through a break, with id still set to the failed lookup. For a missing
        // rv_sensors the message ends in :id/rv_sensors.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
