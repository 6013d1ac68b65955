/*
 * Shows the in-app purchase screen, lists the plans from BillingResponseHandler and starts
 * purchases through InAppBillingManager, which reports back through the InAppBillingListener
 * callbacks. onCreate binds the views, loads the header media, starts the optional experiment and
 * continue-button timers, then fills the plan list and the benefit lines. Choosing a plan goes
 * from onClick to startPurchase, which checks the owned tier flags in Slave, and then to
 * launchBillingFlow. Purchase results update the tier flags kept both in BillingPreference and in
 * Slave. Two Handler runnables keep running until closeScreen or expiry removes them, and a
 * success dialog offers to restart the app.
 */
package engine.app.inapp

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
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

import androidx.core.content.ContextCompat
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
import engine.app.inapp.adaptor.BillingListAdaptertheme1
import engine.app.listener.InAppBillingListener
import engine.app.listener.OnBannerAdsIdLoaded
import engine.app.listener.RecyclerViewClickListener
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.Billing
import engine.app.server.v2.BillingResponseHandler
import engine.app.server.v2.DataHubPreference
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * The activity is its own plan-list click listener, button click listener and billing listener, so
 * every callback lands in this class.
 */
class BillingListActivitytheme1 : Activity(), RecyclerViewClickListener, View.OnClickListener, InAppBillingListener {
    private var hoursView: TextView? = null
    private var minutesView: TextView? = null
    private var secondsView: TextView? = null
    private var hourTimeView: TextView? = null
    private var minuteTimeView: TextView? = null
    private var secondTimeView: TextView? = null
    private var topTitleView: TextView? = null
    private var continueWithAdsView: TextView? = null
    private var continueTimerView: TextView? = null
    private var manageSubsView: TextView? = null
    private var descriptionView: TextView? = null
    private var expTimerLayout: LinearLayout? = null
    private var expTimerValidTill: TextView? = null
    /**
     * Filled from BillingResponseHandler in bindView; positions reported by the adapter index into
     * this list.
     */
    private var billingList: ArrayList<Billing>?   = null
    /**
     * Read from the "isShowBackArrow" extra but not used anywhere else in this class.
     */
    private var showBackArrow = false
    private var backButton: ImageView? = null
    private var subscribeButton: Button? = null
    private var adapter: BillingListAdaptertheme1? = null
    private var billingManager: InAppBillingManager? = null
    /**
     * Overwritten in onCreate by the fromSplashKey extra, which may be null; only the exact string
     * "true" turns on the continue countdown and the continue-with-ads link.
     */
    private var splashFlag: String? = "false"
    /**
     * Set in onPause so that onResume restarts the video only after a real pause.
     */
    private var paused = false
    private var videoView: VideoView? = null
    private var defaultImage: ImageView? = null
    private var lottieView: LottieAnimationView? = null
    /**
     * Set by every "Attempt" report and cleared on a user cancel, so each attempt yields at most
     * one "UserCancel" report.
     */
    private var attemptPending = false;
    /**
     * Holds the header media URL once loadMedia accepts it; reportPurchaseEvent sends it with
     * experiment reports and leaves it null otherwise.
     */
    private var videoUrl: String? = null
    private var pageId: String? = ""
    private var gcmPreferences: GCMPreferences? = null
    private var billingPreference: BillingPreference? = null
    /**
     * Copied from the chosen plan in startPurchase and shown in bold in the success dialog.
     */
    private var productOfferText: String? = null
    private var countdownContinueLayout: LinearLayout? = null
    private var timerHandler: Handler? = null
    private var countdownHandler: Handler? = null

    private var timerRunnable: Runnable? = null
    private var countdownRunnable: Runnable? = null
    /**
     * One tick of both timers is 1000 ms, and the other units are built from it: a minute is 60000
     * ms, an hour 3600000 ms and a day 86400000 ms.
     */
    private var timerInterval = 1000.toLong()
    private val millisPerMinute = 60 * timerInterval
    private val millisPerHour = millisPerMinute * 60
    private val millisPerDay = millisPerHour * 24
    companion object {
        /**
         * Intent extra keys that callers use when they open this screen; appPackageName is set to
         * this package in every onCreate.
         */
        var pageIdKey = "Billing_PageId"
        var fromSplashKey = "FromSplash"
        var appPackageName: String? = null
    }

    /**
     * Sends a purchase event of the given type ("Attempt", "Success", "Failed" or "UserCancel").
     * The experiment report goes out only when the experiment status is "true" in any letter case,
     * while the general in-app report is sent on every call.
     */
    private fun reportPurchaseEvent(productId: String, type: String) {
        println("response INApp reporting calling purchase.." + type + "  " + Slave.INAPP_EXPERIMENT_STATUS + "  " + productId)
        // Marks an open attempt so that onUserCancelBilling reports a cancel for it.
        if (type == "Attempt") { attemptPending = true }
        if (Slave.INAPP_EXPERIMENT_STATUS != null && Slave.INAPP_EXPERIMENT_STATUS.equals("true",true)) {
            EngineHandler(this).reportInAppExperiment(productId, pageId,
                Slave.INAPP_EXPERIMENT_TYPE, Slave.INAPP_EXPERIMENT_BANNERID, Slave.INAPP_EXPERIMENT_ID, type,videoUrl)
        }
        EngineHandler(this).reportInAppPurchase(productId, type)
    }

