/*
 * Builds the device information hub: a list whose taps open one of seven detail fragments through
 * the host ShowToolsActivity, and a header with model, Android version name, maker and network
 * country. onViewCreated sets the adapter first and then calls bindDeviceInfo. Both steps are
 * skipped if onAttach has not stored a context. Each tap logs an analytics event before the screen
 * is swapped.
 */
package app.quantum.supdate.new_ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import androidx.fragment.app.Fragment
import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentDeviceInformationBinding
import app.quantum.supdate.new_ui.activity.ShowToolsActivity
import app.quantum.supdate.new_ui.adapter.AdapterDeviceInfo
import app.quantum.supdate.utils.getCountryMap
import engine.app.analytics.logAnalyticsEvent
import java.util.Locale

class DeviceInformationFragment : BaseFragment(R.layout.fragment_device_information) {

    private var binding: FragmentDeviceInformationBinding? = null
    private var context: Context? = null

    override fun onAttach(context: Context) {
        // Keeps the first attached context, which onViewCreated needs before it builds the
        // adapter.
        if (this.context == null) {
            this.context = context
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentDeviceInformationBinding.bind(view)

        // Without an attached context nothing else is set up
        binding?.recyclerView?.adapter = AdapterDeviceInfo(context ?: return) { position ->
            when (position) {
                // The position that AdapterDeviceInfo passes back picks the screen: 0 to 6 map to
                // device, sensors, processor, battery, network, camera and display, each with its
                // own event name and title string.
                0 -> {
                    logAnalyticsEvent(this, "DEVICE_INFO")
                    openSubFragment(DevInfoFragment(), getString(R.string.device_info))
                }

                1 -> {
                    logAnalyticsEvent(this, "SENSORS_INFO")
                    openSubFragment(SensorsFragment(), getString(R.string.sensors_info))
                }

                2 -> {
                    logAnalyticsEvent(this, "PROCESSOR_INFO")
                    openSubFragment(ProcessorFragment(), getString(R.string.processor_info))
                }

                3 -> {
                    logAnalyticsEvent(this, "BATTERY_INFO")
                    openSubFragment(DeviceBatteryFragment(), getString(R.string.battery_info))
                }

                4 -> {
                    logAnalyticsEvent(this, "NETWORK_INFO")
                    openSubFragment(NetworkInfoFragment(), getString(R.string.network_info))
                }

                5 -> {
                    logAnalyticsEvent(this, "CAMERA_INFO")
                    openSubFragment(CameraInfoFragment(), getString(R.string.camera_info))
                }

                6 -> {
                    logAnalyticsEvent(this, "DISPLAY_INFO")
                    openSubFragment(DisplayInfoFragment(), getString(R.string.display_info))
                }

                else -> {
                }
            }
        }

        // Runs only if the adapter line above did not return early.
        bindDeviceInfo()
    }

    @SuppressLint("SetTextI18n")
    private fun bindDeviceInfo() {
        binding?.apply {
            // Each view is nullable in the binding, so a layout without that view is simply
            // skipped.
            namePhoneModel?.text = Build.MODEL
            nameAndroidOs?.text = getAndroidVersionName()
            nameDeviceMaker?.text = Build.MANUFACTURER
            nameCountryIso?.text = getNetworkCountry()
        }
    }

    /**
     * Shown as the raw code followed by its name from getCountryMap in parentheses; a code the map
     * lacks is shown alone.
     */
    private fun getNetworkCountry(): String {

        // requireContext throws if the fragment is not attached; here it is reached from
        // onViewCreated, where a context exists.
        val manager = requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val countryCodeValue = manager.networkCountryIso

        // The code is upper-cased with Locale.ROOT before the lookup, so "de" is looked up as "DE"
        // whatever the device language is. The returned text keeps the original case.
        val country = getCountryMap()[manager.networkCountryIso.uppercase(Locale.ROOT)]
        return if (country != null) "$countryCodeValue ($country)" else countryCodeValue
    }

    /**
     * Matches Build.VERSION.SDK, the API level as a string; levels below 8 return "Not Found" and
     * levels above 34 return the release version.
     */
    private fun getAndroidVersionName(): String {
        // Prints the raw SDK string to standard output; the returned name does not depend on it.
        val os = "here is my os ${Build.VERSION.SDK}"
        println(os)
        // An API level of 35 matches no case and falls to else, where SDK_INT above 34 yields
        // "Android " followed by the release string.
        return when (Build.VERSION.SDK) {
            "8", "9" -> "Froyo"
            "10" -> "Gingerbread"
            "11", "12", "13" -> "Honeycomb"
            "14", "15" -> "Ice Cream Sandwich"
            "16", "17", "18" -> "Jelly Bean"
            "19", "20" -> "KitKat"
            "21" -> "Lollipop"
            "22" -> "LOLLIPOP_MR1"
            "23" -> "Marshmallow"
            "24", "25" -> "Nougat"
            "26", "27" -> "Oreo"
            "28" -> "Pie"

            "29" -> "Android 10"
            "30" -> "Android 11"
            "31" -> "Android 12"
            "32" -> "Android 12L"
            "33" -> "Android 13"
            "34" -> "Android 14"
            else -> if (Build.VERSION.SDK_INT > 34) "Android ${Build.VERSION.RELEASE}" else "Not Found"
        }
    }

    /**
     * The host must be ShowToolsActivity; any other host, or no host at all, makes the cast throw.
     */
    private fun openSubFragment(fragment: Fragment, fragmentName: String) {
        (activity as ShowToolsActivity).replaceFragment(fragment, fragmentName)
    }
}
