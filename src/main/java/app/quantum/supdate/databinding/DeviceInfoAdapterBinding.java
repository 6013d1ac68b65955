/*
 * Binds a row that shows an image and a text. inflate builds device_info_adapter and passes it to
 * bind, which finds img_device_info and text_device_info beneath the root. bind keeps those two
 * views, with the root cast to ConstraintLayout, in final fields. If either child is absent, bind
 * throws a NullPointerException naming the first missing id.
 */
package app.quantum.supdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

public final class DeviceInfoAdapterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView deviceInfoImage;

    @NonNull
    public final AppCompatTextView deviceInfoText;

    public DeviceInfoAdapterBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView deviceInfoImage,
            @NonNull AppCompatTextView deviceInfoText) {
        this.rootView = rootView;
        this.deviceInfoImage = deviceInfoImage;
        this.deviceInfoText = deviceInfoText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceInfoAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params. The explicit
        // addView below does the attaching, which requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.device_info_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceInfoAdapterBinding bind(@NonNull View rootView) {
        // Tracks the id being checked. For example, when the image is found but the text is not,
        // id equals text_device_info when the error message is built.
        int id;
        missingId: {
            id = R.id.img_device_info;
            AppCompatImageView deviceInfoImage = ViewBindings.findChildViewById(rootView, id);
            if (deviceInfoImage == null) {
                break missingId;
            }

            id = R.id.text_device_info;
            AppCompatTextView deviceInfoText = ViewBindings.findChildViewById(rootView, id);
            if (deviceInfoText == null) {
                break missingId;
            }

            return new DeviceInfoAdapterBinding((ConstraintLayout) rootView, deviceInfoImage,
                    deviceInfoText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
