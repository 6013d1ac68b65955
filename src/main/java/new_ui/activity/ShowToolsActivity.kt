/*
 * Hosts one tool screen, chosen by an integer id from the launch intent. openTool maps the id to a
 * fragment in the container, sets the toolbar title and may add a banner and a full-screen ad. The
 * currentFragment field routes search text, back presses, permission results and activity results
 * to whichever fragment type handles them. A search bar toggles between icon and text field, and
 * the text watcher sends the query to the two list fragments. A back stack listener re-reads the
 * container fragment and restores the title from its tag, which is always the title string used
 * when it was shown.
 */
package new_ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.Fragment

import app.quantum.supdate.R
import app.quantum.supdate.databinding.ActivityShowToolsBinding

import com.tools.wifi.fragment.WifiFragment

import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logScreenEvent

import new_ui.fragment.AppRestoreFragment
import new_ui.fragment.AppUseFragment
import new_ui.fragment.BatchUninstallFragment
import new_ui.fragment.DeviceInformationFragment
import new_ui.fragment.DuplicatePhotoFragment
import new_ui.fragment.PhoneOsFragment
import new_ui.fragment.SoftwareUpdateFragment
import new_ui.fragment.StorageInfoFragment
import new_ui.speedtest.SpeedCheckFragment

import utils.ToolsEnum

class ShowToolsActivity : BaseActivity() {

    /**
     * Null until onCreate inflates it; every view access uses safe calls, so calls made before
     * then do nothing.
     */
    private var binding: ActivityShowToolsBinding? = null
    /**
     * Tool id read from the intent and compared against ToolsEnum ids in openTool.
     */
    private var position: Int = 0
    /**
     * Target for search, back, permission and activity-result routing; set by showFragment and
     * pushFragment, and refreshed from the container on every back stack change.
     */
    private var currentFragment: Fragment? = null

    /**
     * Public so hosted fragments can navigate deeper; unlike showFragment it adds to the back
     * stack, so back returns to the previous fragment, and the title doubles as the tag that
     * updateTitle later restores.
     */
    fun pushFragment(fragment: Fragment, title: String) {
        binding?.toolbar?.title = title
        currentFragment = fragment

        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, title)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        private const val KEY_POSITION = "KEY_POSITION"
        private const val KEY_SHOW_ADS = "KEY_SHOW_ADS"

