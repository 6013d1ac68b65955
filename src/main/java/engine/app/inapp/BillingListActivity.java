/*
 * Shows a list of plans built from the server billing response, lets the user start a one-time
 * purchase or a subscription through InAppBillingManager, and shows the result on screen. Plan
 * ownership lives in static Slave flags that copy BillingPreference: applyPurchases sets them true
 * for bought products, refreshSubscriptionState sets them false after a failed purchase, and
 * updateSubscribeButton and handlePlanClick read them to choose the button state and whether a
 * purchase may start. Tapping a row only changes the description and button text. The purchase
 * starts from the subscribe button, which uses the adapter's selected position. A success dialog
 * then offers to restart the app at once.
 */
package engine.app.inapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pnd.adshandler.R;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import engine.app.adapter.BillingListAdapter;
import engine.app.adshandler.AHandler;
import engine.app.adshandler.EngineHandler;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.fcm.GCMPreferences;
import engine.app.listener.InAppBillingListener;
import engine.app.listener.OnBannerAdsIdLoaded;
import engine.app.listener.RecyclerViewClickListener;
import engine.app.openads.AppOpenAdsHandler;
import engine.app.server.v2.Billing;
import engine.app.server.v2.BillingResponseHandler;
import engine.app.server.v2.DataHubPreference;
import engine.app.server.v2.Slave;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own row click listener, view click listener and billing listener, so the adapter,
 * the buttons and the billing manager all call back into this one instance.
 */
public class BillingListActivity extends Activity implements RecyclerViewClickListener, View.OnClickListener, InAppBillingListener {
    public BillingPreference billingPreference;
    public InAppBillingManager billingManager;
    public GCMPreferences gcmPreferences;
    /**
     * Raw list taken from BillingResponseHandler; each element is cast to Billing when read, and
     * adapter positions index straight into it.
     */
    public ArrayList billingList;
    public TextView descriptionText, manageSubsText, dontShowText;
    public Button subsNowButton;
    public ImageView backButton, crossButton;
    public TextView continueWithAdsText;
    public BillingListAdapter adapter;
    /**
     * Holds the "FromSplash" intent extra as text; only the exact value "true" switches the screen
     * to its splash layout.
     */
    public String fromSplash = "false";
    /**
     * Set by handlePlanClick from the chosen plan before the tier check, and shown in bold in the
     * success dialog; it stays null if the dialog appears before any plan click.
     */
    public String productOfferText;

    /**
     * Stores the do-not-show choice as the string "true", then leaves with the same RESULT_OK as
     * the other exits.
     */
    private void onDontShowClicked(View view) {
        AppAnalyticsKt.logEvent(BillingListActivity.this, "BILLING_PAGE_PURCHASE_DO_NOT_SHOW_BUTTON");
        gcmPreferences.setDoNotShow("true");
        finishWithResult();
    }

    /**
     * Dismisses the dialog before finishing; this path ends without setResult, unlike
     * finishWithResult.
     */
    private void onRestartLaterClicked(Dialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
    }

    private void onRestartNowClicked(Dialog alertDialog, View view) {
        alertDialog.dismiss();
        restartApp();
    }

    /**
     * -1 is Activity.RESULT_OK; the incoming intent is sent back as the result data, so the caller
     * gets back the extras it sent.
     */
    public final void finishWithResult() {
        setResult(-1, getIntent());
        finish();
    }

    /**
     * Changes only the text for the tapped row; no purchase starts here. When iap_trial_des
     * contains "#", the first two parts of the split are joined around the plan price, e.g. "Try
     * free, then #/week" with price "1.99" gives "Try free, then 1.99/week".
     */
    @Override
    public void onViewClicked(View p0, int pos) {
        AppAnalyticsKt.logEvent(BillingListActivity.this, "BILLING_PAGE_ITEM_CLICK");
        Billing b = (Billing) billingList.get(pos);
        subsNowButton.setText(b.button_text);
        if (b.iap_trial_des.contains("#")) {
            String[] words = b.iap_trial_des.split("#");
            descriptionText.setText("");
            String firstPart = words[0];
            String secondPart = words[1];
            String price = b.product_price;
            // Html.fromHtml turns the server price string into plain text, so markup in it is not
            // shown literally.
            price = Html.fromHtml(price).toString();
            String des = firstPart + price + secondPart;
            descriptionText.setText(des);
        } else {
            descriptionText.setText(b.iap_trial_des);
        }
    }

