/*
 * Binds one list row. inflate builds the camera_adapter_layout view and hands it to bind, which
 * looks up the container, key text, value text and view12 children by id. bind stores those
 * children, with the root, in final fields. The lookups stop at the first absent child and throw a
 * NullPointerException naming that id, so a caller gets either a fully filled binding or none.
 */
package app.quantum.supdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

public final class CameraAdapterLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout llContainer;

    @NonNull
    public final AppCompatTextView textKey;

    @NonNull
    public final AppCompatTextView textValue;

    @NonNull
    public final View view12;

    public CameraAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout llContainer, @NonNull AppCompatTextView textKey,
            @NonNull AppCompatTextView textValue, @NonNull View view12) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.textKey = textKey;
        this.textValue = textValue;
        this.view12 = view12;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the row's layout params
        // from the parent without adding the row. The row is added below only when attachToParent
        // is true, and in that case parent must not be null.
        View root = inflater.inflate(R.layout.camera_adapter_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraAdapterLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The ids are checked in the order ll12, text_key, text_value, view12. The first
            // absent one ends the block with id still set to it, and the ll12 view is what ends up
            // in llContainer.
            id = R.id.ll12;
            ConstraintLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.text_key;
            AppCompatTextView textKey = ViewBindings.findChildViewById(rootView, id);
            if (textKey == null) {
                break missingId;
            }

            id = R.id.text_value;
            AppCompatTextView textValue = ViewBindings.findChildViewById(rootView, id);
            if (textValue == null) {
                break missingId;
            }

            id = R.id.view12;
            View view12 = ViewBindings.findChildViewById(rootView, id);
            if (view12 == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout; any other type
            // throws ClassCastException here.
            return new CameraAdapterLayoutBinding((ConstraintLayout) rootView, llContainer, textKey, textValue, view12);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
