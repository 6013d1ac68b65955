// Stand-in for the AppNext SDK's designed native ad view: an empty layout.
package com.appnext.nativeads.designed_native_ads.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppnextDesignedNativeAdView extends LinearLayout {
    public AppnextDesignedNativeAdView(Context context) {
        super(context);
    }

    public AppnextDesignedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
