/*
 * Shows an installed app's icon, name, size and install date for the package named by the
 * "PackageName" extra. Confirming returns RESULT_OK to the caller and closes the screen, and the
 * other button opens more apps. The remove-ads button's visibility is recomputed on every resume.
 */
package app.quantum.supdate.new_ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.quantum.supdate.R
import app.quantum.supdate.databinding.ActivitySuggestedAppsBinding
import app.quantum.supdate.utils.UpdateUtils
import engine.util.PhUtils

class SuggestedAppsActivity : BaseActivity() {
    private var binding: ActivitySuggestedAppsBinding? = null
    var appPackageName: String = ""
    private fun onConfirmClick(view: View) {
        // The caller gets RESULT_OK with no data intent.
        setResult(RESULT_OK)
        finish()
    }
    private fun onInfoClick(view: View) {
        PhUtils.openMoreApps(this, "SuggestedApps")
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySuggestedAppsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setSupportActionBar(binding?.toolbar)
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // If the extra is missing, toString on null gives the text "null", and that text is passed
        // to each UpdateUtils lookup.
        appPackageName = getIntent().getStringExtra("PackageName").toString()
        binding?.appImageView?.setImageDrawable(UpdateUtils.getAppIcon(this, appPackageName))
        binding?.appNameText?.setText(UpdateUtils.getAppName(this, appPackageName))
        binding?.appSizeText?.setText(resources.getString(R.string.size) + ": " + UpdateUtils.getAppSize(
            this,appPackageName))
        binding?.installDateText?.setText(
            resources.getString(R.string.installed_on) + ": " + UpdateUtils.getInstallDate(this, appPackageName)
        )
        binding?.updateButton?.setOnClickListener(View.OnClickListener { view: View? -> onConfirmClick(view!!) })
        binding?.removeAdsButton?.setOnClickListener(View.OnClickListener { view: View? -> onInfoClick(view!!) })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on each resume, so a premium change made while away is reflected when the
        // screen returns.
        binding?.removeAdsButton?.visibility = if (!PhUtils.isPremium()) View.VISIBLE else View.GONE
    }
}
