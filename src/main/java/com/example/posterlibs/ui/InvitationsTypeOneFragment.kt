/*
 * Builds an editable invitation poster from the sub-category image selected in the activity-scoped
 * TrendingViewModel. Once the view exists, initViews calls bindListeners, which observes that
 * selection, so each emission runs updateView. updateView fills the preview views and editor
 * fields, colours the text and writes later edits back into the selection's fields object. It also
 * re-checks every visibility chip and wires the chip, photo-upload and text listeners. Saving
 * captures posterContainer as a bitmap for the shared view model. A photo pick goes through a
 * launcher registered at construction and lands in onImagePicked.
 */
package com.example.posterlibs.ui

import android.app.Activity
import com.example.posterlibs.utils.Constants
import android.content.Intent
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.example.posterlibs.retrofit.response.subcategories.SubCatImage
import com.example.posterlibs.utils.conTextChangeListener
import com.example.posterlibs.utils.generateBitMap
import com.example.posterlibs.utils.loadImageFromCache
import com.example.posterlibs.viewmodel.TrendingViewModel
import com.hello.world.R
import com.hello.world.databinding.FragmentInvitationsTypeOneBinding
import engine.app.openads.AppOpenAdsHandler

class InvitationsTypeOneFragment :
    BaseFragment<FragmentInvitationsTypeOneBinding>(FragmentInvitationsTypeOneBinding::inflate) {

    /**
     * Scoped to the host activity, so the selection made by another fragment of that activity is
     * visible here, and the saved bitmap is visible to that fragment.
     */
    private val trendingViewModel: TrendingViewModel by activityViewModels()
    /**
     * Alias that returns the same instance as trendingViewModel.
     */
    private val viewModel: TrendingViewModel
        get() = trendingViewModel

    /**
     * Every listener this screen needs is attached through bindListeners; chip and field listeners
     * are attached later, per selection, in updateView.
     */
    override fun initViews() {
        bindListeners()

    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created; registering later, for example inside a click handler, throws
     * IllegalStateException.
     */
    private val pickImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onImagePicked)

    private fun onSubCatImage(subCatImage: SubCatImage?) = updateView(subCatImage)

    private fun onToolbarNavigate(view: View) = findNavController().navigateUp()

    /**
     * When the view is already gone (binding null), nothing is stored and no navigation happens;
     * otherwise the bitmap is made from posterContainer as it stands at click time, with current
     * edits and visibility.
     */
    private fun onSavePosterClick(view: View) {
        val model = viewModel
        getBinding()?.let { binding ->
            model.setBitmap(binding.posterContainer.generateBitMap())
            navigateToTrending()
        }
    }

    private fun onUploadPhotoClick(view: View) {
        // Keep the app-open ad from showing when returning from the picker
        AppOpenAdsHandler.showOpenAds = false
        // ACTION_PICK on the external images collection lets the user choose any gallery image;
        // the result comes back through onImagePicked.
        pickImageLauncher.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
    }

    /**
     * Only RESULT_OK changes the photo; a cancelled pick leaves whatever image was there.
     */
    private fun onImagePicked(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // requireContext throws if the fragment is detached, so this line assumes the fragment
            // is still attached when the result arrives.
            Glide.with(context ?: requireContext())
                .load(result.data?.data) // URI of the picked image
                .placeholder(ContextCompat.getDrawable(context ?: requireContext(), R.drawable.ic_default_user_icon))
                .into(getBinding()?.photo ?: return)
        }
    }

    /**
     * The isPressed check makes this react only to a user tap, not to isChecked being set in code;
     * the photo chip controls both the photo and its upload button.
     */
    private fun togglePhoto(binding: FragmentInvitationsTypeOneBinding, buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            binding.photo.isVisible = isChecked
            binding.uploadPhoto.apply {
                this.isVisible = isChecked
            }
        }
    }

    /**
     * Same tap-only rule as togglePhoto, applied to the name view alone; the toggles below repeat
     * it for one view each.
     */
    private fun toggleName(binding: FragmentInvitationsTypeOneBinding, buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            binding.name.isVisible = isChecked
        }
    }

    private fun toggleHeading(binding: FragmentInvitationsTypeOneBinding, buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            binding.heading.isVisible = isChecked
        }
    }

    private fun toggleTitle(binding: FragmentInvitationsTypeOneBinding, buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            binding.title.isVisible = isChecked
        }
    }

    private fun toggleDescription(binding: FragmentInvitationsTypeOneBinding, buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            binding.description.isVisible = isChecked
        }
    }

    private fun toggleDateTime(binding: FragmentInvitationsTypeOneBinding, buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            binding.dateTime.isVisible = isChecked
        }
    }

    private fun toggleAddress(binding: FragmentInvitationsTypeOneBinding, buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            binding.address.isVisible = isChecked
        }
    }

    private fun togglePhoneNumber(binding: FragmentInvitationsTypeOneBinding, buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            binding.phoneNumber.isVisible = isChecked
        }
    }
    /**
     * Observing with viewLifecycleOwner removes the observer when the view is destroyed; LiveData
     * then delivers its latest value to the next view's observer, so updateView runs again on
     * re-creation.
     */
    private fun bindListeners() {

        viewModel.getSelectedSubCatLiveData().observe(viewLifecycleOwner, ::onSubCatImage)
        getBinding()?.apply {
            toolbar.setNavigationOnClickListener(::onToolbarNavigate)
        }
        getBinding()?.apply {
            savePost.setOnClickListener(::onSavePosterClick)
        }
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
     * other input, so one bad colour string aborts the whole call; the divider and all seven text
     * views share the colour.
     */
    private fun applyTextColor(color: String) {
        getBinding()?.apply {
            divider.setBackgroundColor(Color.parseColor(color))
            heading.setTextColor(Color.parseColor(color))
            title.setTextColor(Color.parseColor(color))
            description.setTextColor(Color.parseColor(color))
            dateTime.setTextColor(Color.parseColor(color))
            address.setTextColor(Color.parseColor(color))
            phoneNumber.setTextColor(Color.parseColor(color))
            name.setTextColor(Color.parseColor(color))
        }
    }

    private fun updateView(data: SubCatImage?) {
        val binding = getBinding() ?: return
        // The poster background URL is posterBaseUrl followed by "poster/" and image_path; img_id,
        // as a string, is passed as the cache key.
        context?.loadImageFromCache("${Constants.posterBaseUrl}poster/${data?.image_path}", binding.poster, "${data?.img_id}")
        // Everything below runs only when both data and its fields are non-null; inside apply,
        // heading, title and the rest refer to the fields object's properties.
        data?.fields?.apply eachField@{
            // Load user profile image from ViewModel
            Glide.with(context ?: requireContext())
                .load(viewModel.getUserDetails().userIcon)
                .placeholder(ContextCompat.getDrawable(context ?: requireContext(), R.drawable.ic_default_user_icon))
                .into(binding.photo)

            // Set text fields
            binding.heading.text = heading
            binding.title.text = title
            binding.description.text = description
            binding.dateTime.text = datetime
            binding.address.text = address
            binding.phoneNumber.text = phone
            binding.name.text = name

            // Set initial text for editor fields
            binding.hadingTextField.editText?.setText(heading)
            // The editor fields are filled before this call attaches its change listeners, so this
            // initial fill does not pass through this call's write-back lambdas.
            binding.titleTextField.editText?.setText(title)
            binding.descriptionTextField.editText?.setText(description)
            binding.dateTimeTextField.editText?.setText(datetime)
            binding.addressTextField.editText?.setText(address)
            binding.phoneNumberTextField.editText?.setText(phone)
            binding.nameTextField.editText?.setText(name)

            // Apply text color
            applyTextColor(data.text_color ?: "#FFFFFF") // Default to white if text_color is null

            // Add text change listeners
            binding.hadingTextField.conTextChangeListener { text ->
                binding.heading.text = text
                // Writes into the fields object held by the LiveData value, so edits stay in that
                // shared object and not just in the views.
                heading = text // Update the model
            }

            binding.titleTextField.conTextChangeListener { text ->
                binding.title.text = text
                title = text // Update the model
            }

            binding.descriptionTextField.conTextChangeListener { text ->
                binding.description.text = text
                description = text // Update the model
            }

            binding.dateTimeTextField.conTextChangeListener { text ->
                binding.dateTime.text = text
                datetime = text // Update the model
            }

            binding.addressTextField.conTextChangeListener { text ->
                binding.address.text = text
                address = text // Update the model
            }

            binding.phoneNumberTextField.conTextChangeListener { text ->
                binding.phoneNumber.text = text
                phone = text // Update the model
            }

            binding.nameTextField.conTextChangeListener { text ->
                binding.name.text = text
                name = text // Update the model
            }

            // Check all chips and set listeners for field visibility
            binding.chipPhoto.isChecked = true
            // Each new selection starts with every chip checked. Because these are code-driven
            // changes, isPressed is false and any previously attached toggle listener ignores
            // them, which is why the next line sets the visibility directly.
            binding.chipName.isChecked = true
            binding.chipHeading.isChecked = true
            binding.chipTitle.isChecked = true
            binding.chipDescription.isChecked = true
            binding.chipDateTime.isChecked = true
            binding.chipAddress.isChecked = true
            binding.chipPhoneNumber.isChecked = true
            // uploadPhoto is shown along with photo, matching the pair that chipPhoto controls.
            listOf(binding.photo, binding.uploadPhoto, binding.name, binding.heading, binding.title, binding.description, binding.dateTime, binding.address, binding.phoneNumber).forEach { it.isVisible = true }

            // Listeners are attached again on each emission; setOnCheckedChangeListener keeps only
            // the latest one per chip, so the listeners do not pile up.
            binding.chipPhoto.setOnCheckedChangeListener { buttonView, isChecked ->
                togglePhoto(binding, buttonView, isChecked)

            }
            binding.chipName.setOnCheckedChangeListener { buttonView, isChecked ->
                toggleName(binding, buttonView, isChecked)
            }
            binding.chipHeading.setOnCheckedChangeListener { buttonView, isChecked ->
                toggleHeading(binding, buttonView, isChecked)
            }
            binding.chipTitle.setOnCheckedChangeListener { buttonView, isChecked ->
                toggleTitle(binding, buttonView, isChecked)
            }
            binding.chipDescription.setOnCheckedChangeListener { buttonView, isChecked ->
                toggleDescription(binding, buttonView, isChecked)
            }
            binding.chipDateTime.setOnCheckedChangeListener { buttonView, isChecked ->
                toggleDateTime(binding, buttonView, isChecked)
            }
            binding.chipAddress.setOnCheckedChangeListener { buttonView, isChecked ->
                toggleAddress(binding, buttonView, isChecked)
            }
            binding.chipPhoneNumber.setOnCheckedChangeListener { buttonView, isChecked ->
                togglePhoneNumber(binding, buttonView, isChecked)
            }
            // Opens the gallery picker; the chosen image replaces only the photo view and is not
            // written back to the view model.
            binding.uploadPhoto.setOnClickListener(::onUploadPhotoClick)
        }
    }
}
