/*
 * Shows screen metrics. onViewCreated calls loadDisplayMetrics, which reads the DisplayMetrics of
 * the activity's default display into string fields, then copies those fields into the bound views
 * and wires the remove-ads button. The diagonal comes from getScreenDiagonalInches, which reads
 * the metrics again and divides pixel counts by physical dots per inch.
 */
package app.quantum.supdate.new_ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentDisplayInfoBinding
import engine.app.analytics.EngineAnalyticsConstant
import engine.util.PhUtils
import kotlin.math.sqrt

@SuppressLint("SetTextI18n")
class DisplayInfoFragment : BaseFragment(R.layout.fragment_display_info) {

    private var context: Context? = null
    private var binding: FragmentDisplayInfoBinding? = null
    private var resolution: String? = null
    private var density: String? = null
    private var densityDpi: String? = null
    private var xdpi: String? = null
    private var ydpi: String? = null
    private var screenSize: String? = null

    override fun onAttach(context: Context) {
        if (this.context == null) {
            this.context = context
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentDisplayInfoBinding.bind(view)
        // Fills the string fields that the apply block below reads, so it must come first.
        loadDisplayMetrics()

        binding?.apply {
            modelNameTop?.text = getDeviceName()

            screenResolution?.text = resolution
            // The binding has views named density, densityDpi and screenSize, so the fragment's
            // own fields need the qualified this.
            density?.text = this@DisplayInfoFragment.density
            densityDpi?.text = this@DisplayInfoFragment.densityDpi
            xDpi?.text = xdpi
            yDpi?.text = ydpi
            screenSize?.text = this@DisplayInfoFragment.screenSize

            btnRemoveAds?.setOnClickListener {
                PhUtils.showPremiumOffering(requireActivity(), EngineAnalyticsConstant.displayInfoSource)
            }
        }
    }

    private fun loadDisplayMetrics() {
        val displayMetrics = DisplayMetrics()
        // If activity is null, the metrics keep the values of a freshly constructed
        // DisplayMetrics.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val displayWidth = displayMetrics.widthPixels
        val displayHeight: Int = displayMetrics.heightPixels

        density = displayMetrics.density.toString()
        densityDpi = "${displayMetrics.densityDpi} dpi"
        xdpi = "${displayMetrics.xdpi} dpi"
        ydpi = "${displayMetrics.ydpi} dpi"
        screenSize = "${getScreenDiagonalInches()} inches"
        resolution = "${displayWidth}x${displayHeight} pixels"
    }

    /**
     * defaultDisplay and getMetrics are deprecated, hence the suppression.
     */
    @Suppress("deprecation")
    private fun getScreenDiagonalInches(): Double {
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

        val displayWidth: Int = metrics.widthPixels
        val displayHeight: Int = metrics.heightPixels
        val widthdpi: Float = metrics.xdpi
        val heightdpi: Float = metrics.ydpi
        // For 1080x2400 pixels at 400 xdpi and 400 ydpi, width is 2.7 inches and height 6.0
        // inches, so the diagonal is sqrt(43.29), about 6.5795.
        val widthInches: Float = displayWidth / widthdpi
        val heightInches: Float = displayHeight / heightdpi
        val diagonalInches =
            sqrt((widthInches * widthInches + heightInches * heightInches).toDouble())

        // Rounds to two decimals: 657.95 rounds to 658, giving 6.58.
        return Math.round(diagonalInches * 100.0) / 100.0
    }
}
