/*
 * Shows a result screen whose title, body text and button label come from intent extras set by
 * start(). An integer "mapper" extra chooses the toolbar title and the action button's behaviour.
 * For the batch-uninstaller position the button opens the app-restore tools screen; otherwise it
 * closes this one. A second button opens the premium offering, and onResume hides that button
 * while a purchase is active.
 */
package app.quantum.supdate.new_ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.quantum.supdate.R
import app.quantum.supdate.databinding.ActivityCleanedPhotoBinding
import app.quantum.supdate.utils.ToolsEnum
import engine.util.PhUtils

class CleanedPhotoActivity : BaseActivity() {
    companion object {
        /**
         * The extra keys must match those read in onCreate; i is stored under "mapper".
         */
        fun start(context: Context, tittle: String, subText: String, buttonText: String, i: Int) {
            val intent = Intent(context, CleanedPhotoActivity::class.java)
            intent.putExtra("title", tittle)
            intent.putExtra("subtext", subText)
            intent.putExtra("buttonText", buttonText)
            intent.putExtra("mapper", i)
            context.startActivity(intent)
        }

        /**
         * The early return skips finish(), so this screen stays on the back stack beneath the
         * restore screen.
         */
        fun onActionButtonClick(i: Int, cleanedPhotoActivity: CleanedPhotoActivity, view: View) {
            if (i == ToolsEnum.BATCH_UNINSTALLER.pos) {
                ShowToolsActivity.start(cleanedPhotoActivity, ToolsEnum.APP_RESTORE.pos, true)
                return
            }
            cleanedPhotoActivity.finish()
        }

        fun onSuggestedAppsClick(cleanedPhotoActivity: CleanedPhotoActivity, view: View) {
            PhUtils.showPremiumOffering(cleanedPhotoActivity, "SuggestedApps")
        }
    }

    var binding: ActivityCleanedPhotoBinding? = null
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityCleanedPhotoBinding.inflate(layoutInflater)
        setContentView(binding?.getRoot())
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // If an extra is missing, getStringExtra gives null and toString() turns it into the text
        // "null" instead of failing.
        val str = intent.getStringExtra("title").toString()
        val str2 = intent.getStringExtra("subtext").toString()
        val str3 = intent.getStringExtra("buttonText").toString()
        // A missing mapper defaults to 0, which gives the duplicate-photo title unless 0 equals
        // BATCH_UNINSTALLER.pos.
        val mapper = getIntent().getIntExtra("mapper", 0)
        if (mapper == (ToolsEnum.BATCH_UNINSTALLER.pos)) {
            binding?.toolbar?.setTitle(resources.getString(R.string.apps_uninstalled))
        } else {
            binding?.toolbar?.setTitle(resources.getString(R.string.duplicate_photo))
        }
        binding?.tvAppSize?.setText(str)
        binding?.tvInstallDate?.setText(str2)
        binding?.buttonUpdate?.setText(str3)
        binding?.buttonUpdate?.setOnClickListener(View.OnClickListener { view: View ->
            onActionButtonClick(
                mapper,
                this,
                view
            )
        })
        binding?.btnRemoveAds?.setOnClickListener(View.OnClickListener { view: View ->
            onSuggestedAppsClick(
                this,
                view
            )
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow enabled in onCreate simply closes the screen.
        return if (item.getItemId() == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * This runs on every return to the screen, so a purchase made from the offering opened by
     * btnRemoveAds hides the button when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        // Hide the remove-ads button once a purchase is active
        binding?.btnRemoveAds?.setVisibility(if (!PhUtils.hasActivePurchase()) View.VISIBLE else View.GONE)
    }
}
