/*
 * Shows an editable poster for the item selected in the shared TrendingViewModel. The fragment
 * loads the item's image, copies its text fields into preview text views and input fields, and
 * tints those views with the item's colour. Each edit is written both to the preview and back into
 * the item's fields object, and chips show or hide each preview line. Saving renders the poster
 * container to a bitmap, hands it to the view model, and then navigates away. Bindings are rebuilt
 * on every emission of the selected item.
 */
package com.example.posterlibs.ui

import android.graphics.Color
import com.example.posterlibs.utils.Constants
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.example.posterlibs.retrofit.response.subcategories.SubCatImage
import com.example.posterlibs.utils.conTextChangeListener
import com.example.posterlibs.utils.generateBitMap
import com.example.posterlibs.viewmodel.TrendingViewModel
import com.hello.world.R
import com.hello.world.databinding.FragmentInvitationsTypeTwoBinding

class InvitationsTypeTwoFragment:BaseFragment<FragmentInvitationsTypeTwoBinding>(FragmentInvitationsTypeTwoBinding::inflate) {
    /**
     * The view model is scoped to the activity, so the selected item and the saved bitmap are the
     * same instances other fragments of that activity see.
     */
    private val viewModel:TrendingViewModel by activityViewModels<TrendingViewModel>()
    override fun initViews() {
        setupListeners()
    }

