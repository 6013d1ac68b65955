/*
 * Hosts the poster navigation graph and fills the shared TrendingViewModel with the user's saved
 * profile before any screen reads it. onCreate runs in a fixed order: saved-state support, layout,
 * profile, and nav controller come first. On a fresh launch only, it then acts on intent extras
 * that open the gallery or, after a delay, a poster by id. A poster id is looked up locally first,
 * and if that fails it is fetched from the server; either way the app ends on the preview screen.
 * Back on the trending screen finishes with RESULT_OK, and on any other screen it navigates up.
 */
package com.example.posterlibs.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.example.posterlibs.network.NetworkResult
import com.example.posterlibs.retrofit.response.notification.NotificationResponce
import com.example.posterlibs.ui.TrendingFragment
import com.example.posterlibs.ui.bottomsheet.UserDetailsBottomSheetFragment
import com.example.posterlibs.utils.AppPreference
import com.example.posterlibs.utils.Constants
import com.example.posterlibs.viewmodel.TrendingViewModel
import com.hello.world.R
import com.hello.world.databinding.ActivityPosterMainBinding
import dagger.hilt.android.AndroidEntryPoint
import engine.app.adshandler.AHandler

@AndroidEntryPoint(AppCompatActivity::class)
class PosterMainActivity : Hilt_PosterMainActivity() {

    private var binding: ActivityPosterMainBinding? = null
    private var navController: NavController? = null
    private var appPreference: AppPreference? = null

    /**
     * ViewModelProvider(this) uses the activity's store, which is the same one the fragments'
     * activityViewModels reads. The lazy delegate creates the view model on first use, inside
     * populateUserDetails after super.onCreate.
     */
    private val viewModel: TrendingViewModel by lazy { ViewModelProvider(this)[TrendingViewModel::class.java] }

    // activity 1.3.1 hands no CreationExtras to ViewModel factories; Hilt's factory needs these.
    override val defaultViewModelCreationExtras: CreationExtras get() = MutableCreationExtras().apply {
        set(SAVED_STATE_REGISTRY_OWNER_KEY, this@PosterMainActivity)
        set(VIEW_MODEL_STORE_OWNER_KEY, this@PosterMainActivity)
        // Launch extras become the default arguments of the view model's SavedStateHandle.
        intent?.extras?.let { set(DEFAULT_ARGS_KEY, it) }
    }

    override fun onBackPressed() {
        val currentFragment = getCurrentVisibleFragment()
        // The check compares the class of the fragment at the current destination, not the
        // destination id.
        if (currentFragment is TrendingFragment) {
            finishWithResult()
        } else {
            navController?.navigateUp()
        }
    }


    /**
     * It is an override of onCreate method of
     * AppCompatActivity class.
     * It is called when the activity is created.
     *
     * @param savedInstanceState  A bundle that contains the activity's previously frozen state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved-state handle support must be enabled before super.onCreate restores the
        // saved-state registry.
        enableSavedStateHandles()
        super.onCreate(savedInstanceState)
        if (binding == null) {
            binding = ActivityPosterMainBinding.inflate(layoutInflater).also { setContentView(it.root) }
        }

        if (appPreference == null) {
            appPreference = AppPreference(this)
        }

        // Populate user details
        populateUserDetails()

        // Initialize navController if it's null
        if (navController == null) {
            // If navigation_container holds no NavHostFragment, navController stays null and every
            // later navigate call does nothing.
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.navigation_container) as NavHostFragment?
            navController = navHostFragment?.navController
        }

        // Handle intent to open download page if requested
        if (savedInstanceState == null) openDownloadPageIfRequested()
        val value = intent.getStringExtra("click_type")
        // Skipping this on recreation keeps a rotation from reopening the poster. The id is
        // handled 1500 ms later on the main looper, after onCreate has returned.
        if (savedInstanceState == null && value == "poster") {


            val id = intent.getStringExtra("click_value")
            Handler(Looper.getMainLooper()).postDelayed({
                onPosterIdReceived(id)
            }, 1500)

        }

        // The banner view supplied by AHandler is appended to the adsbanner container.
        binding?.adsbanner?.addView(AHandler.getInstance().getBannerView(this))


        showUserLogin()
    }

    private fun showUserLogin() {
        val appPreference = AppPreference(this)
        // The sheet appears only while isFirsTimeUserDetails is true; its callback clears the
        // flag, so later launches skip it.
        if (appPreference.isFirsTimeUserDetails) {
            UserDetailsBottomSheetFragment {
                appPreference.isFirsTimeUserDetails = false
            }
                .show(supportFragmentManager, "")
        }
    }

    /**
     * populateUserDetails() update userdetails to bind object
     */
    private fun populateUserDetails() {
        // If appPreference or a getter yields null, toString() stores the text "null" rather than
        // a null value.
        viewModel.userDetails.userName =
            appPreference?.getGetUserProfileName().toString()
        viewModel.userDetails.userPhoneNumber = appPreference?.getGetUserNumber().toString()
        viewModel.userDetails.userEmail = appPreference?.getGetUserEmailAddress().toString()
        viewModel.userDetails.userIcon = appPreference?.getGetUserProfileIcon().toString()
        viewModel.userDetails.userCompanyName =
            appPreference?.getGetUserCompanyName().toString()
        viewModel.userDetails.userWebsite = appPreference?.getGetUserWebsite().toString()
        viewModel.userDetails.userAddress = appPreference?.getGetUserAddress().toString()
    }