        /**
         * Example: launch(context, ToolsEnum.SPEED_TEST.id, true) opens the speed test screen with
         * its banner and also requests a full-screen ad.
         */
        fun launch(context: Context, position: Int, showAds: Boolean) {
            val intent = Intent(context, ShowToolsActivity::class.java)
            intent.putExtra(KEY_POSITION, position)
            intent.putExtra(KEY_SHOW_ADS, showAds)
            context.startActivity(intent)
        }

    }

    /**
     * Exposes the binding outside the activity; the search watcher inside also reads the query
     * through it.
     */
    fun getBinding(): ActivityShowToolsBinding? {
        return binding
    }

    private fun setupSearchWatcher() {
        binding?.searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs after every edit with the whole current text, not the changed range; any
            // fragment other than the two handled types ignores typing.
            override fun afterTextChanged(s: Editable) {
                if (currentFragment is AppRestoreFragment) {
                    (currentFragment as AppRestoreFragment).filterApps(
                        getBinding()?.searchEditText?.text.toString()
                    )
                }

                if (currentFragment is BatchUninstallFragment) {
                    (currentFragment as BatchUninstallFragment).filterApps(
                        getBinding()?.searchEditText?.text.toString()
                    )
                }
            }
        })
    }

    /**
     * Needs the binding already inflated, since the toolbar comes from it; missing extras default
     * to position 0 and no ads.
     */
    private fun initFromIntent() {
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        position = intent.getIntExtra(KEY_POSITION, 0)
        val showAds = intent.getBooleanExtra(KEY_SHOW_ADS, false)

        openTool(position, showAds)
    }

    /**
     * An id matching no branch leaves the container empty and the title unset. The two OS info ids
     * show the same fragment and differ only in ad key and label. Only app restore and batch
     * uninstall reveal the search icon, matching the two types the search watcher filters.
     */
    private fun openTool(position: Int, showAds: Boolean) {
        when (position) {
            ToolsEnum.OS_INFO_FROM_UPDATE.id -> {
                logScreenEvent("OS_INFO")
                val fragment = PhoneOsFragment()
                val phoneosdetails = resources.getString(com.application.appsrc.R.string.phone_os_details)
                showFragment(fragment, phoneosdetails)
                if (showAds) showFullAds(EngineAnalyticsConstant.osUpdateAdsKey(), "osupdate")
            }

            ToolsEnum.OS_INFO.id -> {
                logScreenEvent("OS_INFO")
                val fragment = PhoneOsFragment()
                val phoneosdetails = resources.getString(com.application.appsrc.R.string.phone_os_details)
                showFragment(fragment, phoneosdetails)
                if (showAds) showFullAds(EngineAnalyticsConstant.toolsAdsKey(), "osinfo")
            }

            ToolsEnum.APP_STATIC.id -> {
                val fragment = AppUseFragment()
                val appstatic = resources.getString(com.application.appsrc.R.string.app_static)
                showFragment(fragment, appstatic)
                // openTool runs only from onCreate, so each banner is added once for each created
                // activity.
                binding?.adsContainer?.addView(getBannerAd(EngineAnalyticsConstant.appUsageBannerKey()))
                if (showAds) showFullAds(EngineAnalyticsConstant.toolsAdsKey(), "appusage")
            }

            ToolsEnum.APP_RESTORE.id -> {
                val fragment = AppRestoreFragment()
                val apprecovery = resources.getString(com.application.appsrc.R.string.app_recovery)
                showFragment(fragment, apprecovery)
                binding?.searchIcon?.visibility = View.VISIBLE
                binding?.adsContainer?.addView(getBannerAd(EngineAnalyticsConstant.appRecoveryBannerKey()))
                if (showAds) showFullAds(EngineAnalyticsConstant.toolsAdsKey(), "apprecovery")
            }

            // This branch starts another activity instead of filling the container, then finishes
            // this one so no empty screen stays on the task.
            ToolsEnum.DUPLICATE_PHOTO.id -> {
                val intents = Intent(
                    this@ShowToolsActivity,
                    DuplicatePhotoFragment::class.java
                )
                startActivity(intents)
                if (showAds) showFullAds(EngineAnalyticsConstant.toolsAdsKey(), "dupclean")
                finish()
            }

            ToolsEnum.BATCH_UNINSTALLER.id -> {
                val fragment = BatchUninstallFragment()
                val batchuninstaller = resources.getString(com.application.appsrc.R.string.batch_uninstaller)
                showFragment(fragment, batchuninstaller)
                binding?.searchIcon?.visibility = View.VISIBLE
                // Batch uninstall is the only tool that uses the large banner variant.
                binding?.adsContainer?.addView(getLargeBannerAd(EngineAnalyticsConstant.batchUninstallBannerKey()))
                if (showAds) showFullAds(EngineAnalyticsConstant.toolsAdsKey(), "batchunistaller")
            }

            ToolsEnum.WIFI_MANAGER.id -> {
                logScreenEvent("WIFI_PAGE")
                val fragment = WifiFragment()
                val wifimanager = resources.getString(com.application.appsrc.R.string.wifi_manager)
                showFragment(fragment, wifimanager)
                binding?.adsContainer?.addView(getBannerAd(EngineAnalyticsConstant.wifiBannerKey()))
                if (showAds) showFullAds(EngineAnalyticsConstant.toolsAdsKey(), "wifipass")
            }

            ToolsEnum.DEVICE_INFO.id -> {
                val fragment = DeviceInformationFragment()
                val deviceinformation = resources.getString(com.application.appsrc.R.string.device_information)
                showFragment(fragment, deviceinformation)
                if (showAds) showFullAds(EngineAnalyticsConstant.toolsAdsKey(), "deviceinfo")
            }

            ToolsEnum.STORAGE_INFO.id -> {
                val fragment = StorageInfoFragment()
                val storageinfo = resources.getString(com.application.appsrc.R.string.storage_info)
                showFragment(fragment, storageinfo)
                binding?.adsContainer?.addView(getBannerAd(EngineAnalyticsConstant.storageInfoBannerKey()))
                if (showAds) showFullAds(EngineAnalyticsConstant.toolsAdsKey(), "storageinfo")
            }

            ToolsEnum.SPEED_TEST.id -> {
                val fragment = SpeedCheckFragment()
                val internetspeedtest = resources.getString(com.application.appsrc.R.string.internet_speed_test)
                showFragment(fragment, internetspeedtest)
                binding?.adsContainer?.addView(getBannerAd(EngineAnalyticsConstant.speedTestBannerKey()))
                if (showAds) showFullAds(EngineAnalyticsConstant.toolsAdsKey(), "speedtest")
            }
        }
    }

    /**
     * Root navigation: the replace is not added to the back stack, so back from the first tool
     * reaches super.onBackPressed and closes the activity. The title becomes the fragment tag for
     * updateTitle.
     */
    private fun showFragment(fragment: Fragment, title: String) {
        binding?.toolbar?.title = title
        // currentFragment is assigned here, in pushFragment and, after back stack changes, from the
        // container in the listener set up in onCreate.
        currentFragment = fragment
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment, title).commit()
    }

    /**
     * Wired in onCreate; hides the keyboard, then clears and collapses the search bar.
     */
    fun onCloseClick(view: View) {
        hideKeyboard(this)
        resetSearch()
    }

    /**
     * Swaps the icon for the search field, focuses it and raises the keyboard; resetSearch
     * reverses each step.
     */
    fun onSearchClick(view: View) {
        binding?.searchIcon?.visibility = View.GONE
        binding?.searchLayout?.visibility = View.VISIBLE
        binding?.searchEditText?.requestFocus()
        toggleKeyboard()
    }

    /**
     * setText("") fires afterTextChanged, so the current list fragment is filtered again with an
     * empty query before the bar is hidden.
     */
    private fun resetSearch() {
        binding?.searchEditText?.setText("")
        binding?.searchLayout?.visibility = View.GONE
        binding?.searchIcon?.visibility = View.VISIBLE
        hideKeyboard(this)
    }

    /**
     * Only request code 74 with RESULT_OK is handled. Both the isUninstalled and isFromUpdate
     * flags lead to the same resetSearch call, and only when a SoftwareUpdateFragment is current.
     * Exceptions are printed and swallowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Check if the request code is correct
        if (requestCode == 74 && resultCode == RESULT_OK) {
            // Check if an Intent is received
            if (data != null) {
                try {
                    if (data.getBooleanExtra("isUninstalled", false)) {

                        if (currentFragment is SoftwareUpdateFragment) {
                            (currentFragment as SoftwareUpdateFragment).resetSearch()
                        }

                    } else {
                        if (data.getBooleanExtra("isFromUpdate", false)) {


                            if (currentFragment is SoftwareUpdateFragment) {
                                (currentFragment as SoftwareUpdateFragment).resetSearch()
                            }


                        }
                    }
                } catch (e: Exception) {
                    // A failure here is only logged; the activity stays as it was.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Back is handled in layers: an open search bar is closed first, then the fragment may consume
     * the press, and only otherwise is the back stack popped or the activity finished.
     */
    override fun onBackPressed() {
        when (currentFragment) {


            is BatchUninstallFragment -> {
                hideKeyboard(this)
                if (binding?.searchLayout?.visibility == View.VISIBLE) {
                    resetSearch()
                } else {
                    // true means a selection was cleared and the press is consumed; false falls
                    // through to normal back.
                    if (!(currentFragment as BatchUninstallFragment).clearSelectionIfAny()) {
                        super.onBackPressed()
                    }
                }
            }


            is AppRestoreFragment -> {
                hideKeyboard(this)
                if (binding?.searchLayout?.visibility == View.VISIBLE) {
                    resetSearch()
                } else {
                    Log.d("AppRestoreFragment", "onBackPressed23 A14 : 0000")
                    // Same contract: the fragment returns true when it handled back itself.
                    if (!(currentFragment as AppRestoreFragment).handleBackPressed()) {
                        super.onBackPressed()
                    }
                }
            }

            else -> {
                // Pops a pushed fragment if present; for a root fragment from showFragment this
                // finishes the activity.
                super.onBackPressed()
            }
        }
    }

    /**
     * Order matters: the binding is inflated and set as content before initFromIntent uses the
     * toolbar and container, and the click, text and back stack listeners are attached after the
     * first fragment is committed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShowToolsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        initFromIntent()

        binding?.closeSearch?.setOnClickListener(::onCloseClick)
        binding?.searchIcon?.setOnClickListener(::onSearchClick)

        setupSearchWatcher()

        // Keep the toolbar title in sync with the fragment shown after back stack changes
        supportFragmentManager.addOnBackStackChangedListener {
            // Re-read from the container because after a pop the stored reference would still name
            // the removed fragment.
            currentFragment = supportFragmentManager.findFragmentById(R.id.container)
            updateTitle(this@ShowToolsActivity)
        }
    }

    /**
     * The local name shadows the field and does not update it. A fragment without a tag leaves the
     * title as it was.
     */
    fun updateTitle(activity: ShowToolsActivity) {
        val manager = activity.supportFragmentManager
        val currentFragment = manager.findFragmentById(R.id.container)
        currentFragment?.tag?.let {
            activity.binding?.toolbar?.title = it
        }
    }

    /**
     * The toolbar up arrow goes through the same layered back handling as the system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            Log.d("ShowToolsActivity", "onOptionsItemSelected423 A14 : ")
            hideKeyboard(this)
            onBackPressed() // Handle back navigation for back arrow
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Forwards results to the current fragment only when it is a WifiFragment, AppUseFragment or
     * BatchUninstallFragment; the super call still runs for every result.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        if (currentFragment is WifiFragment) {
            (currentFragment as WifiFragment).onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }

        if (currentFragment is AppUseFragment) {
            (currentFragment as AppUseFragment).onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }
        if (currentFragment is BatchUninstallFragment) {
            (currentFragment as BatchUninstallFragment).onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


}
