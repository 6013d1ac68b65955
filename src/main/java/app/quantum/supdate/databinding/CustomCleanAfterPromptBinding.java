/*
 * Wraps a RelativeLayout root as a ViewBinding: the constructor saves it in a public field, and
 * getRoot returns that field without any lookup.
 */
package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomCleanAfterPromptBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    public CustomCleanAfterPromptBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
