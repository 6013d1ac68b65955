/*
 * Renders a visiting-card poster from the image selected in the activity-scoped TrendingViewModel,
 * which it shares with the hosting activity and sibling fragments. Each new SubCatImage loads the
 * poster background and the user logo, then recolors the contact texts and icons from the image's
 * color strings. The Upload Photo button opens the gallery picker, and a successful pick replaces
 * the logo. Save renders the poster container to a bitmap, hands it to the view model, then
 * navigates to the trending screen.
 */
package com.example.posterlibs.ui

import android.app.Activity
import com.example.posterlibs.utils.Constants
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.example.posterlibs.retrofit.response.subcategories.SubCatImage
import com.example.posterlibs.utils.generateBitMap
import com.example.posterlibs.utils.loadImageFromCache
import com.example.posterlibs.viewmodel.TrendingViewModel
import com.hello.world.R
import com.hello.world.databinding.FragmentVisitingCardTwoBinding
import engine.app.openads.AppOpenAdsHandler

class VisitingCardTwoFragment : BaseFragment<FragmentVisitingCardTwoBinding>(
    FragmentVisitingCardTwoBinding::inflate
) {

    private val viewModel: TrendingViewModel by activityViewModels()

    /**
     * Registration happens in the field initializer, so the launcher exists before the fragment
     * starts. The Activity Result API requires that, and every picker result is routed to
     * loadPickedUserIcon.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            loadPickedUserIcon(it)
        }

    private fun loadPickedUserIcon(result: ActivityResult) {
        // A cancelled pick leaves the current logo as it is. Glide shows ic_default_user_icon if
        // the picked Uri cannot be loaded.
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val pickedUri = data?.data
            val builder = Glide.with(context ?: requireContext())
                .load(pickedUri)
                .error(
                    ContextCompat.getDrawable(
                        context ?: requireContext(),
                        R.drawable.ic_default_user_icon
                    )
                )
            // If the view was destroyed while the picker was open, binding is null and the picked
            // image is dropped.
            binding?.logo?.let { builder.into(it) }
        }
    }

    override fun initViews() {

        // userDetails was filled from preferences by the activity's populateUserDetails, since
        // both hold the same TrendingViewModel instance.
        binding?.dataModel = viewModel.userDetails

        setupListeners()
    }

    private fun setupListeners() {

        // The observer is bound to viewLifecycleOwner, so it goes away with the view. A recreated
        // view receives the current selection again and redraws the poster.
        viewModel.selectedSubCatLiveData.observe(viewLifecycleOwner) { subCatImage ->
            onSubCatImageChanged(subCatImage)
        }

        binding?.toolbar?.setNavigationOnClickListener {
            onNavigateBackClick(it)
        }

        binding?.savePost?.setOnClickListener {
            onSavePosterClick(it)
        }

        binding?.uploadPhoto?.setOnClickListener {
            onUploadPhotoClick(it)
        }
    }

    private fun onSubCatImageChanged(image: SubCatImage) {
        showPoster(image)
    }

    private fun onNavigateBackClick(view: View) {
        findNavController().navigateUp()
    }

    private fun onSavePosterClick(view: View) {
        // generateBitMap captures whatever the container shows at this moment, including the
        // loaded logo and the recolored text.
        binding?.posterContainer?.let {
            viewModel.setBitmap(it.generateBitMap())
            navigateToTrending()
        }
    }

    private fun onUploadPhotoClick(view: View) {
        // The flag is cleared before the external picker takes the foreground, and nothing in this
        // class sets it back.
        AppOpenAdsHandler.canShowAppOpenAd = false
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        imagePickerLauncher.launch(intent)
    }

    /**
     * Tints all non-null compound drawables of the view with the given color.
     */
    private fun tintDrawables(view: AppCompatTextView, s: String) {
        for (drawable in view.compoundDrawablesRelative) {
            // mutate gives this view its own drawable state, so the color filter does not spread
            // to other users of the same drawable resource.
            drawable?.mutate()
            // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" (for example "#FF0000" is opaque
            // red) and throws IllegalArgumentException for other strings.
            drawable?.colorFilter = PorterDuffColorFilter(Color.parseColor(s), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Shows a poster on the screen.
     *
     * @param image a `SubCatImage` object which contains the poster image.
     */
    private fun showPoster(image: SubCatImage) {
        // Without a view there is nothing to draw into, so the whole update is skipped.
        val currentBinding = binding ?: return

        // With image_path "a.png" the URL becomes posterBaseUrl + "poster/a.png"; img_id serves as
        // the cache key.
        val posterImage = "${Constants.posterBaseUrl}poster/" + image.image_path
        context?.let {
            loadImageFromCache(it, posterImage, currentBinding.poster, image.img_id.toString())
        }

        val builder = Glide.with(context ?: requireContext())
            .load(viewModel.userDetails.userIcon)
            .error(
                ContextCompat.getDrawable(
                    context ?: requireContext(),
                    R.drawable.ic_default_user_icon
                )
            )

        // The text recoloring sits inside this block, so a null logo also leaves every text color
        // unchanged.
        binding?.logo?.let { logo ->
            builder.into(logo)

            currentBinding.userName.setTextColor(Color.parseColor(image.text_color))
            currentBinding.userDesignation.setTextColor(Color.parseColor(image.text_color))
            currentBinding.userPhoneNumber.setTextColor(Color.parseColor(image.text_color))
            currentBinding.userMailId.setTextColor(Color.parseColor(image.text_color))
            currentBinding.userWedSite.setTextColor(Color.parseColor(image.text_color))
            currentBinding.userAddress.setTextColor(Color.parseColor(image.text_color))

            // The contact rows' icons take bottom_color rather than text_color, and keep their
            // own color when it is absent.
            image.bottom_color?.let { bottomColor ->
                tintDrawables(
                    currentBinding.userPhoneNumber,
                    bottomColor
                )

                tintDrawables(
                    currentBinding.userMailId,
                    bottomColor
                )

                tintDrawables(
                    currentBinding.userWedSite,
                    bottomColor
                )
            }
        }
    }
}
