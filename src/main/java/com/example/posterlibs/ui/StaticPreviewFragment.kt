/*
 * Previews a poster bitmap held by the activity-scoped TrendingViewModel and lets the user
 * download, share or edit it. observeViewModel puts the stored bitmap into the poster view and
 * keeps selectedImage in step with the selected subcategory image. The click handlers read
 * selectedImage and appPreference only when they are tapped. Downloads and WhatsApp shares go
 * through bottom sheets whose callbacks report the chosen options as flags, then capture the
 * poster view to a path from the utils helpers and hand that path on. Share and Facebook first
 * check isInAppPage and open the restriction page instead.
 */
package com.example.posterlibs.ui

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.example.posterlibs.retrofit.response.subcategories.SubCatImage
import com.example.posterlibs.ui.bottomsheet.DownloadBottomSheetFragment
import com.example.posterlibs.ui.bottomsheet.ShareOnWhatsAppBottomSheetFragment
import com.example.posterlibs.utils.AppPreference
import com.example.posterlibs.utils.checkPosterType
import com.example.posterlibs.utils.downloadHDDFormat
import com.example.posterlibs.utils.getPosterDownLoadPath
import com.example.posterlibs.utils.getPosterShingPath
import com.example.posterlibs.utils.isInAppPage
import com.example.posterlibs.utils.onCallInappRestrictionPage
import com.example.posterlibs.utils.sharePoster
import com.example.posterlibs.utils.shareOnWhatsApp
import com.example.posterlibs.utils.takeScreenShotPoster
import com.example.posterlibs.viewmodel.TrendingViewModel
import com.hello.world.R
import com.hello.world.databinding.FragmentStaticPreviewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import engine.app.analytics.logAnalyticsEvent

@AndroidEntryPoint(BaseFragment::class)
class StaticPreviewFragment : Hilt_StaticPreviewFragment<FragmentStaticPreviewBinding>(FragmentStaticPreviewBinding::inflate) {
    /**
     * This is scoped to the activity, so the bitmap and selected image set by an earlier screen in
     * the same activity are read here.
     */
    private val trendingViewModel : TrendingViewModel by activityViewModels()
    @Inject
    lateinit var appPreference: AppPreference
    /**
     * This stays null until the selected-subcategory LiveData delivers a value; the download
     * analytics and the edit template lookup both depend on it.
     */
    var selectedImage: SubCatImage?=null
    override fun setupUi() {
        observeViewModel()
        setClickListeners()
    }

