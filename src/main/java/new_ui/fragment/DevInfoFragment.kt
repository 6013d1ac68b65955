/*
 * Shows a device-information screen. On view creation it fills text fields from Build constants, a
 * device name and the Secure ANDROID_ID, adds a banner ad, and makes the remove-ads button show a
 * full-screen ad for the device-info page.
 */
package new_ui.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentDevInfoBinding
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant

class DevInfoFragment : BaseFragment(R.layout.fragment_dev_info) {

    var binding: FragmentDevInfoBinding? = null
    var mContext: Context? = null

    /**
     * Reads ANDROID_ID through the hosting activity's content resolver, so the fragment must be
     * attached when this is called.
     */
    fun getAndroidId(): String {
        return  Settings.Secure.getString(
            activity?.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    override fun onAttach(context: Context) {
        // Keeps the first attached context, which the remove-ads click later hands to AHandler.
        if (this.mContext == null) {
            this.mContext = context
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentDevInfoBinding.bind(view)

        binding?.modelNameTop?.text = getDeviceName()
        binding?.deviceName?.text = getDeviceName()
        binding?.modelName?.text = Build.MODEL
        binding?.manufacturer?.text = Build.MANUFACTURER
        binding?.device?.text = Build.DEVICE
        binding?.hardware?.text = Build.HARDWARE
        binding?.board?.text = Build.BOARD
        binding?.androidId?.text = getAndroidId()
        binding?.adsBanner?.addView(getBannerAd(EngineAnalyticsConstant.deviceInfoPageId()))
        binding?.removeAdsButton?.setOnClickListener { view ->
            AHandler.getInstance().showFullAds(
                mContext,
                EngineAnalyticsConstant.deviceInfoPageId()
            )
        }
    }
}