    /**
     * Left empty; this screen reacts to row taps only through onViewClicked.
     */
    @Override
    public void onItemSelected(View p0, String s) {

    }

    /**
     * Builds a one-element product list from the plan's product_id. billing_type "pro", matched in
     * any letter case, uses the type string "inapp"; every other type, "free" included, uses
     * "subs". The same type string goes to launchPurchaseFlow. This activity is the listener
     * passed to the manager in onCreate.
     */
    public final void startPurchase(Billing b) {
        if (b.billing_type.equalsIgnoreCase("pro")) {
            List<QueryProductDetailsParams.Product> myProds = new ArrayList<>();
            QueryProductDetailsParams.Product d = QueryProductDetailsParams.Product.a()
                    .b(b.product_id)
                    .c("inapp")
                    .a();
            myProds.add(d);
            billingManager.launchPurchaseFlow("inapp", myProds, false);
        } else {
            List<QueryProductDetailsParams.Product> myProds1 = new ArrayList<>();
            QueryProductDetailsParams.Product d1 = QueryProductDetailsParams.Product.a()
                    .b(b.product_id)
                    .c("subs")
                    .a();
            myProds1.add(d1);
            billingManager.launchPurchaseFlow("subs", myProds1, false);
        }
    }

    /**
     * Clears the static canShowAppOpenAds flag before leaving for the Play Store subscriptions
     * page. If nothing can open the link, the exception is logged and the screen stays as it is.
     */
    public final void openSubscriptionManagement() {
        AppOpenAdsHandler.canShowAppOpenAds = false;
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")));
        } catch (Exception e) {
            Log.d("BillingListActivity", "Test openPlayStoreAccount.." + e.getMessage());
        }
    }

    /**
     * Marks the app as no longer first-run in both forms GCMPreferences keeps. It then relaunches
     * the launcher activity with CLEAR_TASK and NEW_TASK, which ends the current task, this screen
     * included. If the package has no launch intent, nothing starts and this screen stays open.
     */
    public final void restartApp() {
        gcmPreferences.setFirstTime(false);
        gcmPreferences.setFirsttimeString("false");
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        if (mStartActivity != null) {
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mStartActivity);
        }
    }

    /**
     * Runs after a failed purchase. For each plan type in the server response it writes false to
     * the stored flag and copies the stored value back into the matching Slave field. Types
     * outside the six listed, such as "free", are skipped, and a type absent from the response
     * keeps its previous state.
     */
    public final void refreshSubscriptionState() {
        for (Billing b : BillingResponseHandler.getInstance().getBillingResponse()) {
            switch (b.billing_type) {
                case "pro":
                    billingPreference.setPro(false);
                    Slave.IS_PRO = billingPreference.isPro();
                    break;
                case "weekly":
                    billingPreference.setWeekly(false);
                    Slave.IS_WEEKLY = billingPreference.isWeekly();
                    break;
                case "monthly":
                    billingPreference.setMonthly(false);
                    Slave.IS_MONTHLY = billingPreference.isMonthly();
                    break;
                case "quarterly":
                    billingPreference.setQuarterly(false);
                    Slave.IS_QUARTERLY = billingPreference.isQuarterly();
                    break;
                case "halfYear":
                    billingPreference.setHalfYearly(false);
                    Slave.IS_HALFYEARLY = billingPreference.isHalfYearly();
                    break;
                case "yearly":
                    billingPreference.setYearly(false);
                    Slave.IS_YEARLY = billingPreference.isYearly();
                    break;
            }
        }
    }

    /**
     * Marks each plan whose product_id is in the list as bought, both in BillingPreference and in
     * the matching Slave field, and opens the success dialog once for each match. Example: if the
     * list holds the monthly and yearly ids, both flags become true and two dialogs open. Plans
     * not in the list keep their state, since nothing is cleared here.
     */
    public final void applyPurchases(ArrayList list) {
        boolean planSet;
        for (Billing b : BillingResponseHandler.getInstance().getBillingResponse()) {
            planSet = false;
            switch (b.billing_type) {

                case "pro":
                    if (list.contains(b.product_id)) {
                        billingPreference.setPro(true);
                        Slave.IS_PRO = billingPreference.isPro();
                        planSet = true;
                    }
                    break;
                case "weekly":
                    if (list.contains(b.product_id)) {
                        billingPreference.setWeekly(true);
                        Slave.IS_WEEKLY = billingPreference.isWeekly();
                        planSet = true;
                    }
                    break;
                case "monthly":
                    if (list.contains(b.product_id)) {
                        billingPreference.setMonthly(true);
                        Slave.IS_MONTHLY = billingPreference.isMonthly();
                        planSet = true;
                    }
                    break;
                case "quarterly":
                    if (list.contains(b.product_id)) {
                        billingPreference.setQuarterly(true);
                        Slave.IS_QUARTERLY = billingPreference.isQuarterly();
                        planSet = true;
                    }
                    break;
                case "halfYear":
                    if (list.contains(b.product_id)) {
                        billingPreference.setHalfYearly(true);
                        Slave.IS_HALFYEARLY = billingPreference.isHalfYearly();
                        planSet = true;
                    }
                    break;
                case "yearly":
                    if (list.contains(b.product_id)) {
                        billingPreference.setYearly(true);
                        Slave.IS_YEARLY = billingPreference.isYearly();
                        planSet = true;
                    }
                    break;
            }
            if (planSet) {
                showPurchaseSuccessDialog();
            }
        }
    }

    /**
     * Walks the plans in response order, and each type may change the single subscribe button, so
     * a later plan can overwrite an earlier one's change. "pro" and "yearly" disable it as
     * "Subscribed" when owned. The middle tiers re-enable it as "Upgrade Subscription" only when
     * they are owned and no higher tier is. Any other type resets it to the free-trial text while
     * Slave.hasPurchased is false. Example: with only IS_MONTHLY true, the monthly entry sets
     * "Upgrade Subscription" and the other entries leave the button alone.
     */
    public final void updateSubscribeButton() {
        for (Billing b : BillingResponseHandler.getInstance().getBillingResponse()) {
            switch (b.billing_type) {
                case "pro":
                    if (Slave.IS_PRO) {
                        subsNowButton.setEnabled(false);
                        subsNowButton.setText("Subscribed");
                        subsNowButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.inapp_unsub_btn));
                    }
                    break;
                case "weekly":
                    // Weekly is the lowest tier, so every other tier must be unowned before weekly
                    // offers an upgrade.
                    if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY && !Slave.IS_MONTHLY) {

                        if (Slave.IS_WEEKLY) {
                            subsNowButton.setEnabled(true);
                            subsNowButton.setText("Upgrade Subscription");
                        }
                    }
                    break;

                case "monthly":
                    if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY) {
                        if (Slave.IS_MONTHLY) {
                            subsNowButton.setEnabled(true);
                            subsNowButton.setText("Upgrade Subscription");
                        }
                    }
                    break;
                case "quarterly":
                    if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY) {
                        if (Slave.IS_QUARTERLY) {
                            subsNowButton.setEnabled(true);
                            subsNowButton.setText("Upgrade Subscription");
                        }
                    }
                    break;
                case "halfYear":
                    if (!Slave.IS_PRO && !Slave.IS_YEARLY) {
                        if (Slave.IS_HALFYEARLY) {
                            subsNowButton.setEnabled(true);
                            subsNowButton.setText("Upgrade Subscription");
                        }
                    }
                    break;
                case "yearly":
                    if (Slave.IS_YEARLY) {
                            subsNowButton.setEnabled(false);
                            subsNowButton.setText("Subscribed");
                            subsNowButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.inapp_unsub_btn));
                    }
                    break;
                default:
                    if (!Slave.hasPurchased(BillingListActivity.this)) {
                            subsNowButton.setEnabled(true);
                            subsNowButton.setText(getResources().getString(R.string.start_free_trial));
                            subsNowButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.inapp_sub_btn));
                    }
                    break;
            }
        }
    }

    /**
     * Builds an untitled dialog on a transparent window that cannot be cancelled, so the user must
     * press one of the two restart buttons to leave it.
     */
    public final void showPurchaseSuccessDialog() {
        final Dialog alertDialog = new Dialog(BillingListActivity.this, R.style.BaseTheme);
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(false);
        alertDialog.setContentView(R.layout.purchase_ok);

        TextView header = alertDialog.findViewById(R.id.tv_header);
        TextView description = alertDialog.findViewById(R.id.tv_description);

        DataHubPreference moreAppPreference = new DataHubPreference(BillingListActivity.this);
        String appName = moreAppPreference.getAppname();
        // replace removes every "#" from the stored app name before it is wrapped in bold for the
        // header.
        if (appName.contains("#")) {
            appName = appName.replace("#", "");
        }
        appName = "<b>" + appName + "</b>";
        header.setText(Html.fromHtml(appName + " User,"));
        // productOfferText comes from the last handlePlanClick and appears in bold between the
        // fixed phrases.
        description.setText(Html.fromHtml("You have been upgraded to" + " <b>" + productOfferText + "</b> " + "successfully."));
        LinearLayout restartLater = alertDialog.findViewById(R.id.restartLater);
        LinearLayout restartNow = alertDialog.findViewById(R.id.restartNow);
        restartLater.setOnClickListener(v -> onRestartLaterClicked(alertDialog, v));
        restartNow.setOnClickListener(v -> onRestartNowClicked(alertDialog, v));

        alertDialog.show();
    }

    /**
     * For each Purchase, the string list from ms.f() is first matched against the plan ids by
     * applyPurchases, then each string goes to a new EngineHandler's handlePurchasedProduct. Each
     * element of ls must be a Purchase, or the cast in the loop throws ClassCastException.
     */
    @Override
    public void onPurchaseSuccess(ArrayList ls) {
        AppAnalyticsKt.logEvent(BillingListActivity.this, "BILLING_PAGE_PURCHASE_SUCCESSFULLY");
        for (Purchase ms : (ArrayList<Purchase>) ls) {
            applyPurchases(ms.f());
            ArrayList<String> myskus = ms.f();
            for (String sku : myskus) {
                EngineHandler engineHandler = new EngineHandler(BillingListActivity.this);
                engineHandler.handlePurchasedProduct(sku);
            }
        }
    }

    /**
     * Logs the failure and clears every known plan flag through refreshSubscriptionState. No flag
     * is set true here, so flags stay false until a later purchase success sets them again.
     */
    @Override
    public void onPurchaseFailed(List ls) {
        AppAnalyticsKt.logEvent(BillingListActivity.this, "BILLING_PAGE_PURCHASE_FAILED");
        //Update if there are update in subscription state of user
        refreshSubscriptionState();
        Log.d("InAppBillingManager", "onPurchasesUpdated: listener ");

    }

    /**
     * setResult runs before the superclass finishes the activity, so the caller receives RESULT_OK
     * instead of the default cancelled result.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
        super.onBackPressed();
    }

    /**
     * Routes clicks by view id. The subscribe button uses the adapter's selected position, so it
     * does nothing when the adapter was never created because the plan list was null or empty.
     * Continue, back and cross all leave with RESULT_OK; only back and manage-subscriptions log
     * events here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.subs_now) {
            if (adapter != null) {
                handlePlanClick(adapter.getSelectedPosition());
            }
        } else if (id == R.id.conti_with_ads) {
            finishWithResult();

        } else if (id == R.id.manange_subs) {
            AppAnalyticsKt.logEvent(BillingListActivity.this, "BILLING_PAGE_PURCHASE_MANAGE_SUBS_BUTTON");
            openSubscriptionManagement();

        } else if (id == R.id.iv_back) {
            AppAnalyticsKt.logEvent(BillingListActivity.this, "BILLING_PAGE_PURCHASE_CROSS_BUTTON");
            finishWithResult();

        } else if (id == R.id.iv_cross) {
            finishWithResult();
        }
    }

    /**
     * Reads the launch source, creates the preferences and the billing manager, then builds the
     * screen from static Slave texts and the server plan list. The billing manager is created
     * before any click listener is attached, so startPurchase always finds it set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billing_list_layout);

        // A missing extra leaves fromSplash as "false", so only an explicit "true" chooses the
        // splash variant.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("FromSplash") != null) {
                fromSplash = getIntent().getStringExtra("FromSplash");
            } else {
                fromSplash = "false";
            }
        }

        gcmPreferences = new GCMPreferences(this);
        billingPreference = new BillingPreference(this);
        //Get Data From Server Response
        billingList = BillingResponseHandler.getInstance().getBillingResponse();

        //Find View
        descriptionText = findViewById(R.id.description_text);
        backButton = findViewById(R.id.iv_back);
        crossButton = findViewById(R.id.iv_cross);
        manageSubsText = findViewById(R.id.manange_subs);
        dontShowText = findViewById(R.id.dont_show);
        billingManager = new InAppBillingManager(BillingListActivity.this, this);
        subsNowButton = findViewById(R.id.subs_now);
        continueWithAdsText = findViewById(R.id.conti_with_ads);
        // Adds the underline flag to the existing paint flags instead of replacing them.
        continueWithAdsText.setPaintFlags(continueWithAdsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // From splash the screen shows a cross and a "continue with ads" link in place of the back
        // arrow; from inside the app only the back arrow shows.
        if (fromSplash.equals("true")) {
            AppAnalyticsKt.logEvent(BillingListActivity.this, "BILLING_PAGE_FROM_SPLASH");
            backButton.setVisibility(View.GONE);
            crossButton.setVisibility(View.VISIBLE);
            continueWithAdsText.setVisibility(View.VISIBLE);
        } else {
            AppAnalyticsKt.logEvent(BillingListActivity.this, "BILLING_PAGE_FROM_WITHIN_APP");
            backButton.setVisibility(View.VISIBLE);
            crossButton.setVisibility(View.GONE);
            continueWithAdsText.setVisibility(View.GONE);
        }

        //Show Donot show button
        if (fromSplash.equals("true") && Slave.INAPP_IS_DONTSHOW_BUTTON.equals("true")) {
            dontShowText.setVisibility(View.VISIBLE);
        } else {
            dontShowText.setVisibility(View.GONE);
        }

        dontShowText.setOnClickListener(this::onDontShowClicked);

        //Set Title & Subtitle
        String Benefit_Points;
        TextView tvTittle = findViewById(R.id.tvTittle);
        TextView tvGetPremimum = findViewById(R.id.tv_get_premimum);
        LinearLayout detailsDescription = findViewById(R.id.details_description);

        //Set Title
        if (Slave.INAPP_TOP_TITLE.length() > 0) {
            tvTittle.setVisibility(View.VISIBLE);
            tvTittle.setText(Slave.INAPP_TOP_TITLE);
        } else {
            tvTittle.setVisibility(View.GONE);
        }
        tvTittle.setText(Slave.INAPP_TOP_TITLE);

        //Set Benifit Title

        if (Slave.INAPP_BENEFIT_TITLE.length() > 0) {
            tvGetPremimum.setVisibility(View.VISIBLE);
            tvGetPremimum.setText(Slave.INAPP_BENEFIT_TITLE);
        } else {
            tvGetPremimum.setVisibility(View.GONE);
        }

        //Set subtitle as descprition
        Benefit_Points = Slave.INAPP_BENEFIT_SUBTITLE;
        // Each newline-separated line of INAPP_BENEFIT_SUBTITLE becomes its own TextView.
        // Non-empty lines get the bullet icon with 20 px padding, while empty lines are added
        // without an icon and act as spacing. Example: "A\n\nB" yields three views, the middle one
        // blank. Trailing empty lines are dropped by split.
        if (Benefit_Points.length() > 0) {
            String[] descriprionsplatText = Benefit_Points.split("\n");
            for (int i = 0; i < descriprionsplatText.length; i++) {
                TextView textView = new TextView(this);
                textView.setTextColor(getResources().getColor(R.color.black));
                textView.setTextSize(14);
                String text = descriprionsplatText[i];
                if (!text.equalsIgnoreCase("")) {
                    textView.setCompoundDrawablePadding(20);
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.inapp_des_icon, 0,
                            0, 0);
                }
                textView.setText(text);
                detailsDescription.addView(textView);
                detailsDescription.setVisibility(View.VISIBLE);
            }
        } else {
            detailsDescription.setVisibility(View.GONE);
        }

        //Click Listeners
        subsNowButton.setOnClickListener(this);
        continueWithAdsText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        crossButton.setOnClickListener(this);
        manageSubsText.setOnClickListener(this);

        // The adapter is built only for a non-empty list; updateSubscribeButton runs right after,
        // so the button matches the stored Slave flags before any tap.
        RecyclerView rv = findViewById(R.id.mRecyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (billingList != null) {
            if (billingList.size() > 0) {
                adapter = new BillingListAdapter(this, billingList, this);
                rv.setAdapter(adapter);
                updateSubscribeButton();
            }
        }

        // The banner view from AHandler is added at once; both load callbacks are empty, so this
        // screen does nothing more when the ad id loads or fails.
        LinearLayout adContainer = findViewById(R.id.adsBanner);
        adContainer.addView(
                AHandler.getInstance().getBannerView(this, new OnBannerAdsIdLoaded() {
                    @Override
                    public void onAdsIdFailed() {
                    }

                    @Override
                    public void onAdsIdLoaded() {
                    }
                })
        );
    }

    /**
     * Lets a purchase start only when no plan of the same or a higher tier is active, ranking
     * tiers pro, yearly, halfYear, quarterly, monthly, weekly; otherwise it shows the
     * already-premium toast. "free" is allowed only while Slave.hasPurchased is false, and an
     * unlisted type does nothing. Example: with IS_MONTHLY true, tapping quarterly starts a
     * purchase, while monthly or weekly shows the toast.
     */
    public final void handlePlanClick(int pos) {
        Billing plan = (Billing) billingList.get(pos);
        productOfferText = plan.product_offer_text;
        Log.d("BillingListActivity", "Test onViewClicked...." + plan.billing_type);
        switch (plan.billing_type) {
            case "free":
                if (!Slave.hasPurchased(this)) {
                    AppAnalyticsKt.logEvent(BillingListActivity.this, "BILLING_PAGE_ITEM_CLICK_FREE");
                    startPurchase(plan);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.already_premium_toast), Toast.LENGTH_SHORT).show();
                }
                break;
            case "pro":
                if (!Slave.IS_PRO) {
                    AppAnalyticsKt.logEvent(BillingListActivity.this, "BILLING_PAGE_ITEM_CLICK_PRO");
                    startPurchase(plan);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.already_premium_toast), Toast.LENGTH_SHORT).show();
                }
                break;
            case "weekly":
                if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY && !Slave.IS_MONTHLY && !Slave.IS_WEEKLY) {
                    AppAnalyticsKt.logEvent(BillingListActivity.this, "BILLING_PAGE_ITEM_CLICK_WEEKLY");
                    startPurchase(plan);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.already_premium_toast), Toast.LENGTH_SHORT).show();
                }
                break;
            case "monthly":
                if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY && !Slave.IS_MONTHLY) {
                    AppAnalyticsKt.logEvent(BillingListActivity.this, "BILLING_PAGE_ITEM_CLICK_MONTHLY");
                    startPurchase(plan);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.already_premium_toast), Toast.LENGTH_SHORT).show();
                }
                break;
            case "quarterly":
                if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY) {
                    AppAnalyticsKt.logEvent(BillingListActivity.this, "BILLING_PAGE_ITEM_CLICK_QUARTERLY");
                    startPurchase(plan);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.already_premium_toast), Toast.LENGTH_SHORT).show();
                }
                break;
            case "halfYear":
                if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY) {
                    AppAnalyticsKt.logEvent(BillingListActivity.this, "BILLING_PAGE_ITEM_CLICK_HALF_YEARLY");
                    startPurchase(plan);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.already_premium_toast), Toast.LENGTH_SHORT).show();
                }
                break;
            case "yearly":
                if (!Slave.IS_PRO && !Slave.IS_YEARLY) {
                    AppAnalyticsKt.logEvent(BillingListActivity.this, "BILLING_PAGE_ITEM_CLICK_YEARLY");
                    startPurchase(plan);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.already_premium_toast), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
