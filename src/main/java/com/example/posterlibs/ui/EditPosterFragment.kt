/*
 * Lets the user fill in the personal or business details shown under a chosen poster and then
 * opens a preview of it. A single user-details object is shared with the hosting activity through
 * TrendingViewModel, and many paths change it: applyTemplateMode resets its show flags, chip taps
 * change single flags, and saving copies the typed text and visible chip states into it. The text
 * fields mirror typed text into the preview labels straight away, but the user object only gets
 * that text when Save is pressed. Each new image from the selected-subcategory LiveData picks the
 * tab and mode, loads the poster art, logo and colours. The picked profile image URI is kept in
 * AppPreference so later poster loads can reuse it.
 */
package com.example.posterlibs.ui

import android.app.Activity.RESULT_OK
import com.example.posterlibs.utils.Constants
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.example.posterlibs.retrofit.response.subcategories.SubCatImage
import com.example.posterlibs.utils.AppPreference
import com.example.posterlibs.utils.conTextChangeListener
import com.example.posterlibs.utils.hide
import com.example.posterlibs.utils.loadImageFromCache
import com.example.posterlibs.utils.show
import com.example.posterlibs.viewmodel.TrendingViewModel
import com.google.android.material.tabs.TabLayout
import com.hello.world.R
import com.hello.world.databinding.FragmentEditPosterBinding
import dagger.hilt.android.AndroidEntryPoint
import engine.app.analytics.logAnalyticsEvent
import engine.app.openads.AppOpenAdsHandler
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class EditPosterFragment :
    Hilt_EditPosterFragment<FragmentEditPosterBinding>(
        FragmentEditPosterBinding::inflate
    ),
    CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Scoped to the hosting activity, so the view model and its user-details object outlive this
     * fragment's view and are shared with other fragments of that activity.
     */
    private val trendingViewModel: TrendingViewModel by activityViewModels()

    @Inject
    lateinit var appPreference: AppPreference

    /**
     * Registered as a property initialiser because registerForActivityResult must run before the
     * fragment reaches STARTED; launching it later from a click is allowed.
     */
    private val imagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // When the picker returns no data, nothing is stored or loaded.
                val selectedImageUri: Uri =
                    result.data?.data ?: return@registerForActivityResult

                // Saved before loading so that bindImageToPoster, which reads the icon back from
                // AppPreference, shows the same picture on later poster changes.
                appPreference.setGetUserProfileIcon(selectedImageUri.toString())

                // When binding is already null, the let yields null and the request is never
                // started with into().
                Glide.with(context ?: requireContext()).load(selectedImageUri)
                    .placeholder(
                        ContextCompat.getDrawable(
                            context ?: requireContext(),
                            R.drawable.ic_default_user_icon
                        )
                    )
                    .let { request -> binding?.logo?.let { request.into(it) } }
            }
        }


    /** Event Handlers **/
    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun openImagePicker(view: View) {
        // The flag is cleared before the gallery activity opens; nothing in this fragment sets it
        // back.
        AppOpenAdsHandler.canShowAppOpenAds = false
        val galleryIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        imagePickerLauncher.launch(galleryIntent)
    }

    private fun onImageSelected(image: SubCatImage) {
        bindImageToPoster(image)
    }

    /** Base Overrides **/
    override fun initViews() {
        // The layout is bound to the same user object that the chips, tabs and save step change,
        // so those changes are visible to the binding.
        binding?.dataModel = trendingViewModel.getUserDetails()
        observeSelectedImage()
        setupInputListeners()
        setupToolbarAndTabs()
    }

    /** Setup Methods **/
    private fun setupToolbarAndTabs() {
        binding?.toolbar?.setNavigationOnClickListener { view ->
            onBackClicked(view)
        }

        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 is personal and 1 is business; any other position, or a null tab,
                // changes nothing.
                when (tab?.position) {
                    0 -> applyTemplateMode(false)
                    1 -> applyTemplateMode(true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun setupInputListeners() {
        binding?.apply {
            // Each field copies its text only into its matching preview label as the user types.
            userNameTextField.conTextChangeListener { inputText ->
                this.userName.text = inputText
            }

            userCompanyNameTextField.conTextChangeListener {
                this.userCompanyName.text = it
            }

            userPhoneNumberTextField.conTextChangeListener {
                this.userPhoneNumber.text = it
            }

            userEmailTextField.conTextChangeListener {
                this.userMailId.text = it
            }

            userWebsiteTextField.conTextChangeListener {
                this.userWedSite.text = it
            }

            userAddressTextField.conTextChangeListener {
                this.userAddress.text = it
            }

            // The fragment itself handles these clicks and chip changes, and onClick and
            // onCheckedChanged tell the views apart by id.
            savePost.setOnClickListener(this@EditPosterFragment)
            chipName.setOnCheckedChangeListener(this@EditPosterFragment)
            chipPhone.setOnCheckedChangeListener(this@EditPosterFragment)
            chipEmail.setOnCheckedChangeListener(this@EditPosterFragment)
            chipLogo.setOnCheckedChangeListener(this@EditPosterFragment)
            chipCompanyName.setOnCheckedChangeListener(this@EditPosterFragment)
            chipWebsite.setOnCheckedChangeListener(this@EditPosterFragment)
            chipAddress.setOnCheckedChangeListener(this@EditPosterFragment)
            uploadPhoto.setOnClickListener { openImagePicker(it) }
        }
    }

    private fun observeSelectedImage() {
        // Tied to viewLifecycleOwner so the observer is removed when the view is destroyed and
        // never touches a stale binding.
        trendingViewModel.getSelectedSubCatLiveData().observe(
            viewLifecycleOwner
        ) { image -> onImageSelected(image) }
    }

    private fun saveAndNavigateToPreview() {
        binding?.apply {
            // This reads the current-subcategory LiveData, not the selected one observed above;
            // when its value is null the template id below is not set.
            val selectedImage = trendingViewModel.getCurrentSubCatLiveData().value
            val user = trendingViewModel.getUserDetails()

            user.userName = userNameTextField.editText?.text.toString()
            user.userCompanyName = userCompanyNameTextField.editText?.text.toString()
            user.userPhoneNumber = userPhoneNumberTextField.editText?.text.toString()
            user.userEmail = userEmailTextField.editText?.text.toString()
            user.userWebsite = userWebsiteTextField.editText?.text.toString()
            user.userAddress = userAddressTextField.editText?.text.toString()
            // Visible chip states overwrite the flags set by applyTemplateMode; chips hidden in
            // the current mode leave them. showUserLogo is not copied here, so it keeps its last value.
            if (chipName.visibility == View.VISIBLE) user.showUserName = chipName.isChecked
            if (chipCompanyName.visibility == View.VISIBLE) user.showUserCompanyName = chipCompanyName.isChecked
            // Phone and email chips are visible in both modes, so their states are always copied.
            user.showUserPhoneNumber = chipPhone.isChecked
            user.showUserEmail = chipEmail.isChecked
            if (chipWebsite.visibility == View.VISIBLE) user.showUserWebsite = chipWebsite.isChecked
            if (chipAddress.visibility == View.VISIBLE) user.showUserAddress = chipAddress.isChecked

            val tabPosition = tabLayout.selectedTabPosition
            // Position 0 gives image_personal; any other value, including the -1 TabLayout returns
            // when no tab is selected, gives image_business.
            selectedImage?.template_id = if (tabPosition == 0) "image_personal" else "image_business"

            // Pops the back stack back to tranding_navigation, keeping that destination, before
            // PreviewFragment is pushed.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(
                    R.id.tranding_navigation,
                    false
                )
                .build()

            // The preview gets one boolean argument under the key isComeFromEditPage.
            val bundle = Bundle().apply {
                putBoolean("isComeFromEditPage", true)
            }

            findNavController().navigate(
                R.id.previewFragment,
                bundle,
                navOptions
            ) // Navigate to PreviewFragment
        }
    }

    /**
     * Resets all show flags to the defaults for the mode, replacing earlier chip taps, and shows
     * only the chips that apply. The logo flag is true in both modes. Chip checked states are not
     * changed here, so on save any visible chip's state replaces its default. The analytics event
     * is logged on every call, including the ones made by bindImageToPoster.
     */
    private fun applyTemplateMode(isBusiness: Boolean) {
        binding?.apply {
            if (isBusiness) {
                logAnalyticsEvent(
                    this@EditPosterFragment,
                    "EDIT_POSTER_BUSINESS_CLICK"
                )
                chipName.hide()
                chipAddress.show()
                chipWebsite.show()
                chipCompanyName.show()
                chipPhone.show()
                chipEmail.show()
                trendingViewModel.getUserDetails().showUserName = false
                trendingViewModel.getUserDetails().showUserCompanyName = true
                trendingViewModel.getUserDetails().showUserPhoneNumber = true
                trendingViewModel.getUserDetails().showUserEmail = true
                trendingViewModel.getUserDetails().showUserWebsite = true
                trendingViewModel.getUserDetails().showUserAddress = true
                trendingViewModel.getUserDetails().showUserLogo = true
            } else {
                logAnalyticsEvent(
                    this@EditPosterFragment,
                    "EDIT_POSTER_PERSONAL_CLICK"
                )
                chipName.show()
                chipAddress.hide()
                chipWebsite.hide()
                chipCompanyName.hide()
                chipPhone.show()
                chipEmail.show()
                trendingViewModel.getUserDetails().showUserName = true
                trendingViewModel.getUserDetails().showUserLogo = true
                trendingViewModel.getUserDetails().showUserCompanyName = false
                trendingViewModel.getUserDetails().showUserPhoneNumber = true
                trendingViewModel.getUserDetails().showUserEmail = true
                trendingViewModel.getUserDetails().showUserWebsite = false
                trendingViewModel.getUserDetails().showUserAddress = false
            }
        }
    }

    private fun bindImageToPoster(image: SubCatImage) {
        binding?.apply {
            when {
                // An id that contains neither marker leaves the tab and mode as they were.
                image.template_id.contains("image_personal") -> {
                    // selectTab also fires onTabSelected when the tab changes; the direct call
                    // below still applies the mode when the tab was already selected, which only
                    // fires onTabReselected.
                    tabLayout.selectTab(tabLayout.getTabAt(0))
                    applyTemplateMode(isBusiness = false)
                }

                image.template_id.contains("image_business") -> {
                    tabLayout.selectTab(tabLayout.getTabAt(1))
                    applyTemplateMode(isBusiness = true)
                }
            }

            // No separator is added between posterBaseUrl and poster/, so the base value supplies
            // its own trailing slash.
            val posterPath = "${Constants.posterBaseUrl}poster/" + image.image_path

            // When the fragment is detached, context is null and the poster image is not loaded.
            context?.loadImageFromCache(posterPath, poster, image.img_id.toString())

            // The logo is reloaded from the stored URI on every poster change, with the default
            // user icon as placeholder.
            Glide.with(context ?: requireContext()).load(appPreference.getGetUserProfileIcon())
                .placeholder(
                    ContextCompat.getDrawable(
                        context ?: requireContext(),
                        R.drawable.ic_default_user_icon
                    )
                ).into(logo)
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on anything else. The userName label's colour is not set
            // here.
            userDetailsContainer.setBackgroundColor(Color.parseColor(image.bottom_color))
            userCompanyName.setTextColor(Color.parseColor(image.text_color))
            userPhoneNumber.setTextColor(Color.parseColor(image.text_color))
            userMailId.setTextColor(Color.parseColor(image.text_color))
            userWedSite.setTextColor(Color.parseColor(image.text_color))
            userAddress.setTextColor(Color.parseColor(image.text_color))
        }
    }

    /** Listeners **/
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only changes made by a touch, while the chip is pressed, update a flag and log an event;
        // calls to setChecked and restored state are ignored.
        if (buttonView?.isPressed == true) {
            binding?.apply {
                // The ids come from the binding, so any chip without a branch here changes
                // nothing.
                when (buttonView.id) {
                    chipName.id -> {
                        trendingViewModel.getUserDetails().showUserName = isChecked
                        logAnalyticsEvent(this@EditPosterFragment, "EDIT_POSTER_NAME")
                    }

                    chipPhone.id -> {
                        trendingViewModel.getUserDetails().showUserPhoneNumber = isChecked
                        logAnalyticsEvent(this@EditPosterFragment, "EDIT_POSTER_PHONE")
                    }

                    chipEmail.id -> {
                        trendingViewModel.getUserDetails().showUserEmail = isChecked
                        logAnalyticsEvent(
                            this@EditPosterFragment,
                            "EDIT_POSTER_EMAIL"
                        )
                    }

                    chipLogo.id -> {
                        trendingViewModel.getUserDetails().showUserLogo = isChecked
                        logAnalyticsEvent(this@EditPosterFragment, "EDIT_POSTER_LOGO")
                    }

                    chipCompanyName.id -> {
                        trendingViewModel.getUserDetails().showUserCompanyName = isChecked
                        logAnalyticsEvent(
                            this@EditPosterFragment,
                            "EDIT_POSTER_COMPANY_NAME"
                        )
                    }

                    chipWebsite.id -> {
                        trendingViewModel.getUserDetails().showUserWebsite = isChecked
                        logAnalyticsEvent(
                            this@EditPosterFragment,
                            "EDIT_POSTER_WEBPAGE"
                        )
                    }

                    chipAddress.id -> {
                        trendingViewModel.getUserDetails().showUserAddress = isChecked
                        logAnalyticsEvent(
                            this@EditPosterFragment,
                            "EDIT_POSTER_ADDRESS"
                        )
                    }
                }
            }
        }

    }

    override fun onClick(view: View?) {
        binding?.apply {
            when (view?.id) {
                savePost.id -> {
                    saveAndNavigateToPreview()
                    // This runs after navigate has been called, with the current activity, which
                    // may be null; the analytics event is logged last.
                    showFullAds(activity, false)
                    logAnalyticsEvent(
                        this@EditPosterFragment,
                        "EDIT_POSTER_SAVE_POST"
                    )
                }
            }
        }
    }
}
