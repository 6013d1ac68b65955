/*
 * Runs a three-page onboarding tutorial and then hands off to AskPermissionActivity. onCreate
 * looks up the views, gives the pager a three-page adapter and wires up the Skip and Next buttons
 * and a page listener. showPage redraws the title, subtitle, button label, indicator dots and Skip
 * visibility for the current page. Both Skip and the final Next go through launchActivity, which
 * forwards any click extras from the starting intent and finishes this screen. A banner ad is also
 * added to the bottom container.
 */
package new_ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.quantum.supdate.R;

import appusages.AppUtils;

import engine.AppMapperConstant;
import engine.app.adshandler.AHandler;
import engine.app.listener.OnBannerAdsIdLoaded;

import new_ui.adapter.TutorialAdapter;

import utils.CustomViewPager;

public class TutorialActivity extends BaseActivity {

    /**
     * These view fields are assigned only in onCreate, so showPage and the click handlers depend
     * on onCreate having run first.
     */
    public TextView skipButton,subtitleText,titleText;
    public ImageView card1Image,card2Image,card3Image;
    public Button nextButton;
    public CustomViewPager viewPager;

    /**
     * Skip goes straight to the permission screen, passing over any pages that have not been seen
     * yet.
     */
    private void onSkipClicked(View view) {
        launchActivity(AskPermissionActivity.class);
    }


    /**
     * Next moves the pager forward by one page and calls showPage itself. From page 0 it sets item
     * 1 and shows the usage-tracker text. On page 2 it leaves the tutorial.
     */
    private void onNextClicked(View view) {
        if (this.viewPager.getCurrentItem() == 0) {
            this.viewPager.setCurrentItem(1);
            showPage(1);
        } else if (this.viewPager.getCurrentItem() == 1) {
            this.viewPager.setCurrentItem(2);
            showPage(2);
        } else {
            launchActivity(AskPermissionActivity.class);
        }
    }

    /**
     * Reads click_type, click_value and PackageName from the intent that started this screen. If
     * click_type or click_value is null, it starts cls with only full_ads_type set to "Launch". If
     * both are present, all three values are forwarded, even when PackageName is null.
     */
    public void launchActivity(Class cls) {
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("click_type");
        String stringExtra2 = intent.getStringExtra("click_value");
        String stringExtra3 = intent.getStringExtra("PackageName");
        System.out.println("alex 123 SplashActivityV3.appLaunch " + stringExtra + " " + stringExtra2 + " " + stringExtra3);
        // If the forwarding path throws, the catch falls back to the plain launch, so the user
        // still leaves the tutorial.
        try {
            if (stringExtra == null || stringExtra2 == null) {
                Intent intent2 = new Intent(this, cls);
                AppMapperConstant.getInstance();
                AppMapperConstant.getInstance();
                startActivity(intent2.putExtra("full_ads_type", "Launch"));
                // finish removes the tutorial from the back stack, so pressing Back on the next
                // screen does not return here.
                finish();
                return;
            }
            launchActivityWithExtras(cls, stringExtra, stringExtra2, stringExtra3);
        } catch (Exception e) {
            Intent intent3 = new Intent(this, cls);
            AppMapperConstant.getInstance();
            AppMapperConstant.getInstance();
            startActivity(intent3.putExtra("full_ads_type", "Launch"));
            finish();
        }
    }

