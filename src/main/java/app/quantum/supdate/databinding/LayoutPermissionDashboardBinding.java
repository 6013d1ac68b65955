/*
 * Holds typed references to the permission dashboard's views so callers use fields instead of ID
 * lookups. The static bind method searches under a given root for each required child and stops at
 * the first one it cannot find, reporting that view's resource name. Otherwise it passes every
 * view to the constructor, and getRoot returns the same root given to bind.
 */
package app.quantum.supdate.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

import com.google.android.material.button.MaterialButton;

public final class LayoutPermissionDashboardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnPermission;

    @NonNull
    public final ConstraintLayout clText;

    @NonNull
    public final ConstraintLayout layoutContainer;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final LinearLayout permissionContainer;

    /**
     * The arguments come in a different order from the field declarations, with layoutContainer
     * third and clText fourth, so positional callers must follow this order.
     */
    public LayoutPermissionDashboardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnPermission, @NonNull ConstraintLayout layoutContainer, @NonNull ConstraintLayout clText, @NonNull AppCompatImageView ivImage,
            @NonNull LinearLayout permissionContainer) {
        this.rootView = rootView;
        this.btnPermission = btnPermission;
        this.layoutContainer = layoutContainer;
        this.clText = clText;
        this.ivImage = ivImage;
        this.permissionContainer = permissionContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPermissionDashboardBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after any break, it still holds the
        // resource ID of the lookup that failed.
        int id;
        missingId: {
            id = R.id.btnPermission;
            MaterialButton btnPermission = ViewBindings.findChildViewById(rootView, id);
            if (btnPermission == null) {
                break missingId;
            }

            // The root view itself serves as the container layout
            ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

            id = R.id.cl_text;
            ConstraintLayout clText = ViewBindings.findChildViewById(rootView, id);
            if (clText == null) {
                break missingId;
            }

            id = R.id.ivImage;
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.permissionContainer;
            LinearLayout permissionContainer = ViewBindings.findChildViewById(rootView, id);
            if (permissionContainer == null) {
                break missingId;
            }

            // This is reached only when all four lookups succeed; the root was already cast once
            // above, so this cast cannot fail here.
            return new LayoutPermissionDashboardBinding((ConstraintLayout) rootView, btnPermission,
                    layoutContainer, clText, ivImage, permissionContainer);
        }
        // Converts the failing numeric ID into its resource name so the NullPointerException
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
