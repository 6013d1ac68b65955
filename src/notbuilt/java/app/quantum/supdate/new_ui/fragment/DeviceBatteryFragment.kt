/*
 * Shows a one-time snapshot of battery state. onViewCreated calls loadBatteryInfo, which reads the
 * sticky ACTION_BATTERY_CHANGED intent and stores formatted voltage, level, health and temperature
 * strings in fields. onViewCreated then copies those fields into the bound text views. The fields
 * must be filled before the texts are set, and nothing refreshes them while the screen stays open.
 */
package app.quantum.supdate.new_ui.fragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.view.View
import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentDeviceBatteryBinding
import engine.app.analytics.EngineAnalyticsConstant
import engine.util.PhUtils

class DeviceBatteryFragment : BaseFragment(R.layout.fragment_device_battery) {

    private var binding: FragmentDeviceBatteryBinding? = null
    private var context: Context? = null
    private var voltage: String? = null
    private var temperature: String? = null
    private var health: String? = null
    private var level: String? = null

    override fun onAttach(context: Context) {
        if (this.context == null) {
            this.context = context
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentDeviceBatteryBinding.bind(view)
        // Must run before the four assignments below, which would otherwise copy the fields'
        // initial null values.
        loadBatteryInfo()
        binding?.batteryVoltage?.text = voltage
        binding?.batteryStatus?.text = level
        binding?.batteryHealth?.text = health
        binding?.batteryTemp?.text = temperature

        binding?.apply {
            modelNameTop?.text = getDeviceName()

            removeAdsButton?.setOnClickListener {
                PhUtils.showPremiumOffering(requireActivity(), EngineAnalyticsConstant.batteryInfoSource)
            }
        }
    }

    private fun loadBatteryInfo() {
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // A null receiver only reads the sticky battery broadcast
        val batteryStatus =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the overload that takes an export flag is used.
                context?.registerReceiver(
                    null,
                    ifilter,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                context?.registerReceiver(null, ifilter)
            }
        // Each extra falls back to -1 when the intent or the extra is absent.
        val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        // Level is divided by scale as a float, so level 45 with scale 100 gives 0.45, which
        // becomes 45.0 on the next line.
        val batteryPct = level / scale.toFloat()
        val b = batteryPct * 100
        val health = batteryStatus?.getIntExtra(BatteryManager.EXTRA_HEALTH, -1) ?: -1
        val v = batteryStatus?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1) ?: -1
        // Temperature comes in tenths of a degree Celsius, so 305 is later shown as 30.5°C.
        val t = batteryStatus?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) ?: -1
        var healthString = ""
        // Only these six health codes get a label; any other code leaves healthString at its
        // initial value.
        when (health) {
            BatteryManager.BATTERY_HEALTH_GOOD -> healthString = getString(R.string.good)
            BatteryManager.BATTERY_HEALTH_COLD -> healthString = getString(R.string.cold)
            BatteryManager.BATTERY_HEALTH_DEAD -> healthString = getString(R.string.dead)
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> healthString = getString(R.string.overheat)
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> healthString = getString(R.string.over_voltage)
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> healthString =
                getString(R.string.unspecified_failure)
        }
        // String.format uses the default locale, so 45.0 becomes "45.00%", or "45,00%" in locales
        // that use a decimal comma.
        val statusPer: String = "${"%.2f".format(b)}%"
        // Voltage arrives in millivolts and is divided as a Double, so 4350 becomes "4.35 Volt".
        voltage = "${v.toDouble().div(1000)} Volt"
        this.level = statusPer
        this.health = healthString
        temperature = "${t.toDouble().div(10)}°C"

    }
}
