/*
 * A bottom sheet with three buttons. Each button closes the sheet and reports its choice through
 * the constructor callback, with exactly one of the three flags true.
 */
package com.example.posterlibs.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hello.world.databinding.PosterBottomSheetDownloadBinding

/** The three download choices: plain, with the user's details, HD. */
class DownloadBottomSheetFragment(
    private val callback: (download: Boolean, downloadWithContent: Boolean, downloadHd: Boolean) -> Unit = { _, _, _ -> }
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PosterBottomSheetDownloadBinding.inflate(inflater, container, false)
        binding.download.setOnClickListener { choose(true, false, false) }
        binding.downloadWithDetails.setOnClickListener { choose(false, true, false) }
        binding.downloadHd.setOnClickListener { choose(false, false, true) }
        return binding.root
    }

    // Dismisses first, then calls back. With the default callback, a choice only closes the sheet.
    private fun choose(download: Boolean, withContent: Boolean, hd: Boolean) {
        dismiss()
        callback(download, withContent, hd)
    }
}
