/*
 * An editing screen for an invitation poster: it observes the selected sub-category item from an
 * activity-scoped TrendingViewModel, loads its background and photo, and copies each field into
 * both a preview text view and an editable text field. Edits in the text fields go to the preview
 * and into the item's fields object. Chips show or hide each preview element. Save renders the
 * poster container into a bitmap stored on the view model before navigating on. Replacing the
 * photo goes through an image picker that is launched with app-open ads switched off.
 */
package com.example.posterlibs.ui

import android.app.Activity
import com.example.posterlibs.utils.Constants
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.example.posterlibs.retrofit.response.subcategories.SubCatImage
import com.example.posterlibs.utils.conTextChangeListener
import com.example.posterlibs.utils.generateBitMap
import com.example.posterlibs.utils.loadImageFromCache
import com.example.posterlibs.viewmodel.TrendingViewModel
import com.hello.world.R
import com.hello.world.databinding.FragmentInvitationsTypeThreeBinding
import engine.app.openads.AppOpenAdsHandler

class InvitationsTypeThreeFragment :
    BaseFragment<FragmentInvitationsTypeThreeBinding>(FragmentInvitationsTypeThreeBinding::inflate) {

    /**
     * activityViewModels shares one instance among the activity's fragments, so the selected item
     * set elsewhere and the bitmap stored here are visible to those screens.
     */
    private val viewModel: TrendingViewModel by activityViewModels()

    override fun initViews() {
        setupListeners()
    }

    private fun setupListeners() {
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed. Each
        // emission reruns updateView, which resets the texts and chips and assigns the listeners
        // again.
        viewModel.selectedSubCatLiveData.observe(viewLifecycleOwner) { itinerary ->
            updateView(itinerary)
        }

        binding?.toolbar?.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding?.savePost?.setOnClickListener {
            binding?.posterContainer?.let {
                // The bitmap is stored on the shared view model before navigating, so the next
                // screen can read it from there. Nothing happens if posterContainer is null.
                viewModel.bitmap = generateBitMap(it)
                navigateToTrending()
            }
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse, and the same
     * string is parsed again for each of the ten views. The icons are tinted along with the texts
     * so they all share one color.
     */
    private fun applyTextColor(colorHex: String) {
        binding?.apply {
            topIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(colorHex))
            bottomIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(colorHex))

            name.setTextColor(Color.parseColor(colorHex))
            title.setTextColor(Color.parseColor(colorHex))
            heading.setTextColor(Color.parseColor(colorHex))
            dateTime.setTextColor(Color.parseColor(colorHex))
            phoneNumber.setTextColor(Color.parseColor(colorHex))
            email.setTextColor(Color.parseColor(colorHex))
            website.setTextColor(Color.parseColor(colorHex))
            address.setTextColor(Color.parseColor(colorHex))
        }

    }

    private fun updateView(itinerary: SubCatImage?) {
        binding?.apply {

            // The background load is skipped when the fragment has no context. The image URL and
            // the cache key are both built from the same item.
            context?.let {
                loadImageFromCache(
                    it,
                    "${Constants.posterBaseUrl}poster/${itinerary?.image_path}",
                    poster,
                    "${itinerary?.img_id}"
                )
            }

            val fields = itinerary?.fields
            // Everything below runs only when fields is non-null. Otherwise the photo, texts,
            // colors, chips and listeners keep whatever they held before.
            fields?.let {
                // The default user icon shows as the placeholder while the photo loads. Unlike the
                // check above, requireContext throws if the fragment is detached.
                Glide.with(requireContext())
                    .load("${Constants.posterBaseUrl}poster/${it.image}")
                    .placeholder(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_default_user_icon
                        )
                    )
                    .into(photo)

                name.text = it.name
                title.text = it.title
                heading.text = it.heading
                dateTime.text = it.datetime
                phoneNumber.text = it.phone
                email.text = it.email
                website.text = it.website
                address.text = it.address

                // Both the editors and the preview are filled from the same values, so they start
                // in sync.
                nameTextField.editText?.setText(it.name)
                titleTextField.editText?.setText(it.title)
                hadingTextField.editText?.setText(it.heading)
                dateTimeTextField.editText?.setText(it.datetime)
                phoneNumberTextField.editText?.setText(it.phone)
                emailTextField.editText?.setText(it.email)
                wedSiteTextField.editText?.setText(it.website)
                addressTextField.editText?.setText(it.address)

                // When text_color is null the fallback is white. For example, "#000000" tints all
                // eight texts and both icons black.
                val color = itinerary?.text_color ?: "#FFFFFF"
                applyTextColor(color)

                // Each listener updates the preview and writes the text into the fields object in
                // place. The item the view model holds therefore carries the edits, but LiveData
                // does not emit again for this change.
                nameTextField.conTextChangeListener {
                    name.text = it
                    fields.name = it
                }
                titleTextField.conTextChangeListener {
                    title.text = it
                    fields.title = it
                }
                hadingTextField.conTextChangeListener {
                    heading.text = it
                    fields.heading =  it
                }
                dateTimeTextField.conTextChangeListener {
                    dateTime.text = it
                    fields.datetime = it
                }
                phoneNumberTextField.conTextChangeListener {
                    phoneNumber.text = it
                    fields.phone = it
                }
                emailTextField.conTextChangeListener {
                    email.text = it
                    fields.email = it
                }
                wedSiteTextField.conTextChangeListener {
                    website.text = it
                    fields.website = it
                }
                addressTextField.conTextChangeListener {
                    address.text = it
                    fields.address = it
                }

                // A newly shown item starts with every chip checked and every element visible.
                // These checks run before this call attaches its chip listeners.
                chipPhoto.isChecked = true
                chipName.isChecked = true
                chipTitle.isChecked = true
                chipHeading.isChecked = true
                chipDateTime.isChecked = true
                chipPhoneNumber.isChecked = true
                chipEmail.isChecked = true
                chipWebsite.isChecked = true
                chipAddress.isChecked = true
                photo.visibility = View.VISIBLE
                name.visibility = View.VISIBLE
                title.visibility = View.VISIBLE
                heading.visibility = View.VISIBLE
                dateTime.visibility = View.VISIBLE
                phoneNumber.visibility = View.VISIBLE
                email.visibility = View.VISIBLE
                website.visibility = View.VISIBLE
                address.visibility = View.VISIBLE

                // this is the binding received through apply. It is passed so the toggle can read
                // the chip's pressed state and change the matching view.
                chipPhoto.setOnCheckedChangeListener { _, isChecked ->
                    togglePhoto(this, isChecked)
                }

                chipName.setOnCheckedChangeListener { _, isChecked ->
                    toggleName(this, isChecked)
                }

                chipTitle.setOnCheckedChangeListener { _, isChecked ->
                    toggleTitle(this, isChecked)
                }

                chipHeading.setOnCheckedChangeListener { _, isChecked ->
                    toggleHeading(this, isChecked)
                }

                chipDateTime.setOnCheckedChangeListener { _, isChecked ->
                    toggleDateTime(this, isChecked)
                }

                chipPhoneNumber.setOnCheckedChangeListener { _, isChecked ->
                    togglePhoneNumber(this, isChecked)
                }

                chipEmail.setOnCheckedChangeListener { _, isChecked ->
                    toggleEmail(this, isChecked)
                }

                chipWebsite.setOnCheckedChangeListener { _, isChecked ->
                    toggleWebsite(this, isChecked)
                }

                chipAddress.setOnCheckedChangeListener { _, isChecked ->
                    toggleAddress(this, isChecked)
                }

                // openImagePicker is an extension on the binding and is called here with the apply
                // receiver.
                uploadPhoto.setOnClickListener {
                    openImagePicker()
                }

            }
        }
    }

    /**
     * As a property initializer, registerForActivityResult runs while the fragment is constructed,
     * which is before it is created, as the Activity Result API requires.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A cancelled pick leaves the photo unchanged. The picked image appears only in
                // the photo view; fields.image stays as it was, so a later updateView loads the
                // server image again.
                val imageUri: Uri? = result.data?.data
                val requestBuilder = Glide.with(requireContext())
                    .load(imageUri)
                    .placeholder(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_default_user_icon
                        )
                    )
                // If the view was destroyed while the picker was open, binding is null and the
                // load request is never started.
                binding?.photo?.let { requestBuilder.into(it) }
            }
        }

    // Toggles only react to user taps, not to programmatic check changes.
    private fun togglePhoto(binding: FragmentInvitationsTypeThreeBinding, isChecked: Boolean) {
        // GONE removes the element from the layout, not just from sight, so the remaining elements
        // close up. For example, unchecking chipPhoto collapses the photo's space in the poster.
        if (binding.chipPhoto.isPressed) {
            binding.photo.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    private fun toggleName(binding: FragmentInvitationsTypeThreeBinding, isChecked: Boolean) {
        if (binding.chipName.isPressed) {
            binding.name.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    private fun toggleTitle(binding: FragmentInvitationsTypeThreeBinding, isChecked: Boolean) {
        if (binding.chipTitle.isPressed) {
            binding.title.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    private fun toggleHeading(binding: FragmentInvitationsTypeThreeBinding, isChecked: Boolean) {
        if (binding.chipHeading.isPressed) {
            binding.heading.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    private fun toggleDateTime(binding: FragmentInvitationsTypeThreeBinding, isChecked: Boolean) {
        if (binding.chipDateTime.isPressed) {
            binding.dateTime.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    /**
     * The same pattern applies here: the check state is acted on only while the chip reports
     * itself pressed.
     */
    private fun togglePhoneNumber(binding: FragmentInvitationsTypeThreeBinding, isChecked: Boolean) {
        if (binding.chipPhoneNumber.isPressed) {
            binding.phoneNumber.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    private fun toggleEmail(binding: FragmentInvitationsTypeThreeBinding, isChecked: Boolean) {
        if (binding.chipEmail.isPressed) {
            binding.email.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    private fun toggleWebsite(binding: FragmentInvitationsTypeThreeBinding, isChecked: Boolean) {
        if (binding.chipWebsite.isPressed) {
            binding.website.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    private fun toggleAddress(binding: FragmentInvitationsTypeThreeBinding, isChecked: Boolean) {
        if (binding.chipAddress.isPressed) {
            binding.address.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    private fun FragmentInvitationsTypeThreeBinding.openImagePicker() {
        // The shared AppOpenAdsHandler flag is cleared before leaving the screen for the picker.
        // Nothing in this class sets it back to true.
        AppOpenAdsHandler.canShowAppOpenAds = false
        // ACTION_PICK on the external images collection lets the user choose a stored image. Its
        // content URI comes back as result.data.data in imagePickerLauncher.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        imagePickerLauncher.launch(intent)
    }
}
