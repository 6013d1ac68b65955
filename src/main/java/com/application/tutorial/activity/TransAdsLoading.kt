/*
 * Interstitial step before the tutorial: it inflates a view-bound layout and logs a page event. It
 * either goes straight to TutorialActivity or first asks AHandler to show a full-screen ad tagged
 * with the tutorial source. openNextScreen runs from the ad callback or from a back press.
 */
package com.application.tutorial.activity

import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback

import com.application.tutorial.activity.anim.Animatoo
import com.application.tutorial.databinding.TransAdsActivityBinding

import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logAnalyticsEvent
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils
import new_ui.activity.BaseActivity as BaseActivityTutorial
import new_ui.activity.TutorialActivity as TutorialActivityTutorial3

class TransAdsLoading : BaseActivityTutorial() {


    var binding: TransAdsActivityBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransAdsActivityBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        logAnalyticsEvent(this@TransAdsLoading,"TUTORIAL_PAGE")
        // Purchasers, or devices where Utils disallows ads, skip the ad request and move on at
        // once.
        if (Slave.hasPurchased(this) || !Utils.canShowAds(this)) {
            openNextScreen()
        } else {
            AHandler.getInstance().showFullAds(
                this,
                EngineAnalyticsConstant.tutorialAdsSource
            ) { this.openNextScreen() }
        }
        // Back press moves forward to the tutorial instead of the default close.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                openNextScreen()
            }
        })

    }

    private fun openNextScreen() {
        val mIntent = Intent(this@TransAdsLoading, TutorialActivityTutorial3::class.java)
        startActivity(mIntent)
        Animatoo.animateTransition(this)
        // Finishing drops this screen from the back stack, so leaving the tutorial does not return
        // here.
        finish()
    }

}
