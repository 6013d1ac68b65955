/*
 * Shows the poster that another screen selected in the shared TrendingViewModel, with a strip of
 * user details below it, and offers download and share actions. setupViews registers an observer,
 * and each emitted image goes through onImageLoaded into updateView, which sets currentImage and
 * posterUrl for the click handlers to read later. Still posters are loaded from cache and saved as
 * snapshots of the views. GIF posters are fetched to a temp file for display, then either copied
 * raw or rebuilt frame by frame with the details strip added (downloadGif, then
 * addUserDetailsToFrame, encodeGifFrames and onDownloadSuccess). Network and file work runs on
 * Dispatchers.IO in lifecycleScope, and UI changes are posted back through runOnUiThread.
 */
package com.example.posterlibs.ui

import android.graphics.Bitmap
import com.example.posterlibs.utils.Constants
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.example.posterlibs.retrofit.response.subcategories.SubCatImage
import com.example.posterlibs.ui.bottomsheet.DownloadBottomSheetFragment
import com.example.posterlibs.ui.bottomsheet.ShareOnWhatsAppBottomSheetFragment
import com.example.posterlibs.utils.AnimatedGifEncoder
import com.example.posterlibs.utils.AppPreference
import com.example.posterlibs.utils.downloadHDDFormat
import com.example.posterlibs.utils.getGIFDownLoadPath
import com.example.posterlibs.utils.getPosterDownLoadPath
import com.example.posterlibs.utils.getPosterShingPath
import com.example.posterlibs.utils.hide
import com.example.posterlibs.utils.isInAppPage
import com.example.posterlibs.utils.loadImageFromCache
import com.example.posterlibs.utils.onCallDownloadSuccessPage
import com.example.posterlibs.utils.onCallInappRestrictionPage
import com.example.posterlibs.utils.runOnUiThread
import com.example.posterlibs.utils.sharePoster
import com.example.posterlibs.utils.show
import com.example.posterlibs.utils.shareOnWhatsApp
import com.example.posterlibs.utils.takeScreenShotPoster
import com.example.posterlibs.viewmodel.TrendingViewModel
import com.hello.world.R
import com.hello.world.databinding.FragmentPreviewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import engine.app.analytics.logAnalyticsEvent
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.droidsonroids.gif.GifDrawable

@AndroidEntryPoint(BaseFragment::class)
class PreviewFragment : Hilt_PreviewFragment<FragmentPreviewBinding>(FragmentPreviewBinding::inflate) {

    /**
     * Scoped to the activity, so the selected image and userDetails are shared with the other
     * screens. Changes made here to userDetails flags are seen by them too.
     */
    private val trendingViewModel: TrendingViewModel by activityViewModels()
    @Inject
    lateinit var appPreference: AppPreference

    /**
     * Null until the first emission arrives. The download handlers return early while it or its
     * subcat_id is null, and they use its image_path to choose between the GIF path and the still
     * path.
     */
    var currentImage: SubCatImage? = null
    /**
     * Full remote URL built in updateView. It is used as the source for the raw GIF download.
     */
    var posterUrl: String? = null

    /**
     * The observer is registered first, so an already selected image is drawn before the listeners
     * and toolbar are set up.
     */
    override fun setupViews() {
        observeImages()
        setupClickListeners()
        updateToolbarForMode()
    }

    private fun updateToolbarForMode() {
        // Bundle.getBoolean returns false for a missing key. The early return only happens when
        // there are no arguments at all, and then the layout defaults stay.
        val isComeFromEditPage = arguments?.getBoolean("isComeFromEditPage") ?: return

        // Coming from the editor shows the edit icon and animation and hides "continue as poster".
        // Otherwise the reverse applies, so only one of the two buttons leading to the editor is
        // visible.
        if (isComeFromEditPage) {
            getBinding()?.let { binding ->
                binding.toolbar.title = getString(R.string.poster_is_ready_to_download)
                binding.editIcon.show()
                binding.continueAsPoster.hide()
                binding.lottieAnimationView.show()
            }
        } else {
            getBinding()?.let { binding ->
                binding.toolbar.title = getString(R.string.preview)
                binding.editIcon.hide()
                binding.continueAsPoster.show()
                binding.lottieAnimationView.hide()
            }
        }
    }

