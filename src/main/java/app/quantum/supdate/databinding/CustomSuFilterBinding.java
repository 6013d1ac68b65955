/*
 * Gives a LinearLayoutCompat root the ViewBinding interface: the constructor stores the view in a
 * public mutable field, and getRoot returns that field's value.
 */
package app.quantum.supdate.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class CustomSuFilterBinding implements ViewBinding {
    @NonNull
    public LinearLayoutCompat rootView;

    public CustomSuFilterBinding(@NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
