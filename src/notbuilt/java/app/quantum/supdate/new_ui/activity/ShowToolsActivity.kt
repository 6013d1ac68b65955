/*
 * Hosts one tool screen in a single container, picking it by matching an integer position from the
 * launch intent against ToolsEnum values. The title is used both as the toolbar text and as the
 * fragment tag. currentFragment mirrors the container and is the shared state that routes search
 * text, back presses, permission results and activity results to the fragment shown. A back-stack
 * listener re-reads the container and restores the title from the tag. Only the app-restore and
 * batch-uninstall tools offer the search bar, and those two get the first say on back.
 */
package app.quantum.supdate.new_ui.activity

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
import app.quantum.supdate.new_ui.fragment.AppRestoreFragment
import app.quantum.supdate.new_ui.fragment.AppUseFragment
import app.quantum.supdate.new_ui.fragment.BatchUninstallFragment
import app.quantum.supdate.new_ui.fragment.DeviceInformationFragment
import app.quantum.supdate.new_ui.fragment.DuplicatePhotoFragment
import app.quantum.supdate.new_ui.fragment.PhoneOsFragment
import app.quantum.supdate.new_ui.fragment.SoftwareUpdateFragment
import app.quantum.supdate.new_ui.fragment.StorageInfoFragment
import app.quantum.supdate.new_ui.speedtest.SpeedCheckFragment
import app.quantum.supdate.utils.ToolsEnum
import com.tools.wifi.fragment.WifiFragment
import engine.app.analytics.trackEvent

class ShowToolsActivity : BaseActivity() {

    companion object {
        private const val KEY_POSITION = "KEY_POSITION"
        private const val KEY_SHOW_ADS = "KEY_SHOW_ADS"
        /**
         * Builds the launch intent; the position extra is read back in initToolbar and compared
         * with ToolsEnum pos values in openTool.
         */
        fun start(context: Context, position: Int, isShowAds: Boolean) {
            val intent = Intent(context, ShowToolsActivity::class.java)
            intent.putExtra(KEY_POSITION, position)
            intent.putExtra(KEY_SHOW_ADS, isShowAds)
            context.startActivity(intent)
        }
    }

    /**
     * Set in onCreate; every access uses safe calls, so UI updates do nothing before inflation.
     */
    var binding: ActivityShowToolsBinding? = null
    private var position: Int = 0

    // Track current fragment
    private var currentFragment: Fragment? = null

