/*
 * Activity that shows the "more" menu screen: settings, share, feedback, about, caller ID, in-app
 * page, language, rate, privacy policy and privacy options. onCreate inflates the binding, and
 * initialize then prepares preferences before setupViews, which reads the stored language and
 * wires each row to a handler. Most handlers log an analytics event and hand the work to a helper
 * such as Utils, AHandler or PromptHander. The caller ID row either opens directly or shows a
 * prompt whose confirmation comes back through onNext. The privacy options row is visible only
 * when the consent handler reports it is required.
 */
package new_ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.MenuItem
import android.view.View
import app.quantum.supdate.databinding.FragmentMoreBinding
import appusages.AppUtils
import com.application.appsrc.utils.getLanguageList
import com.calldorado.Calldorado
import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import engine.app.adshandler.AHandler
import engine.app.adshandler.PromptHander
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logEvent
import engine.app.analytics.trackEvent
import engine.app.fcm.GCMPreferences
import engine.app.gdpr.ConsentRequestHandler
import engine.app.openads.AppOpenAdsHandler
import engine.app.serviceprovider.Utils
import utils.Preference

/**
 * Implements BaseActivity.PromptListener so that showPrompt(this) in onCallerIdClick can call back
 * into onNext.
 */
class MoreFragment : BaseActivity(), BaseActivity.PromptListener {
    var binding: FragmentMoreBinding? = null
    var preferences: Preference? = null
    var gcmPreferences: GCMPreferences? = null

    fun openSettings(view: View) {
        SettingActivity.launch(this, false)
    }



    fun onShareClick(view: View) {
        Utils().share(this)
        trackEvent(this, "DASHBOARD_SHARE")
    }

    fun onFeedbackClick(view: View) {
        Utils().sendFeedback(this)
        trackEvent(this, "DASHBOARD_FEEDBACK")
    }


    fun onAboutClick(view: View) {
        trackEvent(this, "DASHBOARD_ABOUT")
        AHandler.getInstance().showAbout(this)
    }

    private fun noOp() {

    }

    /**
     * Shows the consent platform's privacy options form; its dismissal result goes to
     * onPrivacyOptionsFormError.
     */
    private fun onPrivacyOptionsClick(view:View) {
        UserMessagingPlatform.showPrivacyOptionsForm(this,
            OnConsentFormDismissedListener { formError -> onPrivacyOptionsFormError(formError) }
        )
    }

    /**
     * A null formError means the form closed without error, so nothing happens; otherwise the
     * message is only printed to standard output.
     */
    private fun onPrivacyOptionsFormError(formError:  FormError?){
        if(formError!=null) {
            System.out.println("MoreFragment.onClick shagjashkgdakh ${formError.message}")
        }

    }

    fun onCallerIdClick(view: View) {
        // Opens directly only when AppUtils.hasPermission and the Calldorado.g check on the
        // overlay-permission action both return true; otherwise it shows the prompt, which
        // continues in onNext.
        if(AppUtils.hasPermission(this) && Calldorado.g(this, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)){
            trackEvent(this, "DASHBOARD_CDO_SETTING")
            Calldorado.c(this)
        } else {
            trackEvent(this, "DASHBOARD_CDO_PROMPT")
            showPrompt(this)
        }
    }

    fun onInAppClick(view: View) {
        trackEvent(this, "DASHBOARD_IN_APP")
        AHandler.getInstance().showInAppPage(this, "MENU_PAGE")
    }



    fun onLanguageClick(view: View) {
        trackEvent(this, "DASHBOARD_LANGUAGE")
        this.startActivity(Intent(this, LanguageActivity::class.java))
        logEvent(EngineAnalyticsConstant.languageChangeEvent(), "changelanguage")
    }

    fun onRateClick(view: View) {
        PromptHander().showRatePrompt(true, this)
        trackEvent(this, "DASHBOARD_RATE")
    }

    fun onPrivacyPolicyClick(view: View) {
        Utils().openPrivacyPolicy(this)
        trackEvent(this, "DASHBOARD_FREE_PP")
    }



    /**
     * Relies on binding and gcmPreferences being set first; with a null binding every safe call
     * here does nothing.
     */
    fun setupViews() {
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        var list = getLanguageList(this, this)
        // Looks up the stored language in the language list and shows its name; if preferences are
        // missing, no language is stored, or the lookup gives null, the label falls back to an
        // empty string.
        val languageValue = SpannableString(gcmPreferences?.getLanguage()?.let { list[it]?.name } ?: "")
        // Underlines the whole label; for an empty string the span covers 0..0.
        languageValue.setSpan(UnderlineSpan(), 0, languageValue.length, 0)
        binding?.languageValue?.text = languageValue
        binding?.settings?.setOnClickListener { view -> openSettings(view) }

        // Use ConsentRequestHandler to get the consent status
        val consentRequestHandler = ConsentRequestHandler(this, Runnable{ noOp()})
        val showPrivacyOptions = consentRequestHandler.isPrivacyOptionsRequired(this)

        // Show/gone privacy options button based on consent status
        if (showPrivacyOptions) {
            binding?.privacyOptions?.visibility = View.VISIBLE
        }else{
            binding?.privacyOptions?.visibility = View.GONE
        }

        binding?.privacyOptions?.setOnClickListener{
            view->  onPrivacyOptionsClick(view)
        }

        binding?.callerId?.setOnClickListener { view -> onCallerIdClick(view)  }
        binding?.inApp?.setOnClickListener { view -> onInAppClick(view) }
        binding?.language?.setOnClickListener { view -> onLanguageClick(view) }
        binding?.rate?.setOnClickListener { view -> onRateClick(view) }
        binding?.privacyPolicy?.setOnClickListener { view -> onPrivacyPolicyClick(view) }
        binding?.share?.setOnClickListener { view -> onShareClick(view) }
        binding?.feedback?.setOnClickListener { view -> onFeedbackClick(view) }
        binding?.about?.setOnClickListener { view -> onAboutClick(view) }
        // Appends a banner view for this page's placement name below the menu rows.
        binding?.container?.addView(
            AHandler.getInstance()
                .createBannerView(this, "MoreFrgament_Page")
        )
    }


    /**
     * Handles one missing requirement per call: it asks for the app permission first, then for
     * overlay permission, and opens only when both are granted.
     */
    override fun onNext() {
        if (!AppUtils.hasPermission(this)) {
            AppUtils.requestPermission(this, 172)
        }else if (!canDrawOverlays()) {
            // Clears the shared shown flag of the app-open ad handler before the app leaves for
            // the system settings screen.
            AppOpenAdsHandler.shown = false
            // The package: URI opens the overlay settings for this app rather than the general
            // list.
            startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + applicationContext.packageName)))
        }else{
            Calldorado.c(this)
        }
    }


    private fun initialize() {
        // preferences is recreated on each call, while gcmPreferences is created only when
        // missing.
        preferences = Preference(this)
        if(gcmPreferences == null){
            gcmPreferences = GCMPreferences(this)
        }
        // Must run after gcmPreferences is set, because setupViews reads the stored language from
        // it.
        setupViews()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentMoreBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        initialize()
    }

    /**
     * The toolbar up arrow (android.R.id.home) closes the screen; any other item goes to the base
     * class.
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
