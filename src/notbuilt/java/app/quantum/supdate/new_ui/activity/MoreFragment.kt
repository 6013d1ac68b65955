/*
 * Runs a menu screen as an activity: onCreate inflates the binding, then initialize creates the
 * preference helpers and setupViews fills the toolbar, language label and row click handlers. The
 * rows open settings, a premium offering, the language picker, a rate dialog, app sharing or a
 * support email, and all but settings log an analytics event. The remove-ads row's visibility is
 * set in onResume, so it follows purchase state each time the screen comes back to the foreground.
 */
package app.quantum.supdate.new_ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.MenuItem
import android.view.View
import app.quantum.supdate.databinding.FragmentMoreBinding
import app.quantum.supdate.utils.Preference
import com.application.appsrc.activity.LanguageActivity
import com.application.appsrc.utils.getLanguageList
import engine.app.analytics.logEvent
import engine.app.fcm.GCMPreferences
import engine.util.PhUtils

class MoreFragment : BaseActivity(), BaseActivity.PromptListener {

    /**
     * Null until onCreate inflates it, which is why every view access goes through safe calls.
     */
    private var binding:FragmentMoreBinding? = null
    private var preference: Preference? = null
    private var gcmPreferences: GCMPreferences? = null

    private fun openSettings(view: View) {
        SettingActivity.launch(this,false)
    }

    private fun openMenuPage(view: View) {
        logEvent(this, "DASHBOARD_IN_APP")
        PhUtils.showPremiumOffering(this, "MENU_PAGE")
    }

    private fun openLanguage(view: View) {
        logEvent(this, "DASHBOARD_LANGUAGE")
        val intent = Intent(this,LanguageActivity::class.java)
        startActivity(intent)
    }

    private fun rateApp(view: View) {
        PhUtils.showRateDialog(supportFragmentManager)
        logEvent(this, "DASHBOARD_RATE")
    }

    private fun shareApp(view: View) {
        PhUtils.shareMyApp(this)
        logEvent(this, "DASHBOARD_SHARE")
    }

    private fun openFeedback(view: View) {
        PhUtils.sendSupportEmail(this)
        logEvent(this, "DASHBOARD_FEEDBACK")
    }

    private fun setupViews(){
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }
        val list = getLanguageList(this, this)
        // The stored code picks the entry from the language list; if the code or the entry is
        // missing, the label falls back to an empty string.
        val languageCode = gcmPreferences?.language
        val languageName = if (languageCode != null) list?.get(languageCode)?.name else null
        val content = SpannableString(languageName ?: "")
        // Underlines the whole label; with an empty name the span simply covers 0 to 0.
        content.setSpan(UnderlineSpan(), 0, content.length, 0);
        binding?.langNameText?.text = content

        binding?.layoutSetting?.setOnClickListener { openSettings(it) }
        binding?.layoutRemoveAds?.setOnClickListener { openMenuPage(it) }
        binding?.layoutLang?.setOnClickListener { openLanguage(it) }
        binding?.layoutRate?.setOnClickListener { rateApp(it) }
        binding?.layoutShare?.setOnClickListener { shareApp(it) }
        binding?.layoutFeedback?.setOnClickListener { openFeedback(it) }

    }


    private fun initialize(){
        preference = Preference(this)
        // Must run before setupViews, which reads the language code from this object.
        if (gcmPreferences == null)
            gcmPreferences = GCMPreferences(this)
        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentMoreBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Called after setContentView because setupViews reads the inflated views.
        initialize()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in setupViews just finishes this activity.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.layoutRemoveAds?.visibility = if(!PhUtils.hasActivePurchase()) View.VISIBLE else View.GONE
    }
}
