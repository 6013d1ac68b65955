/*
 * Works as a callback that takes a premium flag and a remaining prompt count, and decides whether
 * an app is installed at once or an upgrade prompt comes first. The lateinit properties dialog,
 * fragment and activity must be assigned before invoke runs, and an unset one throws when it is
 * read; apps may stay null. Premium goes straight to installApp. A count of zero or less shows a
 * prompt whose only action is starting a trial. A positive count shows a prompt whose Continue
 * installs the app and updates the stored count.
 */
package new_ui.fragment

import android.app.Activity
import com.google.android.material.bottomsheet.BottomSheetDialog
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import room.SleepingApps
import utils.UpdateUtils

internal class AppInstallPromptResult : (Boolean, Int) -> Unit {
    lateinit var dialog: BottomSheetDialog
    lateinit var fragment: BaseFragment
    var apps: SleepingApps? = null
    lateinit var activity: Activity

    override operator fun invoke(isPremiumAvailable: Boolean, promptLimitCount: Int) {
        // Premium is checked first, so the count has no effect for premium users. When apps is
        // null, a null package name is handed to installApp.
        if (isPremiumAvailable) {
            UpdateUtils.installApp(activity, apps?.packageName)
            (dialog).dismiss()
        } else if (promptLimitCount <= 0) {
            val title = fragment.getString(app.pnd.adshandler.R.string.access_unlimited_features)
            val subtitle = fragment.getString(app.pnd.adshandler.R.string.inapp_subtext_limit_exceed)
            fragment.showInAppPrompt(activity, title, subtitle, app.pnd.adshandler.R.drawable.ic_inapp_apprecovery, false, object : BaseFragment.InAppDialog {
                override fun onClose(prompt: BaseFragment.InAppDialog) {
                }

                override fun onContinue(prompt: BaseFragment.InAppDialog) {
                }

                override fun onStartTrial(prompt: BaseFragment.InAppDialog) {
                    AHandler.getInstance().startTrial(activity, EngineAnalyticsConstant.appRecoveryPage)
                }
            })
        } else {
            val title = fragment.getString(app.pnd.adshandler.R.string.want_to_access_unlimited_features)
            val subtitle = fragment.getString(app.pnd.adshandler.R.string.inapp_subtext_with_limit)
            fragment.showInAppPrompt(
                activity,
                title,
                subtitle,
                app.pnd.adshandler.R.drawable.ic_inapp_apprecovery,
                true,
                object : BaseFragment.InAppDialog {
                    override fun onClose(prompt: BaseFragment.InAppDialog) {
                    }

                    override fun onContinue(prompt: BaseFragment.InAppDialog) {
                        UpdateUtils.installApp(activity, apps?.packageName)
                        // The app is installed before the count is written and the sheet
                        // dismissed. The stored value becomes the read value plus one, so 2
                        // becomes 3. When gcmPreferences is null, the ?. call skips the whole
                        // write. BaseFragment dismisses the prompt itself after this callback
                        // returns.
                        fragment.gcmPreferences?.setRemainingInAppPromptLimitCountAppRecovery(
                            fragment.gcmPreferences?.getRemainingInAppPromptLimitCountAppRecovery()?.plus(1) ?: 0
                        )
                        dialog.dismiss()
                    }

                    override fun onStartTrial(prompt: BaseFragment.InAppDialog) {
                        AHandler.getInstance().startTrial(activity, EngineAnalyticsConstant.appRecoveryPage)
                    }
                })
        }
    }

}
