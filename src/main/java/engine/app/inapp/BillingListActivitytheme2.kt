/*
 * Shows a subscription plan screen. onCreate binds the views, loads the promo media, starts an
 * optional experiment countdown and a countdown that holds back the continue and back buttons,
 * then fills two plan lists from the shared billing response handlers and adds a banner. Tapping
 * subscribe passes the adapter's selected row to startPurchase, which checks the Slave tier flags
 * and hands a one-time or subscription product to InAppBillingManager. The manager answers through
 * the InAppBillingListener callbacks, which update BillingPreference and the matching Slave flag,
 * report the outcome through EngineHandler and may show a restart dialog. Both countdowns run on
 * self-rescheduling Handlers that finishWithResult cancels.
 */
package engine.app.inapp

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.pnd.adshandler.R

import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.squareup.picasso.Picasso

import engine.app.adshandler.AHandler
import engine.app.adshandler.EngineHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logEvent
import engine.app.fcm.GCMPreferences
import engine.app.inapp.adaptor.BillingListAdapterTheme2
import engine.app.inapp.adaptor.BillingListPremiumAdapter
import engine.app.listener.InAppBillingListener
import engine.app.listener.OnBannerAdsIdLoaded
import engine.app.listener.RecyclerViewClickListener
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.Billing
import engine.app.server.v2.BillingPremiumResponseHandler
import engine.app.server.v2.BillingResponseHandler
import engine.app.server.v2.DataHubPreference
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import kotlin.text.Regex

/**
 * The activity acts as its own row-click listener for the plan adapter, its own click listener for
 * the buttons and its own billing listener for InAppBillingManager, so all purchase results arrive
 * back in this class.
 */
class BillingListActivitytheme2 : Activity(), RecyclerViewClickListener, View.OnClickListener, InAppBillingListener {

    private var hoursTensView: TextView? = null
    private var hoursLabelView: TextView? = null
    private var minutesTensView: TextView? = null
    private var minutesLabelView: TextView? = null
    private var secondsTensView: TextView? = null
    private var secondsLabelView: TextView? = null
    /**
     * Set by reportPurchaseEvent for an "Attempt" and cleared by onUserCancelled, so a cancel is
     * reported at most once for each recorded attempt.
     */
    private var isAttempting: Boolean = false
    private var isShowBackArrow: Boolean = false
    private var txtTopTitle: TextView? = null
    private var continueTimerLayout: LinearLayout? = null
    private var continueTimerText: TextView? = null
    /**
     * Set in onPause and read in onResume to decide whether the promo video must be started again
     * after the activity comes back.
     */
    private var wasPaused: Boolean = false
    /**
     * The same list object the BillingResponseHandler singleton returns, so row positions from the
     * adapter index straight into it.
     */
    private var billingList: ArrayList<Billing>? = null
    private var premiumBillingList: ArrayList<Billing>? = null
    private var subsNowButton: Button? = null
    private var continueWithAdsView: TextView? = null
    private var backButton: ImageView? = null
    private var billingAdapter: BillingListAdapterTheme2? = null
    private var descriptionView: TextView? = null
    private var billingManager: InAppBillingManager? = null
    private var billingPreference: BillingPreference? = null
    /**
     * Offer text of the plan last chosen in startPurchase. The success dialog shows it, so it
     * stays null if no purchase was started from this instance.
     */
    private var productOfferText: String? = null
    private var gcmPreferences: GCMPreferences? = null
    private var manageSubsView: TextView? = null
    private var videoView: VideoView? = null
    private var defaultImageView: ImageView? = null
    private var offerImageView: ImageView? = null
    private var premiumImageView: ImageView? = null
    private var lottieAnimView : LottieAnimationView? = null
    /**
     * Holds the promo media URL only once loadPromoMedia has accepted it (non-empty and online);
     * otherwise null is passed to the experiment report.
     */
    private var videoUrl: String? = null
    /**
     * timerHandler is created only in setupExperimentTimer, and continueHandler only when the
     * continue countdown actually starts, so either may stay null and is always used with safe
     * calls.
     */
    private var timerHandler: Handler? = null
    private var continueHandler: Handler? = null
    private var timerRunnable: Runnable? = null
    private var continueRunnable: Runnable? = null
    private var expTimerValidTill: TextView? = null
    private var expTimerLayout: LinearLayout? = null
    /**
     * Overwritten in onCreate from the intent extra, which may be null. Only the exact string
     * "true" turns on the continue countdown and the continue button.
     */
    private var fromSplash: String? = "false"
    private var pageId: String? = ""
    /**
     * One second in milliseconds; the lines below derive 60,000 ms per minute, 3,600,000 ms per
     * hour and 86,400,000 ms per day for the experiment countdown.
     */
    private val tickInterval: Long = 1000
    private val msPerMinute = 60 * tickInterval
    private val msPerHour = 60 * msPerMinute
    private val msPerDay = 24 * msPerHour

