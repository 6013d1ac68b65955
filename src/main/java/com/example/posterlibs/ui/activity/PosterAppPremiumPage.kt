/*
 * Shows whether premium is owned and offers a buy button. Every status update asks
 * Slave.hasPurchased, and it runs on create, on each resume and after each buy tap.
 */
package com.example.posterlibs.ui.activity

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.hello.world.R
import com.hello.world.databinding.PosterPremiumPageBinding
import engine.app.adshandler.AHandler
import engine.app.server.v2.Slave

/**
 * The poster module's premium page. Buying goes through the app's billing (the engine's in-app
 * page); the page then shows whether premium is owned.
 */
class PosterAppPremiumPage : AppCompatActivity() {
    private lateinit var binding: PosterPremiumPageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PosterPremiumPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.buyPremium.setOnClickListener {
            AHandler.getInstance().showInAppPage(this, "POSTER_PREMIUM")
            // Checked right after the in-app page is requested, so the toast shows whenever
            // premium is not owned at that moment.
            if (!Slave.hasPurchased(this)) {
                Toast.makeText(this, R.string.poster_premium_not_bought, Toast.LENGTH_SHORT).show()
            }
            showStatus()
        }
        showStatus()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the status each time the page returns to the front, for example after the
        // in-app page closes.
        showStatus()
    }

    private fun showStatus() {
        binding.premiumStatus.setText(
            if (Slave.hasPurchased(this)) R.string.poster_premium_owned else R.string.poster_premium_not_bought
        )
    }
}