    private fun observeImages() {
        // Tied to viewLifecycleOwner, so the observer is removed with the view. LiveData
        // redelivers the latest image when the view is recreated, which redraws the poster.
        trendingViewModel.selectedSubCatLiveData.observe(viewLifecycleOwner) { image ->
            onImageLoaded(image)
        }
    }

    private fun onImageLoaded(image: SubCatImage) {
        currentImage = image
        updateView(image)
    }

    private fun updateView(image: SubCatImage) {

        getBinding()?.let { binding ->
            when {
                // This is a substring match checked in order. An id containing both markers counts
                // as personal, and an id containing neither leaves the previous flags untouched.
                image.template_id.contains("image_personal") -> {
                    applyUserDetailsVisibility(isBusinessTemplate = false)
                }

                image.template_id.contains("image_business") -> {
                    applyUserDetailsVisibility(isBusinessTemplate = true)
                }
            }

            // For example, image_path "festival/a.gif" gives posterBaseUrl +
            // "poster/festival/a.gif".
            posterUrl = "${Constants.posterBaseUrl}poster/${image.image_path}"

            // currentImage was assigned this same image just before in onImageLoaded, so this
            // tests the incoming image's extension.
            if (currentImage?.image_path?.endsWith(".gif") == true) {
                try {
                    // The callback is invoked on the IO coroutine, so the drawable is set through
                    // runOnUiThread. This try only covers launching the coroutine, because
                    // download errors are caught inside downloadGifToLocal.
                    downloadGifToLocal(posterUrl?: return@let) { gifFileName ->
                        println("PreviewFragment.updateView saveGIFinLocal ${gifFileName}")
                        runOnUiThread {
                            try {
                                // Decodes the GIF from the saved local file path. A decode failure
                                // is printed, and the poster keeps its previous drawable.
                                val gifDrawable = GifDrawable(gifFileName)
                                getBinding()?.poster?.setImageDrawable(gifDrawable)
                            }catch (ex : java.lang.Exception){
                                ex.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Same URL as posterUrl. img_id is passed as the extra key argument to the cache
                // loader.
                val imageUrl = "${Constants.posterBaseUrl}poster/${image.image_path}"

                context?.let { ctx ->
                    loadImageFromCache(ctx, imageUrl, binding.poster, "${image.img_id}")
                }
            }


            Log.d("PreviewFragment", "updateView A14 : ${trendingViewModel.userDetails.userIcon}")

            // Loads the profile icon stored in preferences, with the default user icon shown if
            // loading fails.
            Glide.with(context?:requireContext())
                .load(appPreference.getUserProfileIcon)
                .error(ContextCompat.getDrawable(context?:requireContext(), R.drawable.ic_default_user_icon))
                .into(binding.logo)

            // Text is always set. Visibility below requires both the show flag and non-empty text.
            val userDetails = trendingViewModel.userDetails
            binding.userName.text = userDetails.userName
            binding.userCompanyName.text = userDetails.userCompanyName
            binding.userPhoneNumber.text = userDetails.userPhoneNumber
            binding.userMailId.text = userDetails.userEmail
            binding.userWedSite.text = userDetails.userWebsite
            binding.userAddress.text = userDetails.userAddress

            // Example: a business template sets isShowUserName to false, so the name stays hidden
            // even when it is filled in.
            binding.userName.isVisible = userDetails.isShowUserName && userDetails.userName.isNotEmpty()
            binding.userCompanyName.isVisible = userDetails.isShowUserCompanyName && userDetails.userCompanyName.isNotEmpty()
            binding.userPhoneNumber.isVisible = userDetails.isShowUserPhoneNumber && userDetails.userPhoneNumber.isNotEmpty()
            binding.userMailId.isVisible = userDetails.isShowUserEmail && userDetails.userEmail.isNotEmpty()
            binding.userWedSite.isVisible = userDetails.isShowUserWebsite && userDetails.userWebsite.isNotEmpty()
            binding.userAddress.isVisible = userDetails.isShowUserAddress && userDetails.userAddress.isNotEmpty()



            // Color.parseColor reads strings such as "#RRGGBB" or "#AARRGGBB" from the image's
            // bottom_color and text_color.
            binding.userDetailsContainer.setBackgroundColor(Color.parseColor(image.bottom_color))
            binding.userName.setTextColor(Color.parseColor(image.text_color))
            binding.userCompanyName.setTextColor(Color.parseColor(image.text_color))
            binding.userPhoneNumber.setTextColor(Color.parseColor(image.text_color))
            binding.userMailId.setTextColor(Color.parseColor(image.text_color))
            binding.userWedSite.setTextColor(Color.parseColor(image.text_color))
            binding.userAddress.setTextColor(Color.parseColor(image.text_color))


            // The scroll runs 1000 ms later on the main thread, after the views set above have had
            // time to be laid out.
            Handler(Looper.getMainLooper()).postDelayed({
                scrollToBottom(binding)
            }, 1000)
        }
    }

    // Downloads the GIF into the app's "temp" folder and hands back the local path.
    private fun downloadGifToLocal(
        fileUrl: String,
        onSaved: (String) -> Unit
    ) {
        // The copy runs on the IO dispatcher. getExternalFilesDir can return null when external
        // storage is unavailable.
        lifecycleScope.launch(Dispatchers.IO) {
            var file = context?.getExternalFilesDir("temp")
            if (!file?.exists()!!) {
                file?.mkdir()
            }

            // The file name is fixed, so each GIF preview overwrites the previous temp file.
            file = File(file, "your_gif.gif")
            try {
                val url = URL(fileUrl)
                val connection = url.openConnection() as HttpURLConnection
                // The status is checked on this connection, but the body is then read through
                // url.openStream, which opens a second request.
                connection.connect()

                val responseCode = connection.responseCode
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    val inputStream = BufferedInputStream(url.openStream())
                    val outputStream = FileOutputStream(file)

                    // Copies the body in 1024-byte chunks. read returns -1 at end of stream, and
                    // count holds how many bytes the last read filled.
                    val data = ByteArray(1024)
                    var count: Int
                    while ((inputStream.read(data, 0, data.size)
                            .also { count = it }) != -1
                    ) {
                        outputStream.write(data, 0, count)
                    }

                    outputStream.flush()
                    outputStream.close()
                    inputStream.close()
                    // Called only after an HTTP 200 and a complete copy. Any other status returns
                    // without calling onSaved, so the poster is left unchanged.
                    onSaved(file.path)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    /**
     * Writes the flags into the shared userDetails object in place. Personal templates show name,
     * phone, email and logo but hide company, website and address. Business templates show
     * everything except the name.
     */
    private fun applyUserDetailsVisibility(isBusinessTemplate: Boolean) {
        getBinding()?.let {
            if (isBusinessTemplate) {
                trendingViewModel.userDetails.apply {
                    isShowUserName = false
                    isShowUserCompanyName = true
                    isShowUserPhoneNumber = true
                    isShowUserEmail = true
                    isShowUserWebsite = true
                    isShowUserAddress = true
                    isShowUserLogo = true
                }

            } else {
                trendingViewModel.userDetails.apply {
                    isShowUserName = true
                    isShowUserLogo = true
                    isShowUserCompanyName = false
                    isShowUserPhoneNumber = true
                    isShowUserEmail = true
                    isShowUserWebsite = false
                    isShowUserAddress = false
                }
            }
        }
    }

    private fun scrollToBottom(binding: FragmentPreviewBinding) {
        binding.nestedScrollView.let {
            // Uses the view's bottom edge as the target. NestedScrollView clamps scrollTo to its
            // scroll range, so an overshooting value lands at the end of the content.
            it.scrollTo(0, it.bottom)
        }
    }



    private fun setupClickListeners() {
        // Each listener captures the binding that exists at setup time and passes it to its
        // handler.
        getBinding()?.let { binding ->
            binding.toolbar.setNavigationOnClickListener {
                onBackClick(it)
            }

            binding.download.setOnClickListener {
                onDownloadClick(binding, it)
            }
            binding.shareOnWhatsApp.setOnClickListener {
                onShareWhatsAppClick(binding, it)
            }
            binding.share.setOnClickListener {
                onShareClick(binding, it)
            }
            binding.facebook.setOnClickListener {
                onFacebookClick(binding, it)
            }
            binding.continueAsPoster.setOnClickListener {
                onContinueAsPosterClick(it)
            }
            binding.editIcon.setOnClickListener {
                onEditClick(it)
            }
        }
    }

    private fun onBackClick(view: View) {
        findNavController().navigateUp()
    }

    private fun onDownloadClick(binding: FragmentPreviewBinding, view: View) {
        // The sheet reports three flags, and each is handled in its own block. A missing context
        // or subcat_id returns from the whole lambda, which also skips any later options.
        DownloadBottomSheetFragment { download, downloadWithContent, downloadHd ->
            if (download) {

                trendingViewModel.sendPosterAnalytics(
                    context ?: return@DownloadBottomSheetFragment,
                    appPreference.getCategoryID,
                    currentImage?.subcat_id ?: return@DownloadBottomSheetFragment,
                    "${currentImage?.img_id}",
                    "download"
                )

                // GIF posters are saved as the raw remote file without the details strip. Still
                // posters are saved as a snapshot of the poster view alone.
                if (currentImage?.image_path?.endsWith(".gif") == true) {
                    downloadGifWithoutContent(posterUrl ?: return@DownloadBottomSheetFragment)
                } else {

                    val downloadFileName = getPosterDownLoadPath(context ?: return@DownloadBottomSheetFragment)
                        ?: return@DownloadBottomSheetFragment

                    activity?.takeScreenShotPoster(
                        binding.poster, downloadFileName, findNavController()
                    )

                    logAnalyticsEvent("PREVIEW_PAGE_DOWNLOAD")
                }


            }

            if (downloadWithContent) {
                trendingViewModel.sendPosterAnalytics(
                    context ?: return@DownloadBottomSheetFragment,
                    appPreference.getCategoryID,
                    currentImage?.subcat_id ?: return@DownloadBottomSheetFragment,
                    "${currentImage?.img_id}",
                    "download_with_content_type"
                )

                // With content, a GIF is rebuilt frame by frame with the details strip. A still
                // poster is saved as a snapshot of posterContainer, which holds both poster and
                // details.
                if (currentImage?.image_path?.endsWith(".gif") == true) {
                    downloadGif()
                } else {
                    val downloadFileName = getPosterDownLoadPath(context ?: return@DownloadBottomSheetFragment)
                        ?: return@DownloadBottomSheetFragment

                    activity?.takeScreenShotPoster(
                        binding.posterContainer,
                        downloadFileName,
                        findNavController()
                    )
                    logAnalyticsEvent("PREVIEW_PAGE_DOWNLOAD")
                }
            }
            if (downloadHd) {
                trendingViewModel.sendPosterAnalytics(
                    context ?: return@DownloadBottomSheetFragment,
                    appPreference.getCategoryID,
                    currentImage?.subcat_id ?: return@DownloadBottomSheetFragment,
                    "${currentImage?.img_id}",
                    "download_hd_type"
                )
                // HD saving always works from posterContainer, whether or not the poster is a GIF.
                activity?.downloadHDDFormat(
                    binding.posterContainer,
                    getPosterDownLoadPath(context ?: return@DownloadBottomSheetFragment) ?: return@DownloadBottomSheetFragment,
                    activity ?: return@DownloadBottomSheetFragment,
                    findNavController()
                )
            }
        }.show(childFragmentManager, "show_bottom_sheet")
    }

    private fun onShareWhatsAppClick(binding: FragmentPreviewBinding, view: View) {
        // Both options run the same steps: snapshot posterContainer to the share path with the
        // trailing flag false, then hand that file to shareOnWhatsApp.
        ShareOnWhatsAppBottomSheetFragment { isFirstOptionSelected, isSecondOptionSelected ->
            if (isFirstOptionSelected) {
                val shareFile = getPosterShingPath(context ?: return@ShareOnWhatsAppBottomSheetFragment)
                    ?: return@ShareOnWhatsAppBottomSheetFragment
                activity?.takeScreenShotPoster(
                    binding.posterContainer,
                    shareFile,
                    findNavController(),
                    false
                )
                activity?.shareOnWhatsApp(shareFile)
                logAnalyticsEvent("PREVIEW_PAGE_SHARE_ON_WHATSAPP")
            }

            if (isSecondOptionSelected) {
                val shareFile = getPosterShingPath(context ?: return@ShareOnWhatsAppBottomSheetFragment)
                    ?: return@ShareOnWhatsAppBottomSheetFragment
                activity?.takeScreenShotPoster(
                    binding.posterContainer,
                    shareFile,
                    findNavController(),
                    false
                )

                activity?.shareOnWhatsApp(shareFile)

                logAnalyticsEvent("PREVIEW_PAGE_SHARE_ON_WHATSAPP")
            }
        }.show(childFragmentManager, "")
    }

    private fun onShareClick(binding: FragmentPreviewBinding, view: View) {
        // When isInAppPage is true, the restriction page opens instead and nothing is shared.
        if (isInAppPage(appPreference, context)) {
            onCallInappRestrictionPage(context, false)
        } else {
            val shareFile = getPosterShingPath(context?: return)?: return
            activity?.takeScreenShotPoster(
                binding.posterContainer,
                shareFile,
                findNavController(),
                false
            )
            activity?.sharePoster(shareFile)
            logAnalyticsEvent("PREVIEW_PAGE_SHARING")
        }
    }

    /**
     * Follows exactly the same path as onShareClick, including the generic sharePoster call and
     * the same analytics event.
     */
    private fun onFacebookClick(binding: FragmentPreviewBinding, view: View) {
        if (isInAppPage(appPreference, context)) {
            onCallInappRestrictionPage(context, false)
        } else {
            val shareFile = getPosterShingPath(context?: return)?: return
            activity?.takeScreenShotPoster(
                binding.posterContainer,
                shareFile,
                findNavController(),
                false
            )
            activity?.sharePoster(shareFile)
            logAnalyticsEvent("PREVIEW_PAGE_SHARING")
        }
    }

    /**
     * Navigates to the editor and then calls checkRestriction. onEditClick does the same thing for
     * the button shown when coming from the editor.
     */
    private fun onContinueAsPosterClick(view: View) {
        println("checking restriction count ..")
        findNavController().navigate(R.id.editPosterFragment)
        checkRestriction(activity,false)
        logAnalyticsEvent("PREVIEW_PAGE_DOWNLOAD_AS_POSTER")
    }

    private fun onEditClick(view: View) {
        println("checking restriction count ..")
        findNavController().navigate(R.id.editPosterFragment)
        checkRestriction(activity,false)
        logAnalyticsEvent("PREVIEW_PAGE_DOWNLOAD_AS_POSTER")
    }

    private fun downloadGifWithoutContent(fileUrl: String) {
        // Progress is shown before the coroutine starts. The success and failure branches both
        // hide it on the UI thread.
        showProgress()
        lifecycleScope.launch(Dispatchers.IO) {
            // The destination comes from getGIFDownLoadPath. A null context or path ends the
            // coroutine at this point.
            val file = getGIFDownLoadPath(context ?: return@launch) ?: return@launch

                try {
                    val url = URL(fileUrl)
                    val connection = url.openConnection() as HttpURLConnection
                    connection.connect()

                    val responseCode = connection.responseCode
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        val inputStream = BufferedInputStream(url.openStream())
                        val outputStream = FileOutputStream(file)

                        val data = ByteArray(1024)
                        var count: Int
                        while ((inputStream.read(data, 0, data.size)
                                .also { count = it }) != -1
                        ) {
                            outputStream.write(data, 0, count)
                        }

                        outputStream.flush()
                        outputStream.close()
                        inputStream.close()

                        // This flag is set before the success page opens, matching
                        // onDownloadSuccess for rebuilt GIFs.
                        appPreference.newFileDownload = true

                        runOnUiThread {
                            onCallDownloadSuccessPage(activity, findNavController())
                            hideProgress()
                        }
                    } else {
                        // A non-200 status is turned into an IOException so it reaches the same
                        // failure toast as network errors.
                        throw IOException("HTTP $responseCode")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnUiThread {
                        hideProgress()
                        Toast.makeText(context, "Download Failed", Toast.LENGTH_SHORT).show()
                    }
                    Log.d("PreviewFragment", "downloadGIFWithoutContent A14  Exception : ${e.message}")
                }
            }
        }

    private fun downloadGif() {
        showProgress()

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // If the poster is not yet showing a GifDrawable, this cast throws and the catch
                // below reports "Download Failed".
                val gifDrawable = getBinding()?.poster?.drawable as GifDrawable
                val frameCount = gifDrawable.numberOfFrames
                println("PreviewFragment.downloadGif hihi ${frameCount}")

                val updatedFrames = mutableListOf<Bitmap>()
                // seekToFrameAndGet renders frame i. If the binding is gone for a frame, that
                // frame is dropped from the output instead of failing.
                for (i in 0 until frameCount) {
                    val frame = gifDrawable.seekToFrameAndGet(i)
                    var updatedFrame: Bitmap? = null
                    getBinding()?.userDetailsContainer?.let {
                        updatedFrame = addUserDetailsToFrame(frame, it)
                    }
                    updatedFrame?.let { updatedFrames.add(it) }
                }

                // Encoding runs on this IO coroutine. Its own catch only handles IOException, so
                // other errors fall through to the catch below.
                encodeGifFrames(updatedFrames)

            } catch (e: Exception) {
                println("PreviewFragment.downloadGif hihi exe ${e.message}")
                e.printStackTrace()
                runOnUiThread {
                    hideProgress()
                    Toast.makeText(context, "Download Failed", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Draws the GIF frame with a half-size snapshot of the user details view below it.
    private suspend fun addUserDetailsToFrame(gifFrame: Bitmap, view: View): Bitmap {
        // The canvas is 300 px taller than the frame, and ARGB_8888 starts fully transparent. For
        // a 600 px frame, the canvas is 900 px tall.
        val combinedBitmap =
            Bitmap.createBitmap(gifFrame.width, gifFrame.height + 300, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combinedBitmap)

        canvas.drawBitmap(gifFrame, 0f, 0f, null)

        // Width of the display in pixels, used as the full width of the details strip before
        // halving.
        val windowWith = view.context.resources.displayMetrics.widthPixels

        // The drawing cache holds what the details view last rendered, so every frame gets the
        // same snapshot. The view and its cache are touched on the main thread only.
        val newCacheBitmap: Bitmap = withContext(Dispatchers.Main) {
            view.isDrawingCacheEnabled = true
            val cacheBitmap: Bitmap = view.drawingCache

            // Example: a 1080x400 cache gives a factor of 2.7. With a 1080 px display, the height
            // is 1080/2.7 = 400, and the strip is scaled to 540x200.
            val factor = cacheBitmap.width.toFloat() / cacheBitmap.height.toFloat()
            val withOfBottomView: Int = (windowWith / factor).toInt()
            Bitmap.createScaledBitmap(cacheBitmap, windowWith / 2, withOfBottomView / 2, true)
        }

        // The strip is drawn starting at the frame's bottom edge. The 540x200 example fills rows
        // 600 to 800 of a 900 px canvas, and any strip taller than 300 px is cut off.
        canvas.drawBitmap(newCacheBitmap, 0f, gifFrame.height.toFloat(), null)

        return combinedBitmap
    }

    private fun encodeGifFrames(updatedFrames: List<Bitmap>) {
        // Written to the app-specific Downloads directory with a millisecond timestamp prefix, so
        // repeated saves do not overwrite each other.
        val output = File(context?.getExternalFilesDir("Downloads"), "${System.currentTimeMillis()}output.gif")
        try {
            val encoder = AnimatedGifEncoder().apply {
                start(FileOutputStream(output))
                // Every frame gets a fixed 50 ms delay, whatever timing the source GIF had.
                setDelay(50)
            }
            updatedFrames.forEach { bitmap ->
                encoder.addFrame(bitmap)
            }
            encoder.finish()

            runOnUiThread {
                onDownloadSuccess()
            }

        } catch (e: IOException) {
            e.printStackTrace()
            runOnUiThread {
                hideProgress()
                Toast.makeText(context, "Download Failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Hides the progress and marks a new download before opening the success page, the same order
     * as the raw GIF path.
     */
    private fun onDownloadSuccess() {
        hideProgress()

        appPreference.newFileDownload = true

        onCallDownloadSuccessPage(
            activity, findNavController()
        )
    }
}