    /**
     * Every status goes to reportInAppPurchase. The experiment report is added only while
     * INAPP_EXPERIMENT_STATUS equals "true" in any letter case, and it carries the page id and the
     * accepted media URL.
     */
    private fun reportPurchaseEvent(productId: String, status: String) {
        System.out.println(
            "response INApp reporting calling purchase.." +
                    status + "  " +
                    Slave.INAPP_EXPERIMENT_STATUS + "  " +
                    productId
        )
        // Recording the attempt here is what lets onUserCancelled report a later cancel for this
        // product.
        if (status == "Attempt") isAttempting = true
        if (Slave.INAPP_EXPERIMENT_STATUS?.equals("true", true)==true) {
            EngineHandler(this).reportInAppExperiment(productId, pageId, Slave.INAPP_EXPERIMENT_TYPE, Slave.INAPP_EXPERIMENT_BANNERID, Slave.INAPP_EXPERIMENT_ID, status, videoUrl)
        }
        EngineHandler(this).reportInAppPurchase(productId, status)
    }

    /**
     * Builds a runnable that redraws the remaining time until INAPP_EXPERIMENT_END_DATE, read as
     * epoch milliseconds, and posts it to run at once. Each run first schedules the next one a
     * second later and then either hides the timer views and cancels that pending run when the end
     * has passed, or redraws the time.
     */
    private fun startCountdownTimer() {
        timerRunnable = object : Runnable {
            override fun run() {
                try {
                    // Rescheduling comes first so that removeCallbacks in the expired branch
                    // cancels this very post. If an exception is thrown after this line, the next
                    // tick stays scheduled and the catch hides the views again on each run.
                    timerHandler?.postDelayed(this, 1000)
                    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    val currentDate = Date()
                    // A non-numeric end date makes toLong throw, and the catch block then hides
                    // both timer views.
                    calendar.timeInMillis = Slave.INAPP_EXPERIMENT_END_DATE.toLong()
                    if (currentDate.after(calendar.time)){
                        expTimerLayout?.visibility = View.GONE
                        expTimerValidTill?.visibility = View.GONE
                        timerRunnable?.let {
                            timerHandler?.removeCallbacks(it)
                        }
                    } else {
                        expTimerLayout?.visibility = View.VISIBLE
                        expTimerValidTill?.visibility = View.VISIBLE
                        expTimerLayout?.visibility = View.VISIBLE
                        // Splits the remaining milliseconds into days, hours, minutes and seconds
                        // by dividing and keeping the remainder at each step. For example
                        // 90,061,000 ms gives 1 day, then 3,661,000 ms gives 1 hour, then 61,000
                        // ms gives 1 minute and 1 second.
                        var difference = calendar.time.time - currentDate.time
                        val daysInMilli = difference / msPerDay
                        difference %= msPerDay
                        val hoursInMilli = difference / msPerHour
                        difference %= msPerHour
                        val minutesInMilli = difference / msPerMinute
                        difference %= msPerMinute
                        val secondsInMilli = difference / tickInterval

                        // Days are folded into the hour count because the layout has no day field,
                        // so the example above shows "25", ":01", ":01".
                        val totalHours = if (daysInMilli.toInt() > 0) {
                            hoursInMilli + (daysInMilli * 24)
                        } else {
                            hoursInMilli
                        }
                        hoursTensView?.text = String.format("%02d", totalHours)
                        hoursLabelView?.text = "HRS"
                        minutesTensView?.text = ":" + String.format("%02d", minutesInMilli)
                        minutesLabelView?.text = "MIN"
                        secondsTensView?.text = ":" + String.format("%02d", secondsInMilli)
                        secondsLabelView?.text =  "SEC"
                    }
                    System.out.println("printing inapp page experiment time current time " + currentDate + "  endTime: " + Slave.INAPP_EXPERIMENT_END_DATE)
                }
                catch (e: Exception){
                    e.printStackTrace()
                    expTimerValidTill?.visibility = View.GONE
                    expTimerLayout?.visibility = View.GONE
                    System.out.println("checking timer Exception..." + e.message)
                }
            }
        }
        timerHandler?.postDelayed(timerRunnable!!, 0)
    }

    /**
     * Only when the parsed seconds are above zero and the screen was opened with fromSplash "true"
     * are the continue button and back arrow hidden and replaced by a counter. Every other case
     * shows the back arrow at once and shows the continue button only for fromSplash "true".
     */
    private fun startContinueCountdown() {
        var countdownSeconds = parseContinueTimer()
        println("Inapp checking countDownStartForContinueBtn..." + countdownSeconds + "  " + fromSplash)
        // countdownSeconds is captured by the runnable and counted down in place.
        if (countdownSeconds > 0 && fromSplash=="true") {
            continueWithAdsView?.visibility = View.GONE
            backButton?.visibility = View.GONE
            continueTimerLayout?.visibility = View.VISIBLE
            println("Inapp checking countDownStartForContinueBtn 0000..." + countdownSeconds)
            continueHandler = Handler()
            continueRunnable = object : Runnable {
                override fun run() {
                    println("Inapp checking countDownStartForContinueBtn 111..." + countdownSeconds)
                    try {
                        continueHandler?.postDelayed(this, 1000)
                        // With a start value of 3 the runs show "3", "2" and "1", and the fourth
                        // run, about three seconds in, stops the handler and shows the continue
                        // button and back arrow again.
                        if (countdownSeconds > 0) {
                            continueTimerText?.text = "" + countdownSeconds
                            countdownSeconds--
                            println("Inapp checking countDownStartForContinueBtn 222..." + countdownSeconds)
                        } else {
                            continueRunnable?.let {
                                continueHandler?.removeCallbacks(it)
                                continueWithAdsView?.visibility = View.VISIBLE
                                backButton?.visibility = View.VISIBLE
                                continueTimerLayout?.visibility = View.GONE
                            }
                        }
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                        println("Inapp checking countDownStartForContinueBtn --111..." + e.message)
                        // On any exception the buttons are restored at once so the user is never
                        // left without a way out. The next tick was already posted, so it still
                        // runs.
                        continueWithAdsView?.visibility = View.VISIBLE
                        backButton?.visibility = View.VISIBLE
                        continueTimerLayout?.visibility = View.GONE
                    }
                }
            }
            continueHandler?.postDelayed(continueRunnable!!, 0)
        } else{
            if(fromSplash=="true"){
                continueWithAdsView?.visibility = View.VISIBLE
            }else{
                continueWithAdsView?.visibility = View.GONE
            }
            backButton?.visibility = View.VISIBLE
            continueTimerLayout?.visibility = View.GONE
        }
    }

