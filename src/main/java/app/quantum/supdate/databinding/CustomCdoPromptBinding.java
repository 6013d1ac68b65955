/*
 * Stores a LinearLayout root and exposes it through getRoot to satisfy ViewBinding. The caller
 * builds the view and passes it to the constructor.
 */
package app.quantum.supdate.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomCdoPromptBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    public CustomCdoPromptBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
