/*
 * A bottom sheet whose two buttons each close it and then report the choice to the constructor
 * callback, with exactly one of the two flags true. The default callback does nothing.
 */
package com.example.posterlibs.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hello.world.databinding.PosterBottomSheetWhatsappBinding

/** The two WhatsApp share choices: with or without the user's details. */
class ShareOnWhatsAppBottomSheetFragment(
    private val callback: (withDetails: Boolean, withoutDetails: Boolean) -> Unit = { _, _ -> }
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PosterBottomSheetWhatsappBinding.inflate(inflater, container, false)
        binding.shareWithDetails.setOnClickListener { dismiss(); callback(true, false) }
        binding.shareWithoutDetails.setOnClickListener { dismiss(); callback(false, true) }
        return binding.root
    }
}
