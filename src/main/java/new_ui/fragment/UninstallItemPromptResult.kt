/*
 * Works as a callback that takes a premium flag and a remaining prompt count, and decides whether
 * a batch uninstall goes ahead at once or an upgrade prompt comes first. All four lateinit
 * properties must be assigned before invoke, and an unset one throws when it is read. Premium
 * calls the ok listener and dismisses the bottom sheet. A count of zero or less shows a prompt
 * whose only action is starting a trial. A positive count shows a prompt whose Continue runs the
 * ok listener and updates the stored count.
 */
package new_ui.fragment

import android.app.Activity
import com.google.android.material.bottomsheet.BottomSheetDialog
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.openads.AppOpenAdsHandler

internal class UninstallItemPromptResult : (Boolean, Int) -> Unit {
    lateinit var okListener: BaseFragment.PromptOkListener
    lateinit var dialog: BottomSheetDialog
    lateinit var fragment: BaseFragment
    lateinit var activity: Activity

    override operator fun invoke(isPremiumAvailable: Boolean, promptLimitCount: Int) {
        // Premium is checked first, so the count has no effect for premium users. This path leaves
        // showAppOpenAd unchanged.
        if (isPremiumAvailable) {
            okListener.onOk()
            (dialog).dismiss()
        } else if (promptLimitCount <= 0) {
            val title = fragment.getString(app.pnd.adshandler.R.string.access_unlimited_features)
            val subtitle = fragment.getString(app.pnd.adshandler.R.string.inapp_subtext_limit_exceed)
            fragment.showInAppPrompt(activity, title, subtitle, app.pnd.adshandler.R.drawable.ic_inapp_batch_unistaller, false, object : BaseFragment.InAppDialog {
                override fun onClose(prompt: BaseFragment.InAppDialog) {
                }

                override fun onContinue(prompt: BaseFragment.InAppDialog) {
                }

                override fun onStartTrial(prompt: BaseFragment.InAppDialog) {
                    AHandler.getInstance().startTrial(activity, EngineAnalyticsConstant.batchUninstallerPage)
                }
            })
        } else {
            val title = fragment.getString(app.pnd.adshandler.R.string.want_to_access_unlimited_features)
            val subtitle = fragment.getString(app.pnd.adshandler.R.string.inapp_subtext_with_limit)
            fragment.showInAppPrompt(
                activity,
                title,
                subtitle,
                app.pnd.adshandler.R.drawable.ic_inapp_batch_unistaller,
                true,
                object : BaseFragment.InAppDialog {
                    override fun onClose(prompt: BaseFragment.InAppDialog) {
                    }

                    override fun onContinue(prompt: BaseFragment.InAppDialog) {
                        // showAppOpenAd is set to false before onOk, so it already holds false
                        // while the listener runs, and nothing here sets it back.
                        AppOpenAdsHandler.showAppOpenAd = false
                        okListener.onOk()
                        // The stored value becomes the read value plus one, so 2 becomes 3. When
                        // gcmPreferences is null, the ?. call skips the write. The sheet is
                        // dismissed last.
                        fragment.gcmPreferences?.setRemainingInAppPromptLimitCountBatchUnistaller(
                            fragment.gcmPreferences?.getRemainingInAppPromptLimitCountBatchUnistaller()?.plus(1) ?: 0
                        )
                        dialog.dismiss()
                    }

                    override fun onStartTrial(prompt: BaseFragment.InAppDialog) {
                        AHandler.getInstance().startTrial(activity, EngineAnalyticsConstant.batchUninstallerPage)
                    }
                })
        }
    }
}
