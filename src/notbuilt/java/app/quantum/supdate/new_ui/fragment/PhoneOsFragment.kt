/*
 * Shows the device's Android release details on one screen and offers two actions. When the view
 * is created, the SDK level string from Build.VERSION.SDK is mapped three ways (a release label, a
 * version number and a codename). Those three, the build id, the build time and the fingerprint
 * are written into the bound views. The update button opens the system device-info settings
 * through a launcher registered at construction, and a RESULT_OK from that screen finishes the
 * hosting activity. The other button passes share text to PhUtils.shareApp.
 */
package app.quantum.supdate.new_ui.fragment

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentPhoneOsBinding
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logAnalyticsEvent
import engine.app.rest.rest_utils.RestUtils
import engine.util.PhUtils
import java.text.SimpleDateFormat

class PhoneOsFragment : BaseFragment(R.layout.fragment_phone_os) {

    /**
     * Stays null until onViewCreated binds the inflated view, which is why every view access goes
     * through safe calls.
     */
    var binding : FragmentPhoneOsBinding? = null
    /**
     * Filled by onAttach and later passed to RestUtils.getOSVersion for the API level row.
     */
    private var context: Context? = null

    private lateinit var launcher: ActivityResultLauncher<Intent>

    init {

        // Registration happens in the constructor because activity-result launchers must be
        // registered before the fragment is created; registering once it has started throws
        // IllegalStateException.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            onSettingsResult(result)
        }

    }
    /**
     * Logs the analytics event and calls PhUtils.ignoreNextAppStart before the settings screen is
     * launched. The outcome is delivered to onSettingsResult.
     */
    fun openDeviceInfoSettings(view: View?) {
        logAnalyticsEvent(this , "OS_INFO_BUTTON")
        PhUtils.ignoreNextAppStart()
        launcher.launch(Intent(Settings.ACTION_DEVICE_INFO_SETTINGS))
    }
    fun shareApp(view: View?) {
        PhUtils.shareApp(requireActivity(), EngineAnalyticsConstant.Companion.getShareText())
    }
    /**
     * Only RESULT_OK closes the activity; a cancelled or back-pressed return leaves this screen
     * open.
     */
    fun onSettingsResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            requireActivity().finish()
        }
    }
    /**
     * Builds the label by string comparison on the SDK level, for example "26" gives "Oreo" and
     * "29" gives "Android 10". Any level outside 8 to 36, such as "7" or "37", yields "Not Found".
     */
    private fun getOsLabel(): String {
        val Os: String
        val oS = Build.VERSION.SDK
        println("here is my os $oS")
        when (oS) {
            "8" -> Os = "Froyo"
            "9" -> Os = "Froyo"
            "10" -> Os = "Gingerbread"
            "11" -> Os = "Honeycomb"
            "12" -> Os = "Honeycomb"
            "13" -> Os = "Honeycomb"
            "14" -> Os = "Ice Cream Sandwich"
            "15" -> Os = "Ice Cream Sandwich"
            "16" -> Os = "Jelly Bean"
            "17" -> Os = "Jelly Bean"
            "18" -> Os = "Jelly Bean"
            "19" -> Os = "KitKat"
            "20" -> Os = "KitKat"
            "21" -> Os = "Lollipop"
            "22" -> Os = "LOLLIPOP_MR1"
            "23" -> Os = "Marshmallow"
            "24" -> Os = "Nougat"
            "25" -> Os = "Nougat"
            "26" -> Os = "Oreo"
            "27" -> Os = "Oreo"
            "28" -> Os = "Pie"
            "29" -> Os = "Android 10"
            "30" -> Os = "Android 11"
            "31"->  Os = "Android 12"
            "32" -> Os = "Android 12L"
            "33" -> Os = "Android 13"
            "34" -> Os = "Android 14"
            "35" -> Os = "Android 15"
            "36"-> Os = "Android 16"

            else -> Os = "Not Found"
        }
        val osConst = Os
        return osConst
    }

    /**
     * Keeps the first context it receives, so a later attach does not replace it.
     */
    override fun onAttach(context: Context) {
        if (this.context == null) {
            this.context = context
        }

        super.onAttach(context)
    }

    /**
     * Each info row is filled once, here, from static Build values and the three SDK-level
     * lookups.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPhoneOsBinding.bind(view)

        binding?.androidVersion?.text = getOsLabel()
        binding?.version?.text = getOsVersion()
        binding?.versionName?.text = getOsCodename()
        binding?.apiLevel?.text = RestUtils.getOSVersion(context)
        binding?.buildId?.text = Build.ID
        binding?.buildTime?.text = formatBuildTime(Build.TIME)
        binding?.fingerprint?.text = Build.FINGERPRINT

        binding?.updateButton?.setOnClickListener {view ->
            openDeviceInfoSettings(view)
        }
        binding?.removeAdsButton?.setOnClickListener { view->
            shareApp(view)
        }
    }
    /**
     * Returns names for levels 8 to 20 and numeric releases from 21 upward, for example "27" gives
     * "8.1" and "32" gives "12L". Unknown levels give "Not Found".
     */
    fun getOsVersion(): String? {
        val osVersion: String
        val oS = Build.VERSION.SDK
        when (oS) {
            "8" -> osVersion = "Froyo"
            "9" -> osVersion = "Froyo"
            "10" -> osVersion = "Gingerbread"
            "11" -> osVersion = "Honeycomb"
            "12" -> osVersion = "Honeycomb"
            "13" -> osVersion = "Honeycomb"
            "14" -> osVersion = "Ice Cream Sandwich"
            "15" -> osVersion = "Ice Cream Sandwich"
            "16" -> osVersion = "Jelly Bean"
            "17" -> osVersion = "Jelly Bean"
            "18" -> osVersion = "Jelly Bean"
            "19" -> osVersion = "KitKat"
            "20" -> osVersion = "KitKat"
            "21" -> osVersion = "5.0"
            "22" -> osVersion = "5.1"
            "23" -> osVersion = "6.0"
            "24" -> osVersion = "7.0"
            "25" -> osVersion = "7.1"
            "26" -> osVersion = "8.0"
            "27" -> osVersion = "8.1"
            "28" -> osVersion = "9"
            "29" -> osVersion = "10"
            "30" -> osVersion = "11"
            "31"-> osVersion = "12"
            "32" -> osVersion = "12L"
            "33" -> osVersion = "13"
                "34" -> osVersion = "14"
            "35" -> osVersion = "15"
            "36" -> osVersion = "16"
            else -> osVersion = "Not Found"
        }
        return osVersion
    }
    /**
     * Agrees with getOsLabel up to level 28, but from 29 upward it returns codenames, for example
     * "33" gives "Tiramisu" rather than "Android 13".
     */
    fun getOsCodename(): String? {

        return when (Build.VERSION.SDK) {
            "8" -> "Froyo"
            "9" -> "Froyo"
            "10" -> "Gingerbread"
            "11" -> "Honeycomb"
            "12" -> "Honeycomb"
            "13" -> "Honeycomb"
            "14" -> "Ice Cream Sandwich"
            "15" -> "Ice Cream Sandwich"
            "16" -> "Jelly Bean"
            "17" -> "Jelly Bean"
            "18" -> "Jelly Bean"
            "19" -> "KitKat"
            "20" -> "KitKat"
            "21" -> "Lollipop"
            "22" -> "LOLLIPOP_MR1"
            "23" -> "Marshmallow"
            "24" -> "Nougat"
            "25" -> "Nougat"
            "26" -> "Oreo"
            "27" -> "Oreo"
            "28" -> "Pie"
            "29" -> "Quince Tart"
            "30" -> "Red Velvet Cake"
            "31" -> "Snow Cone"
            "32" -> "Snow Cone v2"
            "33" -> "Tiramisu"
            "34" ->  "Upside Down Cake"
            "35" -> "Vanilla Ice Cream"
            "36" ->  "Baklava"
            else -> "Not Found"
        }
    }

    /**
     * Build.TIME is milliseconds since the epoch, and DateFormat.format(Object) accepts a Long as
     * such. The pattern prints day, short month, year, short weekday, 24-hour time and zone, using
     * the device's default locale and time zone.
     */
    fun formatBuildTime(buildTime: Long): String {
        return SimpleDateFormat("dd MMM yyyy EEE HH:mm:ss z").format(buildTime)
    }
}
