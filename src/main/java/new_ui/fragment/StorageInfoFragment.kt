/*
 * Shows a breakdown of device storage. It gets byte counts per category from StorageHelper, lists
 * them as formatted sizes and percentages in a RecyclerView, and draws the same values as slices
 * of a graph. Before loading, it checks access: all-files access through system settings on API
 * 30+, and the READ_EXTERNAL_STORAGE runtime permission below that. Each path that loads data
 * makes a fresh list, calls loadStorageModels, sets the adapter and then calls updateGraph, which
 * reads the size fields that loadStorageModels filled. A FetchData task started with code 102
 * reports back through onFetchUpdate, which fills the used/total labels and progress bar or stores
 * a file in the shared companion field.
 */
package new_ui.fragment

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.format.Formatter
import android.util.DisplayMetrics
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentStorageInfoModuleBinding

import com.tools.wifi.utils.Prefs

import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.trackEvent
import engine.app.openads.AppOpenAdsHandler

import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.math.pow
import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import new_ui.adapter.StorageInfoAdapter
import new_ui.model.StorageModel
import new_ui.storage.FetchData
import new_ui.storage.GraphData
import new_ui.storage.StorageHelper

class StorageInfoFragment : BaseFragment(R.layout.fragment_storage_info_module),
    FetchData.IProgressUpdate {
    /**
     * Byte counts set by loadStorageModels and read again by updateGraph, so the graph always
     * shows the values from the most recent load.
     */
    private var totalSize: Long = 0
    private var imagesSize: Long = 0
    private var videosSize: Long = 0
    private var audiosSize: Long = 0
    private var docsSize: Long = 0
    private var appsSize: Long = 0
    private var freeSize: Long = 0
    private var othersSize: Long = 0
    /**
     * Progress values above 85, not equal to it, mark the progress view as selected.
     */
    private val PROGRESS_THRESHOLD = 85
    private val INDICATOR_ON = 2
    private val INDICATOR_OFF = 1
    /**
     * Stays null until a load path assigns a new ArrayList, so repeated loads never append to an
     * earlier list.
     */
    private var storageModels: MutableList<StorageModel>? = null
    private var binding: FragmentStorageInfoModuleBinding? = null
    /**
     * Set only once, in onAttach; a later attach keeps the first context.
     */
    var mContext: Context? = null
    /**
     * Copy of the used-percent label built in onFetchUpdate code 12.
     */
    private var usedPercentText: String? = null

    private lateinit var permissionLauncher: ActivityResultLauncher< Array<String>>
    private lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    /**
     * Both launchers are registered when the fragment is constructed, because
     * registerForActivityResult must be called before the fragment reaches the created state.
     */
    init {
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            onPermissionsResult(permissions)
        }

        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onSettingsResult(result)
        }
    }

    /**
     * Only one permission is requested, so this loop normally runs once. Each granted entry starts
     * a new FetchData and rebuilds the list and graph.
     */
    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        for ((permission, isGranted) in permissions) {
            if (isGranted) {
                CoroutineScope(Dispatchers.Default).launch {
                    FetchData(activity, this@StorageInfoFragment).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR,
                        102
                    )
                }

                storageModels  = ArrayList()
                loadStorageModels()
                // If the fragment has no context, `return` leaves the whole method, so updateGraph
                // is skipped.
                binding?.mRecyclerView?.adapter = StorageInfoAdapter(context ?: return, storageModels ?: return)
                updateGraph()
            }
        }
    }

    /**
     * The result code is not used. The user comes back from settings with Back, so the current
     * all-files access state is checked directly.
     */
    private fun onSettingsResult(result: ActivityResult) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {

            storageModels  = ArrayList()
            loadStorageModels()
            binding?.mRecyclerView?.adapter = StorageInfoAdapter(context ?: return, storageModels ?: return)
            updateGraph()
            Toast.makeText(mContext, "Permission Granted", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * othersSize must be computed after the six measured values are set. Example: total 64 GB,
     * free 20, images 5, videos 10, audio 1, docs 1 and apps 7 leaves others at 20. The order of
     * entries (apps, videos, audio, images, docs, others, free) matches the slice order in
     * updateGraph.
     */
    private fun loadStorageModels() {
        freeSize = StorageHelper.getFreeSize(mContext)
        totalSize = StorageHelper.getTotalSize(mContext)
        imagesSize = StorageHelper.getImagesSize(mContext)
        videosSize = StorageHelper.getVideosSize(mContext)
        audiosSize = StorageHelper.getAudiosSize(mContext)
        docsSize = StorageHelper.getDocumentsSize(mContext)
        appsSize = StorageHelper.getAppsSize(mContext)
        othersSize = totalSize - (freeSize + imagesSize + videosSize + audiosSize + docsSize + appsSize)

        storageModels?.add(StorageModel(formatSize(appsSize), percentOfTotal(totalSize, appsSize)))
        storageModels?.add(StorageModel(formatSize(videosSize), percentOfTotal(totalSize, videosSize)))
        storageModels?.add(StorageModel(formatSize(audiosSize), percentOfTotal(totalSize, audiosSize)))
        storageModels?.add(StorageModel(formatSize(imagesSize), percentOfTotal(totalSize, imagesSize)))
        storageModels?.add(StorageModel(formatSize(docsSize), percentOfTotal(totalSize, docsSize)))
        storageModels?.add(StorageModel(formatSize(othersSize), percentOfTotal(totalSize, othersSize)))
        storageModels?.add(StorageModel(formatSize(freeSize), percentOfTotal(totalSize, freeSize)))
    }

    /**
     * Divides used by total and formats the result to two decimals in the default locale, e.g.
     * total 128 and used 45.2 give "35.31". The caller makes sure total is not zero.
     */
    private fun percentText(total: Int, used: Double): String {
        val p = (used.toDouble() / total) * 100
        return String.format("%.2f", p)
    }

    /**
     * A zero total returns "0" instead of dividing. Example: 7 GB of 64 GB gives 10.9375, which is
     * formatted as "10.94".
     */
    private fun percentOfTotal(total: Long, part: Long): String {
        if (total == 0L) return "0"
        val p = (part.toDouble() / total) * 100
        return String.format("%.2f", p)
    }

    /**
     * Acts only on API 30+ and only while access is missing. It clears the app-open ad flag before
     * leaving for settings, and onSettingsResult handles the return.
     */
    private fun launchAllFilesAccessSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            AppOpenAdsHandler.showAppOpenAd = false
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            // The "package:" URI opens the settings page for this app rather than the general
            // list.
            intent.data = Uri.parse("package:${activity?.applicationContext?.packageName}")
            settingsLauncher.launch(intent)
        }
    }

    /**
     * On API 30+ a fetch starts no matter what access the app has. Below that, the fetch starts
     * only if the permission is already granted. Otherwise a dialog appears, its positive button
     * requests the permission (answered in onPermissionsResult), and its negative button does
     * nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (this.mContext == null)
            this.mContext = context
        trackEvent("DEVICE_STORAGE")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            FetchData(activity, this@StorageInfoFragment).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                102
            ) } else { if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) { CoroutineScope(Dispatchers.Default).launch {
            FetchData(activity, this@StorageInfoFragment).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                102
            )
        } }
            else{
                val msg = this@StorageInfoFragment.getString(com.application.appsrc.R.string.storage_info_permission_text)
                val allow= this@StorageInfoFragment.getString(com.application.appsrc.R.string.allow)
                val cancel = this@StorageInfoFragment.getString(R.string.cancel)

                showAlertDialog(msg,allow, cancel, object : BaseFragment.ADialogClicked {
                    override fun onPositiveClick(dialog: DialogInterface) {
                        permissionLauncher.launch(
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                        )
                    }

                    override fun onNegativeClick(dialog: DialogInterface) {

                    }

                })
            }
        }
    }

    /**
     * The binding must be bound first because every later step reads it. On API 30+ the list loads
     * right away even while the access dialog is shown. Below API 30 it loads only if the
     * permission is already granted, and otherwise onPermissionsResult loads it later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentStorageInfoModuleBinding.bind(view)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!hasAllFilesAccess()) {

                val msg = this@StorageInfoFragment.getString(com.application.appsrc.R.string.storage_info_permission_text)
                val allow= this@StorageInfoFragment.getString(com.application.appsrc.R.string.allow)
                val cancel = this@StorageInfoFragment.getString(R.string.cancel)

                showAlertDialog(msg,allow, cancel, object : BaseFragment.ADialogClicked {
                    override fun onPositiveClick(dialog: DialogInterface) {
                        launchAllFilesAccessSettings()
                    }

                    override fun onNegativeClick(dialog: DialogInterface) {

                    }

                })
            }
            storageModels  = ArrayList()
            loadStorageModels()

            // A null context returns from onViewCreated here, which also skips the file manager
            // button, the banner, the ad button and the Prefs flag below.
            binding?.mRecyclerView?.adapter = StorageInfoAdapter(context ?: return, storageModels ?: return)

            updateGraph()
        }
        else{
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                storageModels  = ArrayList()
                loadStorageModels()
                binding?.mRecyclerView?.adapter = StorageInfoAdapter(context ?: return, storageModels ?: return)
                updateGraph()
            }
        }

        binding?.fileManagerButton?.setOnClickListener { v ->
            val intent = Intent(Intent.ACTION_VIEW)
            // Asks for a viewer of the storage root with the "resource/folder" type.
            // resolveActivity checks that some app can handle it before starting, and a toast is
            // shown otherwise.
            val uri = Uri.parse(Environment.getExternalStorageDirectory().path)
            intent.setDataAndType(uri, "resource/folder")

            if (mContext?.packageManager?.let { intent.resolveActivity(it) } != null) {
                startActivity(intent)
            } else {
                Toast.makeText(mContext, "No file manager found", Toast.LENGTH_SHORT).show()
            }
        }

        binding?.adsbanner?.addView(getBannerAd(EngineAnalyticsConstant.STORAGE_INFO_PAGE))

        binding?.btnRemoveAds?.setOnClickListener {
            AHandler.getInstance().showFullAds(mContext, EngineAnalyticsConstant.STORAGE_INFO_PAGE)
        }

        // Records in Prefs that this screen has been opened.
        Prefs(mContext).setStorageInfoOpened(true)
    }

    /**
     * Keeps only digits and dots, e.g. "45.2 GB" becomes "45.2" and "1,024.5" becomes "1024.5".
     */
    private fun extractNumber(s: String): String {
        return s.replace(Regex("[^\\d.]"), "").trim()
    }

    /**
     * This method only ever turns selection on. Once set, it stays set for lower values passed
     * later.
     */
    private fun updateProgress(percent: Int) {
        binding?.progressInternal?.setProgress(percent)
        if (percent > PROGRESS_THRESHOLD) updateIndicatorSelection(INDICATOR_ON)
    }

    /**
     * Any code other than the two indicator constants leaves selection unchanged.
     */
    private fun updateIndicatorSelection(indicatorNo: Int) {
        if (indicatorNo == INDICATOR_OFF) {
            binding?.progressInternal?.isSelected = false
        } else if (indicatorNo == INDICATOR_ON) {
            binding?.progressInternal?.isSelected = true
        }
    }

    override fun onFetchUpdate(
        updateCode: Int,
        updateItems: List<String>?,
        mPath: String?,
        selectedItems: List<String>?
    ) {
        when (updateCode) {
            // Example: "45.2 GB | 128 GB#35" splits into "45.2 GB", "128 GB" and "35", which give
            // aNum 45.2, bNum 128 and cNum 35. mPath must not be null, and fewer than three parts
            // throws.
            12 -> {
                // Three parts separated by " | " or "#": used size, total size, used percent
                val current = mPath!!.split(" | ", "#")

                val usedText = current[0].substringBefore(" GB")
                val totalText = current[1].substringBefore(" GB")
                val percentValueText = current[2]

                val aNum = extractNumber(usedText).toDoubleOrNull() ?: 0.0
                // The total is truncated to an Int, so "127.9" becomes 127.
                val bNum = extractNumber(totalText).toDoubleOrNull()?.toInt() ?: 0
                val cNum = percentValueText.toIntOrNull() ?: 0

                // If any value is zero or cannot be parsed, the labels and progress bar are left
                // as they were.
                if (aNum != 0.0 && bNum != 0 && cNum != 0) {
                    updateProgress(cNum)
                    binding?.usedStorage?.text = aNum.toString()
                    binding?.textTotalSize?.text = "$bNum GB"
                    binding?.usedSizeGraph?.text =
                        percentText(bNum, aNum) + "%" + "\n" + "Used"
                    usedPercentText =
                        percentText(bNum, aNum) + "%" + "\n" + "Used"
                }
            }
            // Keeps the path before the first "@", e.g. "/sdcard/a.jpg@123" gives "/sdcard/a.jpg".
            // The file is stored only if it exists.
            13 -> if (mPath != null) {
                val file = File(mPath.split("@").dropLastWhile { it.isEmpty() }.toTypedArray()[0])
                if (file.exists()) {
                    fetchedFile = file
                }
            }
        }
    }

    /**
     * Divides pixel counts by dpi to get inches, then rounds the diagonal to one decimal. Example:
     * 1080x2400 at 400 dpi gives 2.7 and 6.0, and sqrt(43.29) = 6.58 rounds to 6.6. Without an
     * activity the metrics stay zero.
     */
    private fun getScreenDiagonalInches(): Double {
        val displayMetrics = DisplayMetrics()
        activity?.let {
            val display = it.windowManager?.defaultDisplay
            if (display != null) {
                display.getMetrics(displayMetrics)
            }
        }
        val width = displayMetrics.widthPixels / displayMetrics.xdpi
        val height = displayMetrics.heightPixels / displayMetrics.ydpi
        val diagonal = sqrt(width.toDouble().pow(2.0) + height.toDouble().pow(2.0))
        return Math.round(diagonal * 10) / 10.0
    }

    /**
     * Turns a byte count into a locale-formatted size text with units.
     */
    private fun formatSize(size: Long): String {
        return Formatter.formatFileSize(mContext, size)
    }

    /**
     * Infinities become 0.0, while NaN and finite values pass through unchanged.
     */
    private fun finiteOrZero(value: Double): Double = when {
        value.isInfinite() -> 0.0
        else -> value
    }

    /**
     * US symbols give a "." separator that toFloat can parse. RoundingMode.UP rounds up at two
     * decimals, so 10.931 becomes 10.94. Text that toFloat cannot parse, or any other exception,
     * yields 0f.
     */
    private fun percentOf(value: Double, total: Double): Float {
        return try {
            val df = DecimalFormat("#.##").apply {
                decimalFormatSymbols = DecimalFormatSymbols(Locale.US)
                roundingMode = RoundingMode.UP
            }
            df.format((value / total) * 100).toFloat()
        } catch (e: Exception) {
            0f
        }
    }

    /**
     * Must run after loadStorageModels, because it reads the size fields. Screens larger than 5.5
     * inches get 30-width strokes and others get 20.
     */
    private fun updateGraph() {
        val screenMetrics = getScreenDiagonalInches().toFloat()
        binding?.graph?.setMinValue(0f)
        binding?.graph?.setMaxValue(100f)

        if (screenMetrics > 5.5f) {
            binding?.graph?.setOuterStrokeWidth(30)
            binding?.graph?.setInnerStrokeWidth(30)
        } else {
            binding?.graph?.setOuterStrokeWidth(20)
            binding?.graph?.setInnerStrokeWidth(20)
        }

        binding?.graph?.setPrimaryColor(com.tools.wifi.R.color.black)
        binding?.graph?.setSecondaryColor(com.tools.wifi.R.color.white)

        // The slice order matches the list order in loadStorageModels, so each slice lines up with
        // its row.
        val data = ArrayList<GraphData>()
        data.add(GraphData(percentOf(finiteOrZero(appsSize.toDouble()), finiteOrZero(totalSize.toDouble())),resources.getColor(R.color.clr_apks)))
        data.add(GraphData(percentOf(finiteOrZero(videosSize.toDouble()),  finiteOrZero(totalSize.toDouble())),resources.getColor(R.color.clr_videos)))
        data.add(GraphData(percentOf(finiteOrZero(audiosSize.toDouble()),  finiteOrZero(totalSize.toDouble())),resources.getColor(R.color.clr_audios)))
        data.add(GraphData(percentOf(finiteOrZero(imagesSize.toDouble()),  finiteOrZero(totalSize.toDouble())),resources.getColor(R.color.clr_img)))
        data.add(GraphData(percentOf(finiteOrZero(docsSize.toDouble()),  finiteOrZero(totalSize.toDouble())),resources.getColor(R.color.clr_docs)))
        data.add(GraphData(percentOf(finiteOrZero(othersSize.toDouble()),  finiteOrZero(totalSize.toDouble())),resources.getColor(R.color.clr_others)))
        data.add(GraphData(percentOf(finiteOrZero(freeSize.toDouble()),  finiteOrZero(totalSize.toDouble())),resources.getColor(R.color.clr_free)))

        binding?.graph?.setData(data)
    }

    /**
     * Environment.isExternalStorageManager exists only on API 30+. It is called only inside the
     * API R check in onViewCreated.
     */
    private fun hasAllFilesAccess(): Boolean = Environment.isExternalStorageManager()

    companion object {
        @JvmField
        var fetchedFile: File? = null
    }
}
