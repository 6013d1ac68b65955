/*
 * Lists the app's languages and switches the app locale when one is tapped. A tap logs an
 * analytics event, shows a toast and applies the language code found at the same index. It then
 * stores the position and the code in two preference stores. When the locale really changes, the
 * task is cleared and restarted from SplashActivityV3. When the page was opened with "come_from"
 * set, it also marks the language page as shown and returns RESULT_OK.
 */
package new_ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.quantum.supdate.R

import appusages.AppUtils

import engine.app.fcm.GCMPreferences

import java.util.Locale

import listener.RecyclerViewClickListener

import mtools.appupdate.v2.SplashActivityV3

import new_ui.adapter.LanguageAdapter

import utils.Preference

class LanguageActivity : BaseActivity(), RecyclerViewClickListener {
    lateinit var recyclerView: RecyclerView
    private var preference: Preference? = null
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.toolbar_title).text = resources.getString(R.string.titleInLanguage)
        preference = Preference(this)

        recyclerView = findViewById(R.id.mRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Names come from getStringArray and codes from getLangCode; onItemClick indexes both with
        // one position, so the two arrays must line up index by index.
        var languages: Array<String> = AppUtils.getStringArray()
        recyclerView.adapter = LanguageAdapter(this, languages, this)

        var adsbanner = findViewById<LinearLayout>(R.id.adsbanner)
        adsbanner.addView(getBannerAd())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing when the chosen code equals the current locale's language, for example tapping
     * a language whose code is "en" while the locale is already "en". Otherwise it updates the
     * resources configuration and restarts the task at the splash screen, clearing the back stack.
     */
    private fun changeLanguage(language: String) {
        val resources: Resources = resources
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val configuration: Configuration = resources.configuration
        if (configuration.locale.language != language) {
            configuration.locale = Locale(language)
            resources.updateConfiguration(configuration, displayMetrics)
            val i = Intent(this, SplashActivityV3::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            // finish() only schedules the close, so onItemClick still runs its preference writes
            // and result handling after this method returns.
            finish()
            startActivity(i)
        }
    }

    override fun onItemClick(v: View?, position: Int) {
        AppUtils.logEvent(
            this,
            "AN_Language_" + AppUtils.getStringArray()[position],
            "AN_Language_" + AppUtils.getStringArray()[position]
        )
        showToast("You have selected " + AppUtils.getStringArray()[position])
        var selectedLanguage = AppUtils.getLangCode()[position]
        changeLanguage(selectedLanguage)
        preference?.setLanguagePosition(position)
        GCMPreferences(this).setLanguage(selectedLanguage)
        // On the first run the launch router waits for this page's result.
        if (intent.getBooleanExtra("come_from", false)) {
            GCMPreferences(this).setLanguagePageShown(true)
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onItemLongClick(v: View?, position: Int): Boolean {
        return false
    }
}
