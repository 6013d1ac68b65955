/*
 * Wraps a CardView root as a ViewBinding. Only the root is tracked: the constructor sets it, and
 * getRoot returns it on each call.
 */
package app.quantum.supdate.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CustomSettingNotiFreqBinding implements ViewBinding {
    @NonNull
    public CardView rootView;

    public CustomSettingNotiFreqBinding(@NonNull CardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
