package com.telriro.premiumhelper

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.ui.rate.RateHelper
import com.telriro.premiumhelper.ui.settings.SettingsApi
import com.telriro.premiumhelper.util.ContactSupport
import com.telriro.premiumhelper.util.PremiumHelperUtils

/**
 * Main class to handle everything related to the library
 */
object Premium {

    /**
     * Use this function to show premium flow and launch purchase
     * @param activity - Activity from which you launch purchase
     * @param requestCode - Code to identify source
     */
    @JvmStatic
    @JvmOverloads
    fun showPurchase(
        activity: AppCompatActivity,
        requestCode: Int = -1,
        productTab: Int = 0
    ) {
        // Same as showPurchaseWithCallback with a null callback; JvmOverloads gives Java callers
        // versions without the trailing defaults.
        showPurchaseWithCallback(activity, requestCode, productTab)
    }

    /**
     * Use this function to show premium flow and launch purchase
     * @param activity - Activity from which you launch purchase
     * @param requestCode - Code to identify source
     * @param callback - Callback of the result
     */
    @JvmStatic
    @JvmOverloads
    fun showPurchaseWithCallback(
        activity: AppCompatActivity,
        requestCode: Int = -1,
        productTab: Int = 0,
        callback: (() -> Unit)? = null
    ) {
        // The defaults -1 and 0 are passed on unchanged; resolving them is left to PremiumHelper.
        PremiumHelper.getInstance()
            .showPurchaseWithCallback(activity, requestCode, productTab, callback)
    }

    /**
     * Show offer or not
     */
    @JvmStatic
    fun canShowOffer(activity: Activity): Boolean {
        return PremiumHelper.getInstance().canShowOffer(activity)
    }

    /**
     * Use this function to show the flow
     * @param activity Current activity
     * @param source Source from where user came
     */
    @JvmStatic
    @JvmOverloads
    fun showFlow(activity: Activity, source: String, requestCode: Int = -1) {
        PremiumHelper.getInstance().showFlow(activity, source, requestCode)
    }

    /**
     * Refreshes user data
     */
    @JvmStatic
    fun refresh() {
        PremiumHelper.getInstance().refresh()
    }

    /**
     * Checks if the user has premium
     */
    @JvmStatic
    val isPremium: Boolean
        get() = PremiumHelper.getInstance().isPremium

    /**
     * Use this function to show your rate dialog
     * @param fm FragmentManager used to show the dialog
     */
    @JvmOverloads
    @JvmStatic
    fun showRateDialog(
        fm: FragmentManager,
        theme: Int = -1,
        source: String? = null,
        listener: RateHelper.OnRateFlowCompleteListener? = null
    ) {
        // A theme of -1 and a null source or listener are forwarded as given.
        PremiumHelper.getInstance().showRateDialog(fm, theme, source, listener)
    }

    /**
     * Every member calls PremiumHelper.getInstance() when invoked, so this object holds no state
     * of its own.
     */
    @JvmStatic
    fun getSettingsApi(): SettingsApi {
        return PremiumHelper.getInstance().getSettingsApi()
    }

    @JvmStatic
    fun getPreferences(): Preferences {
        return PremiumHelper.getInstance().getPreferences()
    }

    /**
     * Analytics, configuration and isPremium are looked up on every access, never stored in this
     * object.
     */
    @JvmStatic
    val analytics: Analytics
        get() = PremiumHelper.getInstance().getAnalytics()

    object Debug

    object Utils {
        @JvmStatic
        fun initialize(context: Context) {
            // Initialises PremiumHelperUtils only, not the PremiumHelper instance the other
            // members use.
            PremiumHelperUtils.initialize(context)
        }

        @JvmStatic
        @JvmOverloads
        fun contactSupport(activity: Activity, email: String, userId: String? = null) {
            // userId may be omitted; it is then forwarded as null.
            ContactSupport.openDialog(activity, email, userId)
        }
    }

    object Ads {
        object Rx
    }

    @JvmStatic
    val configuration: Configuration
        get() = PremiumHelper.getInstance().configuration
}
