/*
 * Shows the saved posters held in the activity-scoped TrendingViewModel. A plain tap stores the
 * poster's path in that view model and opens the preview screen. Opening the screen also clears
 * the new-download flag and asks the view model to refetch the list. Each new list replaces the
 * adapter.
 */
package com.example.posterlibs.ui

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.example.posterlibs.adapter.GalleryAdapter
import com.example.posterlibs.interfaces.RecyclerViewOnItemClickListener
import com.example.posterlibs.model.GalleryData
import com.example.posterlibs.utils.AppPreference
import com.example.posterlibs.utils.hide
import com.example.posterlibs.utils.show
import com.example.posterlibs.viewmodel.TrendingViewModel
import com.hello.world.R
import com.hello.world.databinding.FragmentMyGalleryBinding

/** My gallery: the saved posters in a grid; a tap opens one in the gallery preview. */
class MyGalleryFragment : BaseFragment<FragmentMyGalleryBinding>(FragmentMyGalleryBinding::inflate),
    RecyclerViewOnItemClickListener {

    /**
     * Activity-scoped, so the path set on tap outlives this fragment when it navigates to the
     * preview.
     */
    private val viewModel: TrendingViewModel by activityViewModels()

    override fun initViews() {
        // Visiting the gallery clears the new-download flag.
        AppPreference(requireContext()).newFileDownload = false
        binding?.toolbar?.setNavigationOnClickListener { findNavController().navigateUp() }
        // Each emission builds a new adapter over the new list and toggles the empty view.
        viewModel.galleryLiveData.observe(viewLifecycleOwner) { files ->
            val items = files.filterIsInstance<GalleryData>()
            binding?.apply {
                if (items.isEmpty()) emptyView.show() else emptyView.hide()
                galleryRecyclerView.adapter = GalleryAdapter(requireActivity(), items, this@MyGalleryFragment)
            }
        }
        viewModel.fetchGalleryFiles()
    }

    override fun onItemSelected(item: GalleryData, type: String, selectedCount: Int) {
        // Only the "click" type opens the preview; other types and long presses do nothing here.
        if (type == "click") {
            viewModel.setSelectedPath(item.filePath)
            findNavController().navigate(R.id.galleryPreviewFragment)
        }
    }

    override fun onLongItemSelected(items: List<GalleryData>?, type: String) {}
}
