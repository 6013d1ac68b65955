/*
 * Shows the user's stored profile picture and name, and wires the profile screen's rows to
 * navigation, rating, sharing, feedback and about actions. setupUi calls setupProfile before it
 * attaches the click handlers, so appPreference is set before any handler can run. Every row
 * except feedback logs its analytics event before it acts; feedback logs right after clearing the
 * app-open flag. In-app destinations go through the nav controller followed by onNavigated, while
 * outside actions are handed to PromptHander, Utils or AHandler with the current activity.
 */
package com.example.posterlibs.ui

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.example.posterlibs.utils.AppPreference
import com.hello.world.R
import com.hello.world.databinding.FragmentMyProfileBinding
import dagger.hilt.android.AndroidEntryPoint
import engine.app.adshandler.AHandler
import engine.app.adshandler.PromptHander
import engine.app.analytics.logAnalyticsEvent
import engine.app.openads.AppOpenAdsHandler
import engine.app.serviceprovider.Utils

@AndroidEntryPoint(BaseFragment::class)
class MyProfileFragment :
    Hilt_MyProfileFragment<FragmentMyProfileBinding>(FragmentMyProfileBinding::inflate) {

    /**
     * This is not injected; setupProfile assigns it, so reading it before setupUi runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appPreference: AppPreference

    override fun setupUi() {

      setupProfile()
        setClickListeners()
    }


    fun setClickListeners() {
        // Returns without wiring any listener when the binding is not available.
        val binding = getViewBinding() ?: return
        binding.apply {
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }

            editProfile.setOnClickListener {

                logAnalyticsEvent("PROFILE_EDIT_PROFILE")
                val bundle = Bundle().apply {
                    // The details screen gets this flag as true so it can tell it was opened from
                    // the profile page.
                    putBoolean("Calling_from_edit_profilepage", true)
                }
                findNavController().navigate(R.id.userDetailsFragment,bundle)
                onNavigated(activity, false)
            }

            rlMyFolder.setOnClickListener {
                logAnalyticsEvent("DASH_MYPROFILE_CLICK")
                findNavController().navigate(R.id.myGalleryFragment)
                onNavigated(activity, false)
            }

            rlLikeApp.setOnClickListener {
                logAnalyticsEvent("RATE_Us")
                PromptHander().showRateUsPrompt(true, activity)
            }
            rlMoreApp.setOnClickListener {
                logAnalyticsEvent("More_Apps")
                // Clears the shared static flag before Utils opens the more-apps screen; rate and
                // feedback do the same, while share, the rate prompt and About Us leave the flag
                // as it is.
                AppOpenAdsHandler.canShowAppOpenAd = false
                Utils().moreApps(activity)
            }

            rlRate.setOnClickListener {
                logAnalyticsEvent("RATE_Us")
                AppOpenAdsHandler.canShowAppOpenAd = false
                Utils().rateApp(activity)
            }

            rlShareAPp.setOnClickListener {
                logAnalyticsEvent("Share_App")
                Utils().shareApp(activity)
            }
            rlFeedback.setOnClickListener {
                AppOpenAdsHandler.canShowAppOpenAd = false
                logAnalyticsEvent("Feedback")
                Utils().sendFeedback(activity)
            }
            rlAboutUs.setOnClickListener {
                logAnalyticsEvent("About_Us")
                AHandler.getInstance().showAboutUs(activity)
            }
        }
    }

    fun setupProfile() {
        appPreference = AppPreference(requireContext())

       // If the stored icon is missing or fails to load, Glide shows the default user drawable
       // instead.
       Glide.with(context ?: requireContext())
            .load(appPreference.getUserProfileIcon)
            .error(
                ContextCompat.getDrawable(
                    context ?: requireContext(), R.drawable.ic_default_user_icon
                )
            )
            .into(getViewBinding()?.previewUserIcon!!)

       getViewBinding()?.txtProfileName?.setText(appPreference.getUserProfileName)
    }

}
