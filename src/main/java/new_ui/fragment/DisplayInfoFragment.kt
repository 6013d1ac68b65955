/*
 * Shows facts about the default display: pixel resolution, logical density, density dpi, the x and
 * y dpi, and an estimated diagonal in inches. It also adds a banner ad and a button that opens a
 * full-screen ad. updateDisplayMetrics reads the metrics, formats them into the lateinit fields
 * and calls computeDiagonalInches, which reads the metrics a second time on its own. onViewCreated
 * must call updateDisplayMetrics before copying the fields into the views.
 */
package new_ui.fragment

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View

import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentDisplayInfoBinding

import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant

import kotlin.math.sqrt

class DisplayInfoFragment : BaseFragment(R.layout.fragment_display_info) {

    /**
     * These fields are assigned only in updateDisplayMetrics, and reading them earlier throws.
     */
    lateinit var resolution: String
    lateinit var density: String
    lateinit var densityDpi: String
    lateinit var xdpi: String
    lateinit var ydpi: String
    lateinit var diagonal: String



    private var binding: FragmentDisplayInfoBinding? = null
    private var context: Context? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentDisplayInfoBinding.bind(view)
        updateDisplayMetrics()
        binding?.modelNameTop?.text = getDeviceName()
        binding?.screenResolution?.text=resolution
        binding?.density?.text=density
        binding?.densityDpi?.text=densityDpi
        binding?.xDpi?.text=xdpi
        binding?.yDpi?.text=ydpi
        binding?.screenSize?.text=diagonal


        binding?.adsBanner?.addView(createAdView(EngineAnalyticsConstant.DISPLAY_INFO_PAGE))

        binding?.btnRemoveAds?.setOnClickListener {

            AHandler.getInstance().showFullAds(context,EngineAnalyticsConstant.DISPLAY_INFO_PAGE)

        }


    }


    private fun updateDisplayMetrics() {
        val metrics = DisplayMetrics()
        // The metrics come from the activity's default display. With no activity, getMetrics is
        // not called and the fields keep their initial values.
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

        val widthPx = metrics.widthPixels
        val heightPx = metrics.heightPixels

        resolution = "${widthPx}x$heightPx pixels"
        density = metrics.density.toString()
        densityDpi =  metrics.densityDpi.toString() + " dpi"
        xdpi = metrics.xdpi.toString() + " dpi"
        ydpi = metrics.ydpi.toString() + " dpi"
        diagonal = "${computeDiagonalInches()} inches"
    }

    // screen diagonal in inches, rounded to two decimals
    private fun computeDiagonalInches(): Double {
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

        val widthPx = metrics.widthPixels
        val heightPx = metrics.heightPixels
        val densityDpiX = metrics.xdpi
        val densityDpiY = metrics.ydpi

        // Pixels divided by dots per inch give inches per side. At 1080x2340 px and 400 dpi on
        // both axes, that is 2.7 and 5.85, and the root of their squared sum is about 6.443.
        val widthInInches = widthPx / densityDpiX
        val heightInInches = heightPx / densityDpiY
        val diagonalInches = sqrt((widthInInches * widthInInches + heightInInches * heightInInches).toDouble())
        // Rounding to hundredths by scaling works like this: 6.443 becomes 644.3, rounds to 644
        // and comes back as 6.44.
        return Math.round(diagonalInches * 100.0) / 100.0
    }


    /**
     * The context is stored on the first attach only, and it is used just by the remove-ads
     * button.
     */
    override fun onAttach(context: android.content.Context) {
        if (this.context == null) {
            this.context = context
        }
        super.onAttach(context)
    }
}
