/*
 * Shows and stores the user's alert and notification settings: alert switches, an
 * update-notification toggle with a frequency dropdown, and an hours-of-use seek bar. onCreate
 * inflates the binding and creates the Preference store, then runs init and setupSeekBar, which
 * both depend on that store. Each switch listener writes its flag straight to preferences and logs
 * an analytics event. For frequency, the popup options save an index, updateFrequency saves the
 * matching interval in milliseconds, and onStop passes that interval to
 * UpdateUtils.scheduleUpdateCheck. The option TextViews are shared fields that point at the latest
 * popup's views, which lets updateFrequency mark the selected one.
 */
package app.quantum.supdate.new_ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.CompoundButton
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import app.quantum.supdate.R
import app.quantum.supdate.appusages.Monitor
import app.quantum.supdate.databinding.ActivitySettingBinding
import app.quantum.supdate.utils.Preference
import app.quantum.supdate.utils.UpdateUtils

import com.tools.wifi.utils.AppUtils
import com.tools.wifi.utils.Prefs

import engine.app.analytics.logEvent
import engine.util.PhUtils

class SettingActivity : BaseActivity(),View.OnClickListener, BaseActivity.PromptListener {
    /**
     * Set in onCreate; the !! uses in setContentView and in the listeners rely on it having been
     * inflated first.
     */
    var binding: ActivitySettingBinding? = null
    private var preference: Preference? = null
    /**
     * Holds the most recent frequency popup, so a new popup can dismiss the old one and the option
     * clicks can close it.
     */
    var popupWindow: PopupWindow? = null
    /**
     * These option views belong to the frequency popup and stay null until the first popup is
     * shown. Until then, updateFrequency only changes the label and the stored interval.
     */
    private var dailyOption: TextView? = null
    private var threeDaysOption: TextView? = null
    private var sevenDaysOption: TextView? = null
    private var fifteenDaysOption: TextView? = null
    private var offOption: TextView? = null
    private var monthlyOption: TextView? = null
    /**
     * Read from the "fromDash" extra that start puts in the intent.
     */
    private var fromDashboard = false
    /**
     * Inflated once in setupSeekBar and drawn into a new bitmap by createThumbDrawable on every
     * progress change, so it must be set before that method runs.
     */
    private var thumbView: View? = null