    /**
     * Handles pages 0, 1 and 2. For each one it sets the title, subtitle and button label, marks
     * the matching dot as selected and unmarks the other two. Skip is visible only on page 0. Page
     * 2 labels the button with the let_go string. Any other index leaves the views as they are.
     */
    public final void showPage(int i2) {
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 == 2) {
                    this.titleText.setText(getResources().getString(R.string.call_information));
                    this.subtitleText.setText(getResources().getString(R.string.know_who_is_calling));
                    this.nextButton.setText(getResources().getString(R.string.let_go));
                    this.card3Image.setImageDrawable(getResources().getDrawable(R.drawable.circle_tutorial_select));
                    this.card1Image.setImageDrawable(getResources().getDrawable(R.drawable.circle_tutorial_unselect));
                    this.card2Image.setImageDrawable(getResources().getDrawable(R.drawable.circle_tutorial_unselect));
                    this.skipButton.setVisibility(View.INVISIBLE);
                }
            } else {
                this.titleText.setText(getResources().getString(R.string.usage_tracker));
                this.subtitleText.setText(getResources().getString(R.string.view_your_phone_app_usge));
                this.nextButton.setText(getResources().getString(R.string.next));
                this.card2Image.setImageDrawable(getResources().getDrawable(R.drawable.circle_tutorial_select));
                this.card1Image.setImageDrawable(getResources().getDrawable(R.drawable.circle_tutorial_unselect));
                this.card3Image.setImageDrawable(getResources().getDrawable(R.drawable.circle_tutorial_unselect));
                this.skipButton.setVisibility(View.INVISIBLE);
            }
        } else {
            this.titleText.setText(getResources().getString(R.string.notify_you));
            this.subtitleText.setText(getResources().getString(R.string.when_update_is_available_for_any_apps));
            this.nextButton.setText(getResources().getString(R.string.next));
            this.card1Image.setImageDrawable(getResources().getDrawable(R.drawable.circle_tutorial_select));
            this.card2Image.setImageDrawable(getResources().getDrawable(R.drawable.circle_tutorial_unselect));
            this.card3Image.setImageDrawable(getResources().getDrawable(R.drawable.circle_tutorial_unselect));
            this.skipButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the three click extras into the intent for cls, adds full_ads_type "Launch", starts
     * that screen and closes this one.
     */
    public final void launchActivityWithExtras(Class cls, String str, String str2, String str3) {
        Intent putExtra = new Intent(this, cls).putExtra("click_type", str).putExtra("click_value", str2).putExtra("PackageName", str3);
        AppMapperConstant.getInstance();
        AppMapperConstant.getInstance();
        startActivity(putExtra.putExtra("full_ads_type", "Launch"));
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout has to be set before the findViewById calls below, because those lookups
        // search this content view.
        setContentView((int) R.layout.activity_tutorial);
        AppUtils.logAnalyticsEvent(this,"AN_TUTORIAL_PAGE", "AN_TUTORIAL_PAGE");
        TutorialActivity activity = this;
        skipButton = (TextView) findViewById(R.id.iv_skip);
        skipButton.setOnClickListener(view -> activity.onSkipClicked(view));
        card1Image = (ImageView) findViewById(R.id.iv_card1);
        card2Image = (ImageView) findViewById(R.id.iv_card2);
        card3Image = (ImageView) findViewById(R.id.iv_card3);
        titleText = (TextView) findViewById(R.id.tvTitle);
        subtitleText = (TextView) findViewById(R.id.tv_subTitle);
        nextButton = (Button) findViewById(R.id.btn_next);
        viewPager = (CustomViewPager) findViewById(R.id.viewPager);
        // The adapter is given three pages, which matches the three cases handled by showPage and
        // onNextClicked.
        viewPager.setAdapter(new TutorialAdapter(getSupportFragmentManager(), 3));
        viewPager.setPagingEnabled(true);
        viewPager.c(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i2) {
            }

            @Override
            public void onPageScrolled(int i2, float f, int i3) {
            }

            // Keeps the text and dots in step when the user swipes instead of pressing Next.
            @Override
            public void onPageSelected(int i2) {
                TutorialActivity.this.showPage(i2);
            }
        });
        nextButton.setOnClickListener(view -> activity.onNextClicked(view));
        ((LinearLayout) findViewById(R.id.adsBanner)).addView(AHandler.getInstance().getBannerView(this, new OnBannerAdsIdLoaded() {
            @Override
            public void onAdFailed() {
            }

            @Override
            public void onAdLoaded() {
            }
        }));
    }
}
