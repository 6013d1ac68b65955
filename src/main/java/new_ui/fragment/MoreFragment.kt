/*
 * A menu screen whose buttons each log an analytics event and open another screen or dialog:
 * settings, language, in-app purchase, rating, more apps, sharing, feedback and about. The caller
 * ID button only responds when the host is MainActivity. If permissions and a Calldorado.g check
 * both pass, it calls Calldorado.c directly. Otherwise it shows a prompt with this fragment as
 * listener, and onNext resumes the flow. onAttach must store the context before onViewCreated
 * builds Preference from it.
 */
package new_ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentMoreBinding
import appusages.AppUtils
import new_ui.activity.LanguageActivity
import com.calldorado.Calldorado
import engine.app.adshandler.AHandler
import engine.app.adshandler.PromptHander
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logEvent
import engine.app.analytics.trackEvent
import engine.app.openads.AppOpenAdsHandler
import engine.app.serviceprovider.Utils
import new_ui.activity.BaseActivity
import new_ui.activity.MainActivity
import new_ui.activity.SettingActivity
import utils.Preference

class MoreFragment : BaseFragment(R.layout.fragment_more), BaseActivity.PromptListener {

    private var binding: FragmentMoreBinding? = null
    var mContext: Context? = null
    private var preference: Preference? = null

    override fun onAttach(context: Context) {
        // Only the first attached context is kept; later attaches leave mContext unchanged.
        if (mContext == null) {
            mContext = context
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentMoreBinding.bind(view)
        // The Preference is created here, and the consent callback in showCalldoradoPrompt
        // dereferences it with !!. That callback therefore depends on this view having been
        // created.
        preference = Preference(mContext)
        setClickListeners()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun setClickListeners() {
        binding?.back?.setOnClickListener {
            // Back presses are forwarded only to a MainActivity host; with any other host the tap
            // does nothing.
            if (mContext is MainActivity) {
                (mContext as MainActivity).onBackPressed()
            }
        }
        binding?.settings?.setOnClickListener {
            mContext?.let { it1 -> SettingActivity.launch(it1, false) }
        }
        binding?.callerId?.setOnClickListener {
            if (mContext is MainActivity) {
                // Both conditions must hold to skip the prompt, and hasPermissions is evaluated
                // first.
                if (AppUtils.hasPermissions(mContext) && Calldorado.g(
                        mContext as MainActivity,
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                    )
                ) {
                    trackEvent(this, "DASHBOARD_CDO_SETTING")
                    Calldorado.c(mContext as MainActivity)
                    // Returning here keeps the prompt event and showPrompt below from also
                    // running.
                    return@setOnClickListener
                }

                // Reached when either check fails.
                trackEvent(this, "DASHBOARD_CDO_PROMPT")
                (mContext as MainActivity).showPrompt(this)
            }
        }
        binding?.inApp?.setOnClickListener {
            trackEvent(this, "DASHBOARD_IN_APP")
            AHandler.getInstance().showInAppPurchase(requireActivity(), "MENU_PAGE")
        }
        binding?.language?.setOnClickListener {
            trackEvent(this, "DASHBOARD_LANGUAGE")
            mContext?.startActivity(Intent(mContext, LanguageActivity::class.java))
            logEvent(EngineAnalyticsConstant.languageEvent, "changelanguage")
        }
        binding?.rate?.setOnClickListener {
            PromptHander().showRateDialog(true, requireActivity())
            trackEvent(this, "DASHBOARD_RATE")
        }
        binding?.moreApps?.setOnClickListener {
            Utils().openMoreApps(requireActivity())
            trackEvent(this, "DASHBOARD_FREE_PP")
        }
        binding?.share?.setOnClickListener {
            Utils().shareApp(requireActivity())
            trackEvent(this, "DASHBOARD_SHARE")
        }
        binding?.feedback?.setOnClickListener {
            Utils().sendFeedback(requireActivity())
            trackEvent(this, "DASHBOARD_FEEDBACK")
        }
        binding?.about?.setOnClickListener {
            trackEvent(this, "DASHBOARD_ABOUT")
            AHandler.getInstance().showAboutUs(requireActivity())
        }
    }

    /**
     * Runs after the prompt started at the caller ID button. Missing permissions are requested and
     * nothing else happens on that tap. With permissions granted, a failing g check leads to the
     * consent prompt, and a passing one calls c.
     */
    override fun onNext() {
        if (mContext is MainActivity) {
            // 172 is the permission request code
            if (!AppUtils.hasPermissions(mContext)) AppUtils.requestPermissions(
                mContext as MainActivity,
                172
            ) else {
                if (!Calldorado.g(
                        mContext as MainActivity, Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                    )
                ) {
                    showCalldoradoPrompt(mContext as MainActivity)
                } else {
                    Calldorado.c(mContext as MainActivity)
                }
            }
        }
    }

    private fun showCalldoradoPrompt(context: Context) {
        // Set to false before the consent flow starts and not reset anywhere in this fragment.
        AppOpenAdsHandler.canShowAd = false
        Calldorado.h(
            context
        ) { acceptedTerms ->
            Log.d("result>>>", "grant initadsdata")
            // The callback's flag is stored whether it is true or false, and then m is called
            // regardless.
            preference!!.setCalldoradoAccepted(acceptedTerms)
            Calldorado.m(context)
        }
    }

}
