package com.example.posterlibs.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.example.posterlibs.ui.activity.PosterAppPremiumPage
import com.google.android.material.textfield.TextInputLayout
import com.hello.world.R
import engine.app.server.v2.Slave
import java.io.File
import java.io.FileOutputStream

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

@JvmName("loadImageFromCacheExt")
fun Context.loadImageFromCache(url: String, imageView: ImageView, cacheKey: String) =
    loadImageFromCache(this, url, imageView, cacheKey)

/** Loads a template image, cached under its image id. */
fun loadImageFromCache(context: Context, url: String, imageView: ImageView, cacheKey: String) {
    Glide.with(context).load(url).signature(ObjectKey(cacheKey))
        .placeholder(R.color.color_f0f0f0).into(imageView)
}

@JvmName("conTextChangeListenerExt")
fun TextInputLayout.conTextChangeListener(onChanged: (String) -> Unit) =
    conTextChangeListener(this, onChanged)

fun conTextChangeListener(textInputLayout: TextInputLayout, onChanged: (String) -> Unit) {
    textInputLayout.editText?.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = onChanged(s?.toString() ?: "")
    })
}

fun View.generateBitMap(): Bitmap = generateBitMap(this)

/** Draws the view as it is laid out into a bitmap (1 x 1 if it has no size yet). */
fun generateBitMap(view: View, scale: Float = 1f): Bitmap {
    val bitmap = Bitmap.createBitmap(
        (view.width * scale).toInt().coerceAtLeast(1),
        (view.height * scale).toInt().coerceAtLeast(1),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    canvas.scale(scale, scale)
    view.draw(canvas)
    return bitmap
}

@JvmName("checkPosterTypeExt")
fun Fragment.checkPosterType(templateId: String, navOptions: NavOptions) =
    checkPosterType(this, templateId, navOptions)

/**
 * Opens the screen a template is made for: the invitation and visiting-card editors, else the
 * preview with the user's details (image_personal, image_business).
 */
fun checkPosterType(fragment: Fragment, templateId: String, navOptions: NavOptions) {
    val destination = when (templateId) {
        "invitation_one" -> R.id.invitationsTypeOneFragment
        "invitation_two" -> R.id.invitationsTypeTwoFragment
        "invitation_three" -> R.id.invitationsTypeThreeFragment
        "visiting_card_two" -> R.id.visitingCardTwoFragment
        else -> R.id.previewFragment
    }
    fragment.findNavController().navigate(destination, null, navOptions)
}

private fun writePng(bitmap: Bitmap, file: File) {
    file.parentFile?.mkdirs()
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

@JvmName("takeScreenShotPosterExt")
fun Activity.takeScreenShotPoster(
    view: View, file: File, navController: NavController, navigateAfter: Boolean = true
) = takeScreenShotPoster(this, view, file, navController, navigateAfter)

/**
 * Saves what the view shows as a PNG. A download (navigateAfter) marks a new file for the gallery
 * and opens the download-success page; a share only writes the file.
 */
fun takeScreenShotPoster(
    activity: Activity, view: View, file: File, navController: NavController,
    navigateAfter: Boolean = true
) {
    writePng(generateBitMap(view), file)
    if (navigateAfter) {
        AppPreference(activity).newFileDownload = true
        onCallDownloadSuccessPage(activity, navController)
    }
}

@JvmName("downloadHDDFormatExt")
fun Activity.downloadHDDFormat(
    view: View, file: File, activity: Activity, navController: NavController
) = downloadHDDFormat(this, view, file, activity, navController)

/** HD download: the view drawn at twice its size. */
fun downloadHDDFormat(
    context: Activity, view: View, file: File, activity: Activity, navController: NavController
) {
    writePng(generateBitMap(view, 2f), file)
    AppPreference(activity).newFileDownload = true
    onCallDownloadSuccessPage(context, navController)
}

private fun downloadDir(context: Context): File? =
    context.getExternalFilesDir("Downloads") ?: File(context.filesDir, "Downloads")

/** A new file in the posters folder that My gallery lists. */
fun getPosterDownLoadPath(context: Context): File? =
    downloadDir(context)?.let { File(it.apply { mkdirs() }, "poster_${System.currentTimeMillis()}.png") }

fun getGIFDownLoadPath(context: Context): File? =
    downloadDir(context)?.let { File(it.apply { mkdirs() }, "poster_${System.currentTimeMillis()}.gif") }

/** The one temporary file a share goes through. */
fun getPosterShingPath(context: Context): File? =
    (context.getExternalFilesDir("temp") ?: File(context.filesDir, "temp"))
        .let { File(it.apply { mkdirs() }, "share_poster.png") }

/** True when the page must be replaced by the premium page: the user has not bought premium. */
fun isInAppPage(appPreference: AppPreference, context: Context?): Boolean =
    context == null || !Slave.hasPurchased(context)

@JvmName("onCallInappRestrictionPageExt")
fun Context?.onCallInappRestrictionPage(isFinish: Boolean) = onCallInappRestrictionPage(this, isFinish)

/** Tells the user the feature needs premium and opens the premium page. */
fun onCallInappRestrictionPage(context: Context?, isFinish: Boolean) {
    context ?: return
    Toast.makeText(context, R.string.poster_premium_needed, Toast.LENGTH_SHORT).show()
    context.startActivity(Intent(context, PosterAppPremiumPage::class.java))
    if (isFinish && context is Activity) context.finish()
}

fun onCallDownloadSuccessPage(activity: Activity?, navController: NavController) {
    activity ?: return
    navController.navigate(R.id.downloadSuccessFragment)
}

fun runOnUiThread(action: () -> Unit) {
    Handler(Looper.getMainLooper()).post(action)
}

private fun shareIntent(activity: Activity, file: File, packageName: String?) {
    val uri = FileProvider.getUriForFile(activity, activity.packageName + ".poster.provider", file)
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "image/*"
        putExtra(Intent.EXTRA_STREAM, uri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        packageName?.let { setPackage(it) }
    }
    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.poster_share)))
}

@JvmName("sharePosterExt")
fun Activity.sharePoster(file: File) = sharePoster(this, file)

/** Shares a poster file. */
fun sharePoster(activity: Activity, file: File) = shareIntent(activity, file, null)

@JvmName("shareOnWhatsAppExt")
fun Activity.shareOnWhatsApp(file: File) = shareOnWhatsApp(this, file)

/** Shares a poster file to WhatsApp. */
fun shareOnWhatsApp(activity: Activity, file: File) = shareIntent(activity, file, "com.whatsapp")
