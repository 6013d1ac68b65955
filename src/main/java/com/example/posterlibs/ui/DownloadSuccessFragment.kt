/*
 * Screen shown after a poster download, with two exits; both clear the back stack above the
 * trending destination.
 */
package com.example.posterlibs.ui

import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.hello.world.R
import com.hello.world.databinding.FragmentDownloadSuccessBinding

/** Shown after a download: the poster is in My gallery. */
class DownloadSuccessFragment :
    BaseFragment<FragmentDownloadSuccessBinding>(FragmentDownloadSuccessBinding::inflate) {

    override fun initViews() {
        // Pops back to the trending graph, which is kept, before opening My gallery. Back from the
        // gallery then returns to trending instead of to this screen.
        val toTrending = NavOptions.Builder().setPopUpTo(R.id.tranding_navigation, false).build()
        binding?.openGallery?.setOnClickListener {
            findNavController().navigate(R.id.myGalleryFragment, null, toTrending)
        }
        binding?.backHome?.setOnClickListener {
            findNavController().popBackStack(R.id.tranding_navigation, false)
        }
    }
}