    /**
     * openDownloadPageIfRequested() opens the gallery page when the intent asks for it
     */
    private fun openDownloadPageIfRequested() {
        // The extra defaults to false, so launches without it stay on the start destination.
        if (intent.getBooleanExtra("is_open_download_page", false)) {
            Bundle().putBoolean("is_come_from_dashboard", true)
            navController?.navigate(
                R.id.myGalleryFragment,
                Bundle().apply { putBoolean("is_come_from_dashboard", true) }
            )
        }
    }

    private fun onPosterIdReceived(id: String?) {
        // Null or empty ids are ignored; "42" becomes 42, while non-numeric text makes toInt throw
        // NumberFormatException.
        if (id != null && id != "") {
            openPosterById(id.toInt())
        }
    }

    private fun openPosterById(id: Int) {


            // A locally stored image is shown directly, with no network request.
            val subCatImage = Constants.findSubCatImageByImgId(id, AppPreference(this))
            if (subCatImage != null) {
                println("MainActivity.onCreate shfjahfjhaj loacal data  $subCatImage")
                viewModel.selectedSubCatImage.value = subCatImage
                navController?.navigate(R.id.previewFragment)


            } else {
                // The server result arrives asynchronously through notificationImageLiveData,
                // observed for the activity's lifecycle.
                viewModel.fetchNotificationImageData(
                    this,
                    id.toString()
                )

                viewModel.notificationImageLiveData.observe(this) {
                    handleNotificationResult(it)

                }
            }
    }


    /**
     * When the response or its data is null, the previous selection is kept, yet preview still
     * opens.
     */
    private fun handleNotificationResult(result: NetworkResult) {


        println("MainActivity.onCreate shfjahfjhaj server data  ${(result.data as NotificationResponce?)?.data.toString()}")
        (result.data as NotificationResponce?)?.let { notifyData ->
            notifyData.data?.let {
                viewModel.selectedSubCatImage.value = it
            }
        }
        navController?.navigate(R.id.previewFragment)

    }

    /**
     * The result is the NavHostFragment child whose class name equals the current destination's
     * className.
     */
    private fun getCurrentVisibleFragment(): Fragment? {
        // Find the fragment matching the current destination
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navigation_container)
        val currentDestination =
            navController?.currentDestination as FragmentNavigator.Destination

        val currentDestinationClassName =
            currentDestination.className

        return navHostFragment?.childFragmentManager?.fragments?.filterNotNull()?.find {
            it.javaClass.name == currentDestinationClassName
        }
    }


    private fun finishWithResult() {
        // The activity hands its own launching intent back as the result data.
        setResult(RESULT_OK, intent)
        finish()
    }


}
