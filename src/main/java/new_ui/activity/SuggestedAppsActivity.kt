/*
 * Shows one installed app's icon, name, size and install date, taken from the package name passed
 * in the launching intent, along with a grid of cross-promotional apps and a banner ad. Callers
 * start it through launch with an ActivityResultLauncher. The update button sets RESULT_OK and
 * closes the screen. Closing it through the toolbar's up arrow sets no result, so the caller
 * receives Android's default RESULT_CANCELED.
 */
package new_ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.quantum.supdate.databinding.ActivitySuggestedAppsBinding

import com.application.appsrc.R

import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logAnalyticsEvent
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils

import new_ui.adapter.RecommendedAdapter

import utils.UpdateUtils

class SuggestedAppsActivity : BaseActivity() {

    companion object {
        /**
         * The extra key "PackageName" must match the key onCreate reads, or the screen shows
         * details for a missing package.
         */
        fun launch(context: Context, packageName: String, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, SuggestedAppsActivity::class.java)
            intent.putExtra("PackageName", packageName)

            launcher.launch(intent)
        }
    }

    private var binding: ActivitySuggestedAppsBinding? = null
    private var packageName= ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySuggestedAppsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // If the extra is absent, getStringExtra returns null, and Kotlin's toString turns that
        // into the literal text "null", which is then passed to every UpdateUtils lookup.
        packageName = intent.getStringExtra("PackageName").toString()
        binding?.appIcon?.setImageDrawable(UpdateUtils.getAppIcon(this, packageName))
        binding?.appName?.text = UpdateUtils.getAppName(this, packageName)
        binding?.appSize?.text = "${resources.getString(R.string.size)}: ${UpdateUtils.getAppSize(this, packageName)}"
        binding?.installedDate?.text= "${resources.getString(R.string.installed_on)}: ${UpdateUtils.getInstallDate(this, packageName)}"

        populateRecommendedApps()

        binding?.btnUpdate?.setOnClickListener {
            // The result is set before finish so the caller's launcher callback receives
            // RESULT_OK.
            setResult(RESULT_OK)
            logAnalyticsEvent(EngineAnalyticsConstant.Companion.updateMoreAppsEvent(), "updatemoreapps")
            finish()
        }

        binding?.btnMoreApps?.setOnClickListener {
            AHandler.getInstance().showMoreApps(this, "SuggestedApps")
        }

        binding?.apply {
            adsRect.addView(getBanner(EngineAnalyticsConstant.Companion.suggestedAppsBanner()))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun populateRecommendedApps() {
        // When offline, nothing is changed here, so the recommended section keeps whatever
        // visibility the layout file gives it.
        if(Utils.isNetworkConnected(this)){
            val crossPromotionalBannerList = Slave.Cross_Promotional_Banner_List
            // The section is shown only when the shared list exists and has at least one entry.
            // Otherwise it is hidden.
            if (crossPromotionalBannerList != null && crossPromotionalBannerList.size > 0) {
                binding?.recommendedLayout?.visibility = View.VISIBLE
                // Four columns that scroll vertically. For example, nine banners fill three rows,
                // and the last row holds one item.
                binding?.recyclerView?.layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
                val adapter = RecommendedAdapter(this, crossPromotionalBannerList)
                binding?.recyclerView?.adapter = adapter
            } else {
                binding?.recommendedLayout?.visibility = View.GONE
            }
        }
    }

}
