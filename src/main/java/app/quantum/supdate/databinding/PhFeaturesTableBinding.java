/*
 * Exposes a ScrollView root through ViewBinding and declares no fields for its contents.
 */
package app.quantum.supdate.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PhFeaturesTableBinding implements ViewBinding {
    /**
     * This field is public and non-final, so getRoot returns its current value.
     */
    @NonNull
    public ScrollView rootView;

    public PhFeaturesTableBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
