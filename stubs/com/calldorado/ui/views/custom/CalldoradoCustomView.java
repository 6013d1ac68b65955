// Stand-in for the Calldorado SDK's base of after-call views: the host (CallerIdActivity) creates the
// registered view and shows the view its getRootView() returns.
package com.calldorado.ui.views.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class CalldoradoCustomView extends FrameLayout {
    private final Context calldoradoContext;
    private final RelativeLayout relativeViewGroup;

    public CalldoradoCustomView(Context context) {
        super(context);
        calldoradoContext = context;
        relativeViewGroup = new RelativeLayout(context);
    }

    @Override
    public View getRootView() {
        return super.getRootView();
    }

    /** The container the custom view inflates its content into. */
    public ViewGroup getRelativeViewGroup() {
        return relativeViewGroup;
    }

    public Context getCalldoradoContext() {
        return calldoradoContext;
    }
}
