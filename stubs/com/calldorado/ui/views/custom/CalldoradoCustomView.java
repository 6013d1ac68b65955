// Stand-in for the Calldorado SDK's base of after-call views (only the SDK would show them).
package com.calldorado.ui.views.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CalldoradoCustomView extends FrameLayout {
    private final Context calldoradoContext;

    public CalldoradoCustomView(Context context) {
        super(context);
        calldoradoContext = context;
    }

    @Override
    public View getRootView() {
        return super.getRootView();
    }

    public ViewGroup getRelativeViewGroup() {
        return this;
    }

    public Context getCalldoradoContext() {
        return calldoradoContext;
    }
}
