/*
 * Shows a full-screen preview of a saved poster image and lets the user delete or share it. The
 * file path comes from a view model shared with the host activity. Each emitted path becomes both
 * the `previewFile` that the delete and share buttons act on and the image that Glide loads into
 * the poster view. The observer has to deliver a path before any button can do anything.
 */
package com.example.posterlibs.ui

import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.example.posterlibs.utils.AppPreference
import com.example.posterlibs.utils.sharePoster
import com.example.posterlibs.utils.shareOnWhatsApp
import com.example.posterlibs.viewmodel.TrendingViewModel
import com.hello.world.R
import com.hello.world.databinding.MygalleryPreviewBinding
import dagger.hilt.android.AndroidEntryPoint
import engine.app.analytics.gA
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class GalleryPreviewFragment : Hilt_GalleryPreviewFragment<MygalleryPreviewBinding>(
    MygalleryPreviewBinding::inflate
) {

    /**
     * Scoped to the activity, so a path selected on another screen of the same activity reaches
     * this fragment.
     */
    private val trendingViewModel: TrendingViewModel by activityViewModels()
    /**
     * Null until the first path arrives; the button handlers read it at click time.
     */
    var previewFile: File? = null

    @Inject
    lateinit var appPreference: AppPreference

    override fun initView() {
        observeViewModel()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding?.toolbar?.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding?.delete?.setOnClickListener {

            // The toast and back navigation happen only if the file existed and was deleted, but
            // the delete event is logged either way.
            if (previewFile?.exists() == true) {
                if (previewFile?.delete() == true) {
                    Toast.makeText(context, "Deleted Successfully", Toast.LENGTH_SHORT).show()
                    findNavController().navigateUp()
                }
            }

            gA("GA_MYGALERY_PREVIEW_PAGE_DELETE")
        }


        binding?.shareOnWhatsApp?.setOnClickListener {
            // With no path yet, nothing is shared, but the analytics event below is still logged.
            previewFile?.let { activity?.shareOnWhatsApp(it) }
            gA("PREVIEW_PAGE_SHARE_ON_WHATSAPP")
        }

        binding?.share?.setOnClickListener {
            previewFile?.let { activity?.sharePoster(it) }
            gA("PREVIEW_PAGE_SHARING")
        }

    }

    private fun observeViewModel() {
        // Tied to the view lifecycle, so the observer stops when the view is destroyed. When the
        // view is recreated, LiveData redelivers the latest path and the preview is restored.
        trendingViewModel.selectedPathLiveData.observe(viewLifecycleOwner) { path ->
            previewFile = File(path)
            loadPoster(path)
        }
    }

    private fun loadPoster(path: String) {
        binding?.let { bind ->
            val drawableError = ContextCompat.getDrawable(
                context ?: requireContext(), R.drawable.profile_preview
            )

            // If the path cannot be loaded, for example because the file no longer exists, Glide
            // shows the profile_preview drawable instead.
            Glide.with(context ?: requireContext())
                .load(path)
                .error(drawableError)
                .into(bind.poster)
        }

    }

}
