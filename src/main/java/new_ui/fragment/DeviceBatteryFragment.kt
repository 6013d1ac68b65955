/*
 * Reads the battery state once each time the view is created and shows it as text, with a banner
 * ad and a button that opens a full-screen ad. updateBatteryInfo pulls the battery-changed intent
 * and converts the charge, health code, voltage and temperature into display strings. It stores
 * those strings in the lateinit fields, and onViewCreated then copies them into the bound views.
 * That order is required, because reading any of the fields before updateBatteryInfo has run
 * throws.
 */
package new_ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.view.View

import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentDeviceBatteryBinding

import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant

class DeviceBatteryFragment : BaseFragment(R.layout.fragment_device_battery) {

    /**
     * These four fields are assigned only at the end of updateBatteryInfo and are read right after
     * it in onViewCreated.
     */
    lateinit var voltage: String
    lateinit var level: String
    lateinit var health: String
    lateinit var  temperature: String



    /**
     * The context is kept from the first onAttach only; registerReceiver and showFullAds use it.
     */
    private var context: Context? = null
    private var binding: FragmentDeviceBatteryBinding? = null

    override fun onAttach(context: android.content.Context) {
        if (this.context == null) {
            this.context = context
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentDeviceBatteryBinding.bind(view)
        // This must run before the text assignments below, or the lateinit fields are still unset.
        updateBatteryInfo()
        binding?.batteryVoltage?.text = voltage
        binding?.batteryStatus?.text = level
        binding?.batteryHealth?.text = health
        binding?.batteryTemp?.text = temperature
        binding?.modelNameTop?.text = getDeviceName()

        binding?.adsBanner?.addView(createAdView(EngineAnalyticsConstant.BATTERY_INFO_PAGE))
        binding?.removeAdsButton?.setOnClickListener {

            AHandler.getInstance().showFullAds(context,EngineAnalyticsConstant.BATTERY_INFO_PAGE)

        }


    }

    /**
     * Passing a null receiver returns the current sticky ACTION_BATTERY_CHANGED intent without
     * subscribing, so no unregister is needed. If context is null, batteryStatus is null and every
     * extra below falls back to -1.
     */
    private fun updateBatteryInfo() {
        val batteryStatus: Intent?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and higher require an explicit export flag
            batteryStatus = context?.registerReceiver(
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                Context.RECEIVER_EXPORTED
            )
        } else {
            // For versions lower than Android 13, use the older method without flags
            batteryStatus = context?.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        }
        val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        // Charge as a percentage of the scale: level 45 with scale 100 gives 45.0.
        val status = level / scale.toFloat() * 100


        val healthvalue = batteryStatus?.getIntExtra(BatteryManager.EXTRA_HEALTH, -1) ?: -1
        val voltagevalue = batteryStatus?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1) ?: -1
        val temperaturevalue = batteryStatus?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) ?: -1
        val temperaturereset: String
        val battvoltage: String
        val batthealth: String

        // Any health code not listed, including the -1 fallback, shows as an empty string, the
        // same as BATTERY_HEALTH_UNKNOWN.
        when (healthvalue) {
            BatteryManager.BATTERY_HEALTH_COLD -> batthealth = this@DeviceBatteryFragment.getString(com.application.appsrc.R.string.cold)
            BatteryManager.BATTERY_HEALTH_DEAD -> batthealth = this@DeviceBatteryFragment.getString(com.application.appsrc.R.string.dead)
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> batthealth = this@DeviceBatteryFragment.getString(com.application.appsrc.R.string.overheat)
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> batthealth = this@DeviceBatteryFragment.getString(com.application.appsrc.R.string.over_voltage)
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> batthealth = this@DeviceBatteryFragment.getString(com.application.appsrc.R.string.unspecified_failure)
            BatteryManager.BATTERY_HEALTH_GOOD -> batthealth = this@DeviceBatteryFragment.getString(com.application.appsrc.R.string.good)
            BatteryManager.BATTERY_HEALTH_UNKNOWN -> batthealth = ""
            else -> batthealth = ""
        }

        // Two decimals plus a percent sign, so 45.0 becomes "45.00%". The format uses the default
        // locale, so the decimal separator can differ by device.
        @SuppressLint("DefaultLocale") val bt = String.format("%.2f", status) + "%"


        // voltage is reported in millivolts, temperature in tenths of a degree: 3870 mV gives "3.87 Volt"
        battvoltage = (voltagevalue / 1000.0).toString() + " Volt"
        // Tenths of a degree become degrees, so 325 shows as "32.5°C".
        temperaturereset = (temperaturevalue / 10.0).toString() + "\u00B0C"

        // The this. prefix is needed because the local val level shadows the field.
        this.level=bt
        this.voltage=battvoltage
        this.health=batthealth
        this.temperature=temperaturereset

    }
}
