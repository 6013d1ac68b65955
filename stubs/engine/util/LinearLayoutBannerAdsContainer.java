// Stand-in for the ad engine's splash banner container: an empty LinearLayout.
package engine.util;

import android.content.Context;
import android.widget.LinearLayout;

import engine.app.listener.OnBannerAdsIdLoaded;

public class LinearLayoutBannerAdsContainer extends LinearLayout {
    public LinearLayoutBannerAdsContainer(Context context, OnBannerAdsIdLoaded listener) {
        super(context);
    }
}
