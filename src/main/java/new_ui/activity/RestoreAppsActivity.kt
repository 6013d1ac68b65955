/*
 * Activity that shows one app, chosen by package name, with its icon, name, size and uninstall
 * date, plus a grid of apps below. launch puts the package name into the intent, and onCreate
 * reads it back and fills the header through UpdateUtils. Two LiveData observers on
 * SleepingAppRepository, tied to this activity's lifecycle, drive the rest. One supplies the
 * uninstall date for this package. The other supplies all sleeping apps: when that list is
 * non-empty they fill the grid, and when it is empty the grid shows cross-promotional apps
 * instead. Both grids share one card and one RecyclerView, so the latest update replaces the
 * adapter.
 */
package new_ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.quantum.supdate.databinding.ActivityRestoreAppsBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.appsrc.R
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils
import new_ui.adapter.RecommendedAdapter
import new_ui.adapter.RestoreAppsAdapter
import room.SleepingAppRepository
import room.SleepingApps
import utils.UpdateUtils

class RestoreAppsActivity : BaseActivity() {
    var binding: ActivityRestoreAppsBinding? = null
    var repository: SleepingAppRepository? = null
    /**
     * Empty until onCreate copies the "PackageName" extra into it.
     */
    private var packageName = ""

    companion object {
        /**
         * The extra key here must match the one onCreate reads.
         */
        fun launch(context: Context, packageName: String) {
            val intent = Intent(context, RestoreAppsActivity::class.java)
            intent.putExtra("PackageName", packageName)
            context.startActivity(intent)
        }
    }

    /**
     * Runs on every emission: a non-empty list fills the restorable grid, while null or empty
     * falls back to recommended apps.
     */
    private fun onRestorableAppsChanged(it: List<SleepingApps>?) {
        if (!it.isNullOrEmpty()) {
            showRestorableApps(it as ArrayList<SleepingApps>)
        } else {
            showRecommendedApps()
        }
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onHelpClick(view: View) {
        AHandler.getInstance().showInAppPage(this, "RestoreApps")
    }

    /**
     * Uses only the first entry's uninstallDate, shown as the uninstalled_on string, a space, then
     * the date; a null or empty list leaves the text unchanged.
     */
    fun showUninstalledDate(it: List<SleepingApps?>?) {
        if (!it.isNullOrEmpty()) {
            System.out.println("RestoreAppsActivity.onCreate ${it[0]!!.uninstallDate}")
            binding?.tvInstallDate
                ?.setText(resources.getString(R.string.uninstalled_on) + " " + it[0]!!.uninstallDate)
        }
    }

    /**
     * Does nothing while offline, so the card keeps its previous visibility; online it shows a
     * 4-column grid of the promotional list or hides the card when that list is empty.
     */
    fun showRecommendedApps() {
        if (Utils.isConnected(this)) {
            val list = Slave.Cross_Promotional_Banner_List
            if (list != null && list.size > 0
            ) {
                binding?.cvRecommended?.visibility = View.VISIBLE
                binding?.tvRecommend
                    ?.setText(resources.getString(R.string.suggested_apps))
                binding?.recommendedRecycle
                    ?.setLayoutManager(
                        GridLayoutManager(
                            this, 4,
                            RecyclerView.VERTICAL, false
                        )
                    )
                val adapter =
                    RecommendedAdapter(
                        this@RestoreAppsActivity,
                        list,
                    )
                binding?.recommendedRecycle?.setAdapter(adapter)
            } else {
                binding?.cvRecommended?.visibility = View.GONE
            }
        }
    }

    /**
     * The column count is the list size capped at 6: 3 apps give 3 columns in one row, and 10 apps
     * give 6 columns over two rows (6+4). A null or empty list changes nothing.
     */
    fun showRestorableApps(it: ArrayList<SleepingApps>?) {
        if (it != null && it.size>0){
            binding?.cvRecommended?.visibility = View.VISIBLE
            if (it.size>=6) {
                binding?.recommendedRecycle
                    ?.setLayoutManager(
                        GridLayoutManager(
                            this, 6,
                            RecyclerView.VERTICAL, false
                        )
                    )
            }else{
                binding?.recommendedRecycle
                    ?.setLayoutManager(
                        GridLayoutManager(
                            this, it.size,
                            RecyclerView.VERTICAL, false
                        )
                    )
            }
            val adapter = RestoreAppsAdapter(this@RestoreAppsActivity, it as ArrayList<Any>)
            binding?.recommendedRecycle?.setAdapter(adapter)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRestoreAppsBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setSupportActionBar(binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true);

        // getStringExtra returns null when the extra is absent, and toString then yields the text
        // "null".
        packageName = intent.getStringExtra("PackageName").toString()

        binding?.appImage?.setImageDrawable(UpdateUtils.getAppIcon(this, packageName))
        binding?.tvAppName?.setText(UpdateUtils.getAppName(this, packageName))
        binding?.tvAppSize?.setText(resources.getString(R.string.size) + ": " + UpdateUtils.getAppSize(this, packageName))
        // The button reads as a restore action, but its click listener only calls onBackClick,
        // which closes the screen.
        binding?.buttonUpdate?.setText(resources.getString(R.string.restore) + " " + UpdateUtils.getAppName(this,packageName))

        repository = SleepingAppRepository(this);
        // The !! makes this throw if the repository returns null; the observer stops with this
        // activity's lifecycle.
        repository!!.getSleepingApps(packageName)!!.observe(this) {
            showUninstalledDate(it)
        }

        repository!!.allSleepingApps!!.observe(this) {
            onRestorableAppsChanged(it)
        }

        binding?.buttonUpdate?.setOnClickListener { view -> onBackClick(view) }
        binding?.helpButton?.setOnClickListener { view -> onHelpClick(view) }

        // Both ad views use the same placement value from EngineAnalyticsConstant.
        binding?.adsRect?.addView(createBannerAd(EngineAnalyticsConstant.placement()))
        binding?.bottomAdContainer?.addView(createNativeAd(EngineAnalyticsConstant.placement()))
    }

    /**
     * The toolbar up arrow finishes the activity; any other item is handled by the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
