/*
 * Serves as the entry screen for the device-information tools. It shows a banner ad, a list whose
 * click positions 0 to 6 each open one detail fragment, and header texts for the phone model, OS
 * name, maker and network country. Each click logs an item-specific event and then calls
 * openFragment. openFragment pushes the new fragment with a localized title onto the hosting
 * ShowToolsActivity and logs a second, shared event. When no context has been attached,
 * onViewCreated returns after adding the ad, so neither the list nor the header texts are set.
 */
package new_ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View

import androidx.fragment.app.Fragment

import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentDeviceInformationBinding

import engine.app.analytics.logAnalyticsEvent
import engine.app.analytics.EngineAnalyticsConstant

import new_ui.activity.ShowToolsActivity
import new_ui.adapter.AdapterDeviceInfo

import utils.countryNames

class DeviceInformationFragment : BaseFragment(R.layout.fragment_device_information) {


    /**
     * The context is captured on the first attach, and the adapter needs it before the list can be
     * built.
     */
    private var context: Context? = null
    private var binding: FragmentDeviceInformationBinding? = null

    override fun onAttach(context: Context) {
        if (this.context == null) {
            this.context = context
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentDeviceInformationBinding.bind(view)



        binding?.adsHolder?.addView(createBannerAdView(EngineAnalyticsConstant.DEVICE_INFO_PAGE))


        // without an attached context nothing else is set up
        binding?.recyclerView?.adapter = AdapterDeviceInfo(context ?: return) { position ->
            when (position) {
                // Each branch pairs an analytics tag with a fragment and its title string.
                // Positions outside 0 to 6 do nothing.
                0 -> {
                    logAnalyticsEvent(this, "DEVICE_INFO")
                    openFragment(DevInfoFragment(), getString(com.application.appsrc.R.string.device_info))

                }         // device fragment

                1 -> {
                    logAnalyticsEvent(this, "SENSORS_INFO")

                    openFragment(SensorsFragment(), getString(com.application.appsrc.R.string.sensors_info))
                }    // sensor fragment

                2 -> {
                    logAnalyticsEvent(this, "PROCESSOR_INFO")

                    openFragment(ProcessorFragment(), getString(com.application.appsrc.R.string.processor_info))
                }       // processor fragment

                3 -> {
                    logAnalyticsEvent(this, "BATTERY_INFO")

                    openFragment(DeviceBatteryFragment(), getString(com.application.appsrc.R.string.battery_info))
                }       // battery fragment

                4 -> {
                    logAnalyticsEvent(this, "NETWORK_INFO")

                    openFragment(NetworkInfoFragment(), getString(com.application.appsrc.R.string.network_info))
                }    // network fragment

                5 -> {
                    logAnalyticsEvent(this, "CAMERA_INFO")

                    openFragment(CameraInfoFragment(), getString(com.application.appsrc.R.string.camera_info))
                }       // camera fragment

                6 -> {
                    logAnalyticsEvent(this, "DISPLAY_INFO")

                    openFragment(DisplayInfoFragment(), getString(com.application.appsrc.R.string.display_info))
                }       // display fragment
            }
        }


        // This is reached only when the context was non-null, because of the early return in the
        // adapter argument.
        populateDeviceInfo()


    }


    /**
     * Navigation goes through the host activity's back stack. The cast throws if the fragment is
     * not hosted by a ShowToolsActivity.
     */
    private fun openFragment(fragment: Fragment, name: String) {
        ((activity) as ShowToolsActivity).pushFragment(fragment, name)
        // Every navigation logs this shared event after the per-item event logged in the click
        // handler.
        logAnalyticsEvent(EngineAnalyticsConstant.DEVICE_INFO_PAGE,"allfeature")
    }

    @SuppressLint("SetTextI18n")
    private fun populateDeviceInfo() {
        // Model and maker come straight from Build, while the OS name and country are derived by
        // the helpers below.
        binding?.textPhoneModel?.text = Build.MODEL
        binding?.textAndroidOs?.text = getOsName()
        binding?.textDeviceMaker?.text  = Build.MANUFACTURER
        binding?.textCountryIso?.text = getCountryInfo()
    }
    @SuppressLint("SdCardPath")
    private fun getOsName(): String {
        // SDK is the API level as a string: "33" maps to "Android 13", anything below 8 maps to
        // "Not Found", and levels above 34 show the release version.
        val androidVersionCode: String? = Build.VERSION.SDK
        val androidVersion: String
        // This writes the raw SDK string to standard output on every call.
        println("here is my os $androidVersionCode")
        // The match is an exact string comparison on the API level, so "19" and "20" both give
        // "KitKat" and "22" shows "LOLLIPOP_MR1".
        androidVersion = when (androidVersionCode) {
            "8", "9" -> "Froyo"
            "10" -> "Gingerbread"
            "11", "12", "13" -> "Honeycomb"
            "14", "15" -> "Ice Cream Sandwich"
            "16", "17", "18" -> "Jelly Bean"
            "19" -> "KitKat"
            "20" -> "KitKat"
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
        return androidVersion
    }

    @SuppressLint("HardwareIds")
    private fun getCountryInfo(): String {
        // Unlike the rest of this class, this uses requireContext, which throws if the fragment is
        // not attached.
        val telephonyManager =
            requireContext().getSystemService(android.content.Context.TELEPHONY_SERVICE) as TelephonyManager
        val countryCodeValue = telephonyManager.networkCountryIso
        val countries = countryNames()

        val country = countries[telephonyManager.networkCountryIso.uppercase()]

        return if (country != null) "$countryCodeValue ($country)" else countryCodeValue
    }


}
