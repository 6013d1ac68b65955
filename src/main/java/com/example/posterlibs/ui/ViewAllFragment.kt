/*
 * Loads and shows the template images of one subcategory. initViews reads the subcategory id,
 * title and view type from the arguments, sets up the toolbar and retry button, starts observing
 * the activity-wide imageLiveData and then requests page 1. Each result switches between the
 * loader, the error view and a fresh SubcategoryAdapter. A tap on an image logs a click, stores
 * the image in the shared view model and opens the screen that its template id selects.
 */
package com.example.posterlibs.ui

import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.example.posterlibs.adapter.SubcategoryAdapter
import com.example.posterlibs.network.NetworkResult
import com.example.posterlibs.retrofit.response.images.ImagesResponse
import com.example.posterlibs.utils.AppPreference
import com.example.posterlibs.utils.checkPosterType
import com.example.posterlibs.utils.hide
import com.example.posterlibs.utils.show
import com.example.posterlibs.viewmodel.TrendingViewModel
import com.hello.world.databinding.ViewAllLayoutBinding

/** All templates of one subcategory (args SUB_CAT_IDS, PAGE_TITLE, PAGE_VIEW_TYPE). */
class ViewAllFragment : BaseFragment<ViewAllLayoutBinding>(ViewAllLayoutBinding::inflate) {

    /**
     * Scoped to the activity, so every fragment of the hosting activity sees the same
     * imageLiveData and selectedSubCatImage.
     */
    private val viewModel: TrendingViewModel by activityViewModels()

    override fun initViews() {
        val args = requireArguments()
        // Reads as 0 when the caller passes no SUB_CAT_IDS.
        val subCatId = args.getInt("SUB_CAT_IDS")
        val viewType = args.getInt("PAGE_VIEW_TYPE", 1)
        val appPreference = AppPreference(requireContext())
        binding?.toolbar?.title = args.getString("PAGE_TITLE")
        binding?.toolbar?.setNavigationOnClickListener { findNavController().navigateUp() }
        binding?.retryButton?.setOnClickListener { load(appPreference, subCatId) }
        viewModel.imageLiveData.observe(viewLifecycleOwner) { result ->
            val binding = binding ?: return@observe
            when (result) {
                is NetworkResult.Loading -> { binding.loader.show(); binding.errorView.hide() }
                is NetworkResult.Error -> { binding.loader.hide(); binding.errorView.show() }
                is NetworkResult.Success<*> -> {
                    binding.loader.hide()
                    // A payload that is not an ImagesResponse, or that has no data, shows an empty
                    // list.
                    val images = (result.data as? ImagesResponse)?.data ?: emptyList()
                    // Each success builds a new adapter. On a tap, the image's own subcat_id is
                    // logged when present, else this screen's subCatId.
                    binding.recyclerViewViewAll.adapter = SubcategoryAdapter(viewType, images) { image ->
                        viewModel.sendPosterAnalytics(requireContext(), appPreference.getCategoryID,
                            image.subcat_id ?: subCatId, image.img_id.toString(), "click")
                        // Set before checkPosterType navigates, so the tapped image is already in
                        // the shared view model when the next screen starts.
                        viewModel.selectedSubCatImage.value = image
                        // A null template id becomes an empty id, which matches no editor in
                        // checkPosterType and so opens the preview.
                        checkPosterType(image.template_id ?: "", NavOptions.Builder().build())
                    }
                }
                else -> {}
            }
        }
        // Requested after the observer is registered. The category comes from AppPreference, and
        // the page is always 1.
        load(appPreference, subCatId)
    }

    private fun load(appPreference: AppPreference, subCatId: Int) {
        viewModel.fetchImageData(requireContext(), appPreference.getCategoryID, subCatId, 1)
    }
}
