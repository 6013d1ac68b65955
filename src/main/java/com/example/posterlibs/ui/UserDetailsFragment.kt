/*
 * Runs a profile form in a fragment: it loads name, phone, email, company, website, address and a
 * picked profile image from AppPreference into the bound data model, then keeps a progress bar and
 * a "pending" count in step with edits. Two tabs choose the scope, personal with four counted
 * items or business with seven, and every edit or tab change funnels through refreshProgress,
 * which calls countFilledFields. A gallery picker result is written to preferences at once and
 * shown with a circular reveal. The preview button toggles between form and preview by comparing
 * its own label. Proceed validates, writes every value back and navigates away.
 */
package com.example.posterlibs.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.res.ColorStateList
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewAnimationUtils
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.example.posterlibs.utils.AppPreference
import com.example.posterlibs.viewmodel.TrendingViewModel
import com.google.android.material.tabs.TabLayout
import com.hello.world.R
import com.hello.world.databinding.FragmentUserDetailsBinding
import engine.app.analytics.logAnalyticsEvent
import engine.app.openads.AppOpenAdsHandler
import kotlin.math.hypot

/**
 * Acts as its own TextWatcher for the six edit texts and its own click listener for the form
 * buttons, so all their events arrive in the overrides below.
 */
class UserDetailsFragment : BaseFragment<FragmentUserDetailsBinding>(
    FragmentUserDetailsBinding::inflate
), TextWatcher, View.OnClickListener {

    /**
     * Holds the picked image URI as a string, and it counts as one filled field whenever it is
     * non-empty.
     */
    var profileIconUri: String = ""
    val maxIconSize = 180
        /**
         * Assigned only in initForm, so loadProfileIcon, the gallery callback and saveProfile all
         * rely on initForm having run first.
         */
        lateinit var appPreference: AppPreference


    /**
     * Scoped to the activity, so the details object it returns can be shared with other fragments
     * of the same activity.
     */
    val trendingViewModel: TrendingViewModel by activityViewModels()
    /**
     * These must match the number of checks per tab in countFilledFields, or the percentage and
     * pending text drift; for example, 7 checks against a count of 6 would allow 116%.
     */
    val personalFieldCount=4
    val businessFieldCount=7

    override fun initViews() {

        val navController=findNavController()
        // The model is attached first and then overwritten field by field in initForm from stored
        // preferences.
        binding?.dataModel=trendingViewModel.getUserDetails()

        binding?.tabLayout?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {


                println("Check Tab id : "+tab?.position)
                // Each tab refreshes progress for its own field count, swaps the visible field set
                // and forces the form out of preview mode. A null tab matches neither branch.
                when(tab?.position){

                    0->{
                        println("Check Tab personal : "+tab?.id)

                        refreshProgress()
                        showPersonalFields()


                        showEditMode()



                    }
                    1->{

                        println("Check Tab business : "+tab?.id)

                        refreshProgress()
                        showBusinessFields()


                        showEditMode()




                    }
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        initForm()


    }

    // Counts the filled fields of the selected tab (personal or business)
    fun countFilledFields():Int{
        var count=0

        // No selected tab (position -1) or a missing binding matches no branch, so the count stays
        // 0.
        when(binding?.tabLayout?.selectedTabPosition){

            0->{

                // Reads the data model rather than the edit texts, so it sees typed text only once
                // the model reflects the views.
                if (binding?.dataModel?.userName.isNullOrEmpty().not()) count++
                if (binding?.dataModel?.userPhoneNumber.isNullOrEmpty().not()) count++
                if (binding?.dataModel?.userEmail.isNullOrEmpty().not()) count++
                if (profileIconUri.isNotEmpty()) count++



            }
            1->{

                  println("Check Profile field count data details  : "+binding?.dataModel?.userName+"  "+binding?.dataModel?.userPhoneNumber+"  "+binding?.dataModel?.userEmail+"  "+profileIconUri+"  "+binding?.dataModel?.userCompanyName+"  "+binding?.dataModel?.userWebsite+"  "+binding?.dataModel?.userAddress)
                // The business tab counts the three personal text fields and the icon as well,
                // then the three business ones, for a maximum of 7.
                if (binding?.dataModel?.userName.isNullOrEmpty().not()) count++
                if (binding?.dataModel?.userPhoneNumber.isNullOrEmpty().not()) count++
                if (binding?.dataModel?.userEmail.isNullOrEmpty().not()) count++
                if (profileIconUri.isNotEmpty()) count++

                if (binding?.dataModel?.userCompanyName.isNullOrEmpty().not()) count++
                if (binding?.dataModel?.userWebsite.isNullOrEmpty().not()) count++
                if (binding?.dataModel?.userAddress.isNullOrEmpty().not()) count++


            }
        }

        return count

    }



    /**
     * Returns a fixed true, so revealViewDelayed takes the animated path.
     */
    fun shouldAnimateReveal(): Boolean {
        return true
    }

    /**
     * Gives the picked image a white border of width 3; the color step is skipped when the
     * fragment has no context.
     */
    fun styleUserImage() {
        context?.let { ctx ->
            val borderColor = ContextCompat.getColor(ctx, android.R.color.white)
            binding?.userImage?.setBorderColor(borderColor)
        }
        binding?.userImage?.setBorderWidth(3)
    }

    /**
     * Registered in a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is started.
     */
    var galleryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            AppOpenAdsHandler.canShowAppOpenAd = false
            if (result.resultCode == RESULT_OK) {

                // When the picker returns no data, nothing is stored or loaded.
                val imageUri = result?.data?.data ?: return@registerForActivityResult
                // The URI is persisted immediately, before proceed is pressed, so the picked image
                // is stored even if the user leaves without saving.
                appPreference.setGetUserProfileIcon(imageUri.toString())
                try {
                    loadProfileIcon()
                    // Taken back from preferences after loading, so profileIconUri matches what
                    // loadProfileIcon displayed, and refreshProgress then counts the icon.
                    profileIconUri="${appPreference.getGetUserProfileIcon()}"

                    refreshProgress()

                    styleUserImage()
                    binding?.userImage?.let { revealView(it) }
                }
                catch (e: Exception){
                    println("check gallery result Exception : "+e.message)
                }


            }
        }


    /**
     * Fires for any of the six watched edit texts; the other two watcher callbacks do nothing.
     */
    override fun afterTextChanged(s: Editable?) {
        updateProceedButton()
        refreshProgress()
    }

    /**
     * Only the name decides the button style; phone, email and the other fields play no part.
     */
    fun updateProceedButton() {



        println("Check Text chnage Listner onBindActiveBtnData :"+binding?.dataModel?.userName+"   "+binding?.dataModel?.userPhoneNumber+"  "+binding?.dataModel?.userPhoneNumber?.length)



        if (binding?.dataModel?.userName.isNullOrEmpty().not()) {

            binding?.proceed?.let {
                setProceedEnabled(true)
            }


        } else {
            binding?.proceed?.let { setProceedEnabled(false)  }
        }
    }



    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


    }

    /**
     * Shows the three business inputs and swaps the personal points row for the business one;
     * showPersonalFields is its exact reverse.
     */
    fun showBusinessFields(){
        binding?.userCompanyNameTextField?.visibility=VISIBLE
        binding?.userWebsiteTextField?.visibility=VISIBLE
        binding?.userAddressTextField?.visibility=VISIBLE

        binding?.llPersonalSeekPoints?.visibility= GONE
        binding?.llBusinessSeekPoints?.visibility= VISIBLE


    }

    /**
     * Must run after the model is attached in initViews, because every field write goes through
     * binding?.dataModel and is skipped if that is null.
     */
    fun initForm() {

        // With this argument set, the toolbar gets the edit-profile title and a back arrow;
        // otherwise it keeps its layout defaults.
        if (arguments?.getBoolean("Calling_from_edit_profilepage",false) == true){

            binding?.apply {

                toolbar?.title=getString(R.string.user_edit_profile)
                toolbar?.setNavigationIcon(activity?.let { ContextCompat.getDrawable(it, R.drawable.ic_back_arrow) })


            }



        }

        appPreference = AppPreference(requireContext())

        // Each value is wrapped in a string template, so the model always receives a String rather
        // than the preference's own type.
        binding?.dataModel?.userName="${appPreference.getGetUserProfileName()}"
        binding?.dataModel?.userPhoneNumber="${appPreference.getGetUserNumber()}"
        binding?.dataModel?.userEmail="${appPreference.getGetUserEmailAddress()}"
        binding?.dataModel?.userCompanyName="${appPreference.getGetUserCompanyName()}"
        binding?.dataModel?.userAddress="${appPreference.getGetUserAddress()}"
        binding?.dataModel?.userWebsite="${appPreference.getGetUserWebsite()}"

        profileIconUri= "${appPreference.getGetUserProfileIcon()}"
        loadProfileIcon()






        // Called once here so the button style and progress match the loaded values before any
        // typing happens.
        updateProceedButton()
        refreshProgress()


        binding?.let { binding ->
            binding.nameEdittext.addTextChangedListener(this)
            binding.numberEdittext.addTextChangedListener(this)
            binding.companyNameEdittext.addTextChangedListener(this)
            binding.addressEdittext.addTextChangedListener(this)
            binding.emailEdittext.addTextChangedListener(this)
            binding.websiteEdittext.addTextChangedListener(this)

            binding.proceed.setOnClickListener(this)
            binding.preview.setOnClickListener(this)
            binding.uploadProfile.setOnClickListener(this)
            // Navigates back to the trending destination without saving anything typed.
            binding.toolbar?.setNavigationOnClickListener {
                findNavController().navigate(R.id.tranding_navigation)

            }


        }



    }

    override fun onClick(v: View?) {

        when(v?.id){

            R.id.preview->{

                // Both preview and edit toggling need a non-empty name; otherwise only the toast
                // appears.
                if (binding?.dataModel?.userName.isNullOrEmpty().not()){

                    // The button label is the mode state: "preview" means the form is showing, so
                    // a click switches to preview, and any other label switches back to edit.
                    val isPreview = binding?.preview?.text == getString(R.string.preview)
                    if (isPreview) {
                        println("Check set Profile Data preview : ")
                        showPreviewMode()

                        logAnalyticsEvent("LOGINPAGE_PREVIEW_CLick")

                    } else {
                        showEditMode()
                        logAnalyticsEvent("LOGINPAGE_EDIT_CLick")

                    }
                }else{

                    Toast.makeText(requireContext(),"Please fill mendatory name field..",Toast.LENGTH_SHORT).show()
                }


            }

            R.id.proceed->{
                logAnalyticsEvent("LOGINPAGE_PROCEED_CLick")

                println("Check set Profile Data proceed: ")


                // Validation and the save happen inside saveProfile, so a click with an empty name
                // only shows a toast there.
                saveProfile()


            }
            R.id.upload_profile->{
                try {
                    logAnalyticsEvent("LOGINPAGE_PROFILE_PICTURE_CLICK")

                    AppOpenAdsHandler.canShowAppOpenAd = false
                    val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    galleryLauncher.launch(galleryIntent)
                }
                catch (e:Exception){}
            }
            // Handled like the upload button: it opens the same gallery picker and result
            // callback.
            R.id.user_image->{
                try {

                    AppOpenAdsHandler.canShowAppOpenAd = false
                    val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    galleryLauncher.launch(galleryIntent)
                }
                catch (e:Exception){}
            }

        }


    }



    /**
     * Resets the preview button label, which onClick reads to decide the next toggle.
     */
    fun showEditMode() {
        binding?.rlUserPreview?.visibility= GONE
        binding?.uploadProfile?.visibility = VISIBLE
        binding?.textFieldContainerView?.visibility = VISIBLE
        binding?.userInstructions?.visibility = VISIBLE

        binding?.preview?.text = getString(R.string.preview)



    }

    fun showPersonalFields() {
        binding?.userCompanyNameTextField?.visibility= GONE
        binding?.userWebsiteTextField?.visibility= GONE
        binding?.userAddressTextField?.visibility= GONE

        binding?.llPersonalSeekPoints?.visibility= VISIBLE
        binding?.llBusinessSeekPoints?.visibility= GONE




    }

    fun showPreviewMode() {
        binding?.rlUserPreview?.visibility= VISIBLE
        binding?.uploadProfile?.visibility = GONE
        binding?.textFieldContainerView?.visibility = GONE
        binding?.userInstructions?.visibility = GONE

        binding?.preview?.text = getString(R.string.user_edit)

    }



    /**
     * For example, on the business tab 5 filled of 7 gives 500 / 7 = 71 and "2 field pending"; 7
     * of 7 gives 100 and clears the text. An unselected tab leaves both views untouched.
     */
    fun refreshProgress() {

        val filledFields = countFilledFields()
        println("Check Profile field count data  : "+filledFields)

        when(binding?.tabLayout?.selectedTabPosition){

            0->{


                // Integer division truncates: 3 of 4 personal fields give 75, and 4 filled on the
                // business tab give 400 / 7 = 57.
                val progress = (filledFields * 100) / personalFieldCount
                binding?.userDetailProgress?.setProgress(progress)



                // Reaching zero clears the pending text instead of showing "0 field pending".
                val remainingFields=personalFieldCount-filledFields


                if (remainingFields>0){

                    binding?.txtPendingUserDetails?.text="$remainingFields field pending"


                }else{

                    binding?.txtPendingUserDetails?.text=""


                }



            }
            1->{


                val progress = (filledFields * 100) / businessFieldCount
                binding?.userDetailProgress?.setProgress(progress)



                val remainingFields=businessFieldCount-filledFields


                if (remainingFields>0){

                    binding?.txtPendingUserDetails?.text="$remainingFields field pending"


                }else{

                    binding?.txtPendingUserDetails?.text=""


                }



            }
        }







    }

    /**
     * A name is required; an empty one only shows a toast and nothing is written.
     */
    fun saveProfile(){
        if (binding?.dataModel?.userName.isNullOrEmpty().not()){
            with(appPreference) {

                binding?.dataModel?.userEmail?.takeIf { it.isNotEmpty() }?.let {
                    if (!Patterns.EMAIL_ADDRESS.matcher(it).matches()) {
                        Toast.makeText(requireContext(), "Invalid email address", Toast.LENGTH_SHORT).show()
                        // This return leaves saveProfile, not just the let block, so nothing of the
                        // profile is stored. An empty email skips the check.
                        return
                    }
                }
                // All seven values and the icon are written whichever tab is selected, so business
                // fields keep what was typed even from the personal tab.
                setGetUserProfileName(binding?.dataModel?.userName)
                setGetUserNumber(binding?.dataModel?.userPhoneNumber)
                setGetUserEmailAddress(binding?.dataModel?.userEmail)

                setGetUserProfileIcon(profileIconUri)

                    setGetUserCompanyName(binding?.dataModel?.userCompanyName)
                    setGetUserWebsite(binding?.dataModel?.userWebsite)
                    setGetUserAddress(binding?.dataModel?.userAddress)




                // Marks the form as completed in preferences before leaving for the trending
                // destination.
                setLoginPageCalled(true)

                findNavController().navigate(R.id.tranding_navigation)
            }

        }else{

            Toast.makeText(requireContext(),"Please Enter Name",Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * An empty stored URI leaves the placeholder layout and image visibility as they are.
     */
    fun loadProfileIcon() {
        if (appPreference.getGetUserProfileIcon()!!.isNotEmpty()) {
            Glide.with(context?:requireContext())
                .load(appPreference.getGetUserProfileIcon())
                .error(ContextCompat.getDrawable(context?:requireContext(), R.drawable.ic_default_user_icon))
                .into(binding?.userImage!!)

            // The same stored image goes to both the form avatar and the preview icon, and each
            // falls back to the default user drawable if loading fails.
            Glide.with(context?:requireContext())
                .load(appPreference.getGetUserProfileIcon())
                .error(ContextCompat.getDrawable(context?:requireContext(), R.drawable.ic_default_user_icon))
                .into(binding?.previewUserIcon!!)


            // Hides the placeholder layout and shows the real image view, which the gallery
            // callback then reveals.
            binding?.rlUserProfile?.visibility= GONE
            binding?.userImage?.visibility= VISIBLE
        }
    }

    fun revealView(view: View) {
        revealViewDelayed(view, 0)
    }


    /**
     * The circle grows from the view's center to half its diagonal so it just covers the corners;
     * a 180×180 view gives cx = cy = 90 and a radius of about 127.3.
     */
    fun revealViewDelayed(view: View, delay: Long) {
        if (shouldAnimateReveal()) {
            val cx = view.width / 2
            val cy = view.height / 2
            val finalRadius = hypot(cx.toDouble(), cy.toDouble()).toFloat()

            val revealAnim: Animator = ViewAnimationUtils.createCircularReveal(
                view, cx, cy, 0f, finalRadius
            )
            revealAnim.startDelay = delay
            revealAnim.addListener(object : AnimatorListenerAdapter() {
                // Visibility is set on end, after the animation, so the view does not need to be
                // visible before the reveal starts.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    view.visibility = VISIBLE
                }
            })
            revealAnim.start()
        } else {
            view.visibility = VISIBLE
        }
    }

    /**
     * Changes only colors, and the click listener stays attached in both states, so saveProfile
     * does its own name check.
     */
    fun setProceedEnabled(b: Boolean){
        if(b){
            binding?.proceed?.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
            binding?.proceed?.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_29A85F))

        }else
        {
            binding?.proceed?.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_898989))
            binding?.proceed?.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_f0f0f0))
            binding?.proceed?.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_898989))
            // Only the disabled style sets a stroke color.
            binding?.proceed?.strokeColor= ColorStateList.valueOf(ContextCompat.getColor(requireContext(),R.color.color_898989))

        }
    }


}
