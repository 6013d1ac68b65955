// Stand-in for the PremiumHelper SDK's banner-ad view: an empty frame (no ads).
package com.telriro.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PhShimmerBannerAdView extends LinearLayout {
    public PhShimmerBannerAdView(Context context) {
        super(context);
    }

    public PhShimmerBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
