/*
 * Runs a settings screen whose switches, two collapsible option groups, a notification-frequency
 * popup and a 1–24 hour usage seek bar all read from and write back to Preference, with Prefs
 * holding the wifi alert flag. onCreate inflates the binding and creates preference, then runs
 * setupViews and setupUsageSeekBar. Both of those use preference!!, so they must run after it is
 * assigned. Initial states are applied before the listeners are attached, so loading the screen
 * neither writes values back nor logs setting events. The popup and applyFrequency share the
 * option TextView fields and the stored frequency type and time, and onStop passes that stored
 * time to UpdateUtils.scheduleNotification.
 */
package new_ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import app.quantum.supdate.R
import app.quantum.supdate.databinding.ActivitySettingBinding

import appusages.Monitor

import com.calldorado.Calldorado
import com.tools.wifi.utils.AppUtils
import com.tools.wifi.utils.Prefs

import engine.app.analytics.logEvent
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.openads.AppOpenAdsHandler

import utils.Preference
import utils.UpdateUtils

/**
 * Implements View.OnClickListener for the collapsible headers and the cvCDO card. It also
 * implements BaseActivity.PromptListener, so onNext can carry on the permission flow that
 * showPrompt begins.
 */
class SettingActivity : BaseActivity(), View.OnClickListener, BaseActivity.PromptListener {

    /**
     * Null until onCreate inflates it. Later code reaches views through ?. calls, which do nothing
     * while it is still null.
     */
    private var binding: ActivitySettingBinding? = null
    /**
     * Assigned in onCreate and dereferenced with !! everywhere after that, including in onStop.
     */
    private var preference: Preference? = null
    /**
     * Holds only the latest popup. showFrequencyPopup dismisses the previous one before it builds
     * a new one.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * The six option fields point at views inside the most recent popup layout. They stay null
     * until the popup is first shown, so applyFrequency's setSelected calls do nothing before
     * then.
     */
    private var offOption: TextView? = null
    private var dailyOption: TextView? = null
    private var twoDaysOption: TextView? = null
    private var fiveDaysOption: TextView? = null
    private var fifteenDaysOption: TextView? = null
    private var monthlyOption: TextView? = null
    private var fromDash = false
    /**
     * Inflated once in setupUsageSeekBar and then reused by createThumbDrawable for every progress
     * change.
     */
    private var thumbView: View? = null

    companion object {
        /**
         * Puts the "fromDash" extra on the intent that onCreate reads. A launch without this extra
         * reads back false.
         */
        fun launch(context: Context, fromDash: Boolean) {
            val intent = Intent(context, SettingActivity::class.java)
                .putExtra("fromDash", fromDash)
            context.startActivity(intent)
        }
    }

    // ---------------------------------------------------
    // LIFECYCLE
    // ---------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setSupportActionBar(binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        fromDash = intent.getBooleanExtra("fromDash", false)

        // The banner container is found by id rather than through the binding. The banner view
        // comes from BaseActivity's getBanner, called with the settings-page key.
        findViewById<LinearLayout>(R.id.adsbanner)
            .addView(getBanner(EngineAnalyticsConstant.getSettingPageBannerKey()))

        // Must be created before setupViews and setupUsageSeekBar run, because both use
        // preference!!.
        preference = Preference(this)
        logEvent(this, "SETTING_PAGE")

        setupViews()
        setupUsageSeekBar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs each time the screen stops, even if nothing was changed. It passes
     * UpdateUtils.scheduleNotification whatever time applyFrequency last stored.
     */
    override fun onStop() {
        super.onStop()
        UpdateUtils.scheduleNotification(
            this,
            preference!!.getNotificationFrequencyTime()
        )
    }