    fun setClickListeners() {

        // Nothing is wired, not even the delayed scroll, when the binding is missing.
        val binding = getViewBinding() ?: return
        binding.apply {
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            download.setOnClickListener {

                // The three flags are checked one after another, not as alternatives, so if more
                // than one is true each matching branch runs in order. Any
                // return@DownloadBottomSheetFragment ends the whole callback, which skips the
                // later branches too.
                DownloadBottomSheetFragment { isDownload, isDownloadWithContentType,isDownloadHd ->
                    if (isDownload) {
                        // Arguments are evaluated in order, so a null selectedImage or subcat_id
                        // returns at the subcat_id check before img_id is read, and no file is
                        // written for this option.
                        trendingViewModel.sendPosterAnalytics(
                            context ?: return@DownloadBottomSheetFragment,
                            appPreference.getCategoryID,
                            selectedImage?.subcat_id ?: return@DownloadBottomSheetFragment,
                            selectedImage?.img_id.toString(),
                            "download"
                        )
                        val path =
                            getPosterDownLoadPath(context ?: return@DownloadBottomSheetFragment)
                                ?: return@DownloadBottomSheetFragment
                        activity?.apply {
                             // This captures the poster image view alone, whereas the other
                             // download and share paths capture the whole posterContainer.
                             takeScreenShotPoster(
                                    this,
                                    poster,
                                    path,
                                    findNavController(),
                                )
                        }
                    }
                    if (isDownloadWithContentType) {

                        trendingViewModel.sendPosterAnalytics(
                            context ?: return@DownloadBottomSheetFragment,
                            appPreference.getCategoryID,
                            selectedImage?.subcat_id ?: return@DownloadBottomSheetFragment,
                            selectedImage?.img_id.toString(),
                            "download_with_content_type"
                        )

                        val path =
                            getPosterDownLoadPath(context ?: return@DownloadBottomSheetFragment)
                                ?: return@DownloadBottomSheetFragment

                        activity?.apply {
                                    takeScreenShotPoster(
                                        this,
                                        binding.posterContainer,
                                        path,
                                        findNavController(),
                                    )
                        }

                        logAnalyticsEvent("PREVIEW_PAGE_DOWNLOAD")

                    }
                    // The HD path uses downloadHDDFormat instead of the screenshot helper, and it
                    // also returns if the activity is gone.
                    if(isDownloadHd){
                        trendingViewModel.sendPosterAnalytics(
                            context ?: return@DownloadBottomSheetFragment,
                            appPreference.getCategoryID,
                            selectedImage?.subcat_id ?: return@DownloadBottomSheetFragment,
                            selectedImage?.img_id.toString(),
                            "download_hd_type"
                        )

                        val path =
                            getPosterDownLoadPath(context ?: return@DownloadBottomSheetFragment)
                                ?: return@DownloadBottomSheetFragment

                        activity?.apply {
                                    downloadHDDFormat(
                                        this,
                                        binding.posterContainer,
                                        path,
                                        activity ?: return@DownloadBottomSheetFragment,
                                        findNavController(),
                                    )
                        }
                    }
                }.show(childFragmentManager, "show_bottom_sheet")
            }
            shareOnWhatsApp.setOnClickListener {


                // Both branches do the same work: they capture the container to the sharing path
                // with the final flag false, then pass that same path to shareOnWhatsApp. The
                // capture is called first, so the share is given the path the capture was just
                // written to.
                ShareOnWhatsAppBottomSheetFragment { isShare, isShareWithContent ->
                    if (isShare) {
                        val path =
                            getPosterShingPath(context ?: return@ShareOnWhatsAppBottomSheetFragment)
                                ?: return@ShareOnWhatsAppBottomSheetFragment
                        activity?.apply {
                                    takeScreenShotPoster(
                                        this,
                                        binding.posterContainer,
                                        path,
                                        findNavController(),
                                        false
                                    )
                        }
                        activity?.apply {
                            shareOnWhatsApp(this, path)
                        }
                        logAnalyticsEvent("PREVIEW_PAGE_SHARE_ON_WHATSAPP")
                    }
                    if (isShareWithContent) {
                        val path =
                            getPosterShingPath(context ?: return@ShareOnWhatsAppBottomSheetFragment)
                                ?: return@ShareOnWhatsAppBottomSheetFragment
                        activity?.apply {
                                    takeScreenShotPoster(
                                        this,
                                        binding.posterContainer,
                                        path,
                                        findNavController(),
                                        false
                                    )
                        }
                        activity?.apply {
                            shareOnWhatsApp(this, path)
                        }
                        logAnalyticsEvent("PREVIEW_PAGE_SHARE_ON_WHATSAPP")
                    }

                }.show(childFragmentManager, "")

            }
            share.setOnClickListener {

                // When isInAppPage is true, the restriction page is opened and nothing is captured
                // or shared.
                if (isInAppPage(appPreference,context))
                    context.onCallInappRestrictionPage(false)
                else {
                    val path =
                        getPosterShingPath(context ?: return@setOnClickListener)
                            ?: return@setOnClickListener
                    activity?.apply {
                                takeScreenShotPoster(
                                    this,
                                    binding.posterContainer,
                                    path,
                                    findNavController(),
                                    false
                                )
                    }
                    activity?.apply {
                        sharePoster(this, path)
                    }
                }
            }
            editIcon.setOnClickListener {
               // Pops the back stack down to tranding_navigation while keeping that destination,
               // since the inclusive argument is false.
               val navOptions= NavOptions.Builder().
               setPopUpTo(R.id.tranding_navigation,false)
                  .build()
               // An image without a template_id, or no selected image at all, passes an empty
               // string.
               checkPosterType(selectedImage?.template_id?:"",navOptions)
               logAnalyticsEvent("PREVIEW_PAGE_DOWNLOAD_AS_POSTER")
            }
            facebook.setOnClickListener {

                // Uses the same gate and capture as share, plus its own analytics event after
                // sharing.
                if (isInAppPage(appPreference,context))
                    context.onCallInappRestrictionPage(false)
                else {
                    val path =
                        getPosterShingPath(context ?: return@setOnClickListener)
                            ?: return@setOnClickListener

                    activity?.apply {
                                takeScreenShotPoster(
                                    this,
                                    binding.posterContainer,
                                    path,
                                    findNavController(),
                                    false
                                )
                    }
                    activity?.apply {
                        sharePoster(this, path)
                    }
                    logAnalyticsEvent("PREVIEW_PAGE_SHARING")
                }
            }
            // After a one-second delay on the main thread, this scrolls by the scroll view's own
            // bottom edge position. The offset therefore depends on where the view sits in its
            // parent, not on the height of its content.
            Handler(Looper.getMainLooper()).postDelayed({
                nestedScrollView.scrollTo(0, nestedScrollView.bottom)
            },1000)
        }


    }

    fun observeViewModel() {
        val binding=getViewBinding()
        // The bitmap is set once from whatever the view model holds at setup; later changes to it
        // are not picked up, because this is a single call rather than an observer.
        binding?.poster?.setImageBitmap(trendingViewModel.getBitmap())

        // This is bound to viewLifecycleOwner, so the observer is removed when the fragment's view
        // is destroyed and added again whenever setupUi runs again.
        trendingViewModel.getSelectedSubCatLiveData().observe(viewLifecycleOwner){
            selectedImage = it

        }

    }

}
