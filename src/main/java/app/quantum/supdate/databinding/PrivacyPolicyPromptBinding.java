/*
 * Stores a RelativeLayout root and returns it through ViewBinding, with no child lookups.
 */
package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PrivacyPolicyPromptBinding implements ViewBinding {
    /**
     * Reassigning this public field changes what getRoot returns, because nothing copies it.
     */
    @NonNull
    public RelativeLayout rootView;

    public PrivacyPolicyPromptBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