    // ---------------------------------------------------
    // VIEW SETUP
    // ---------------------------------------------------
    fun setupViews() {

        // Initial states
        binding?.scUnusedApps
            ?.setChecked(preference!!.isUnusedAppAlertEnabled())

        // As with scUnusedApps above, these setChecked calls come before any
        // OnCheckedChangeListener is attached further down. Loading the stored states therefore
        // fires no listener, writes nothing back and logs nothing.
        binding?.scRam
            ?.setChecked(preference!!.isRamAlertEnabled())

        binding?.scDuplicate
            ?.setChecked(preference!!.isDuplicateAlertEnabled())

        binding?.scInstallApp
            ?.setChecked(preference!!.isInstallAppAlertEnabled())

        // The wifi switch is read from Prefs, which is a separate store from preference. Its
        // listener below writes back to that same Prefs.
        binding?.scWifi
            ?.setChecked(Prefs(this).isWifiAlertEnabled())

        // When app notifications are enabled, the enabling switch is hidden and the frequency row
        // takes its place; when they are disabled, the reverse. The switch's own checked state is
        // not set here.
        if (preference!!.isAppNotificationEnabled()) {
            binding?.scAppNotification?.setVisibility(View.GONE)
            binding?.llNotificationFrequency
                ?.setVisibility(View.VISIBLE)
        } else {
            binding?.scAppNotification?.setVisibility(View.VISIBLE)
            binding?.llNotificationFrequency?.setVisibility(View.GONE)
        }

        // Called before any popup exists, so only the label and the stored time change here. It
        // also logs a RADIO_* event each time the screen is created.
        applyFrequency(preference!!.getNotificationFrequencyType())


        // All five of these views share the single onClick handler below, which dispatches on the
        // view id.
        binding?.cvCDO
            ?.setOnClickListener(this)

        binding?.ivAlert
            ?.setOnClickListener(this)

        binding?.ivNoti
            ?.setOnClickListener(this)

        binding?.rlAlert
            ?.setOnClickListener(this)

        binding?.rlNoti
            ?.setOnClickListener(this)

        // Switches

        binding?.scUnusedApps
            ?.setOnCheckedChangeListener { buttonView, isChecked ->
                preference!!.setUnusedAppAlertEnabled(isChecked)
            logEvent(this, "SETTING_UNUSED")
        }

        // Stores the new state and logs an event. The unused-apps, RAM and duplicate listeners all
        // follow this same shape.
        binding?.scRam
            ?.setOnCheckedChangeListener { _, b ->
                preference!!.setRamAlertEnabled(b)
                logEvent(this, "SETTING_RAM")
            }

        binding?.scDuplicate
            ?.setOnCheckedChangeListener { _, b ->
                preference!!.setDuplicateAlertEnabled(b)
                logEvent(this, "SETTING_DUPLICATE")
            }

        // This listener reads the switch's current state rather than a parameter, so the stored
        // value matches what is shown.
        binding?.scInstallApp?.setOnCheckedChangeListener { buttonView, isChecked ->
            preference!!.setInstallAppAlertEnabled(binding?.scInstallApp!!.isChecked())
            logEvent(this, "SETTING_INSTALL_APP")
        }


        // Each branch stores the flag in Prefs and then calls the matching AppUtils enable or
        // disable method. This keeps the stored flag and that call in step.
        binding?.scWifi?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (binding?.scWifi!!.isChecked()) {
                Prefs(this).setWifiAlertEnabled(true)
                AppUtils.enableWifiAlert(this@SettingActivity)
            } else {
                Prefs(this).setWifiAlertEnabled(false)
                AppUtils.disableWifiAlert(this@SettingActivity)
            }
            logEvent(this, "SETTING_WIFI")
        }

        // Turning the switch on stores true, swaps the switch for the frequency row and reapplies
        // the stored frequency. Turning it off only stores false; the popup's off option is what
        // swaps the views back.
        binding?.scAppNotification
            ?.setOnCheckedChangeListener { _, _ ->
                if (binding?.scAppNotification!!
                        .isChecked()
                ) {
                    preference?.setAppNotificationEnabled(true)
                    binding?.scAppNotification
                        ?.setVisibility(View.GONE)
                    binding?.llNotificationFrequency
                        ?.setVisibility(View.VISIBLE)
                    applyFrequency(
                        preference!!.getNotificationFrequencyType()
                    )
                } else {
                    preference?.setAppNotificationEnabled(false)
                }
                logEvent(this, "SETTING_APP_NOTIFICATION")
            }

