/*
 * Builds native ad views for AppLovin MAX and Google Mobile Ads ads, choosing one of four layout
 * templates from the ad media's width-to-height ratio rounded to three decimals. Both builders use
 * the same ratio bands: roughly 1.3, 1, 0.5, and a 1.91 default for everything else. After
 * inflation, each writes the rounded ratio as a string into the media container's ConstraintLayout
 * params field I. The AppLovin path lets MaxNativeAdViewBinder map view ids, while the Google path
 * inflates the layout itself, registers each asset view and then attaches the ad.
 */
package com.calldorado.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.calldorado.android.R;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import unnamed.DebugLog;

public class AdManagerUtils {

    public static final String logTag = "AdManagerUtils";

    /**
     * Returns null when the MaxAd carries no native ad, so callers must check for null before
     * adding the view. The inflater argument is not used by this method.
     */
    public static MaxNativeAdView getApplovinAdView(Context context, LayoutInflater inflater, MaxAd ad) {
        MaxNativeAd maxNativeAd = ad.getNativeAd();
        if (maxNativeAd == null) {
            return null;
        }

        float aspectRatio = maxNativeAd.getMediaContentAspectRatio();

        // Without a usable media ratio, derive it from the main image or fall back to 1.9
        if (Float.isNaN(aspectRatio) || aspectRatio == 0) {
            MaxNativeAd.MaxNativeAdImage mainImage = maxNativeAd.getMainImage();
            if (mainImage != null) {
                Drawable drawable = mainImage.getDrawable();
                if (drawable != null) {
                    float height = drawable.getIntrinsicHeight();
                    float width = drawable.getIntrinsicWidth();

                    if (height > 0 && width > 0) {
                        // The ratio here is width over height. For example, an image 500 tall and
                        // 1000 wide gives 2, which selects the 1.91 default template.
                        aspectRatio = width / height;
                    } else {
                        aspectRatio = 1.9f;
                    }
                } else {
                    aspectRatio = 1.9f;
                }
            } else {
                aspectRatio = 1.9f;
            }
        }

        // Rounds to thousandths; for example, a ratio of 1.33333 becomes 1333.33, then 1333, then
        // 1.333. A fallback of 1.9f becomes 1.9 and falls into the default branch.
        double roundedFloat = (double) (Math.round(aspectRatio * 1000.0)/1000.0);

        int templateRes;

        // Because values are in thousandths, the bands leave no gaps: 0.001 to 0.699, 0.7 to 1.2,
        // and 1.201 to 1.4. Zero, negative values, NaN (Math.round gives 0) and anything above 1.4
        // all take the 1.91 layout.
        if (roundedFloat >= 1.201 && roundedFloat <= 1.4) {
            templateRes = R.layout.cdo_applovin_native_template_1_3;
            DebugLog.k(logTag, "getDynamicAdViewFromRation: template 1.3");
        } else if (roundedFloat >= 0.7 && roundedFloat <= 1.2) {
            templateRes = R.layout.cdo_applovin_native_template_1;
            DebugLog.k(logTag, "getDynamicAdViewFromRation: template 1");
        } else if (roundedFloat >= 0.001 && roundedFloat <= 0.699) {
            templateRes = R.layout.cdo_applovin_native_template_0_5;
            DebugLog.k(logTag, "getDynamicAdViewFromRation: template 0.5");
        } else {
            templateRes = R.layout.cdo_applovin_native_custom_ad_view_1_91;
            DebugLog.k(logTag, "getDynamicAdViewFromRation: template default, 1.91");
        }


        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(templateRes)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setCallToActionButtonId(R.id.cta_button)
                .build();

        // The view is built from the chosen template here, so the title and body colours can only
        // be overridden after this line.
        MaxNativeAdView maxNativeAdView = new MaxNativeAdView(binder, context);
        LinearLayout containerView = maxNativeAdView.findViewById(R.id.media_view_container);
        maxNativeAdView.getTitleTextView().setTextColor(context.getColor(android.R.color.black));
        maxNativeAdView.getBodyTextView().setTextColor(context.getColor(android.R.color.black));

        // The cast requires every template to place media_view_container directly inside a
        // ConstraintLayout; otherwise it throws ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) containerView.getLayoutParams();
        layoutParams.I = String.valueOf(roundedFloat);
        // Setting the params again makes the container lay itself out with the new value, for
        // example "1.333".
        containerView.setLayoutParams(layoutParams);

        return maxNativeAdView;
    }

