// Stand-in for the Calldorado SDK's after-call screen: shows the custom view the app registered.
package com.calldorado.ui.aftercall;

import android.app.Activity;
import android.os.Bundle;

import com.calldorado.Calldorado;
import com.calldorado.ui.views.custom.CalldoradoCustomView;

public class CallerIdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalldoradoCustomView customView = Calldorado.createAftercallCustomView(this);
        if (customView != null) {
            setContentView(customView.getRootView());
        }
    }
}