        // Rebuilds and opens the popup under the frequency row on every tap.
        binding?.llNotificationFrequency?.setOnClickListener {
            showFrequencyPopup(binding?.llNotificationFrequency!!)
            logEvent(
                this,
                "SETTING_NOTI_FILTER"
            )
        }
    }

    // ---------------------------------------------------
    // USAGE SEEKBAR
    // ---------------------------------------------------
    fun setupUsageSeekBar() {

        // These three views are found by id rather than through the binding.
        val progressTextView =
            findViewById<TextView>(R.id.progress_text)
        val scUses =
            findViewById<SwitchCompat>(R.id.scUses)
        val seekbar =
            findViewById<SeekBar>(R.id.seekbar)

        // Inflated with no parent so it can be measured and drawn off-screen. It must exist before
        // the first createThumbDrawable call further down.
        thumbView =
            LayoutInflater.from(this)
                .inflate(
                    R.layout.layout_seekbar_thumb,
                    null,
                    false
                )

        // The stored usage-alert flag is turned off each time the screen is created while usage access
        // is missing. With access granted, the choice the user made is kept.
        if (!Monitor.hasUsagePermission()) {
            // Set before the switch listener is attached below, so it neither fires
            // onCheckedChanged nor opens the usage-access screen.
            scUses.isChecked = false
            preference!!.setAppUsageAlertEnabled(
                false
            )
            progressTextView
                .visibility = View.GONE
            seekbar.visibility =
                View.GONE
        } else {
            // With access granted, the switch shows the stored flag and the progress views are
            // shown. The check below may hide them again.
            scUses.isChecked = preference!!.isAppUsageAlertEnabled()
            preference!!.setAppUsageAlertEnabled(
                scUses.isChecked
            )
            progressTextView
                .visibility = View.VISIBLE
            seekbar.visibility =
                View.VISIBLE
        }

        // Covers the case where access is granted but the stored flag is false. The switch then
        // stays off, and both the text and the seek bar are hidden.
        if (!preference!!.isAppUsageAlertEnabled()) {
            progressTextView
                .visibility = View.GONE
            seekbar.visibility =
                View.GONE
        }

        // Every toggle logs SETTING_APP_USES_ALERT, whichever branch runs.
        scUses.setOnCheckedChangeListener(
            object :
                CompoundButton.OnCheckedChangeListener {

                override fun onCheckedChanged(
                    buttonView:
                    CompoundButton,
                    isChecked:
                    Boolean
                ) {

                    if (isChecked) {

                        // Leaves for the system usage-access screen only when access is missing.
                        // With access already granted, the toggle just stores true and shows the
                        // seek bar.
                        if (!Monitor.hasUsagePermission()) {
                            // Cleared just before startActivity hands off to the system settings
                            // screen. This flag lives in AppOpenAdsHandler and is shared outside
                            // this class.
                            AppOpenAdsHandler.showAppOpenAd =
                                false
                            startActivity(
                                Intent(
                                    Settings.ACTION_USAGE_ACCESS_SETTINGS
                                )
                            )
                        }

                        // The flag is set to true even if the user then refuses access in system
                        // settings. The next onCreate resyncs it from Monitor.hasUsagePermission().
                        preference!!.setAppUsageAlertEnabled(
                            true
                        )
                        progressTextView
                            .visibility =
                            View.VISIBLE
                        seekbar.visibility =
                            View.VISIBLE
                    } else {
                        // Turning the switch off stores false and hides the text and the seek bar.
                        // The stored hour limit is kept.
                        preference!!.setAppUsageAlertEnabled(
                            false
                        )
                        progressTextView
                            .visibility =
                            View.GONE
                        seekbar.visibility =
                            View.GONE
                    }

                    logEvent(
                        this@SettingActivity,
                        "SETTING_APP_USES_ALERT"
                    )
                }
            })

        // SeekBar.setMin exists only from API 26. On older versions the minimum stays 0, so the
        // bar can be dragged to 0 hours.
        if (Build.VERSION.SDK_INT >= 26)
            seekbar.setMin(1)

        // Progress is set while max is still the SeekBar default of 100, and max drops to 24 only
        // afterwards. The change listener is attached after both, so neither assignment saves
        // anything back to preference.
        seekbar.progress =
            preference!!.getAppUsageLimitHours()

        // The thumb is a bitmap of the current hour count; for example, a stored 8 draws "8" on
        // the thumb.
        seekbar.thumb = createThumbDrawable(
            seekbar.progress
        )

        // The label joins the subtitle string, a space, the number and the hours string, with no
        // space before the hours string. For 8 that gives subtitle + " 8" + the hours string.
        progressTextView
            .setText(
                resources.getString(
                    com.application.appsrc.R.string.phoneuse_subtitle
                ) +
                        " " +
                        seekbar.progress +
                        resources.getString(
                            com.application.appsrc.R.string.hrs_of_use
                        )
            )

        // Caps the range at 24, which gives 1–24 on API 26 and above.
        seekbar.max = 24

        seekbar.setOnSeekBarChangeListener(
            object :
                SeekBar.OnSeekBarChangeListener {

                // Fires for user drags and for code-driven changes once attached. Each change
                // redraws the thumb, rewrites the label and saves the hour count at once, rather
                // than waiting for the drag to end.
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    seekBar.thumb =
                        createThumbDrawable(
                            seekBar.progress
                        )
                    progressTextView
                        .setText(
                            resources.getString(
                                com.application.appsrc.R.string.phoneuse_subtitle
                            ) +
                                    " " +
                                    seekBar
                                        .progress +
                                    resources.getString(
                                        com.application.appsrc.R.string.hrs_of_use
                                    )
                        )
                    preference!!
                        .setAppUsageLimitHours(
                            seekBar
                                .progress
                        )
                }

                // Saving already happens in onProgressChanged, so the touch start and stop
                // callbacks are left empty.
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
    }

    /**
     * Renders thumbView showing the given number into a new ARGB_8888 bitmap and wraps it as a
     * drawable. It sets the text, measures with UNSPECIFIED specs so the view takes its natural
     * size, lays it out at that size, then draws it onto a canvas over the bitmap. thumbView must
     * already be inflated; otherwise casting the null lookup to TextView throws. Each call
     * allocates a new bitmap.
     */
    fun createThumbDrawable(
        progress: Int
    ): Drawable {

        val tvProgress =
            thumbView
                ?.findViewById<View>(
                    R.id.tvProgress
                ) as TextView

        tvProgress.text =
            progress.toString()

        // UNSPECIFIED lets the detached view size itself to its content, so a two-digit value such
        // as 24 can measure wider than 8.
        thumbView?.measure(
            View.MeasureSpec
                .UNSPECIFIED,
            View.MeasureSpec
                .UNSPECIFIED
        )

        val w =
            thumbView?.measuredWidth!!
        val h =
            thumbView?.measuredHeight!!

        // Bitmap.createBitmap throws when the width or height is 0, so the thumb layout must
        // measure to a non-zero size.
        val bitmap =
            Bitmap.createBitmap(
                w,
                h,
                Bitmap.Config
                    .ARGB_8888
            )

        val canvas =
            Canvas(bitmap)

        // A detached view has no bounds until layout is called. draw below relies on the bounds
        // set here matching the bitmap.
        thumbView?.layout(
            0,
            0,
            thumbView?.measuredWidth!!,
            thumbView?.measuredHeight!!
        )

        thumbView?.draw(
            canvas
        )

        return BitmapDrawable(
            resources,
            bitmap
        )
    }

    // ---------------------------------------------------
    // CLICK LISTENERS
    // ---------------------------------------------------
    override fun onClick(v: View?) {

        // v is nullable by signature. A null view or an unmatched id falls through the when and
        // nothing happens.
        when (v?.id) {

            R.id.cvCDO -> {

                logEvent(
                    this,
                    "SETTING_CDO"
                )

                // Both conditions must hold to go straight on. Otherwise showPrompt is shown, and
                // onNext continues the flow when the prompt calls back.
                if (
                    appusages.AppUtils
                        .hasRequiredPermissions(this) &&
                    Calldorado.g(
                        this,
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                    )
                ) {
                    logEvent(
                        this,
                        "DASHBOARD_CDO_SETTING"
                    )
                    Calldorado.c(
                        this
                    )
                } else {
                    logEvent(
                        this,
                        "DASHBOARD_CDO_PROMPT"
                    )
                    showPrompt(
                        this
                    )
                }
            }

            // A click on the arrow icon or on its row toggles the alert options group, and the
            // icon's selected state follows whether the group is open. If llAlertOptions is null,
            // the else branch runs and its safe calls do nothing.
            R.id.ivAlert, R.id.rlAlert -> {
                if (binding?.llAlertOptions !=
                    null &&
                    binding?.llAlertOptions!!
                        .getVisibility() ==
                    View.GONE
                ) {
                    binding?.ivAlert
                        ?.setSelected(
                            true
                        )
                    binding?.llAlertOptions
                        ?.setVisibility(
                            View.VISIBLE
                        )
                } else {
                    binding?.ivAlert
                        ?.setSelected(
                            false
                        )
                    binding?.llAlertOptions
                        ?.setVisibility(
                            View.GONE
                        )
                }
            }

            // Same toggle as above, applied to the notification options group and its icon.
            R.id.ivNoti, R.id.rlNoti -> {
                if (binding?.llNotiOptions !=
                    null &&
                    binding?.llNotiOptions!!
                        .getVisibility() ==
                    View.GONE
                ) {
                    binding?.ivNoti
                        ?.setSelected(
                            true
                        )
                    binding?.llNotiOptions
                        ?.setVisibility(
                            View.VISIBLE
                        )
                } else {
                    binding?.ivNoti
                        ?.setSelected(
                            false
                        )
                    binding?.llNotiOptions
                        ?.setVisibility(
                            View.GONE
                        )
                }
            }
        }
    }

    // ---------------------------------------------------
    // CDO
    // ---------------------------------------------------
    override fun onNext() {

        // Handles one missing step per call. The runtime permissions from appusages.AppUtils are
        // requested first, then overlay permission is sent to its system screen, and the last
        // branch runs only once both are present. A user who grants a permission reaches the next
        // step on a later onNext.
        if (
            !appusages.AppUtils.hasRequiredPermissions(this)
        ) {
            appusages.AppUtils.requestRequiredPermissions(
                this,
                172
            )
        } else if (
            !hasOverlayPermission()
        ) {
            AppOpenAdsHandler.showAppOpenAd =
                false
            // The package: URI opens the overlay-permission screen for this app itself rather than
            // the general app list.
            startActivity(
                Intent(
                    Settings
                        .ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse(
                        "package:" +
                                applicationContext
                                    .packageName
                    )
                )
            )
        } else {
            Calldorado.c(
                this
            )
        }
    }

    // ---------------------------------------------------
    // FREQUENCY
    // ---------------------------------------------------
    fun applyFrequency(type: Int) {

        // Maps a stored type from 0 to 4 to a label, a stored time, a selected popup option and a
        // RADIO_* event; any other value matches no branch and changes nothing. It does not store
        // the type itself. The popup's click handlers call setNotificationFrequencyType before
        // calling this method.
        when (type) {
            0 -> {
                binding?.tvNotificationFrequency
                    ?.setText(
                        resources
                            .getText(
                                (com.application.appsrc.R.string.daily)
                            )
                    )
                // Each branch stores its own fixed time value, which onStop later passes to
                // UpdateUtils.scheduleNotification.
                preference!!
                    .setNotificationFrequencyTime(
                        86400000
                    )
                // Each branch marks exactly one of the five option views as selected. offOption is
                // never touched here.
                dailyOption
                    ?.setSelected(
                        true
                    )
                twoDaysOption
                    ?.setSelected(
                        false
                    )
                fiveDaysOption
                    ?.setSelected(
                        false
                    )
                fifteenDaysOption
                    ?.setSelected(
                        false
                    )
                monthlyOption
                    ?.setSelected(
                        false
                    )
                logEvent(
                    this,
                    "RADIO_DAILY"
                )
            }

            1 -> {
                binding?.tvNotificationFrequency
                    ?.setText(
                        resources
                            .getText(
                                (com.application.appsrc.R.string.threeDays)
                            )
                    )
                preference!!
                    .setNotificationFrequencyTime(
                        172800000
                    )
                dailyOption
                    ?.setSelected(
                        false
                    )
                twoDaysOption
                    ?.setSelected(
                        true
                    )
                fiveDaysOption
                    ?.setSelected(
                        false
                    )
                fifteenDaysOption
                    ?.setSelected(
                        false
                    )
                monthlyOption
                    ?.setSelected(
                        false
                    )
                logEvent(
                    this,
                    "RADIO_2_DAYS"
                )
            }

            2 -> {
                binding?.tvNotificationFrequency
                    ?.setText(
                        resources
                            .getText(
                                (com.application.appsrc.R.string.sevenDays)
                            )
                    )
                preference!!
                    .setNotificationFrequencyTime(
                        432000000
                    )
                dailyOption
                    ?.setSelected(
                        false
                    )
                twoDaysOption
                    ?.setSelected(
                        false
                    )
                fiveDaysOption
                    ?.setSelected(
                        true
                    )
                fifteenDaysOption
                    ?.setSelected(
                        false
                    )
                monthlyOption
                    ?.setSelected(
                        false
                    )
                logEvent(
                    this,
                    "RADIO_5_DAYS"
                )
            }

            3 -> {
                binding?.tvNotificationFrequency
                    ?.setText(
                        resources
                            .getText(
                                (com.application.appsrc.R.string.fifteenDays)
                            )
                    )
                preference!!
                    .setNotificationFrequencyTime(
                        1296000000
                    )
                dailyOption
                    ?.setSelected(
                        false
                    )
                twoDaysOption
                    ?.setSelected(
                        false
                    )
                fiveDaysOption
                    ?.setSelected(
                        false
                    )
                fifteenDaysOption
                    ?.setSelected(
                        true
                    )
                monthlyOption
                    ?.setSelected(
                        false
                    )
                logEvent(
                    this,
                    "RADIO_15_DAYS"
                )
            }

            4 -> {
                binding?.tvNotificationFrequency
                    ?.setText(
                        resources
                            .getText(
                                (com.application.appsrc.R.string.monthly)
                            )
                    )
                // 2592000000 is above Int.MAX_VALUE (2147483647), so this literal is a Long.
                // setNotificationFrequencyTime must therefore take a Long, and the smaller
                // literals in the other branches are typed as Long to match.
                preference!!
                    .setNotificationFrequencyTime(
                        2592000000
                    )
                dailyOption
                    ?.setSelected(
                        false
                    )
                twoDaysOption
                    ?.setSelected(
                        false
                    )
                fiveDaysOption
                    ?.setSelected(
                        false
                    )
                fifteenDaysOption
                    ?.setSelected(
                        false
                    )
                monthlyOption
                    ?.setSelected(
                        true
                    )
                logEvent(
                    this,
                    "RADIO_MONTHLY"
                )
            }
        }
    }

    fun showFrequencyPopup(
        view: View
    ) {

        // A fresh layout is inflated on each call, so the option fields below are rebound to new
        // views every time the popup opens.
        val layout =
            LayoutInflater.from(this)
                .inflate(
                    R.layout.custom_setting_noti_freq,
                    null
                )

        // Dismisses any popup still showing before popupWindow is replaced, so at most one is on
        // screen.
        popupWindow?.dismiss()
        offOption = layout
            .findViewById(R.id.tv1)
        dailyOption = layout
            .findViewById(R.id.tv2)
        twoDaysOption = layout
            .findViewById(R.id.tv3)
        fiveDaysOption = layout
            .findViewById(R.id.tv4)
        fifteenDaysOption = layout
            .findViewById(R.id.tv5)
        monthlyOption = layout
            .findViewById(R.id.tv6)

        // The off option stores the notification flag as false and swaps the frequency row back
        // for the enabling switch. If that switch was checked, setChecked(false) also fires its
        // listener, which stores false again and logs.
        offOption
            ?.setOnClickListener {
                preference!!
                    .setAppNotificationEnabled(
                        false
                    )
                binding?.scAppNotification
                    ?.setChecked(
                        false
                    )
                binding?.scAppNotification
                    ?.setVisibility(
                        View.VISIBLE
                    )
                binding?.llNotificationFrequency
                    ?.setVisibility(
                        View.GONE
                    )
                popupWindow
                    ?.dismiss()
            }

        // Each frequency option stores its type, then applyFrequency stores the matching time,
        // updates the label and selection, and logs; the popup then closes. For example, tv3
        // stores type 1.
        dailyOption
            ?.setOnClickListener {
                preference!!
                    .setNotificationFrequencyType(
                        0
                    )
                applyFrequency(
                    0
                )
                popupWindow
                    ?.dismiss()
            }

        twoDaysOption
            ?.setOnClickListener {
                preference!!
                    .setNotificationFrequencyType(
                        1
                    )
                applyFrequency(
                    1
                )
                popupWindow
                    ?.dismiss()
            }

        fiveDaysOption
            ?.setOnClickListener {
                preference!!
                    .setNotificationFrequencyType(
                        2
                    )
                applyFrequency(
                    2
                )
                popupWindow
                    ?.dismiss()
            }

        fifteenDaysOption
            ?.setOnClickListener {
                preference!!
                    .setNotificationFrequencyType(
                        3
                    )
                applyFrequency(
                    3
                )
                popupWindow
                    ?.dismiss()
            }

        monthlyOption
            ?.setOnClickListener {
                preference!!
                    .setNotificationFrequencyType(
                        4
                    )
                applyFrequency(
                    4
                )
                popupWindow
                    ?.dismiss()
            }

        // Marks the stored option as selected before the popup is shown. This also logs a RADIO_*
        // event every time the popup opens.
        applyFrequency(
            preference!!
                .getNotificationFrequencyType()
        )

        // The last argument makes the popup focusable, so it takes input focus and a touch outside
        // it dismisses it.
        popupWindow = PopupWindow(
            layout,
            ViewGroup.LayoutParams
                .WRAP_CONTENT,
            ViewGroup.LayoutParams
                .WRAP_CONTENT,
            true
        )

        popupWindow
            ?.elevation = 20f

        // Shown below the anchor row, shifted 50 pixels right and 30 pixels up.
        popupWindow
            ?.showAsDropDown(
                view,
                50,
                -30
            )
    }
}