    /**
     * The tag read here is the title that replaceFragment and showFragment passed as the tag; a
     * fragment with no tag leaves the title as it was.
     */
    private fun updateToolbarTitle() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container)
        currentFragment?.tag?.let {
            binding?.toolbar?.title = it
        }
    }

    private fun attachSearchWatcher() {
        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // currentFragment is read on each edit, so filtering follows whichever tool is
                // shown, and typing does nothing for other fragments. The whole text is passed
                // each time, so typing "ca" then "cal" filters by "ca" and then by "cal".
                when (val f = currentFragment) {
                    is AppRestoreFragment -> f.filterApps(binding?.searchInput?.text.toString())
                    is BatchUninstallFragment -> f.filterApps(binding?.searchInput?.text.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    private fun initToolbar() {
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing extra gives 0, which openTool then matches like any other pos value.
        position = intent.getIntExtra(KEY_POSITION, 0)
        val isShowAds = intent.getBooleanExtra(KEY_SHOW_ADS, false)
        openTool(position, isShowAds)
    }

    /**
     * Handler for the cross icon; clearSearch also resets the search icon and hides the keyboard.
     */
    private fun onBackClick(view: View) {
        hideKeyboard(this)
        clearSearch()
    }

    /**
     * Swaps the search icon for the search layout and focuses the input so the shown keyboard
     * types into it.
     */
    private fun onSearchOpenClick(view: View) {
        binding?.searchIcon?.visibility = View.GONE
        binding?.searchLayout?.visibility = View.VISIBLE
        binding?.searchInput?.requestFocus()
        showKeyboard()

    }

    /**
     * Unlike showFragment, this pushes a back-stack entry, so back returns to the previous
     * fragment and the back-stack listener restores currentFragment and the title from its tag.
     */
    fun replaceFragment(fragment: Fragment, title: String) {
        binding?.toolbar?.title = title
        currentFragment = fragment // Update current fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, title)
            .addToBackStack(null) // Add to back stack
            .commit()

    }

    /**
     * Positions are compared in order and the first match wins; a position matching none leaves
     * the container empty. Both OS info positions open the same screen. Only the restore and
     * batch-uninstall branches reveal the search icon.
     */
    fun openTool(position: Int, isShowAds: Boolean) {
        if (position == ToolsEnum.OS_INFO_FROM_UPDATE.pos) {
            trackEvent(this, "OS_INFO")
            val fragment: Fragment = PhoneOsFragment()
            val title = resources.getString(R.string.phone_os_details)
            showFragment(fragment, title)

        } else if (position == ToolsEnum.OS_INFO.pos) {
            trackEvent(this, "OS_INFO")
            val fragment: Fragment = PhoneOsFragment()
            val title = resources.getString(R.string.phone_os_details)
            showFragment(fragment, title)

        } else if (position == ToolsEnum.APP_STATIC.pos) {
            val fragment: Fragment = AppUseFragment()
            val title = resources.getString(R.string.app_static)
            showFragment(fragment, title)

        } else if (position == ToolsEnum.APP_RESTORE.pos) {
            val fragment: Fragment = AppRestoreFragment()
            val title = resources.getString(R.string.app_recovery)
            showFragment(fragment, title)
            binding?.searchIcon?.visibility = View.VISIBLE

        } else if (position == ToolsEnum.DUPLICATE_PHOTO.pos) {
            // Starts an intent for DuplicatePhotoFragment and finishes this activity, returning
            // before any fragment is shown here.
            val intent = Intent(this, DuplicatePhotoFragment::class.java)
            startActivity(intent)
            finish()
            return
        } else if (position == ToolsEnum.BATCH_UNINSTALLER.pos) {
            val fragment: Fragment = BatchUninstallFragment()
            val title = resources.getString(R.string.batch_uninstaller)
            showFragment(fragment, title)
            binding?.searchIcon?.visibility = View.VISIBLE

        } else if (position == ToolsEnum.WIFI_MANAGER.pos) {
            trackEvent(this, "WIFI_PAGE")
            val fragment: Fragment = WifiFragment()
            val title = resources.getString(R.string.wifi_manager)
            showFragment(fragment, title)

        } else if (position == ToolsEnum.DEVICE_INFO.pos) {
            val fragment: Fragment = DeviceInformationFragment()
            val title = resources.getString(R.string.device_information)
            showFragment(fragment, title)

        } else if (position == ToolsEnum.STORAGE_INFO.pos) {
            val fragment: Fragment = StorageInfoFragment()
            val title = resources.getString(R.string.storage_info)
            showFragment(fragment, title)

        } else if (position == ToolsEnum.SPEED_TEST.pos) {
            val fragment: Fragment = SpeedCheckFragment()
            val title = resources.getString(R.string.internet_speed_test)
            showFragment(fragment, title)

        }
    }


    /**
     * No back-stack entry is added, so the first tool is the root: with an empty back stack,
     * default back handling closes the activity instead of emptying the container.
     */
    fun showFragment(fragment: Fragment, title: String) {
        binding?.toolbar?.title = title
        currentFragment = fragment // Update current fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, title)
            .commit()

    }

    /**
     * helper to clear search and reset UI
     */
    fun clearSearch() {
        // Clear search text
        binding?.searchInput?.setText("")
        // Hide search layout
        binding?.searchLayout?.visibility = View.GONE
        // Show search icon
        binding?.searchIcon?.visibility = View.VISIBLE
        // Hide keyboard
        hideKeyboard(this)
    }

    /**
     * Reacts only to request code 74 with RESULT_OK and non-null data. Both flags lead to the same
     * resetSearch call, made only when the current fragment is a SoftwareUpdateFragment.
     * Exceptions are printed and swallowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 74 && resultCode == RESULT_OK && data != null) {
            try {
                if (data.getBooleanExtra("isUninstalled", false)) {
                    if (currentFragment is SoftwareUpdateFragment) {
                        val fragment = currentFragment as SoftwareUpdateFragment
                        fragment.resetSearch()
                    }
                } else if (data.getBooleanExtra("isFromUpdate", false)) {
                    if (currentFragment is SoftwareUpdateFragment) {
                        val fragment = currentFragment as SoftwareUpdateFragment
                        fragment.resetSearch()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Override back press for fragments with custom back handling
     */
    override fun onBackPressed() {
        // For the two search-enabled tools, a back press is first spent closing an open search
        // bar, then offered to the fragment's handleBackPressed. Only a false result falls through
        // to default back handling.
        when (currentFragment) {
            is AppRestoreFragment  -> {
                hideKeyboard(this)
                // If search layout visible: clear search and return to default search button state.
                if (binding?.searchLayout?.visibility == View.VISIBLE) {
                    clearSearch()
                    return
                }
                Log.d("AppRestoreFragment", "onBackPressed23 A14 : ${"0000"}")

                if (!(currentFragment as AppRestoreFragment).handleBackPressed()) {
                    super.onBackPressed()
                }
            }
            is BatchUninstallFragment  -> {
                hideKeyboard(this)
                // If search layout visible: clear search and return to default search button state.
                if (binding?.searchLayout?.visibility == View.VISIBLE) {
                    clearSearch()
                    return
                }

                if (!(currentFragment as BatchUninstallFragment).handleBackPressed()) {
                    super.onBackPressed()
                }
            }
            else -> super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation must come before initToolbar, because openTool sets the toolbar title through
        // the binding.
        binding = ActivityShowToolsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        initToolbar()
        binding?.crossIcon?.setOnClickListener { view ->
            onBackClick(
                view
            )
        }
        binding?.searchIcon?.setOnClickListener { view ->
            onSearchOpenClick(
                view
            )
        }

        // The watcher looks up currentFragment on each edit, so it works for the fragment set by
        // initToolbar and for later ones.
        attachSearchWatcher()
        // replaceFragment sets currentFragment only when pushing, so this listener keeps it in
        // sync when an entry is popped.
        supportFragmentManager.addOnBackStackChangedListener {
            currentFragment = supportFragmentManager.findFragmentById(R.id.container)
            updateToolbarTitle()
        }
    }


    /**
     * The Up arrow goes through onBackPressed, so closing search and fragment back handling apply
     * to it as well.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            Log.d("ShowToolsActivity", "onOptionsItemSelected423 A14 : ${""}")
            hideKeyboard(this)
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {

        // Forwards the result to the current fragment if it is one of these three types, then
        // always calls super.
        if (currentFragment is WifiFragment) {
            val fragment: WifiFragment = currentFragment as WifiFragment
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        if (currentFragment is AppUseFragment) {
            val fragment: AppUseFragment = currentFragment as AppUseFragment
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        if (currentFragment is BatchUninstallFragment) {
            val fragment: BatchUninstallFragment = currentFragment as BatchUninstallFragment
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


}