    private fun setupListeners(){
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        // Every new emission runs bindPosterData again, which resets the text, chips and
        // visibility.
        viewModel.selectedSubCatLiveData.observe(viewLifecycleOwner) { image ->
            binding?.apply {
                bindPosterData(image)
            }
        }
        binding?.savePost?.setOnClickListener {
            // The bitmap is stored before navigating, so it is already in the view model when the
            // next screen reads it.
            binding?.posterContainer?.let { container ->
                viewModel.setBitmap(container.generateBitMap())
                navigateToTrending()
            }
        }
        binding?.toolbar?.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as one
     * without a leading '#'. The same colour goes to the six dividers and all eight text lines.
     */
    private fun applyTextColor(colorHex:String){
        binding?.apply {
            divider1.setBackgroundColor(Color.parseColor(colorHex))
            divider2.setBackgroundColor(Color.parseColor(colorHex))
            dividerDot1.setBackgroundColor(Color.parseColor(colorHex))
            dividerDot2.setBackgroundColor(Color.parseColor(colorHex))
            dividerDot3.setBackgroundColor(Color.parseColor(colorHex))
            dividerDot4.setBackgroundColor(Color.parseColor(colorHex))
            heading.setTextColor(Color.parseColor(colorHex))
            title.setTextColor(Color.parseColor(colorHex))
            brideName.setTextColor(Color.parseColor(colorHex))
            middleText.setTextColor(Color.parseColor(colorHex))
            groomName.setTextColor(Color.parseColor(colorHex))
            dateTime.setTextColor(Color.parseColor(colorHex))
            address.setTextColor(Color.parseColor(colorHex))
            phoneNumber.setTextColor(Color.parseColor(colorHex))
        }
    }

    private fun bindPosterData(image:SubCatImage?){
        binding?.apply {
            // The URL is the base URL, then "poster/", then the item's image_path, joined with no
            // separator check.
            val thumbnailUrl = "${Constants.posterBaseUrl}poster/" + image?.image_path
            // requireContext throws IllegalStateException if the fragment is not attached. It is
            // only reached when context is null.
            Glide.with(context ?: requireContext())
                .load(thumbnailUrl)
                .placeholder(ContextCompat.getDrawable(context ?: requireContext(),R.drawable.profile_preview))
                .into(poster)

            // The smart cast makes image non-null inside this block. When fields is null, nothing
            // below runs: texts, colour, listeners and chips keep whatever they had before.
            if (image?.fields!= null){
                heading.text = image.fields.heading
                title.text = image.fields.title
                groomName.text = image.fields.groom_name
                middleText.text = image.fields.middle_text
                brideName.text = image.fields.bride_name
                dateTime.text = image.fields.datetime
                address.text = image.fields.address
                phoneNumber.text = image.fields.phone

                // The inputs are filled before the text listeners below are registered, so each
                // input starts with the item's current value.
                hadingTextField.editText?.setText(image.fields.heading)
                titleTextField.editText?.setText(image.fields.title)
                brideNameField.editText?.setText(image.fields.bride_name)
                wedsTextField.editText?.setText(image.fields.middle_text)
                groomNameTextField.editText?.setText(image.fields.groom_name)
                dateTimeTextField.editText?.setText(image.fields.datetime)
                addressTextField.editText?.setText(image.fields.address)
                phoneNumberTextField.editText?.setText(image.fields.phone)

                // A null text_color falls back to white, "#FFFFFF".
                applyTextColor(image.text_color ?: "#FFFFFF")
                // Each callback writes into the fields object of the LiveData value itself. Edits
                // therefore change the shared item without posting a new value.
                conTextChangeListener(hadingTextField){inputText ->
                    heading.text = inputText
                    image.fields.heading = inputText
                }

                conTextChangeListener(titleTextField){inputText ->
                    title.text = inputText
                    image.fields.title = inputText
                }
                conTextChangeListener(brideNameField){inputText ->
                    brideName.text = inputText
                    image.fields.bride_name = inputText
                }
                conTextChangeListener(wedsTextField){inputText ->
                    middleText.text = inputText
                    image.fields.middle_text = inputText
                }
                conTextChangeListener(groomNameTextField){inputText ->
                    groomName.text = inputText
                    image.fields.groom_name = inputText
                }
                conTextChangeListener(dateTimeTextField){inputText ->
                    dateTime.text = inputText
                    image.fields.datetime = inputText
                }
                conTextChangeListener(addressTextField){inputText ->
                    address.text = inputText
                    image.fields.address = inputText
                }
                conTextChangeListener(phoneNumberTextField){inputText ->
                    phoneNumber.text = inputText
                    image.fields.phone = inputText
                }

                // Each bind checks every chip and makes every line visible, which undoes any lines
                // hidden under a previous item.
                chipHeading.isChecked = true
                chipTitle.isChecked = true
                chipBrideName.isChecked = true
                chipWeds.isChecked = true
                chipGroomName.isChecked = true
                chipDateTime.isChecked = true
                chipAddress.isChecked = true
                chipPhoneNumber.isChecked = true
                // GONE, used in the chip listeners, also frees the line's layout space, unlike
                // INVISIBLE.
                listOf(heading, title, brideName, middleText, groomName, dateTime, address, phoneNumber).forEach { it.visibility = View.VISIBLE }

                // The isPressed guard makes only a user's tap change visibility. Programmatic
                // isChecked changes, like the resets above on a later bind, do not hide lines.
                chipHeading.setOnCheckedChangeListener { chip, isChecked ->
                    if (chip.isPressed){
                        heading.visibility = if (isChecked)View.VISIBLE else View.GONE
                    }
                }
                chipTitle.setOnCheckedChangeListener { chip, isChecked ->
                    if (chip.isPressed){
                        title.visibility = if (isChecked)View.VISIBLE else View.GONE
                    }
                }

                chipBrideName.setOnCheckedChangeListener { chip, isChecked ->
                    if (chip.isPressed){
                        brideName.visibility = if (isChecked)View.VISIBLE else View.GONE
                    }
                }
                chipWeds.setOnCheckedChangeListener { chip, isChecked ->
                    if (chip.isPressed){
                        middleText.visibility = if (isChecked)View.VISIBLE else View.GONE
                    }
                }

                chipGroomName.setOnCheckedChangeListener { chip, isChecked ->
                    if (chip.isPressed){
                        groomName.visibility = if (isChecked)View.VISIBLE else View.GONE
                    }
                }

                chipDateTime.setOnCheckedChangeListener { chip, isChecked ->
                    if (chip.isPressed){
                        dateTime.visibility = if (isChecked)View.VISIBLE else View.GONE
                    }
                }

                chipAddress.setOnCheckedChangeListener { chip, isChecked ->
                    if (chip.isPressed){
                        address.visibility = if (isChecked)View.VISIBLE else View.GONE
                    }
                }

                // Every chip follows the same pattern: checked means VISIBLE, unchecked means GONE
                // for its own preview line.
                chipPhoneNumber.setOnCheckedChangeListener { chip, isChecked ->
                    if (chip.isPressed){
                        phoneNumber.visibility = if (isChecked)View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }
}