    /**
     * Unlike the AppLovin path, there is no image fallback here. If the ad has no media content,
     * or reading it throws, the ratio stays 0, selects the 1.91 layout, and "0.0" is written into
     * I.
     */
    public static View getGamAdView(LayoutInflater inflater, NativeAd ad) {
        double roundedFloat = 0;
        try {
            MediaContent mediaContent = ad.getMediaContent();
            if (mediaContent != null) {
                float aspectRatio = mediaContent.getAspectRatio();
                roundedFloat = (double) (Math.round(aspectRatio * 1000.0)/1000.0);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        DebugLog.k(logTag, "setGamAd: rounded ratio = " + roundedFloat);
        int templateRes;

        if (roundedFloat >= 1.201 && roundedFloat <= 1.4) {
            templateRes = R.layout.cdo_gam_native_custom_ad_view_1_3;
            DebugLog.k(logTag, "getDynamicAdViewFromRation: template 1.3");
        } else if (roundedFloat >= 0.7 && roundedFloat <= 1.2) {
            templateRes = R.layout.cdo_gam_native_custom_ad_view_1;
            DebugLog.k(logTag, "getDynamicAdViewFromRation: template 1");
        } else if (roundedFloat >= 0.001 && roundedFloat <= 0.699) {
            templateRes = R.layout.cdo_gam_native_custom_ad_view_0_5;
            DebugLog.k(logTag, "getDynamicAdViewFromRation: template 0.5");
        } else {
            templateRes = R.layout.cdo_gam_native_custom_ad_view_1_91;
            DebugLog.k(logTag, "getDynamicAdViewFromRation: template default, 1.91");
        }

        // Inflating with a null parent means the template root's own layout_ attributes are not
        // applied until a caller adds the view to a parent.
        View inflate = inflater.inflate(templateRes, null);
        NativeAdView  nativeAdView = inflate.findViewById(R.id.native_ad_view_container);
        ImageView adImage = inflate.findViewById(R.id.icon_image_view);
        TextView adHeader = inflate.findViewById(R.id.title_text_view);
        TextView adBody = inflate.findViewById(R.id.body_text_view);
        Button callToActionGam = inflate.findViewById(R.id.cta_button);
        MediaView mediaView = inflate.findViewById(R.id.media_view_container);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mediaView.getLayoutParams();

        // Guarded because a view inflated without a parent can have null params; when they are
        // null, the ratio is simply not applied.
        if (layoutParams != null) {
            layoutParams.I = String.valueOf(roundedFloat);
            mediaView.setLayoutParams(layoutParams);
        }

        // Hides the icon slot entirely when the ad has none, so the layout collapses around it
        // instead of leaving an empty image.
        if(ad.getIcon() != null) {
            adImage.setVisibility(View.VISIBLE);
            adImage.setImageDrawable(ad.getIcon().getDrawable());
        } else
            adImage.setVisibility(View.GONE);

        // Each text and button view is registered with the NativeAdView and filled before
        // setNativeAd runs as the final step. A null headline, body or call to action leaves its
        // view blank instead of failing.
        nativeAdView.setHeadlineView(adHeader);
        nativeAdView.setCallToActionView(callToActionGam);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setBodyView(adBody);
        adHeader.setText(ad.getHeadline());
        callToActionGam.setText(ad.getCallToAction());
        adBody.setText(ad.getBody());
        nativeAdView.setNativeAd(ad);

        // Returns the whole inflated template rather than the NativeAdView inside it, so callers
        // add the full layout.
        return inflate;
    }
}