    companion object {
        /**
         * Launches this screen with the caller's flag under the "fromDash" key, which onCreate
         * reads back with false as the default.
         */
        fun start(mActivity: Context, fromDashboard: Boolean) {
            val intent = Intent(mActivity, SettingActivity::class.java)
            intent.putExtra("fromDash", fromDashboard)
            mActivity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        fromDashboard = intent.getBooleanExtra("fromDash", false)
        // Must be created before init and setupSeekBar, since both dereference preference with !!.
        preference = Preference(this)

        logEvent(this, "SETTING_PAGE")

        init()
        setupSeekBar()
    }

    /**
     * Each switch gets its stored state before its listener is attached, so this initial setup
     * neither writes preferences back nor logs events.
     */
    private fun init() {
        binding?.unusedSwitch?.isChecked = preference!!.isUnusedAppsAlertEnabled()
        binding?.ramSwitch?.isChecked = preference!!.isRamAlertEnabled()
        binding?.photoSwitch?.isChecked = preference!!.isDuplicateAlertEnabled()
        binding?.appSwitch?.isChecked = preference!!.isInstallAppAlertEnabled()
        binding?.wifiSwitch?.isChecked = Prefs(this).isWifiAlertEnabled()
        // When update notifications are on, the switch is hidden and the frequency dropdown takes
        // its place; when they are off, the reverse.
        if (preference!!.isAppNotificationEnabled()) {
            binding?.updateSwitch?.visibility = View.GONE
            binding?.filterLayout?.visibility = View.VISIBLE
        } else {
            binding?.updateSwitch?.visibility = View.VISIBLE
            binding?.filterLayout?.visibility = View.GONE
        }
        // Runs before any popup exists, so only the label text and the stored interval change
        // here, though it still logs the RADIO_ event for the stored frequency.
        updateFrequency(preference!!.getNotificationFrequency())

        binding?.alertIcon?.setOnClickListener(this)
        binding?.notiIcon?.setOnClickListener(this)
        binding?.alertRow?.setOnClickListener(this)
        binding?.notiRow?.setOnClickListener(this)

        binding?.unusedSwitch?.setOnCheckedChangeListener { _, b ->
            preference!!.setUnusedAppsAlertEnabled(b)
            logEvent(this@SettingActivity, "SETTING_UNUSED")
        }
        binding?.ramSwitch?.setOnCheckedChangeListener { _, b ->
            preference!!.setRamAlertEnabled(b)
            logEvent(this@SettingActivity, "SETTING_RAM")
        }
        binding?.photoSwitch?.setOnCheckedChangeListener { _, b ->
            preference!!.setDuplicateAlertEnabled(b)
            logEvent(this@SettingActivity, "SETTING_DUPLICATE")
        }
        // A tap on this switch fires this listener once, which writes the flag and logs the event.
        binding?.appSwitch?.setOnCheckedChangeListener { _, _ ->
            preference!!.setInstallAppAlertEnabled(binding?.appSwitch!!.isChecked)
            logEvent(this@SettingActivity, "SETTING_INSTALL_APP")
        }
        // Besides saving the flag in the wifi module's Prefs, this turns the wifi alert itself on
        // or off through AppUtils.
        binding?.wifiSwitch?.setOnCheckedChangeListener { _, _ ->
            if (binding?.wifiSwitch!!.isChecked) {
                Prefs(this@SettingActivity).setWifiAlertEnabled(true)
                AppUtils.enableWifiAlert(this)
            } else {
                Prefs(this@SettingActivity).setWifiAlertEnabled(false)
                AppUtils.disableWifiAlert(this)
            }
            logEvent(this@SettingActivity, "SETTING_WIFI")
        }
        // The switch is visible only while notifications are off, so checking it turns them on and
        // swaps in the dropdown showing the stored frequency. The unchecked branch runs when the
        // popup's off option sets isChecked to false on a checked switch.
        binding?.updateSwitch?.setOnCheckedChangeListener { _, _ ->
            if (binding?.updateSwitch!!.isChecked) {
                preference?.setAppNotificationEnabled(true)
                binding?.updateSwitch?.visibility = View.GONE
                binding?.filterLayout?.visibility = View.VISIBLE
                updateFrequency(preference!!.getNotificationFrequency())
            } else {
                preference?.setAppNotificationEnabled(false)
            }
            logEvent(this@SettingActivity, "SETTING_APP_NOTIFICATION")
        }
        // Each tap rebuilds the popup under this layout rather than reusing the previous one.
        binding?.filterLayout?.setOnClickListener {
            showFrequencyPopup(binding?.filterLayout!!)
            logEvent(this@SettingActivity, "SETTING_NOTI_FILTER")
        }
    }

    // Frequency index: 0 daily, 1 two days, 2 five days, 3 fifteen days, 4 monthly (interval in millis)
    private fun updateFrequency(frequency: Int) {
        // Example: frequency 4 stores 2592000000 ms, which is 30 days of 86400000 ms, and selects
        // only the monthly option. A value outside 0..4 matches no branch and leaves the label,
        // interval and selection unchanged. Every call logs a RADIO_ event, including calls from
        // init and from opening the popup.
        when (frequency) {
            0 -> {
                binding?.filterText?.text = resources.getText(R.string.daily)
                preference!!.setNotificationInterval(86400000L)
                dailyOption?.isSelected = true
                threeDaysOption?.isSelected = false
                sevenDaysOption?.isSelected = false
                fifteenDaysOption?.isSelected = false
                monthlyOption?.isSelected = false
                logEvent(this, "RADIO_DAILY")
            }
            1 -> {
                binding?.filterText?.text = resources.getText(R.string.threeDays)
                preference!!.setNotificationInterval(172800000L)
                dailyOption?.isSelected = false
                threeDaysOption?.isSelected = true
                sevenDaysOption?.isSelected = false
                fifteenDaysOption?.isSelected = false
                monthlyOption?.isSelected = false
                logEvent(this, "RADIO_2_DAYS")
            }
            2 -> {
                binding?.filterText?.text = resources.getText(R.string.sevenDays)
                preference!!.setNotificationInterval(432000000L)
                dailyOption?.isSelected = false
                threeDaysOption?.isSelected = false
                sevenDaysOption?.isSelected = true
                fifteenDaysOption?.isSelected = false
                monthlyOption?.isSelected = false
                logEvent(this, "RADIO_5_DAYS")
            }
            3 -> {
                binding?.filterText?.text = resources.getText(R.string.fifteenDays)
                preference!!.setNotificationInterval(1296000000L)
                dailyOption?.isSelected = false
                threeDaysOption?.isSelected = false
                sevenDaysOption?.isSelected = false
                fifteenDaysOption?.isSelected = true
                monthlyOption?.isSelected = false
                logEvent(this, "RADIO_15_DAYS")
            }
            4 -> {
                binding?.filterText?.text = resources.getText(R.string.monthly)
                preference!!.setNotificationInterval(2592000000L)
                dailyOption?.isSelected = false
                threeDaysOption?.isSelected = false
                sevenDaysOption?.isSelected = false
                fifteenDaysOption?.isSelected = false
                monthlyOption?.isSelected = true
                logEvent(this, "RADIO_MONTHLY")
            }
        }
    }

    /**
     * Builds a fresh popup on each call: any earlier one is dismissed, the option fields are
     * repointed at the new views, and the stored frequency is applied so its option appears
     * selected before the popup is shown.
     */
    private fun showFrequencyPopup(anchor: View) {
        val inflater = LayoutInflater.from(this)
        val radioGroupView = inflater.inflate(R.layout.custom_setting_noti_freq, null)
        if (popupWindow != null) {
            popupWindow!!.dismiss()
        }
        offOption = radioGroupView.findViewById(R.id.tv1)
        dailyOption = radioGroupView.findViewById(R.id.tv2)
        threeDaysOption = radioGroupView.findViewById(R.id.tv3)
        sevenDaysOption = radioGroupView.findViewById(R.id.tv4)
        fifteenDaysOption = radioGroupView.findViewById(R.id.tv5)
        monthlyOption = radioGroupView.findViewById(R.id.tv6)
        // Turns update notifications off and brings the switch back. If the switch was still
        // checked, setting isChecked to false fires its listener, which writes the flag again and
        // logs SETTING_APP_NOTIFICATION.
        offOption?.setOnClickListener { v: View ->
            preference!!.setAppNotificationEnabled(false)
            binding?.updateSwitch?.isChecked = false
            binding?.updateSwitch?.visibility = View.VISIBLE
            binding?.filterLayout?.visibility = View.GONE
            popupWindow?.dismiss()
        }
        // Each option saves its index first; updateFrequency then stores the matching interval and
        // moves the selection before the popup closes.
        dailyOption?.setOnClickListener { v: View ->
            preference!!.setNotificationFrequency(0)
            updateFrequency(0)
            popupWindow?.dismiss()
        }
        threeDaysOption?.setOnClickListener { v: View ->
            preference!!.setNotificationFrequency(1)
            updateFrequency(1)
            popupWindow?.dismiss()
        }
        sevenDaysOption?.setOnClickListener { v: View ->
            preference!!.setNotificationFrequency(2)
            updateFrequency(2)
            popupWindow?.dismiss()
        }
        fifteenDaysOption?.setOnClickListener { v: View ->
            preference!!.setNotificationFrequency(3)
            updateFrequency(3)
            popupWindow?.dismiss()
        }
        monthlyOption?.setOnClickListener { v: View ->
            preference!!.setNotificationFrequency(4)
            updateFrequency(4)
            popupWindow?.dismiss()
        }
        // Applied to the option views just assigned above, so the current choice is marked in this
        // popup.
        updateFrequency(preference!!.getNotificationFrequency())
        popupWindow = PopupWindow(radioGroupView, WRAP_CONTENT, WRAP_CONTENT, true)
        popupWindow!!.elevation = 20f
        if (popupWindow != null) {
            // Shown below the anchor, shifted 50 px right and 30 px up.
            popupWindow!!.showAsDropDown(
                anchor, 50, -30
            )
        }
    }

    /**
     * Renders thumbView, showing the given number, into a bitmap used as the seek bar thumb.
     * measure(0, 0) passes unspecified specs, so the view takes its content size; that size is
     * used for the bitmap and for layout before drawing. A measured width or height of zero would
     * make Bitmap.createBitmap throw.
     */
    fun createThumbDrawable(progress: Int): Drawable {
        val tvProgress = thumbView!!.findViewById<TextView>(R.id.tvProgress)
        tvProgress.text = progress.toString()
        thumbView!!.measure(0, 0)
        val width = thumbView!!.measuredWidth
        val height = thumbView!!.measuredHeight
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (thumbView != null) {
            val width1 = thumbView!!.measuredWidth
            val height1 = thumbView!!.measuredHeight
            thumbView!!.layout(0, 0, width1, height1)
        }
        if (thumbView != null) {
            thumbView!!.draw(canvas)
        }
        return BitmapDrawable(resources, bitmap)
    }

    /**
     * Two collapsible sections: the icon or its row toggles the container between GONE and
     * VISIBLE, and the icon's selected state follows whether the section is open.
     */
    override fun onClick(view: View?) {
        when (view) {
            binding?.alertIcon, binding?.alertRow -> {
                if (binding?.alertContainer?.visibility == View.GONE) {
                    binding?.alertIcon?.isSelected = true
                    binding?.alertContainer?.visibility = View.VISIBLE
                } else {
                    binding?.alertIcon?.isSelected = false
                    binding?.alertContainer?.visibility = View.GONE
                }
            }
            binding?.notiIcon, binding?.notiRow -> {
                if (binding?.notiContainer?.visibility == View.GONE) {
                    binding?.notiIcon?.isSelected = true
                    binding?.notiContainer?.visibility = View.VISIBLE
                } else {
                    binding?.notiIcon?.isSelected = false
                    binding?.notiContainer?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Each time the screen stops, the update check is rescheduled with the interval last written
     * by updateFrequency.
     */
    override fun onStop() {
        super.onStop()
        UpdateUtils.scheduleUpdateCheck(this, preference!!.getNotificationInterval())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow, enabled in onCreate, closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Ties the app-usage alert to Monitor: each call overwrites the stored flag from
     * Monitor.isEnabled. The hours seek bar and its caption are shown only while the flag is on.
     */
    fun setupSeekBar() {
        val progressText = findViewById<TextView>(R.id.progress_text)
        val usesSwitch = findViewById<SwitchCompat>(R.id.scUses)
        val seekBar = findViewById<SeekBar>(R.id.seekbar)
        thumbView =
            LayoutInflater.from(this).inflate(R.layout.layout_seekbar_thumb, null, false)
        if (!Monitor.isEnabled()) {
            usesSwitch.isChecked = false
            preference!!.setAppUsageAlertEnabled(false)
            progressText.visibility = View.GONE
            seekBar.visibility = View.GONE
        } else {
            usesSwitch.isChecked = true
            preference!!.setAppUsageAlertEnabled(true)
            progressText.visibility = View.VISIBLE
            seekBar.visibility = View.VISIBLE
        }
        if (!preference!!.isAppUsageAlertEnabled()) {
            progressText.visibility = View.GONE
            seekBar.visibility = View.GONE
        }
        // Attached after the initial isChecked, so the setup above does not fire it. Checking the
        // switch without access opens the system usage access screen, but the flag is saved as
        // true at once; the next setupSeekBar call resets it from Monitor.
        usesSwitch.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                if (!Monitor.isEnabled()) {
                    PhUtils.prepareExternalLaunch()
                    startActivity(
                        Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                    )
                }
                preference!!.setAppUsageAlertEnabled(true)
                progressText.visibility = View.VISIBLE
                seekBar.visibility = View.VISIBLE
            } else {
                preference!!.setAppUsageAlertEnabled(false)
                progressText.visibility = View.GONE
                seekBar.visibility = View.GONE
            }
            logEvent(this, "SETTING_APP_USES_ALERT")
        }
        // SeekBar.min exists only from API 26, so older devices keep a minimum of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekBar.min = 1
        }
        // Progress, thumb and caption are set before the listener is attached, so loading the
        // stored hours does not write them back.
        seekBar.progress = preference!!.getUsageAlertHours()
        seekBar.thumb = createThumbDrawable(seekBar.progress)
        progressText.text = this.getString(R.string.phoneuse_subtitle) + " " + seekBar.progress + this.getString(
            R.string.hrs_of_use
        )
        // Caps the bar at 24 hours.
        seekBar.max = 24
        val finalProgressText = progressText
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs for user drags and for programmatic changes alike, since fromUser is not
            // checked. Example: moving to 8 redraws the thumb showing 8, sets the caption to the
            // subtitle, a space, 8 and the hrs_of_use text, and stores 8.
            override fun onProgressChanged(seekBar1: SeekBar, i: Int, fromUser: Boolean) {
                seekBar1.thumb = createThumbDrawable(seekBar1.progress)

                finalProgressText.text = getString(R.string.phoneuse_subtitle) + " " + seekBar1.progress + getString(
                    R.string.hrs_of_use
                )
                preference!!.setUsageAlertHours(seekBar1.progress)
            }

            override fun onStartTrackingTouch(seekBar1: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar1: SeekBar) {}
        })
    }
}
