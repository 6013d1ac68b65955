/*
 * Collects a user's profile in a bottom sheet with a personal tab (position 0) and a business tab
 * (position 1). It binds the form to the user-details object from the activity-scoped
 * TrendingViewModel and fills that object from AppPreference. Every text edit, tab switch and
 * image pick recounts the filled fields for the selected tab and updates a progress bar and a
 * pending-count label. Done checks the name and email, writes every field to preferences, reports
 * true to the callback and dismisses; "Do it later" reports false. initFromPreferences runs at the
 * end of onViewCreated and must come before anything that touches appPreference.
 */
package com.example.posterlibs.ui.bottomsheet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.example.posterlibs.utils.AppPreference
import com.example.posterlibs.viewmodel.TrendingViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.hello.world.R
import com.hello.world.databinding.FragmentUserDetailsBottomSheetBinding
import engine.app.analytics.trackEvent
import engine.app.openads.AppOpenAdsHandler

/**
 * The callback receives true only after saveProfile succeeds and false from "Do it later". The
 * default does nothing, so a caller may omit it.
 */
class UserDetailsBottomSheetFragment(private val callback: (Boolean) -> Unit = {}) :
    BottomSheetDialogFragment(), TextWatcher, View.OnClickListener {
    // The binding is inflated only while it is null, so a later onCreateView reuses the first
    // binding and its data model.
    private var binding: FragmentUserDetailsBottomSheetBinding? = null
    // Assigned in initFromPreferences. The gallery result, saveProfile and loadProfileIcon read
    // it, so calling them earlier throws UninitializedPropertyAccessException.
    private lateinit var appPreference: AppPreference
    // Denominators for the progress math. They must equal the list sizes in countFilledFields: 4
    // is name, phone, email and icon; 7 adds company, website and address.
    private val personalFieldCount = 4
    private val businessFieldCount = 7
    // Reset at the start of each saveProfile and set only when every write has run. onClick reads
    // it to decide whether the sheet may close.
    private var profileSaved = false


    // Icon URI string that counts as one filled field and is written back on Done. After a pick it
    // is re-read from preferences so both hold the same value.
    private var profileIconUri = ""
    // The JVM name keeps the generated getter from clashing with the explicit
    // getTrendingViewModel() function below, which has the same JVM signature.
    @get:JvmName("trendingViewModelValue")
    private val trendingViewModel: TrendingViewModel by activityViewModels()
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = FragmentUserDetailsBottomSheetBinding.inflate(inflater, container, false)
        }
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model's object becomes the binding's data model. initFromPreferences then
        // overwrites its fields with stored values.
        binding?.dataModel = getTrendingViewModel().getUserDetails()

        // Fires only on a change of tab. updateProgress reads selectedTabPosition, so it counts
        // against the newly selected tab's field total.
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                println("Check Tab id : "+ tab?.position)
                // A null tab or any position other than 0 or 1 changes nothing.
                when (tab?.position) {
                    0 -> {
                        println("Check Tab personal : ${tab.id}")

                        updateProgress()
                        showPersonalFields()
                        showUploadProfile()
                    }
                    1 -> {
                        println("Check Tab business : ${tab.id}")

                        updateProgress()
                        showBusinessFields()
                        showUploadProfile()
                    }
                    else -> {}
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        initFromPreferences()
    }

    private fun updateFieldStates() {
    }

    // The three business-only fields appear and the business seek-point row replaces the personal
    // one.
    private fun showBusinessFields() {

        binding?.userCompanyNameTextField?.visibility = View.VISIBLE
        binding?.userWebsiteTextField?.visibility = View.VISIBLE
        binding?.userAddressTextField?.visibility = View.VISIBLE
        binding?.llPersonalSeekPoints?.visibility = View.GONE
        binding?.llBusinessSeekPoints?.visibility = View.VISIBLE

    }

    // The upload control is shown on both tabs.
    private fun showUploadProfile() {
        binding?.uploadProfile?.visibility = View.VISIBLE

    }

    // Hiding the business fields does not clear them. Their values stay in the data model and
    // saveProfile still writes them.
    private fun showPersonalFields() {
        binding?.userCompanyNameTextField?.visibility = View.GONE
        binding?.userWebsiteTextField?.visibility = View.GONE
        binding?.userAddressTextField?.visibility = View.GONE
        binding?.llPersonalSeekPoints?.visibility = View.VISIBLE
        binding?.llBusinessSeekPoints?.visibility = View.GONE

    }

    // The launcher is created in a property initializer because registerForActivityResult must run
    // before the fragment is created. The ad flag is cleared again when the result comes back.
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            AppOpenAdsHandler.isAppOpenAdShow = false
            // A cancelled pick leaves the stored icon, profileIconUri and the progress unchanged.
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                val uri = data?.data ?: return@registerForActivityResult
                // The picked URI goes into preferences right away, before Done, so "Do it later"
                // still leaves the new icon stored. With no data in the result, nothing is stored
                // or loaded.
                appPreference.getUserProfileIcon = uri.toString()
                // Handle the selected image URI here
                try {
                    // loadProfileIcon reads the preference written above, so it must follow that
                    // write. profileIconUri must be updated before updateProgress, or the new icon
                    // is not counted.
                    loadProfileIcon()
                    profileIconUri = appPreference.getUserProfileIcon.toString()
                    updateProgress()
                    applyImageBorder()
                    binding?.userImage?.let { revealView(it) }
                } catch (e: Exception) {
                    println("check gallery result Exception : " + e.message)

                }
            }
        }

    // Copies every stored profile value into the data model, shows any saved icon, computes the
    // starting progress and then attaches the text and click listeners.
    private fun initFromPreferences() {
        arguments?.getBoolean("Calling_from_edit_profilepage", false)
        appPreference = AppPreference(requireContext())
        binding?.dataModel?.userName = appPreference.getUserProfileName.toString()
        binding?.dataModel?.userPhoneNumber = appPreference.getUserNumber.toString()
        binding?.dataModel?.userEmail = appPreference.getUserEmailAddress.toString()
        binding?.dataModel?.userCompanyName = appPreference.getUserCompanyName.toString()
        binding?.dataModel?.userAddress = appPreference.getUserAddress.toString()
        binding?.dataModel?.userWebsite = appPreference.getUserWebsite.toString()
        profileIconUri = appPreference.getUserProfileIcon.toString()

        // Load and display profile icon
        loadProfileIcon()

        // updateProgress must run after profileIconUri and the data model are filled, or a stored
        // profile would first show 0.
        updateFieldStates()
        updateProgress()

        // The fragment is the single watcher for all six edit texts. The count reads the data
        // model's values, not the text of these views.
        binding?.nameEdittext?.addTextChangedListener(this)
        binding?.numberEdittext?.addTextChangedListener(this)
        binding?.companyNameEdittext?.addTextChangedListener(this)
        binding?.addressEdittext?.addTextChangedListener(this)
        binding?.emailEdittext?.addTextChangedListener(this)
        binding?.websiteEdittext?.addTextChangedListener(this)

        binding?.doItLater?.setOnClickListener(this)
        binding?.done?.setOnClickListener(this)
        binding?.uploadProfile?.setOnClickListener(this)
    }

    // Returns how many of the selected tab's fields are non-empty. With name and email set, phone
    // empty and no icon, tab 0 gives 2. Adding a company name on tab 1 gives 3.
    private fun countFilledFields(): Int {


        return when (binding?.tabLayout?.selectedTabPosition) {
            0 -> {
                listOf(
                    binding?.dataModel?.userName,
                    binding?.dataModel?.userPhoneNumber,
                    binding?.dataModel?.userEmail,
                    profileIconUri
                ).count { it.isFilled() }
            }

            1 -> {
                println("Check Profile field count data details  : " + binding?.dataModel?.userName + "  " + binding?.dataModel?.userPhoneNumber + "  " + binding?.dataModel?.userEmail + "  " + profileIconUri + "  " + binding?.dataModel?.userCompanyName + "  " + binding?.dataModel?.userWebsite + "  " + binding?.dataModel?.userAddress)

                listOf(
                    binding?.dataModel?.userName,
                    binding?.dataModel?.userPhoneNumber,
                    binding?.dataModel?.userEmail,
                    profileIconUri,
                    binding?.dataModel?.userCompanyName,
                    binding?.dataModel?.userWebsite,
                    binding?.dataModel?.userAddress

                ).count { it.isFilled() }
            }

            else -> {
                // No selected tab (position -1) or a null binding counts as 0 filled.
                0
            }
        }


    }

    // Null and "" are empty. A string of only spaces counts as filled.
    private fun CharSequence?.isFilled() = this?.isNotEmpty() ?: false
    // Percent is integer division: 3 of 4 fields gives 75, and 3 of 7 gives 300 / 7 = 42. The
    // label shows the gap, for example "4 field pending" when nothing on tab 1 is filled.
    private fun updateProgress() {
        val fieldCount = countFilledFields()
        println("Check Profile field count data  : " + fieldCount)
        // With no tab selected neither the bar nor the label is touched.
        when (binding?.tabLayout?.selectedTabPosition) {
            0 -> {
                binding?.userDetailProgress?.progress = fieldCount * 100 / personalFieldCount

                // When every field is filled the label is cleared instead of showing "0 field
                // pending".
                if (personalFieldCount - fieldCount > 0) {
                    binding?.txtPendingUserDetails?.text =
                        "${personalFieldCount - fieldCount}" + " field pending"
                } else {
                    binding?.txtPendingUserDetails?.text = ""
                }
            }

            1 -> {
                binding?.userDetailProgress?.progress = fieldCount * 100 / businessFieldCount
                if (businessFieldCount - fieldCount > 0) {
                    binding?.txtPendingUserDetails?.text =
                        "${businessFieldCount - fieldCount}" + " field pending"
                } else {
                    binding?.txtPendingUserDetails?.text = ""
                }
            }
        }

    }

    // Handles all clicks by view id. The picker branches differ only in whether an analytics event
    // is sent first.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.upload_profile -> {
                try {
                    trackEvent(
                        this,
                        "LOGINPAGE_PROFILE_PICTURE_CLICK"
                    )
                    AppOpenAdsHandler.isAppOpenAdShow = false
                    // Starts a pick from external image storage. The result arrives in
                    // galleryLauncher.
                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    galleryLauncher.launch(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            R.id.user_image -> {

                try {
                    AppOpenAdsHandler.isAppOpenAdShow = false
                    val intent =
                        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    galleryLauncher.launch(intent)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.done -> {
                trackEvent(this, "LOGINPAGE_PROCEED_CLick")
                println("Check set Profile Data proceed: ")

                // On a missing name or an invalid email, saveProfile shows a toast and leaves
                // profileSaved false. The sheet then stays open and the callback is not called.
                saveProfile()
                if (!profileSaved) return
                callback.invoke(true)
                dismiss()

            }

            // Nothing typed in the form is written here.
            R.id.do_it_later -> {
                callback.invoke(false)
                dismiss()

            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    // Any change in any of the six fields recomputes the progress for the current tab.
    override fun afterTextChanged(s: Editable?) {
        updateFieldStates()
        updateProgress()
    }

    // A name is required. With name "A" and email "abc", the email check fails and nothing is
    // written. With an empty email, all fields are saved.
    private fun saveProfile() {
        profileSaved = false
        if (binding?.dataModel?.userName?.isNotEmpty() == true) {
            // An empty email is accepted. Only non-empty input is checked against
            // Patterns.EMAIL_ADDRESS, and a mismatch returns before anything is written.
            if (binding?.dataModel?.userEmail?.isNotEmpty() == true && !Patterns.EMAIL_ADDRESS.matcher(
                    binding?.dataModel?.userEmail
                ).matches()
            ) {
                Toast.makeText(requireContext(), "Invalid email address", Toast.LENGTH_SHORT)
                    .show()
                return
            }
            // All seven values are written whichever tab is selected, including the business
            // fields hidden on tab 0.
            appPreference.getUserProfileName = binding?.dataModel?.userName
            appPreference.getUserNumber = binding?.dataModel?.userPhoneNumber
            appPreference.getUserEmailAddress =
                binding?.dataModel?.userEmail

            appPreference.getUserProfileIcon = profileIconUri

            appPreference.getUserCompanyName = binding?.dataModel?.userCompanyName
            appPreference.getUserWebsite = binding?.dataModel?.userWebsite
            appPreference.getUserAddress = binding?.dataModel?.userAddress
            // Set only on a successful save. "Do it later" never sets it.
            appPreference.loginPageCalled = true
            profileSaved = true
        } else {
            Toast.makeText(requireContext(), "Please Enter Name", Toast.LENGTH_SHORT)
                .show()

        }
    }

    // The !! throws NullPointerException if no icon value is stored. An empty value leaves the
    // placeholder layout as it is.
    private fun loadProfileIcon() {
        val profileIcon = appPreference.getUserProfileIcon!!

        if (profileIcon.isNotEmpty()) {
            // On a failed load, Glide shows the default user drawable in the same view.
            Glide.with(context ?: requireContext())
                .load(appPreference.getUserProfileIcon)
                .error(
                    ContextCompat.getDrawable(
                        context ?: requireContext(),
                        R.drawable.ic_default_user_icon
                    )
                )
                .into(binding!!.userImage)
            // Once an icon exists, the placeholder is swapped for the image view.
            binding?.rlUserProfile?.visibility = View.GONE
            binding?.userImage?.visibility = View.VISIBLE
        }
    }

    // Reveals at once, with no start delay.
    private fun revealView(view: View) {
        revealViewAfter(view, 0)
    }


    // Function to animate the reveal of a view
    private fun revealViewAfter(view: View, delay: Long) {
        if (isRevealEnabled()) {
            // Calculate the center and final radius for the reveal animation
            val cx = view.width / 2
            val cy = view.height / 2
            // The radius reaches the corners from the centre. A 200×100 view gives cx 100, cy 50
            // and a radius of about 111.8.
            val finalRadius = Math.hypot(cx.toDouble(), cy.toDouble()).toFloat()

            // Create a circular reveal animator
            val revealAnimator =
                ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, finalRadius)

            // Set the delay for the animation
            revealAnimator.startDelay = delay

            // Set an animation listener to make the view visible when the animation ends
            revealAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The view is set VISIBLE when the animation ends, in the same way as when
                    // reveal is off.
                    view.visibility = View.VISIBLE
                }
            })

            // Start the animation
            revealAnimator.start()
        } else {
            view.visibility = View.VISIBLE
        }
    }

    // Gives the rest of the fragment access to the delegated view model property.
    private fun getTrendingViewModel(): TrendingViewModel = trendingViewModel


    // Colours the border white only when a context exists, but sets the width of 3 in either case.
    private fun applyImageBorder() {
        context?.let {
            val borderColor = ContextCompat.getColor(it, android.R.color.white)
            binding?.userImage?.setBorderColor(borderColor)
        }
        binding?.userImage?.setBorderWidth(3)
    }

    private val halfTurnDegrees = 180
    // Returns a constant true, so revealViewAfter always takes the animated branch.
    private fun isRevealEnabled() = true

}