    /**
     * Builds a runnable that redraws the remaining experiment time once per second as hours,
     * minutes and seconds. It needs timerHandler, which setupExperimentTimer creates first.
     */
    private fun startExperimentTimer() {
        timerRunnable = object : Runnable {
            override fun run() {
                try {
                    // The next tick is queued before any work, so an exception below does not stop
                    // the loop; only the expiry branch cancels it.
                    timerHandler?.postDelayed(this, 1000)
                    //*************************************** End Time **************************************
                    var endDateCalender = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    var endTimeCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    //*************************************** Current Time **************************************
                    var currentTimeDate = Date()
                    // The end date is read as epoch milliseconds. A value that does not parse
                    // throws, and the catch below hides the timer.
                    endTimeCalendar.timeInMillis = Slave.INAPP_EXPERIMENT_END_DATE.toLong()
                    var valid = false;
                    //*************************************** Check For Timer Validity **************************************
                    if (currentTimeDate.after(endTimeCalendar.time)) { valid = true }
                    //*************************************** If End Time Not Reached **************************************
                    if (!valid) {
                        expTimerLayout?.visibility = View.VISIBLE
                        expTimerValidTill?.visibility = View.VISIBLE
                        expTimerLayout?.visibility = View.VISIBLE
                        // Worked example: 90061000 ms left is 1 day, 1 hour, 1 minute and 1
                        // second. Days are folded into hours, so the display reads "25", ":01",
                        // ":01".
                        var differenceTime = endTimeCalendar.time.time - currentTimeDate.time // Result in Milliseconds
                        var different = differenceTime
                        val elapsedDays = different / millisPerDay
                        different %= millisPerDay
                        val elapsedHours = different / millisPerHour
                        different %= millisPerHour
                        val elapsedMinutes = different / millisPerMinute
                        different %= millisPerMinute
                        val elapsedSeconds = different / timerInterval
                        // Whole days are turned into hours so the display needs no day field;
                        // hours may run past two digits, for example 3 days gives "72" or more.
                        if (elapsedDays.toInt() > 0) {
                            val elapsedHoursInDays = elapsedDays * 24
                            val _elapsedHours = elapsedHoursInDays + elapsedHours
                            hourTimeView?.text = String.format("%02d", _elapsedHours)
                        } else {
                            hourTimeView?.text = String.format("%02d", elapsedHours)
                        }
                        hoursView?.text = "HRS"
                        minuteTimeView?.text = ":" + String.format("%02d", elapsedMinutes)
                        minutesView?.text = "MIN"
                        secondTimeView?.text = ":" + String.format("%02d", elapsedSeconds)
                        secondsView?.text = "SEC"
                    } else {
                        expTimerLayout?.visibility = View.GONE
                        expTimerValidTill?.visibility = View.GONE
                        // Removes the tick that was queued at the start of this run, which stops
                        // the loop for good.
                        timerRunnable?.let { timerHandler?.removeCallbacks(it) }
                    }
                    println("printing inapp page experiment time " + "current time " + currentTimeDate + "  endTime: " + Slave.INAPP_EXPERIMENT_END_DATE)
                } catch (e: Exception) {
                    e.printStackTrace()
                    expTimerValidTill?.visibility = View.GONE
                    expTimerLayout?.visibility = View.GONE
                    println("checking timer Exception..." + e.message)
                }
            }
        }
        timerRunnable?.let { timerHandler?.postDelayed(it, 0) }
    }
    /**
     * Counts down the continue button from Slave.INAPP_CONTINUE_BTN_TIMER seconds, but only when
     * the screen was opened from the splash. The back arrow and the continue link are hidden until
     * the count reaches zero.
     */
    private fun startContinueCountdown() {
        val continueText = getContinueButtonTimer()
        var updatedTimerValue = continueText
        // With a timer of 3, the label shows 3, 2 and 1 on successive ticks, and the fourth tick
        // sees 0, stops the loop and brings back the continue link and the back arrow.
        if (continueText > 0 && splashFlag.equals("true")) {
            continueWithAdsView?.visibility = View.GONE
            backButton?.visibility = View.GONE
            countdownContinueLayout?.visibility = View.VISIBLE
            countdownHandler = Handler()
            countdownRunnable = object : Runnable {
                override fun run() {
                    try {
                        countdownHandler?.postDelayed(this, 1000)
                        //*************************************** Check For Timer Validity **************************************
                        if (updatedTimerValue > 0) {
                            continueTimerView?.text = "" + updatedTimerValue
                            // The closure's own copy is decremented, so each call to this method
                            // starts again from the configured value.
                            updatedTimerValue--
                        } else {
                            // At zero the countdown view is swapped for the continue link and the
                            // back arrow, which also lets onBackPressed close the screen.
                            if (countdownRunnable != null) {
                                countdownRunnable?.let { countdownHandler?.removeCallbacks(it) }
                                continueWithAdsView?.visibility = View.VISIBLE
                                backButton?.visibility = View.VISIBLE
                                countdownContinueLayout?.visibility = View.GONE
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        expTimerValidTill?.visibility = View.GONE
                        expTimerLayout?.visibility = View.GONE
                        println("checking timer Exception..." + e.message)
                    }
                }
            }
            countdownRunnable?.let { countdownHandler?.postDelayed(it, 0) }
        } else {
            if (splashFlag.equals("true")) {
                continueWithAdsView?.visibility = View.VISIBLE
            } else {
                continueWithAdsView?.visibility = View.GONE
            }
            backButton?.visibility = View.VISIBLE
            countdownContinueLayout?.visibility = View.GONE
        }
    }
    /**
     * Returns RESULT_OK to the caller and cancels both timer loops before finishing, so no queued
     * tick touches the views after the activity is gone.
     */
    private fun closeScreen() {
        setResult(Activity.RESULT_OK)
        timerRunnable?.let { timerHandler?.removeCallbacks(it) }
        countdownRunnable?.let { countdownHandler?.removeCallbacks(it) }
        finish()
    }
    /**
     * A missing or non-numeric setting gives 0, which turns the countdown off.
     */
    private fun getContinueButtonTimer(): Int {
        var continueTime = 0
        try {
            continueTime = Slave.INAPP_CONTINUE_BTN_TIMER.toInt()
        } catch (e: Exception) { }
        return continueTime
    }
    /**
     * Matches only these four exact suffixes, so a URL ending in ".Mp4" is not treated as a video.
     */
    fun isVideoFile(url: String): Boolean {
        return (url.endsWith(".mp4") || url.endsWith(".3GP") || url.endsWith(".MP4") || url.endsWith(".3gp"))
    }
    /**
     * The order matters here: bindView must run first because loadMedia, both timers and the
     * adapter setup use the views and the billing list that it fills.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.billing_list_layout_theme1)
        with(EngineAnalyticsConstant) { logEvent(this@BillingListActivitytheme1, BILLING_PAGE_OPEN) }
        BillingListActivitytheme1.appPackageName = packageName
        if (intent != null) {
            showBackArrow = intent!!.getBooleanExtra("isShowBackArrow", false)
            splashFlag = intent!!.getStringExtra(fromSplashKey)
            pageId = intent.getStringExtra(pageIdKey)
        }
        bindView()
        loadMedia()
        setupExperimentTimer()
        startContinueCountdown()
        // The activity passes itself as both the context and the listener that receives purchase
        // results.
        billingManager = InAppBillingManager(this, this)
        subscribeButton = findViewById<Button>(R.id.subs_now)
        // Runs after startContinueCountdown, so for a user who has already purchased, the continue
        // link is hidden again even when the countdown logic made it visible.
        updateContinueText()
        subscribeButton?.setOnClickListener(this)
        continueWithAdsView?.setOnClickListener(this)
        backButton?.setOnClickListener(this)
        manageSubsView?.setOnClickListener(this)
        val recyclerView = findViewById<View>(R.id.mRecyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // After two seconds the list scrolls to its last plan, which gives the adapter time to lay
        // out its rows.
        Handler().postDelayed({ scrollToLastItem(recyclerView) }, 2000)
        val _modifedText: String = Slave.INAPP_BENEFIT_SUBTITLE
        try {
            // Each newline-separated line of the benefit subtitle becomes its own row with a
            // leading icon; trailing empty pieces are dropped, so "A\nB\n" gives two rows.
            val stringList = _modifedText.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (text in stringList) {
                val textView = TextView(this)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.inapp_des_icon_new,0, 0, 0)
                textView.compoundDrawablePadding=10
                params.setMargins(0, 30, 0, 0)
                textView.textSize = 16f
                textView.text = text
                textView.setTextColor(ContextCompat.getColor(this, R.color.black))
                textView.layoutParams = params
                findViewById<LinearLayout>(R.id.tv_get_premimum_subtext).addView(textView)
            }
        } catch (e: Exception) {
            val textView = TextView(this)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            textView.text = _modifedText
            textView.setTextColor(ContextCompat.getColor(this, R.color.black))
            textView.layoutParams = params
            findViewById<LinearLayout>(R.id.tv_get_premimum_subtext).addView(textView)
        }
        // The adapter is set only for a non-empty list; without it the subscribe button does
        // nothing, because onClick needs the adapter for the selected position.
        if (billingList != null && billingList!!.size > 0) {
            adapter = BillingListAdaptertheme1(this, billingList!!, this)
            recyclerView.adapter = adapter
        }

        val bannerAds  = findViewById<LinearLayout>(R.id.adsBanner)
        // The banner view is added to the adsBanner container; both load callbacks are left empty.
        val adView = AHandler.getInstance().getBannerView(this, "BillingListActivityTheme1", object :
            OnBannerAdsIdLoaded {
            override fun onBannerAdsIdLoaded() {

            }
            override fun onBannerAdsIdFailed() {
            }
        })
        bannerAds.addView(adView)
    }
    /**
     * Looks up every view this class uses, creates the two preference helpers and reads the plan
     * list, then sets the title texts from Slave.
     */
    private fun bindView(){
        expTimerValidTill = findViewById<TextView>(R.id.expTimerValidTill)
        expTimerLayout = findViewById<LinearLayout>(R.id.expTimer)
        hourTimeView = findViewById<TextView>(R.id.txtHTime)
        hoursView = findViewById<TextView>(R.id.txtHours)
        minuteTimeView = findViewById<TextView>(R.id.txtMTime)
        minutesView = findViewById<TextView>(R.id.txtMinutes)
        secondTimeView = findViewById<TextView>(R.id.txtSTime)
        secondsView = findViewById<TextView>(R.id.txtSec)
        topTitleView = findViewById<TextView>(R.id.txtTopTitle)
        gcmPreferences = GCMPreferences(this)
        billingPreference = BillingPreference(this)
        billingList = BillingResponseHandler.getInstance().getBillingResponse()
        descriptionView = findViewById<TextView>(R.id.tvDescription)
        backButton = findViewById<ImageView>(R.id.iv_back)
        countdownContinueLayout = findViewById<LinearLayout>(R.id.counDownContinueBtnTimer)
        continueTimerView = findViewById<TextView>(R.id.txtContinuetimer)
        manageSubsView = findViewById<TextView>(R.id.manange_subs)
        manageSubsView?.visibility = View.VISIBLE
        continueWithAdsView = findViewById<TextView>(R.id.conti_with_ads)
        // Adds underlining to the continue link and keeps the flags it already has.
        continueWithAdsView?.paintFlags = continueWithAdsView!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        videoView = findViewById<VideoView>(R.id.videoPlay)
        defaultImage = findViewById<ImageView>(R.id.defaultImage)
        lottieView = findViewById<LottieAnimationView>(R.id.lottieAnim)
        var textView1 = findViewById<TextView>(R.id.tv_get_premimum)
        topTitleView?.text = Slave.INAPP_TOP_TITLE
        textView1.text = Slave.INAPP_BENEFIT_TITLE
    }
    /**
     * Picks how to show the header media from the URL suffix: images go to Picasso, ".gif" to
     * Glide, ".json" to the Lottie view, and anything else is played in the VideoView. Nothing is
     * loaded without a network connection.
     */
    private fun loadMedia() {
        // Check for Video
        val videoUrl = Slave.INAPP_VIDEO_URL
        val thumbUrl = Slave.INAPP_THUMB_URL
        println("printing inapp page video path .." + videoUrl + "  " + thumbUrl)
        // The thumbnail loads into the default image first, so something is on screen while the
        // main media loads or if the video later fails.
        if (thumbUrl != null && thumbUrl!!.isNotEmpty()) {
            if (Utils.isNetworkConnected(this)) {
                Picasso
                    .get()
                    .load(thumbUrl)
                    .placeholder(R.drawable.ic_inapp_bg)
                    .into(defaultImage)
            }
        }
        if (videoUrl != null && videoUrl!!.isNotEmpty() && Utils.isNetworkConnected(this)) {
            // The local videoUrl hides the field with the same name, so the field is set
            // explicitly for the later reports.
            this.videoUrl = videoUrl
            // Check whether url is an image
            if (videoUrl!!.endsWith(".jpeg") || videoUrl.endsWith(".png") || videoUrl.endsWith(".JPEG") || videoUrl.endsWith(".PNG")|| videoUrl.endsWith(".jpg") || videoUrl.endsWith(".JPG")) {
                // If url is image then load using picasso
                Picasso
                    .get()
                    .load(videoUrl)
                    .placeholder(R.drawable.ic_inapp_bg)
                    .into(defaultImage)
                videoView!!.visibility = View.GONE
                defaultImage!!.visibility = View.VISIBLE
            } else if (videoUrl!!.endsWith(".gif")) {
                val imageViewTarget =
                    Glide.with(this).load(videoUrl).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false))
                imageViewTarget.into(defaultImage!!)
                videoView!!.visibility = View.GONE
            } else {
                // A ".json" URL is taken as a Lottie animation and becomes the only visible media
                // view.
                if (videoUrl != null && videoUrl!!.endsWith(".json")) {
                    lottieView!!.setAnimationFromUrl(videoUrl)
                    lottieView!!.visibility = View.VISIBLE
                    defaultImage!!.visibility = View.GONE
                    videoView!!.visibility = View.GONE
                } else {
                    // If url is video then load using VideoView
                    startVideo(videoUrl)
                }
            }
        } else {
            // With no URL or no network the video view is hidden and only the default image or
            // thumbnail remains.
            videoView!!.visibility = View.GONE
        }
    }
    /**
     * A user who has purchased gets the shorter continue text, and the link is also hidden for
     * them.
     */
    private fun updateContinueText() {
        if (Slave.hasPurchased(this)) {
            continueWithAdsView?.text = resources.getString(R.string.continuet)
            continueWithAdsView?.visibility = View.GONE
        }else {
            continueWithAdsView?.text = resources.getString(R.string.continue_with_ads)
        }
    }
    /**
     * The countdown runs only when the experiment is on ("true" in any case), its type is exactly
     * "price" and its timer flag is exactly "true"; in every other case both timer views are
     * hidden.
     */
    private fun setupExperimentTimer() {
        if (Slave.INAPP_EXPERIMENT_STATUS != null && Slave.INAPP_EXPERIMENT_STATUS.equals("true",true)) {
            if (Slave.INAPP_EXPERIMENT_TYPE== "price") {
                if (Slave.INAPP_EXPERIMENT_ISTIMER== "true") {
                    // The handler is created before the runnable starts, because the runnable
                    // posts itself to timerHandler.
                    timerHandler = Handler()
                    startExperimentTimer()
                    return
                }
            }
        }
        expTimerValidTill?.setVisibility(View.GONE)
        expTimerLayout?.setVisibility(View.GONE)
    }
    /**
     * Opens the store's subscription management page in an outside app.
     * AppOpenAdsHandler.canShowAppOpenAd is cleared before leaving, and a failure to start the
     * intent is only logged.
     */
    private fun openSubscriptionsPage() {
        AppOpenAdsHandler.canShowAppOpenAd = false
        try {
            val i1 =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
            startActivity(i1)
        } catch (exception: Exception) {
            Log.d("BillingListActivity","Test openPlaystoreAccount.."+exception.message)
        }
    }
    /**
     * Clears the first-time flags and relaunches the launcher activity in a new, cleared task, so
     * this screen and the rest of the old back stack are dropped.
     */
    private fun restartApp() {
        gcmPreferences!!.setFirstTime(false)
        gcmPreferences!!.setFirsttimeString("false")
        val restartActivity = baseContext.packageManager.getLaunchIntentForPackage(
            baseContext.packageName
        )
        // The launch intent can be null when the package has no launcher activity; in that case
        // nothing is started.
        if (restartActivity != null) {
            restartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            restartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            restartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(restartActivity)
        }
    }
    /**
     * For every plan type in the billing response, clears the stored flag and copies the cleared
     * value into the matching Slave field. Types not listed here, such as "free", are skipped.
     */
    private fun resetPurchaseFlags() {
        val response = BillingResponseHandler.getInstance().getBillingResponse()
        for (billing in response) {
            when (billing.billing_type) {
                "weekly" -> {
                    billingPreference!!.setWeekly(false)
                    Slave.IS_WEEKLY = billingPreference!!.isWeekly()
                }
                "monthly" -> {
                    billingPreference!!.setMonthly(false)
                    Slave.IS_MONTHLY = billingPreference!!.isMonthly()
                }
                "quarterly" -> {
                    billingPreference!!.setQuarterly(false)
                    Slave.IS_QUARTERLY = billingPreference!!.isQuarterly()
                }
                "halfYear" -> {
                    billingPreference!!.setHalfYearly(false)
                    Slave.IS_HALFYEARLY = billingPreference!!.isHalfYearly()
                }
                "yearly" -> {
                    billingPreference!!.setYearly(false)
                    Slave.IS_YEARLY = billingPreference!!.isYearly()
                }
                "pro" -> {
                    billingPreference!!.setPro(false)
                    Slave.IS_PRO = billingPreference!!.isPro()
                }
            }
        }
    }
    /**
     * Finds the first plan whose type is known and whose product id is in the purchased SKU list,
     * stores that tier's flag, mirrors it into Slave and shows the success dialog. The break means
     * one call opens at most one dialog, even when several SKUs match.
     */
    private fun markPurchased(skuPurchases: ArrayList<String>) {
        with(EngineAnalyticsConstant) { logEvent(this@BillingListActivitytheme1, PURCHASE_UPDATE) }
        val response = BillingResponseHandler.getInstance().getBillingResponse()
        for (billing in response) {
            // Entries without a billing type are skipped.
            val type = billing.billing_type?: continue
            if (type == "weekly" && skuPurchases.contains(billing.product_id)) {
                billingPreference!!.setWeekly(true)   // Adding Weekly Flag
                with(EngineAnalyticsConstant) { logEvent(this@BillingListActivitytheme1, WEEKLY_PURCHASE_SUCCESS) }
                Slave.IS_WEEKLY = billingPreference!!.isWeekly()
                showPurchaseSuccessDialog(billing.product_id)
                break
            } else if (type == "monthly" && skuPurchases.contains(billing.product_id)) {
                with(EngineAnalyticsConstant) { logEvent(this@BillingListActivitytheme1, MONTHLY_PURCHASE_SUCCESS) }
                billingPreference!!.setMonthly(true)  // Adding Monthly Flag
                Slave.IS_MONTHLY = billingPreference!!.isMonthly()
                showPurchaseSuccessDialog(billing.product_id)
                break
            } else if (type == "quarterly" && skuPurchases.contains(billing.product_id)) {
                with(EngineAnalyticsConstant) { logEvent(this@BillingListActivitytheme1, QUARTERLY_PURCHASE_SUCCESS) }
                billingPreference!!.setQuarterly(true)  // Adding Quarterly Flag
                Slave.IS_QUARTERLY = billingPreference!!.isQuarterly()
                showPurchaseSuccessDialog(billing.product_id)
                break
            } else if (type == "halfYear" && skuPurchases.contains(billing.product_id)) {
                with(EngineAnalyticsConstant) { logEvent(this@BillingListActivitytheme1, HALF_YEARLY_PURCHASE_SUCCESS) }
                billingPreference!!.setHalfYearly(true)  // Adding Half Yearly Flag
                Slave.IS_HALFYEARLY = billingPreference!!.isHalfYearly()
                showPurchaseSuccessDialog(billing.product_id)
                break
            } else if (type == "yearly" && skuPurchases.contains(billing.product_id)) {
                with(EngineAnalyticsConstant) { logEvent(this@BillingListActivitytheme1, YEARLY_PURCHASE_SUCCESS) }
                billingPreference!!.setYearly(true)  // Adding Yearly Flag
                Slave.IS_YEARLY = billingPreference!!.isYearly()
                showPurchaseSuccessDialog(billing.product_id)
                break
            } else if (type == "pro" && skuPurchases.contains(billing.product_id)) {
                billingPreference!!.setPro(true)   // Adding Pro Flag
                // The pro branch sets Slave.IS_PRO to true directly instead of reading back the
                // stored flag as the other branches do.
                billingPreference!!.isPro()
                Slave.IS_PRO = true
                with(EngineAnalyticsConstant){ logEvent(this@BillingListActivitytheme1, PRO_PURCHASE_SUCCESS) }
                showPurchaseSuccessDialog(billing.product_id)
                break
            }
        }
    }
    /**
     * Sets the subscribe button for a user who already owns a plan, with tiers ranked pro, then
     * yearly, halfYear, quarterly, monthly and weekly. The button says "Upgrade Subscription" when
     * the user's highest tier is below yearly, and it is disabled with "Subscribed" for yearly or
     * pro. A branch runs only if the response holds an entry of that type, and later entries can
     * overwrite earlier ones, so the list order decides the final label.
     */
    private fun updateSubscribeButton() {
        val response = BillingResponseHandler.getInstance().getBillingResponse()
        for (billing in response) {
            when (billing.billing_type) {
                "weekly" -> {
                    if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY && !Slave.IS_MONTHLY && Slave.IS_WEEKLY) {
                        subscribeButton!!.isEnabled= true
                        subscribeButton!!.setText("Upgrade Subscription")
                    }
                }
                "monthly" -> {
                    if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY && Slave.IS_MONTHLY) {
                        subscribeButton!!.isEnabled= true
                        subscribeButton!!.setText("Upgrade Subscription")
                    }
                }
                "quarterly" -> {
                    if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && Slave.IS_QUARTERLY) {
                        subscribeButton!!.isEnabled= true
                        subscribeButton!!.setText("Upgrade Subscription")
                    }
                }
                "halfYear" -> {
                    if (!Slave.IS_PRO && !Slave.IS_YEARLY && Slave.IS_HALFYEARLY) {
                        subscribeButton!!.isEnabled = true
                        subscribeButton!!.setText("Upgrade Subscription")
                    }
                }
                "yearly" -> {
                    if (Slave.IS_YEARLY) {
                        subscribeButton!!.isEnabled = false
                        subscribeButton!!.setText("Subscribed")
                        subscribeButton?.setBackgroundDrawable(resources.getDrawable(R.drawable.inapp_unsub_btn))
                    }
                }
                "pro" -> {
                    if (Slave.IS_PRO) {
                        subscribeButton!!.isEnabled = false
                        subscribeButton!!.setText("Subscribed")
                        subscribeButton?.setBackgroundDrawable(resources.getDrawable(R.drawable.inapp_unsub_btn))
                    }
                }
            }
        }
    }
    /**
     * Shows a success dialog that cannot be cancelled, so the user must choose restart now or
     * restart later. The app name has every '#' removed before it is shown in bold.
     */
    private fun showPurchaseSuccessDialog(purchaseID: String?) {
        val customDialog = Dialog(this, R.style.BaseTheme)
        customDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        customDialog.setCancelable(false)
        customDialog.setContentView(R.layout.purchase_ok)
        with(EngineAnalyticsConstant) { logEvent(this@BillingListActivitytheme1, PURCHASE_SUCCESS_DIALOG + purchaseID) }
        val tv_header = customDialog.findViewById<View>(R.id.tv_header) as TextView
        val tv_description = customDialog.findViewById<View>(R.id.tv_description) as TextView
        var appName = DataHubPreference(this).getAppname()
        if (appName.contains("#")) {
            appName = appName.replace("#", "")
        }
        tv_header.text = Html.fromHtml("<b>" + appName + "</b> User,")
        // productOfferText comes from startPurchase, so a purchase finished without going through
        // startPurchase in this activity shows "null" here.
        tv_description.text = Html.fromHtml("You have been upgraded to <b>" + productOfferText + "</b> successfully.")
        val restartLater = customDialog.findViewById<View>(R.id.restartLater) as LinearLayout
        val restartNow = customDialog.findViewById<View>(R.id.restartNow) as LinearLayout
        restartLater.setOnClickListener { v: View -> onRestartLaterClick(customDialog, v) }
        restartNow.setOnClickListener { v: View -> onRestartNowClick(customDialog, v) }
        customDialog.show()
    }
    /**
     * Dismisses the dialog and relaunches the app at once.
     */
    private fun onRestartNowClick(customDialog: Dialog, v: View) {
        customDialog.dismiss()
        restartApp()
    }
    /**
     * Closes the dialog and finishes this screen without setting a result, unlike closeScreen.
     */
    private fun onRestartLaterClick(customDialog: Dialog, v: View) {
        customDialog.cancel()
        finish()
    }
    /**
     * Plays the URL in a loop while the default image stays on top. Five seconds after the video
     * is prepared, the image and the Lottie view are hidden. On error the image comes back in
     * place of the video.
     */
    private fun startVideo(url: String?) {
        videoView!!.visibility = View.VISIBLE
        // The image stays visible over the video while it buffers, so the screen is not blank.
        defaultImage!!.visibility = View.VISIBLE
        val uri: Uri = Uri.parse(url)
        videoView!!.setVideoURI(uri)
        println("BillingListActivitytheme2.startVideo")
        videoView!!.start()
        videoView!!.setOnPreparedListener {
            println("BillingListActivitytheme2.startVideo pre")
            it.isLooping = true // Looping video
            Handler().postDelayed({
                println("BillingListActivitytheme2.startVideo late")
                lottieView!!.visibility = View.GONE
                defaultImage!!.visibility = View.GONE
            }, 5000)
        }
        videoView!!.setOnCompletionListener {  }
        videoView!!.setOnErrorListener { _, _, _ ->
            videoView!!.visibility = View.GONE
            defaultImage!!.visibility = View.VISIBLE
            false
        }
    }
    /**
     * Back closes the screen only once the countdown layout is gone; closeScreen already calls
     * finish, and super is still called afterwards.
     */
    override fun onBackPressed() {
        // Back is ignored while the continue countdown is shown
        if (countdownContinueLayout != null && countdownContinueLayout!!.visibility == View.GONE) {
            closeScreen()
            super.onBackPressed()
        }
    }
    override fun onPause() {
        super.onPause()
        paused = true
    }
    /**
     * Restarts the video after a pause, but only for URLs that isVideoFile accepts; for other
     * media, paused stays true.
     */
    override fun onResume() {
        super.onResume()
        val videoUrl = Slave.INAPP_VIDEO_URL
        if (paused) {
            if (isVideoFile(videoUrl)) {
                paused = false
                startVideo(videoUrl)
            }
        }
    }
    /**
     * Scrolls only when there are at least two plans; any exception is swallowed, because the
     * scroll is only cosmetic.
     */
    private fun scrollToLastItem(recyclerView: RecyclerView){
        try {
            if (billingList != null && billingList!!.size > 1) {
                recyclerView.smoothScrollToPosition(billingList!!.size - 1)
            }
        }
        catch (exception : Exception){ }
    }
    /**
     * Only purchases in the PURCHASED state count, so pending ones are skipped. Each counted
     * purchase updates the tier flags through markPurchased, and each of its SKUs is reported as
     * "Success".
     */
    override fun onPurchaseSuccess(purchase: ArrayList<Purchase>) {
        with(EngineAnalyticsConstant) { logEvent(this@BillingListActivitytheme1, PURCHASE_SUCCESS) }
        for (purchaseItem in purchase) {
            if (purchaseItem.purchaseState != Purchase.PurchaseState.PURCHASED) {
                continue
            }
            val skuList = purchaseItem.skus
            markPurchased(skuList)
            for (sku in purchaseItem.skus) {
                reportPurchaseEvent(sku, "Success")
            }
        }
        Log.d("InAppBillingManager", "onPurchasesUpdated: listener onPurchaseSuccess   ")
    }
    /**
     * A failure clears every tier flag in both BillingPreference and Slave, and then reports each
     * product id as "Failed".
     */
    override fun onPurchaseFailed(productID: List<String>) {
        with(EngineAnalyticsConstant) { logEvent(this@BillingListActivitytheme1, PURCHASE_FAILED) }
        resetPurchaseFlags()
        for (skuID in productID) {
            reportPurchaseEvent(skuID, "Failed")
        }
        Log.d("InAppBillingManager", "onPurchasesUpdated: listener onPurchaseFailed   ")
    }
    /**
     * The cancel is reported only while an attempt is open, and only once for that attempt.
     */
    override fun onUserCancelBilling(productId: String) {
        with(EngineAnalyticsConstant) { logEvent(this@BillingListActivitytheme1, PURCHASE_CANCELLED) }
        if (attemptPending) {
            attemptPending = false
            reportPurchaseEvent(productId, "UserCancel")
        }
    }
    /**
     * A user who has purchased sees the button state for their tier; anyone else sees the tapped
     * plan's button text.
     */
    override fun onViewClicked(mView: View, position: Int) {
        val bil = billingList!![position]
        if (Slave.hasPurchased(this)) {
            updateSubscribeButton()
        }else{
            subscribeButton!!.text = bil.button_text
        }
    }
    /**
     * Besides updating the button, this fills the trial description. A '#' in it marks where the
     * plan price goes.
     */
    override fun onItemSelected(position: Int) {
        val bil = billingList!![position]
        if (Slave.hasPurchased(this)) {
            updateSubscribeButton()
        }else {
            subscribeButton!!.text= bil.button_text
        }
        val trialDes = bil.iap_trial_des
        if (trialDes != null && trialDes.isNotEmpty()) {
            if (trialDes.contains("#")) {
                // Example: "Free for 3 days, then # per month" splits into two parts, and the
                // price is placed between them to read "Free for 3 days, then 4.99 per month".
                val strLine = trialDes.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                descriptionView!!.text = ""
                val text =strLine[0] + Html.fromHtml(bil.product_price) + strLine[1]
                descriptionView!!.text = text
            } else {
                descriptionView!!.text = bil.iap_trial_des
            }
        } else {
            descriptionView!!.text = bil.iap_trial_des
        }
    }
    override fun onRedirectClicked(mView: View, reDirectUrl: String) {

    }
    /**
     * Each click is logged to analytics before it is acted on. Subscribe buys the plan selected in
     * the adapter, while continue and back both go through closeScreen.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.subs_now -> {
                with(EngineAnalyticsConstant) { logEvent(this@BillingListActivitytheme1, SUBSCRIBE_NOW_CLICK) }
                adapter?.let { startPurchase(it.getSelectedPosition()) }
            }
            R.id.conti_with_ads -> {
                with(EngineAnalyticsConstant) { logEvent(this@BillingListActivitytheme1, CONTINUE_WITH_ADS_CLICK) }
                closeScreen()
            }
            R.id.manange_subs -> {
                with(EngineAnalyticsConstant) { logEvent(this@BillingListActivitytheme1, MANAGE_SUBSCRIPTION_CLICK) }
                openSubscriptionsPage()
            }
            R.id.iv_back -> {
                with(EngineAnalyticsConstant) { logEvent(this@BillingListActivitytheme1, BACK_CLICK) }
                closeScreen()
            }
        }
    }

    /**
     * Starts a purchase for the plan at this position only if the user owns no plan of the same or
     * a higher tier; otherwise a toast says they are already premium. "free" is allowed only when
     * nothing has been purchased. Any other type does nothing.
     */
    private fun startPurchase(position: Int){
        val bil = billingList!![position]
        productOfferText = bil.product_offer_text
        Log.d("BillingListActivity","Test onViewClicked...."+bil.billing_type+" "+position)
        // Example: a user with IS_QUARTERLY set can still buy halfYear, yearly or pro, but the
        // weekly, monthly and quarterly plans show the toast.
        when (bil.billing_type) {
            "weekly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY &&
                !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY &&
                !Slave.IS_MONTHLY && !Slave.IS_WEEKLY
            ) {
                with(EngineAnalyticsConstant){ logEvent(this@BillingListActivitytheme1, WEEKLY_PURCHASE_ATTEMPT)}
                launchBillingFlow(bil)
            } else {
                Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
            }
            "monthly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY &&
                !Slave.IS_QUARTERLY && !Slave.IS_MONTHLY
            ) {
                with(EngineAnalyticsConstant){ logEvent(this@BillingListActivitytheme1, MONTHLY_PURCHASE_ATTEMPT)}
                launchBillingFlow(bil)
            } else {
                Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
            }
            "halfYear" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY &&
                !Slave.IS_HALFYEARLY
            ) {
                with(EngineAnalyticsConstant){ logEvent(this@BillingListActivitytheme1, HALF_YEARLY_PURCHASE_ATTEMPT)}
                launchBillingFlow(bil)
            } else {
                Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
            }
            "yearly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY) {
                with(EngineAnalyticsConstant){ logEvent(this@BillingListActivitytheme1, YEARLY_PURCHASE_ATTEMPT)}
                launchBillingFlow(bil)
            } else {
                Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
            }
            "quarterly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY &&
                !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY
            ) {
                with(EngineAnalyticsConstant){ logEvent(this@BillingListActivitytheme1, QUARTERLY_PURCHASE_ATTEMPT)}
                launchBillingFlow(bil)
            } else {
                Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
            }

            "pro" -> if (!Slave.IS_PRO) {
                with(EngineAnalyticsConstant){ logEvent(this@BillingListActivitytheme1, PRO_PURCHASE_ATTEMPT)}
                launchBillingFlow(bil)
            } else {
                Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
            }
            "free" -> if (!Slave.hasPurchased(this@BillingListActivitytheme1)) {
                with(EngineAnalyticsConstant){ logEvent(this@BillingListActivitytheme1, FREE_PURCHASE_ATTEMPT)}
                launchBillingFlow(bil)
            } else {
                Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * Reports "Attempt" first, which also opens attemptPending for onUserCancelBilling. "pro" in
     * any case is bought as a one-time INAPP product, and every other type, "free" included, as a
     * SUBS subscription.
     */
    private fun launchBillingFlow(bil: Billing) {
        val purchaseItemId = bil.product_id
        reportPurchaseEvent(purchaseItemId, "Attempt")
        if (bil.billing_type.equals("pro", ignoreCase = true)) {
            val productList = ArrayList<QueryProductDetailsParams.Product>()
            val newProduct = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(bil.product_id).setProductType(BillingClient.ProductType.INAPP).build()
            productList.add(newProduct)
            // The manager is given the product id before the purchase call in both branches.
            billingManager!!.setProductId(bil.product_id)
            billingManager!!.purchaseProduct(BillingClient.ProductType.INAPP, productList, false)
        } else {
            val productList = java.util.ArrayList<QueryProductDetailsParams.Product>()
            val newProduct = QueryProductDetailsParams.Product.newBuilder().setProductId(bil.product_id)
                .setProductType(BillingClient.ProductType.SUBS).build()
            productList.add(newProduct)
            billingManager!!.setProductId(bil.product_id)
            billingManager!!.purchaseProduct(BillingClient.ProductType.SUBS, productList, false)
        }
    }
}
