/*
 * Shows operating-system details of the running device and offers two actions. When the view is
 * created, each label is filled once from Build values, a context-based version lookup and three
 * tables keyed by the SDK level string, and nothing refreshes them later. The update button opens
 * the system device-info settings through an activity-result launcher, and a RESULT_OK coming back
 * finishes the host activity. The other button asks the ad handler for a full-screen ad. A banner
 * view is added at the end of setup.
 */
package new_ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentPhoneOsBinding
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logAnalyticsEvent
import engine.app.openads.AppOpenAdsHandler
import engine.app.rest.rest_utils.RestUtils
import java.text.SimpleDateFormat

class PhoneOsFragment : BaseFragment(R.layout.fragment_phone_os) {

    //bind the View
    private var binding: FragmentPhoneOsBinding? = null

    //define the context
    private var appContext: Context? = null

    //define launcher for intent result
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onSettingsResult(result) }

    override fun onAttach(context: Context) {
        if (appContext == null) {
            appContext = context
        }
        super.onAttach(context)
    }

    // Invoked immediately after onCreateView(view, bundle) returns
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds to the view already inflated from the layout passed to BaseFragment, instead of
        // inflating a new one.
        binding = FragmentPhoneOsBinding.bind(view)

        // These three labels read the same SDK string through different tables. SDK "33" gives
        // "Android 13", "13" and "Tiramisu". Any level outside 8 to 36 shows "Not Found" in all
        // three.
        binding?.versionName?.text = getFullVersionName()//fullVersion
        binding?.androidVersion?.text = getOldVersionName()//oldVersion
        binding?.codeName?.text = getCodeName()//codeName
        binding?.version?.text = RestUtils.getOSVersion(appContext)//version
        binding?.buildId?.text = Build.ID//buildId
        // Build.TIME is milliseconds since the epoch, and the formatter renders it in the device's
        // local time zone.
        binding?.buildTime?.text = formatBuildTime(Build.TIME)//buildTime
        binding?.fingerprint?.text = Build.FINGERPRINT//buildFingerPrint

        //set click listeners
        binding?.updateButton?.setOnClickListener { view -> onOsInfoClicked(view) }
        binding?.removeAdsButton?.setOnClickListener { view -> onShowAdClicked(view) }//show ad

        //show ad
        binding?.adsBanner?.addView(createAdView(EngineAnalyticsConstant.phoneOsPage))
    }

    private fun onOsInfoClicked(v: View) {
        //log analytics event
        logAnalyticsEvent(this@PhoneOsFragment, "OS_INFO_BUTTON")

        // The shared ad flag is set to false before the settings screen opens, and nothing in this
        // file sets it back.
        AppOpenAdsHandler.canShowAppOpenAd = false
        val intent = Intent(
            Settings.ACTION_DEVICE_INFO_SETTINGS
        )
        settingsLauncher.launch(intent)
    }

    private fun onShowAdClicked(v: View) {
        AHandler.getInstance().showFullAds(appContext, EngineAnalyticsConstant.phoneOsPage)
    }

    private fun onSettingsResult(result: ActivityResult) {
        // Only RESULT_OK closes the host activity. A cancelled or other result leaves the user
        // back on this screen.
        if (result.resultCode == Activity.RESULT_OK) {
            (requireActivity()).finish()
        }
    }

    private fun getOldVersionName(): String {
        // Matches the string form of the level. Levels 8 to 20 return dessert names, and from 21
        // on it returns the numeric release, so "21" gives "5.0" and "32" gives "12L".
        when (Build.VERSION.SDK) {
            "8" -> return "Froyo"
            "9" -> return "Froyo"
            "10" -> return "Gingerbread"
            "11" -> return "Honeycomb"
            "12" -> return "Honeycomb"
            "13" -> return "Honeycomb"
            "14" -> return "Ice Cream Sandwich"
            "15" -> return "Ice Cream Sandwich"
            "16" -> return "Jelly Bean"
            "17" -> return "Jelly Bean"
            "18" -> return "Jelly Bean"
            "19" -> return "KitKat"
            "20" -> return "KitKat"
            "21" -> return "5.0"
            "22" -> return "5.1"
            "23" -> return "6.0"
            "24" -> return "7.0"
            "25" -> return "7.1"
            "26" -> return "8.0"
            "27" -> return "8.1"
            "28" -> return "9"
            "29" -> return "10"
            "30" -> return "11"
            "31" -> return "12"
            "32" -> return "12L"
            "33" -> return "13"
            "34" -> return "14"
            "35" -> return "15"
            "36" -> return "16"
        }
        return "Not Found"
    }

    private fun getCodeName(): String {
        // Returns the dessert name for each level, so "29" gives "Quince Tart". Unlisted levels
        // fall through to "Not Found".
        when (Build.VERSION.SDK) {
            "8" -> return "Froyo"
            "9" -> return "Froyo"
            "10" -> return "Gingerbread"
            "11" -> return "Honeycomb"
            "12" -> return "Honeycomb"
            "13" -> return "Honeycomb"
            "14" -> return "Ice Cream Sandwich"
            "15" -> return "Ice Cream Sandwich"
            "16" -> return "Jelly Bean"
            "17" -> return "Jelly Bean"
            "18" -> return "Jelly Bean"
            "19" -> return "KitKat"
            "20" -> return "KitKat"
            "21" -> return "Lollipop"
            "22" -> return "LOLLIPOP_MR1"
            "23" -> return "Marshmallow"
            "24" -> return "Nougat"
            "25" -> return "Nougat"
            "26" -> return "Oreo"
            "27" -> return "Oreo"
            "28" -> return "Pie"
            "29" -> return "Quince Tart"
            "30" -> return "Red Velvet Cake"
            "31" -> return "Snow Cone"
            "32" -> return "Snow Cone v2"
            "33" -> return "Tiramisu"
            "34" -> return "Upside Down Cake"
            "35" -> return "Vanilla Ice Cream"
            "36" -> return "Baklava"
        }
        return "Not Found"
    }

    private fun getFullVersionName(): String {
        val myOs = Build.VERSION.SDK
        // Writes the raw SDK string to standard output on every call, before the lookup.
        println("here is my os $myOs")
        // Up to level 28 this matches getCodeName. From 29 on it returns "Android" plus the
        // release number, so "30" gives "Android 11".
        when (Build.VERSION.SDK) {
            "8" -> return "Froyo"
            "9" -> return "Froyo"
            "10" -> return "Gingerbread"
            "11" -> return "Honeycomb"
            "12" -> return "Honeycomb"
            "13" -> return "Honeycomb"
            "14" -> return "Ice Cream Sandwich"
            "15" -> return "Ice Cream Sandwich"
            "16" -> return "Jelly Bean"
            "17" -> return "Jelly Bean"
            "18" -> return "Jelly Bean"
            "19" -> return "KitKat"
            "20" -> return "KitKat"
            "21" -> return "Lollipop"
            "22" -> return "LOLLIPOP_MR1"
            "23" -> return "Marshmallow"
            "24" -> return "Nougat"
            "25" -> return "Nougat"
            "26" -> return "Oreo"
            "27" -> return "Oreo"
            "28" -> return "Pie"
            "29" -> return "Android 10"
            "30" -> return "Android 11"
            "31" -> return "Android 12"
            "32" -> return "Android 12L"
            "33" -> return "Android 13"
            "34" -> return "Android 14"
            "35" -> return "Android 15"
            "36" -> return "Android 16"
        }
        return "Not Found"
    }

    private fun formatBuildTime(time: Long): String {
        // Pattern gives a two-digit day, short month, four-digit year, short weekday, 24-hour time
        // and zone name, using the default locale. format(Object) treats the Long as epoch
        // milliseconds.
        return SimpleDateFormat("dd MMM yyyy EEE HH:mm:ss z").format(time)
    }
}
