/*
 * Shows one app, named by the PackageName extra, with its icon, name, size and a restore label
 * from UpdateUtils, plus stored records from SleepingAppRepository. onCreate reads the extra,
 * fills the header, then observes two repository queries with this activity as owner: the
 * package's own record supplies the uninstall date, and the full sleeping-app list feeds showApps,
 * which builds a grid. The restore button only closes the screen, and the remove-ads button opens
 * a premium offering; that button's visibility is rechecked in onResume.
 */
package app.quantum.supdate.new_ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.quantum.supdate.R
import app.quantum.supdate.databinding.ActivityRestoreAppsBinding
import app.quantum.supdate.new_ui.adapter.RestoreAppsAdapter
import app.quantum.supdate.room.SleepingAppRepository
import app.quantum.supdate.room.SleepingApps
import app.quantum.supdate.utils.UpdateUtils
import engine.util.PhUtils

class RestoreAppsActivity : BaseActivity() {

    private var binding: ActivityRestoreAppsBinding? = null
    private var repository: SleepingAppRepository? = null
    /**
     * Empty until onCreate copies the intent extra into it.
     */
    private var packageName = ""

    private fun observeAppInfo(list: List<SleepingApps>?) {
        list?.run {
            // Only the first record is used for the date.
            if(list.isNotEmpty()){
                println("RestoreAppsActivity.onCreate " + list[0].installDate)
                binding?.installDateText?.text = resources.getString(R.string.uninstalled_on) + " " + list[0].installDate
            }
        }
    }

    private fun observeSleepingApps(list: List<SleepingApps>?) {
        list?.run {
            if(list.isNotEmpty()){
                showApps(list as ArrayList<SleepingApps>)
            }
        }
    }

    private fun closeScreen(view: View) {
        finish()
    }

    private fun openRestoreInfo(view: View) {
        PhUtils.showPremiumOffering(this, "RestoreApps")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRestoreAppsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }

        // If the extra is absent, the null result's toString() gives the text "null", which then
        // goes to every lookup below.
        packageName = intent.getStringExtra("PackageName").toString()

        binding?.appImage?.setImageDrawable(UpdateUtils.getAppIcon(this, packageName))
        binding?.appNameText?.text = UpdateUtils.getAppName(this, packageName)
        binding?.appSizeText?.text = resources.getString(R.string.size) + ": " + UpdateUtils.getAppSize(this, packageName)
        binding?.buttonUpdate?.text = resources.getString(R.string.restore) + " " + UpdateUtils.getAppName(this, packageName)

        repository = SleepingAppRepository(this)
        repository?.getSleepingAppInfo(packageName)!!.observe(
            this
        ) { observeAppInfo(it) }
        repository!!.getSleepingApps()!!.observe(
            this
        ) { observeSleepingApps(it) }

        // Finishes only; no restore work is started here.
        binding?.buttonUpdate?.setOnClickListener { closeScreen(it) }
        binding?.btnRemoveAds?.setOnClickListener { openRestoreInfo(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.btnRemoveAds?.visibility = if(!PhUtils.hasActivePurchase()) View.VISIBLE else View.GONE
    }

    fun showApps(appListInfo: ArrayList<SleepingApps>?) {
        if (appListInfo != null) {
            if (appListInfo.size > 0) {
                // The card is made visible only for a non-empty list; an empty one leaves it as
                // the layout set it.
                binding?.cvRecommended?.visibility = View.VISIBLE
                // At most six columns; fewer apps get one column each
                if (appListInfo.size>=6) {
                    binding?.recommendedRecycler?.layoutManager = GridLayoutManager(this, 6,
                        GridLayoutManager.VERTICAL, false)
                }else{
                    // Example: 3 apps give 3 columns in one row, while 8 apps hit the cap of 6 and
                    // wrap into two rows.
                    binding?.recommendedRecycler?.layoutManager = GridLayoutManager(this, appListInfo.size,
                        GridLayoutManager.VERTICAL, false)
                }

                // Each emission from the repository builds a fresh adapter for the new list.
                val backupAdapter = RestoreAppsAdapter(this, appListInfo)
                binding?.recommendedRecycler?.adapter = backupAdapter

                }
            }
        }

    companion object {
        fun launch(context: Context, packageName:String){
            val intent = Intent(context,RestoreAppsActivity::class.java)
            // Uses the same key that onCreate reads back.
            intent.putExtra("PackageName", packageName)
            context.startActivity(intent)
        }
    }
}
