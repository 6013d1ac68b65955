/*
 * Shows a device identity screen: onViewCreated binds the layout, fills its text views from Build
 * fields, getDeviceName and the Settings.Secure Android ID, and wires the remove-ads button to the
 * premium offering. onResume rechecks the purchase state to show or hide that button.
 */
package app.quantum.supdate.new_ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentDevInfoBinding
import engine.app.analytics.EngineAnalyticsConstant
import engine.util.PhUtils

class DevInfoFragment : BaseFragment(R.layout.fragment_dev_info) {

    private var binding: FragmentDevInfoBinding? = null
    private var context: Context? = null

    override fun onAttach(context: Context) {
        // Only the first context seen is kept; a later attach leaves the stored one in place.
        if (this.context == null) {
            this.context = context
        }
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the button is hidden as soon as PhUtils reports an active
        // purchase.
        requireView().findViewById<View>(R.id.btn_remove_ads)?.apply {
            visibility = if (!PhUtils.hasActivePurchase()) View.VISIBLE else View.GONE
        }
    }

    @SuppressLint("HardwareIds")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentDevInfoBinding.bind(view)

        binding?.apply {
            modelNameTop?.text = getDeviceName()
            deviceName?.text = getDeviceName()
            modelName?.text = Build.MODEL
            manufacturer?.text = Build.MANUFACTURER
            device?.text = Build.DEVICE
            hardware?.text = Build.HARDWARE
            board?.text = Build.BOARD
            androidId?.text = getAndroidId()
            removeAdsButton?.setOnClickListener {
                PhUtils.showPremiumOffering(requireActivity(), EngineAnalyticsConstant.deviceInfoSource)
            }
        }
    }

    @SuppressLint("HardwareIds")
    private fun getAndroidId(): String {
        // Reads the ANDROID_ID value through the host activity's content resolver.
        return Settings.Secure.getString(
            activity?.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

}