    /**
     * Both the back arrow and continue-with-ads end here with RESULT_OK. Cancelling both runnables
     * first keeps them from touching the views of a finished activity.
     */
    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        timerRunnable?.let {
            timerHandler?.removeCallbacks(it)
        }
        continueRunnable?.let {
            continueHandler?.removeCallbacks(it)
        }
        this.finish()
    }

    /**
     * Any value that does not parse as an Int, such as an empty or decimal string, gives 0, which
     * turns the continue countdown off.
     */
    private fun parseContinueTimer(): Int {
        return try {
            Slave.INAPP_CONTINUE_BTN_TIMER.toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * The check is case sensitive and knows only these four suffixes, so ".Mp4" or a URL with a
     * query string after the extension returns false.
     */
    private fun isVideoFile(url: String): Boolean {
        return url.endsWith(".mp4") || url.endsWith(".3GP") || url.endsWith(".MP4") || url.endsWith(".3gp")
    }

    /**
     * The position comes from the adapter's selected row. Each tier is blocked when the user
     * already holds that tier or any tier ranked above it (pro, yearly, halfYear, quarterly,
     * monthly, weekly). For example, with only IS_QUARTERLY set, tapping monthly shows the toast
     * while tapping halfYear starts a purchase. An unknown billing_type does nothing.
     */
    private fun startPurchase(position: Int) {
        val billingChild = billingList!![position]
        productOfferText = billingChild.product_offer_text

        Log.d("BillingListActivity", "Test onViewClicked...." + billingChild.billing_type + " " + position)
        when (billingChild.billing_type) {
            "pro" -> {
                if (!Slave.IS_PRO) {
                    logEvent(this, EngineAnalyticsConstant.INAPP_PRO_CLICK)
                    launchBillingFlow(billingChild)
                } else Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
            }
            "free" -> {
                // The "free" plan is gated by Slave.hasPurchased instead of a tier flag.
                if (!Slave.hasPurchased(this)) {
                    logEvent(this, EngineAnalyticsConstant.INAPP_FREE_CLICK)
                    launchBillingFlow(billingChild)
                } else Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
            }
            "yearly" -> {
                if (!(Slave.IS_PRO || Slave.IS_YEARLY)) {
                    logEvent(this, EngineAnalyticsConstant.INAPP_YEARLY_CLICK)
                    launchBillingFlow(billingChild)
                } else Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
            }
            "halfYear" -> {
                if (!(Slave.IS_PRO || Slave.IS_YEARLY || Slave.IS_HALFYEARLY)) {
                    logEvent(this, EngineAnalyticsConstant.INAPP_HALF_YEARLY_CLICK)
                    launchBillingFlow(billingChild)
                } else Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
            }
            "quarterly" -> {
                if (!(Slave.IS_PRO || Slave.IS_YEARLY || Slave.IS_HALFYEARLY || Slave.IS_QUARTERLY)) {
                    logEvent(this, EngineAnalyticsConstant.INAPP_QUARTERLY_CLICK)
                    launchBillingFlow(billingChild)
                } else Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
            }
            "monthly" -> {
                if (!(Slave.IS_PRO || Slave.IS_YEARLY || Slave.IS_HALFYEARLY || Slave.IS_QUARTERLY || Slave.IS_MONTHLY)) {
                    logEvent(this, EngineAnalyticsConstant.INAPP_MONTHLY_CLICK)
                    launchBillingFlow(billingChild)
                } else Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
            }
            "weekly" -> {
                if (!(Slave.IS_PRO || Slave.IS_YEARLY || Slave.IS_HALFYEARLY || Slave.IS_QUARTERLY || Slave.IS_MONTHLY || Slave.IS_WEEKLY)) {
                    logEvent(this, EngineAnalyticsConstant.INAPP_WEEKLY_CLICK)
                    launchBillingFlow(billingChild)
                } else Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A "pro" type in any letter case is bought as a one-time INAPP product; every other type is
     * bought as a SUBS subscription. In both cases a one-item product list with the plan's id is
     * built, selectProduct receives the same id, and then purchaseProducts is called.
     */
    private fun launchBillingFlow(billingChild: Billing) {
        reportPurchaseEvent(billingChild.product_id!!, "Attempt")
        if (billingChild.billing_type.equals("pro", ignoreCase = true)) {
            val productList = java.util.ArrayList<QueryProductDetailsParams.Product>()
            val product = QueryProductDetailsParams.Product.newBuilder().setProductId(billingChild.product_id!!).setProductType(BillingClient.ProductType.INAPP).build()
            productList.add(product)
            billingManager!!.selectProduct(billingChild.product_id)
            billingManager!!.purchaseProducts(BillingClient.ProductType.INAPP, productList, false)
        } else {
            val productList = java.util.ArrayList<QueryProductDetailsParams.Product>()
            val product = QueryProductDetailsParams.Product.newBuilder().setProductId(billingChild.product_id!!).setProductType(BillingClient.ProductType.SUBS).build()
            productList.add(product)
            billingManager!!.selectProduct(billingChild.product_id)
            billingManager!!.purchaseProducts(BillingClient.ProductType.SUBS, productList, false)
        }
    }

    /**
     * Loads the premium and offer images when their URLs are set and the device is online, then
     * picks the header media by the suffix of INAPP_VIDEO_URL: image extensions go through
     * Picasso, ".gif" through Glide, ".json" to the Lottie view, and anything else is played as a
     * video.
     */
    private fun loadPromoMedia() {
        val offerIconURL = Slave.INAPP_THEME2_OFFER_ICON
        // This local value shadows the videoUrl field; the field is assigned only once the URL has
        // been accepted below.
        val videoUrl = Slave.INAPP_VIDEO_URL
        val thumbUrl = Slave.INAPP_THUMB_URL
        val mgDefaultURl = Slave.INAPP_THEME2_PREMIUM_DEFAULT
        println("printing inapp page video path .. " + videoUrl + "  " + thumbUrl + "  " + offerIconURL)
        if (mgDefaultURl != null && mgDefaultURl.isNotEmpty()) {
            if (Utils.isNetworkConnected(this)) {
                Picasso.get().load(mgDefaultURl).into(premiumImageView)
                println("printing inapp page video path 1111.. " + videoUrl + "  " + thumbUrl + "  " + offerIconURL)
            }
        }
        if (offerIconURL != null && offerIconURL.isNotEmpty()) {
            if (Utils.isNetworkConnected(this)) {
                Picasso.get().load(offerIconURL).into(offerImageView)
                println("printing inapp page video path 222.. " + videoUrl + "  " + thumbUrl + "  " + offerIconURL)
            }
        }
        if (videoUrl != null && !videoUrl.isEmpty() && Utils.isNetworkConnected(this)) {
            this.videoUrl = videoUrl
            if (videoUrl.endsWith(".jpeg") || videoUrl.endsWith(".png") || videoUrl.endsWith(".JPEG") || videoUrl.endsWith(".PNG") || videoUrl.endsWith(".jpg") || videoUrl.endsWith(".JPG")) {
                println("printing inapp page video path 4444.. " + videoUrl + "  " + thumbUrl + "  " + offerIconURL)
                Picasso.get().load(videoUrl).into(defaultImageView)
                videoView!!.visibility = View.GONE
                defaultImageView!!.visibility = View.VISIBLE
            } else{
                // Only a lowercase ".gif" suffix is matched here, so ".GIF" falls through to
                // playVideo.
                if (videoUrl.endsWith(".gif")){
                    println("printing inapp page video path ..555 " + videoUrl + "  " + thumbUrl + "  " + offerIconURL)
                    val gifLoadBuild = Glide.with(this).load(videoUrl)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false))
                    gifLoadBuild.into(defaultImageView!!)
                    videoView!!.visibility = View.GONE
                }else{
                    if(videoUrl.endsWith(".json")){
                        println("printing inapp page video path .6666. " + videoUrl + "  " + thumbUrl + "  " + offerIconURL)
                        lottieAnimView!!.setAnimationFromUrl(videoUrl)
                        lottieAnimView!!.visibility = View.VISIBLE
                        defaultImageView!!.visibility = View.GONE
                        videoView!!.visibility = View.GONE
                    } else {
                        println("printing inapp page video path .7777. " + videoUrl + "  " + thumbUrl + "  " + offerIconURL)
                        playVideo(videoUrl)
                    }
                }
            }
        } else {
            // With no URL or no network only the video view is hidden; the default image keeps
            // whatever the layout gives it.
            println("printing inapp page video path 333.. " + videoUrl + "  " + thumbUrl + "  " + offerIconURL)
            videoView!!.visibility = View.GONE
        }
    }

    /**
     * For a buyer the button is relabelled and hidden. onCreate calls this after
     * startContinueCountdown, so it overrides the visibility the countdown chose at start.
     */
    private fun updateContinueText() {
        if (Slave.hasPurchased(this)) {
            continueWithAdsView!!.text = this.resources.getString(R.string.continuet)
            continueWithAdsView!!.visibility = View.GONE
        } else {
            continueWithAdsView!!.text = this.resources.getString(R.string.continue_with_ads)
        }
    }
    /**
     * The timer runs only when the experiment status is "true" in any case and the type is exactly
     * "price" and the timer flag is exactly "true". The handler must exist before
     * startCountdownTimer because that method posts through it with a safe call.
     */
    private fun setupExperimentTimer() {
        if (Slave.INAPP_EXPERIMENT_STATUS?.equals("true", true)==true &&
            Slave.INAPP_EXPERIMENT_TYPE?.equals("price") == true &&
            Slave.INAPP_EXPERIMENT_ISTIMER?.equals("true") == true) {
            timerHandler = Handler()
            startCountdownTimer()
        } else {
            expTimerValidTill?.visibility = View.GONE
            expTimerLayout?.visibility = View.GONE
        }
    }
    private fun openPlaystoreAccount() {
        // The flag is cleared before the store page opens, so it is already off when the app
        // returns to the foreground.
        AppOpenAdsHandler.canShowAppOpenAds = false
        try {
            // A missing handler for ACTION_VIEW throws here; the exception is only logged and the
            // user stays on this screen.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
        } catch (e: Exception) {
            Log.d("BillingListActivity", "Test openPlaystoreAccount.." + e.message)
        }
    }
    /**
     * Marks the app as no longer on its first launch, then relaunches its launcher activity with
     * CLEAR_TASK and NEW_TASK, which clears the current task, this screen included. If the package
     * has no launch intent nothing is started and the dialog is already dismissed.
     */
    private fun restartApp() {
        gcmPreferences!!.setFirstTime(false)
        gcmPreferences!!.setFirsttimeString("false")
        val i = baseContext.packageManager.getLaunchIntentForPackage(
            baseContext.packageName
        )
        if (i != null) {
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(i)
        }
    }
    //Handle purchase state of the user
    private fun resetPurchaseState() {
        // Called after a failed purchase. Each tier present in the response list is written as not
        // purchased and its Slave flag is re-read from the preference, so tiers missing from the
        // list keep their current values.
        val responseList = BillingResponseHandler.getInstance().billingResponse
        for (childBillings in responseList) {
            when (childBillings.billing_type) {
                "pro" -> {
                    billingPreference!!.setPro(false)
                    Slave.IS_PRO = billingPreference!!.isPro()
                }
                "yearly" -> {
                    billingPreference!!.setYearly(false)
                    Slave.IS_YEARLY = billingPreference!!.isYearly()
                }
                "halfYear" -> {
                    billingPreference!!.setHalfYearly(false)
                    Slave.IS_HALFYEARLY = billingPreference!!.isHalfYearly()
                }
                "quarterly" -> {
                    billingPreference!!.setQuarterly(false)
                    Slave.IS_QUARTERLY = billingPreference!!.isQuarterly()
                }
                "monthly" -> {
                    billingPreference!!.setMonthly(false)
                    Slave.IS_MONTHLY = billingPreference!!.isMonthly()
                }
                "weekly" -> {
                    billingPreference!!.setWeekly(false)
                    Slave.IS_WEEKLY = billingPreference!!.isWeekly()
                }
            }
        }
    }

    /**
     * Walks the response list in order and acts on the first entry whose type is known and whose
     * product id is among the purchased SKUs. It saves that tier, sets its Slave flag, shows the
     * success dialog and breaks out of the loop, so each call shows at most one dialog. With no
     * match only the received event is logged.
     */
    private fun handlePurchasedSkus(purchasedSkus: ArrayList<String>) {

        logEvent(this, EngineAnalyticsConstant.INAPP_PURCHASE_RECEIVED)

        val responseList = BillingResponseHandler.getInstance().billingResponse
        for (childBillings in responseList) {
            when (childBillings.billing_type) {
                "pro" -> if (childBillings.billing_type.equals("pro") && purchasedSkus.contains(childBillings.product_id)) {
                    billingPreference!!.setPro(true)
                    billingPreference!!.isPro()
                    Slave.IS_PRO = true
                    logEvent(this, EngineAnalyticsConstant.INAPP_PRO_PURCHASED)
                    showPurchaseSuccessDialog(
                        childBillings.product_id
                    )
                    break
                }
                "yearly" -> if (childBillings.billing_type.equals("yearly") && purchasedSkus.contains(childBillings.product_id)) {
                    logEvent(this, EngineAnalyticsConstant.INAPP_YEARLY_PURCHASED)
                    billingPreference!!.setYearly(true)
                    Slave.IS_YEARLY = billingPreference!!.isYearly()
                    showPurchaseSuccessDialog(
                        childBillings.product_id
                    )
                    break
                }
                "halfYear" -> if (childBillings.billing_type.equals("halfYear") && purchasedSkus.contains(childBillings.product_id)) {
                    logEvent(this, EngineAnalyticsConstant.INAPP_HALF_YEARLY_PURCHASED)
                    billingPreference!!.setHalfYearly(true)
                    Slave.IS_HALFYEARLY = billingPreference!!.isHalfYearly()
                    showPurchaseSuccessDialog(
                        childBillings.product_id
                    )
                    break
                }
                "quarterly" -> if (childBillings.billing_type.equals("quarterly") && purchasedSkus.contains(childBillings.product_id)) {
                    logEvent(this, EngineAnalyticsConstant.INAPP_QUARTERLY_PURCHASED)
                    billingPreference!!.setQuarterly(true)
                    Slave.IS_QUARTERLY = billingPreference!!.isQuarterly()
                    showPurchaseSuccessDialog(
                        childBillings.product_id
                    )
                    break
                }
                "monthly" -> if (childBillings.billing_type.equals("monthly") && purchasedSkus.contains(childBillings.product_id)) {
                    logEvent(this, EngineAnalyticsConstant.INAPP_MONTHLY_PURCHASED)
                    billingPreference!!.setMonthly(true)
                    Slave.IS_MONTHLY = billingPreference!!.isMonthly()
                    showPurchaseSuccessDialog(
                        childBillings.product_id
                    )
                    break
                }
                "weekly" -> if (childBillings.billing_type.equals("weekly") && purchasedSkus.contains(childBillings.product_id)) {
                    billingPreference!!.setWeekly(true)
                    logEvent(this, EngineAnalyticsConstant.INAPP_WEEKLY_PURCHASED)
                    Slave.IS_WEEKLY = billingPreference!!.isWeekly()

                    showPurchaseSuccessDialog(
                        childBillings.product_id
                    )
                    break
                }
            }
        }
    }

    /**
     * Shows purchase state on the subscribe button. A held pro or yearly plan disables it as
     * "Subscribed". A lower tier enables it as "Upgrade Subscription" only when no higher tier is
     * held. Every entry is visited, so a later match can overwrite an earlier one. With no match
     * the text is left as it was.
     */
    private fun updateSubscriptionButton() {
        val responseList = BillingResponseHandler.getInstance().billingResponse
        for (childBillings in responseList) {
            when (childBillings.billing_type) {
                "pro" -> if (childBillings.billing_type.equals("pro") &&
                    Slave.IS_PRO
                ) {
                    subsNowButton!!.isEnabled = false
                    subsNowButton!!.text = "Subscribed"
                    subsNowButton?.background = resources.getDrawable(R.drawable.inapp_unsub_btn)
                }
                "yearly" -> if (childBillings.billing_type.equals("yearly") &&
                    (Slave.IS_YEARLY)
                ) {
                    subsNowButton!!.isEnabled = false
                    subsNowButton!!.text = "Subscribed"
                    subsNowButton?.background = resources.getDrawable(R.drawable.inapp_unsub_btn)
                }
                "halfYear" -> if (childBillings.billing_type.equals("halfYear") &&
                    !Slave.IS_PRO &&
                    !Slave.IS_YEARLY &&
                    Slave.IS_HALFYEARLY
                ) {
                    subsNowButton!!.isEnabled = true
                    subsNowButton!!.text = "Upgrade Subscription"
                }
                "quarterly" -> if (childBillings.billing_type.equals("quarterly") &&
                    !Slave.IS_PRO &&
                    !Slave.IS_YEARLY &&
                    !Slave.IS_HALFYEARLY &&
                    Slave.IS_QUARTERLY
                ) {
                    subsNowButton!!.isEnabled = true
                    subsNowButton!!.text = "Upgrade Subscription"
                }
                "monthly" -> if (childBillings.billing_type.equals("monthly") &&
                    !Slave.IS_PRO &&
                    !Slave.IS_YEARLY &&
                    !Slave.IS_HALFYEARLY &&
                    !Slave.IS_QUARTERLY &&
                    Slave.IS_MONTHLY
                ) {
                    subsNowButton!!.isEnabled = true
                    subsNowButton!!.text = "Upgrade Subscription"
                }
                "weekly" -> if (childBillings.billing_type.equals("weekly") &&
                    !Slave.IS_PRO &&
                    !Slave.IS_YEARLY &&
                    !Slave.IS_HALFYEARLY &&
                    !Slave.IS_QUARTERLY &&
                    !Slave.IS_MONTHLY &&
                    Slave.IS_WEEKLY
                ) {
                    subsNowButton!!.isEnabled = true
                    subsNowButton!!.text = "Upgrade Subscription"
                }
            }
        }
    }

    private fun showPurchaseSuccessDialog(subsList: String) {
        // The dialog cannot be cancelled by back or an outside tap, so it closes only through one
        // of its two buttons.
        val common_dialog = Dialog(this, R.style.BaseTheme)
        common_dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        common_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        common_dialog.setCancelable(false)
        common_dialog.setContentView(R.layout.purchase_ok)

        logEvent(this, EngineAnalyticsConstant.INAPP_PURCHASE_DIALOG + subsList)

        val txt_title = common_dialog.findViewById<View>(R.id.tv_header) as TextView
        val txt_msg = common_dialog.findViewById<View>(R.id.tv_description) as TextView
        var appName = DataHubPreference(this).getAppname()
        // Any "#" in the stored app name is removed before it goes into the HTML header.
        if (appName.contains("#")) {
            appName = appName.replace("#", "")
        }
        txt_title.text = Html.fromHtml("<b>" + appName + "</b> User,")
        txt_msg.text = Html.fromHtml("You have been upgraded to <b>" + productOfferText + "</b> successfully.")
        val restartLater = common_dialog.findViewById<View>(R.id.restartLater) as LinearLayout
        val restartNow = common_dialog.findViewById<View>(R.id.restartNow) as LinearLayout
        // "Later" just closes this screen with no result set; "now" relaunches the app through
        // restartApp.
        restartLater.setOnClickListener {
            common_dialog.cancel()
            this@BillingListActivitytheme2.finish()
        }
        restartNow.setOnClickListener {
            common_dialog.dismiss()
            restartApp()
        }
        common_dialog.show()
    }

    /**
     * Buyers see the purchase state from updateSubscriptionButton; others see the selected plan's
     * button text. The description then shows the plan's trial text with the price put in place of
     * a "#".
     */
    override fun onItemSelected(position: Int) {
        val parentBillObject = billingList!![position]
        if (Slave.hasPurchased(this)) {
            updateSubscriptionButton()
        } else {
            subsNowButton!!.text = parentBillObject.button_text
        }
        // The split keeps only the first two parts. For example "Try free, then # per month" with
        // price "$4.99" becomes "Try free, then $4.99 per month". A trailing "#" yields one part,
        // and the second getOrElse gives "". Text after a second "#" is dropped.
        if (parentBillObject.iap_trial_des != null && parentBillObject.iap_trial_des!!.isNotEmpty() && parentBillObject.iap_trial_des!!.contains("#")) {
            val arrStr: Array<String> =
                Regex("#").split(parentBillObject.iap_trial_des!!, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
            descriptionView!!.text = ""
            // the price is placed where the "#" stands in the description
            descriptionView!!.text = arrStr.getOrElse(0) { "" } + Html.fromHtml(parentBillObject.product_price) + arrStr.getOrElse(1) { "" }
        } else {
            descriptionView!!.text = parentBillObject.iap_trial_des
        }
    }

    /**
     * A tap on subscribe does nothing when no adapter was created, which happens when the plan
     * list is empty. Continue-with-ads and back both finish with RESULT_OK.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.subs_now -> {
                logEvent(this, EngineAnalyticsConstant.INAPP_SUBSCRIBE_CLICK)
                if (billingAdapter != null) {
                    startPurchase(
                        billingAdapter!!.selectedPosition
                    )
                    return
                }
            }
            R.id.conti_with_ads -> {
                logEvent(this, EngineAnalyticsConstant.INAPP_CONTINUE_WITH_ADS_CLICK)
                finishWithResult()
            }
            R.id.manange_subs -> {
                logEvent(this, EngineAnalyticsConstant.INAPP_MANAGE_SUBSCRIPTION_CLICK)
                openPlaystoreAccount()
            }
            R.id.iv_back -> {
                logEvent(this, EngineAnalyticsConstant.INAPP_BACK_CLICK)
                finishWithResult()
            }
            else -> {
            }
        }
    }

    override fun onRedirectClicked(mView: View, reDirectUrl: String) {}

    /**
     * Each purchase's SKUs first update the stored tier and may open the success dialog, then
     * every SKU is reported as "Success" even if no plan matched it.
     */
    override fun onPurchaseSuccess(purchases: ArrayList<Purchase>) {
        logEvent(this, EngineAnalyticsConstant.INAPP_PURCHASE_SUCCESS)
        for (purchase in purchases) {
            handlePurchasedSkus(purchase.skus)
            for (skus in purchase.skus) {
                reportPurchaseEvent(skus, "Success")
            }
        }
        Log.d("InAppBillingManager", "onPurchasesUpdated: listener onPurchaseSuccess   ")
    }
    /**
     * The cancel event is always logged, but it is reported only after a recorded attempt, and the
     * flag is cleared so a repeated callback is not reported twice.
     */
    override fun onUserCancelled(productId: String) {
        logEvent(this, EngineAnalyticsConstant.INAPP_PURCHASE_CANCELLED)
        if(isAttempting) {
            isAttempting = false
            reportPurchaseEvent(productId, "UserCancel")
        }
    }
    /**
     * Clears all tier flags named in the response list before reporting each failed id, so a
     * failed purchase also removes entitlements held before.
     */
    override fun onPurchaseFailed(productID: List<String>) {
        logEvent(this, EngineAnalyticsConstant.INAPP_PURCHASE_FAILED)
        resetPurchaseState()
        for (sId in productID) {
            reportPurchaseEvent(sId, "Failed")
        }
        Log.d("InAppBillingManager", "onPurchasesUpdated: listener onPurchaseFailed   ")
    }

    /**
     * Same button-text logic as onItemSelected, without changing the description.
     */
    override fun onViewClicked(mView: View, position: Int) {
        val parentBillObject = billingList!![position]
        if (Slave.hasPurchased(this)) {
            updateSubscriptionButton()
        } else {
            subsNowButton!!.text = parentBillObject.button_text
        }
    }

    /**
     * Only a URL that isVideoFile accepts is restarted; images, GIFs and Lottie media are left as
     * they are, and wasPaused stays set for them.
     */
    override fun onResume() {
        super.onResume()

        val videoUrl = Slave.INAPP_VIDEO_URL
        if (wasPaused) {
            if (isVideoFile(videoUrl)) {
                wasPaused = false
                playVideo(videoUrl)
            }
        }
    }
    /**
     * Views are looked up before loadPromoMedia, setupExperimentTimer, startContinueCountdown and
     * updateContinueText run, since those methods use them with non-null assertions or safe calls.
     * The billing manager gets this activity as its listener before any click listener is
     * attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.billing_list_layout_theme2)
        logEvent(this, EngineAnalyticsConstant.INAPP_PAGE_OPEN)
        // Published in the companion object so that other code can read the package name without a
        // Context.
        Companion.packageName = this.packageName
        if (intent != null) {
            isShowBackArrow = intent.getBooleanExtra("isShowBackArrow", false)
            // Either extra may be missing, which leaves fromSplash or pageId null.
            fromSplash = intent.getStringExtra(fromSplashKey)
            pageId = intent.getStringExtra(pageIdKey)
        }
        expTimerValidTill = findViewById(R.id.expTimerValidTill)
        expTimerLayout = findViewById(R.id.expTimer)
        hoursTensView = findViewById(R.id.txtHTime)
        hoursLabelView = findViewById(R.id.txtHours)
        minutesTensView = findViewById(R.id.txtMTime)
        minutesLabelView = findViewById(R.id.txtMinutes)
        secondsTensView = findViewById(R.id.txtSTime)
        secondsLabelView = findViewById(R.id.txtSec)
        txtTopTitle = findViewById(R.id.txtTopTitle)
        gcmPreferences = GCMPreferences(this)
        billingPreference = BillingPreference(this)
        billingList = BillingResponseHandler.getInstance().billingResponse
        premiumBillingList = BillingPremiumResponseHandler.getInstance().billingResponse
        descriptionView = findViewById(R.id.tvDescription)
        backButton = findViewById(R.id.iv_back)
        manageSubsView = findViewById(R.id.manange_subs)
        manageSubsView?.visibility = View.VISIBLE
        continueWithAdsView = findViewById(R.id.conti_with_ads)
        continueTimerLayout = findViewById(R.id.counDownContinueBtnTimer)
        continueTimerText = findViewById(R.id.txtContinuetimer)
        continueWithAdsView?.paintFlags = (continueWithAdsView?.paintFlags ?: 0) or Paint.UNDERLINE_TEXT_FLAG
        videoView = findViewById(R.id.videoPlay)
        defaultImageView = findViewById(R.id.defaultImage)
        offerImageView = findViewById(R.id.mgOffer)
        premiumImageView = findViewById(R.id.mgDefaultPremium)
        lottieAnimView = findViewById(R.id.lottieAnim)
        var premiumHeaderText = findViewById<TextView>(R.id.tv_get_premimum)
        var premiumHeaderSubext = findViewById<LinearLayout>(R.id.tv_get_premimum_subtext)
        txtTopTitle?.text = Slave.INAPP_TOP_TITLE
        premiumHeaderText.text = Slave.INAPP_BENEFIT_TITLE
        loadPromoMedia()
        setupExperimentTimer()
        startContinueCountdown()
        billingManager = InAppBillingManager(this, this)
        subsNowButton  = findViewById(R.id.subs_now)
        updateContinueText()


        subsNowButton?.setOnClickListener(this)
        continueWithAdsView?.setOnClickListener(this)
        backButton?.setOnClickListener(this)
        manageSubsView?.setOnClickListener(this)

        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerViewTheme2)
        mRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Two seconds after start the plan list scrolls to its last row when there is more than
        // one. Any exception from that scroll is swallowed.
        Handler().postDelayed({
            try {
                if (billingList!!.size > 1) {
                    mRecyclerView.smoothScrollToPosition(billingList!!.size - 1)
                }
            } catch (e: Exception) {
            }
        }, 2000)

        val premiumRecylerView = findViewById<RecyclerView>(R.id.premiumRecylerView)
        premiumRecylerView.visibility = View.VISIBLE
        // The premium list replaces the static subtext block, and it gets an adapter only when the
        // premium response holds at least one entry.
        premiumHeaderSubext.visibility = View.GONE
        premiumRecylerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        if (premiumBillingList != null && premiumBillingList!!.size > 0) {
            val adapter = BillingListPremiumAdapter(this, premiumBillingList!!)
            premiumRecylerView.adapter = adapter
        }

        // The plan adapter is created only for a non-empty list. onClick relies on this: with no
        // adapter, the subscribe button does nothing.
        if (billingList != null && billingList!!.size > 0) {
            billingAdapter = BillingListAdapterTheme2(this, billingList!!, this)
            mRecyclerView.adapter = billingAdapter
        }


        val bannerView = findViewById<LinearLayout>(R.id.adsBanner)
        // The banner view returned for this screen's tag is added at once; both load callbacks are
        // left empty.
        val banner = AHandler.getInstance().getBannerView(this, "BillingListActvityTheme2", object : OnBannerAdsIdLoaded {
            override fun onBannerFailed() {}
            override fun onBannerLoaded() {}
        })

        bannerView.addView(banner)

    }

    /**
     * Shows the video over the default image, which serves as a placeholder. Once the player is
     * prepared it loops, and five seconds later the Lottie view and the placeholder are hidden.
     */
    private fun playVideo(videoUrl: String) {
        videoView!!.visibility = View.VISIBLE
        defaultImageView!!.visibility = View.VISIBLE

        val videoUri = Uri.parse(videoUrl)
        videoView!!.setVideoURI(videoUri)
        println("BillingListActivitytheme2.startVideo")
        videoView!!.start()
        videoView!!.setOnPreparedListener { mp ->
            println("BillingListActivitytheme2.startVideo pre")
            mp.isLooping = true // to loop the video
            // hide the placeholders once the video has been playing for 5 seconds
            Handler().postDelayed({
                println("BillingListActivitytheme2.startVideo late")
                lottieAnimView!!.visibility = View.GONE
                defaultImageView!!.visibility = View.GONE
            }, 5000)
        }
        videoView!!.setOnCompletionListener {
        }
        // On a playback error the video is hidden and the placeholder shown again. Returning false
        // leaves the error unconsumed for VideoView's own handling.
        videoView!!.setOnErrorListener { _, _, _ ->
            videoView!!.visibility = View.GONE
            defaultImageView!!.visibility = View.VISIBLE
            return@setOnErrorListener false
        }

    }

    override fun onPause() {
        super.onPause()
        // Read by onResume to decide whether the promo video needs restarting.
        wasPaused = true
    }

    override fun onBackPressed() {
        // While the continue countdown is visible, back does nothing. Once it is gone, the screen
        // finishes with RESULT_OK through finishWithResult and then through the default back
        // handling.
        if (continueTimerLayout?.visibility == View.GONE) {
            finishWithResult()
            super.onBackPressed()
        }
    }

    /**
     * The two keys name the intent extras onCreate reads: the from-splash flag, a string compared
     * to "true", and the page id passed on to experiment reports.
     */
    companion object {
        @JvmField
        var packageName: String? = null
        @JvmField
        var fromSplashKey: String = "FromSplash"
        @JvmField
        var pageIdKey: String = "Billing_PageId"
    }
}
