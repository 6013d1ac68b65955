/*
 * Activity that scans the public DCIM folder for duplicate images, shows them in a sectioned
 * three-column grid and deletes the checked ones. onCreate runs setup, then initViews, which
 * either shows a permission screen or calls startScan. startScan launches DuplicateImageFindTask,
 * whose callbacks post to the UI thread through the companion helpers addSection, updateProgress
 * and onScanFinished. The delete path runs from the clean button through onDeleteClick and a
 * rewarded prompt to a confirmation dialog handled by DeletePromptListener, and then to DeleteTask
 * and the cleaned screen. The adapter holds the found items and the check state, and each step
 * reads it.
 */
package new_ui.fragment

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.quantum.supdate.R

import com.squareup.picasso.ClearCache
import com.squareup.picasso.Picasso
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup

import engine.app.RewardedUtils
import engine.app.adshandler.AHandler
import engine.app.analytics.logEvent
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.fcm.GCMPreferences
import engine.app.openads.AppOpenAdsHandler

import imagefinder.CountSectionAdapter
import imagefinder.DuplicateImageFindTask
import imagefinder.StringUtils

import java.util.ArrayList
import java.util.Collections

import listener.PermissionAlredayAllowed

import new_ui.activity.BaseActivity
import new_ui.activity.CleanedPhotoActivity

import utils.Preference
import utils.ToolsEnum

/**
 * Implements the finder callback so the scan task reports back here; the companion holds the
 * helpers that change views.
 */
class DuplicatePhotoFragment : BaseActivity(), PermissionAlredayAllowed,
    DuplicateImageFindTask.DuplicateFindCallback {

    var progressBar: ProgressBar? = null
    private var cleanButton: Button? = null
    var progressLayout: LinearLayout? = null
    var adapter: CountSectionAdapter? = null
    var imageCountView: TextView? = null
    var contentLayout: RelativeLayout? = null
    var noDataLayout: LinearLayout? = null

    var recyclerView: RecyclerView? = null
    var totalSizeView: TextView? = null
    var updateSizeView: TextView? = null

    var bannerLayout: LinearLayout? = null


    var gcmPreferences: GCMPreferences? = null

    /**
     * Collects each section the scan reports, in arrival order, next to the copy handed to the
     * adapter.
     */
    val sections = ArrayList<DuplicateImageFindTask.SectionItem>()
    val logTag = "DuplicateImageActivity"
    var sizeTextView: TextView? = null
    /**
     * Checked count saved when delete is pressed, so the cleaned screen can still show it after
     * the adapter has removed those items.
     */
    var selectedCount: Int = 0
    /**
     * Formatted size of the checked items, saved at the same moment as selectedCount.
     */
    var selectedSize : String? = null
    var scanLayout: RelativeLayout? = null
    var permissionLayout: RelativeLayout? = null

    var applyPermissionButton: Button?=null

    /**
     * Running scan, kept so onDestroy can cancel it.
     */
    private var findTask: DuplicateImageFindTask? = null

    /**
     * Gives DeletePromptListener, which lives outside this class, access to the private button.
     */
    fun getCleanButton(): Button? {
        return cleanButton
    }

    /**
     * The toolbar's navigation arrow finishes the activity; the rest of the screen is built in
     * setup().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_duplicate_photo)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = resources.getString(com.application.appsrc.R.string.duplicate_photo)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { v -> onBackClick(this, v) }
        setup()


    }

    /**
     * Binds views, builds the grid, then either shows the permission screen or starts scanning at
     * once. The adapter must exist before startScan, because scan callbacks add sections to it.
     */
    fun initViews() {

        scanLayout = findViewById(app.pnd.adshandler.R.id.rlView)
        permissionLayout = findViewById(R.id.permission_layout)
        applyPermissionButton = findViewById(R.id.btn_apply_permission)
        progressBar = findViewById(R.id.circularProgressBar)
        updateSizeView = findViewById(R.id.updateSize)
        totalSizeView = findViewById(R.id.totalSize)
        progressLayout = findViewById(R.id.progressLL)
        bannerLayout = findViewById(R.id.llBanner)
        noDataLayout = findViewById(R.id.txt_nodata)


        cleanButton = findViewById(R.id.btn_clean)
        recyclerView = findViewById(R.id.junk_list)

        adapter = CountSectionAdapter(this)

        recyclerView?.adapter = adapter

        // Three columns; the sectioned span lookup lets each section header fill a whole row
        // instead of a single cell.
        val gridLayoutManager = GridLayoutManager(this, 3)
        gridLayoutManager.setSpanSizeLookup(
            SectionedSpanSizeLookup(
                adapter,
                gridLayoutManager
            )
        )

        recyclerView?.layoutManager = gridLayoutManager
        recyclerView?.itemAnimator = DefaultItemAnimator()

        // Without storage access the scan screen is hidden and the button asks for access; the
        // scan then starts from onRequestPermissionsResult or onActivityResult.
        if (!hasStoragePermissions(this, storagePermissions)) {
            permissionLayout?.visibility = View.VISIBLE
            scanLayout?.visibility = View.GONE
            applyPermissionButton?.setOnClickListener {
                onApplyPermissionClick(this,it)
            }
        }else{
            startScan()
        }

        // These are bound after startScan may already have run; they are read only by
        // onScanFinished, which runs later on the UI thread.
        contentLayout = findViewById(R.id.rl)
        imageCountView = findViewById(R.id.txt_image_count)
        sizeTextView = findViewById(R.id.txt_total_size)



        cleanButton?.setOnClickListener {
            onDeleteClick(this,it)
        }

        // The banner is added only when the layout contains this container.
        val adsBanner = findViewById<LinearLayoutCompat?>(R.id.adsBanner)
        if (adsBanner != null) {
            val adsData = getBanner(EngineAnalyticsConstant.duplicatePhotoBannerPage())
            adsBanner.addView(adsData)
        }
    }

    /**
     * Used when a finished scan left the adapter empty: shows the empty message and hides the
     * clean button.
     */
    private fun showNoData() {
        noDataLayout!!.visibility = View.VISIBLE
        cleanButton!!.visibility = View.GONE
    }

    /**
     * 174 is the request code that onRequestPermissionsResult and onActivityResult both match on.
     */
    private fun requestStoragePermission() {
        requestAllFilesAccess(174)
    }

    override fun onDuplicateFindStart(currentDir: String, duplicateCount: Int) {
        Log.d(logTag, "onDuplicateFindStart: $currentDir $duplicateCount")
    }

    /**
     * Scan callbacks may arrive off the main thread, so view work is posted with runOnUiThread.
     */
    override fun onDuplicateFindProgressUpdate(currentDir: Int, duplicateCount: Int) {
        runOnUiThread { updateProgress(this,currentDir, duplicateCount) }

    }

    override fun onDuplicateFindExecute(currentDir: String, count: Long) {
        Log.d(logTag, "onDuplicateFindExecute: $currentDir $count")
    }

    override fun onDuplicateFindFinished(message: Int, folderSize: Long) {
        Log.d(logTag, "onDuplicateFindFinished: " + message + " " + StringUtils.formatSize(folderSize))
        runOnUiThread { onScanFinished(this, message,folderSize) }
    }

    /**
     * Sorts the section's items on the calling thread before posting it, so the adapter receives
     * them already ordered.
     */
    override fun onDuplicateSectionFind(sectionItem: DuplicateImageFindTask.SectionItem) {
        Log.d(
            logTag,
            "onDuplicateSectionFind: " + sectionItem.getKey() + " " + sectionItem.getItems().size
        )
        Collections.sort(sectionItem.getItems())
        runOnUiThread { addSection(this,sectionItem) }
    }

    /**
     * Creates the preferences only once, then builds the views, then logs the screen event.
     */
    private fun setup() {
        if (gcmPreferences == null) {
            gcmPreferences = GCMPreferences(this)
        }
        initViews()
        logEvent(this, "DUPLICATE_PHOTO")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 174) {
            // Only the first result is checked. On denial, the first message is always replaced by
            // one of the two branches below. If no rationale is to be shown, the dialog's Grant
            // opens the app's system settings page; otherwise Grant asks again with the same code.
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                var dialogMesaage = getString(com.application.appsrc.R.string.permission_message)
                if (!shouldShowRationale(storagePermissions)) {
                    dialogMesaage = getString(com.application.appsrc.R.string.require_all_permission)
                } else {
                    dialogMesaage = getString(com.application.appsrc.R.string.must_require_permission)
                }
                Log.d("DuplicatePhotoFragment", "onRequestPermissionsResult123 A14 : $dialogMesaage")
                showPermissionDialog(dialogMesaage,"Grant","Deny",object : BaseActivity.ADialogClicked {
                    override fun onPositiveClick(dialog: DialogInterface) {

                        if (!shouldShowRationale(storagePermissions)) {
                            AppOpenAdsHandler.canShowAppOpenAd = false
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            val uri = Uri.fromParts("package", packageName, null)
                            intent.data = uri
                            startActivity(intent)
                        } else {
                            requestPermissionsIfMissing(storagePermissions, 174)
                        }
                    }

                    override fun onNegativeClick(dialog: DialogInterface) {
                    }
                })
            } else if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(this)
            }
        }
    }

    /**
     * Switches to the scan screen, then runs the finder over the public DCIM folder on the shared
     * thread pool; results come back through the callbacks above. Each call adds another banner
     * view and starts a new task.
     */
    private fun startScan() {
        permissionLayout!!.visibility = View.GONE
        scanLayout!!.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onScanCloseClick(this, it)
        }
        progressLayout!!.visibility = View.VISIBLE
        bannerLayout?.addView(AHandler.getInstance().getBannerView(this, "DuplicatePhotoScanning"))
        findTask = DuplicateImageFindTask(this,this)
        findTask?.executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR,*arrayOf(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
            ))
        // If the scanned flag cannot be saved, the error is printed and the scan carries on.
        try {
            val preference = Preference(this)
            preference.setDuplicatePhotoScanned(true)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        System.out.println("DuplicateImageActivity.onActivityResult $resultCode $requestCode")
        // On return from a screen opened with code 174, the scan starts only if access is now
        // held.
        if (requestCode == 174 && hasStoragePermissions(this, storagePermissions)) {
            onPermissionGranted(this)
        }
    }

    override fun onDestroy() {
        // Cancels the finder before teardown, then clears the grid's recycled views and Picasso's
        // cache to free image memory.
        findTask?.cancel(true)
        findTask = null
        super.onDestroy()
        recyclerView?.getRecycledViewPool()?.clear()
        ClearCache.clearCache(Picasso.get())
    }

    /**
     * Restyles and relabels the clean button from the adapter's checked items. For example, 3
     * checked gives the uninstall-style background and a label with 3 and the formatted total
     * size; 0 checked gives the other background and a count of 0.
     */
    fun updateSelectionInfo() {

        if (adapter!!.getCheckedCount() != 0) {
            cleanButton?.setBackground(ContextCompat.getDrawable(this, R.drawable.round_button_uninstall))
        } else {
            cleanButton?.setBackground(ContextCompat.getDrawable(this, R.drawable.round_button_change))
        }

        cleanButton?.text =
            resources.getString(com.application.appsrc.R.string.clean) + " " + adapter!!.getCheckedCount() + " " + resources.getString(com.application.appsrc.R.string.duplicate_photo_cleaned_photos) + " (" + StringUtils.formatSize(
                adapter?.getCheckedSize()!!
            ) + ")"
    }

    /**
     * Shows a progress dialog that cannot be cancelled, deletes the adapter's selection off the UI
     * thread, then refreshes the grid and opens the cleaned screen 250 ms later.
     */
    inner class DeleteTask : AsyncTask<Void?, Void?, Void?>() {
        var progressDialog: ProgressDialog? = null
        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            adapter!!.notifyDataSetChanged()
            progressDialog!!.dismiss()
            Handler().postDelayed(Runnable {
                showCleanedScreen(this@DuplicatePhotoFragment)

            }, 250)
        }

        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog = ProgressDialog.show(
                this@DuplicatePhotoFragment,
                "",
                getString(com.application.appsrc.R.string.duplicate_deleting),
                true,
                false
            )
            progressDialog?.show()
        }

        override fun doInBackground(vararg params: Void?): Void? {
            // Runs on a worker thread; the grid is not told about the change until onPostExecute.
            adapter!!.deleteSelected()
            return null
        }
    }

    /**
     * Builds the texts from the count saved in onDeleteClick. For example, with 4 selected the
     * title is "4 " followed by the cleaned string.
     */
    private fun showCleanedScreen(fragment: DuplicatePhotoFragment) {

        val cleanedText =
            getSelectedCount(fragment).toString() + " " + fragment.getString(com.application.appsrc.R.string.duplicate_photo_cleaned)
        val subText =
            fragment.resources.getString(com.application.appsrc.R.string.want_to_scan_more_duplicate_video_or_photos)
        val btnText =
            fragment.resources.getString(com.application.appsrc.R.string.scan_more_duplicate)
        CleanedPhotoActivity.launch(
            fragment,
            cleanedText,
            subText,
            btnText,
            ToolsEnum.DUPLICATE_PHOTO.value
        )
    }

    /**
     * The helpers take the activity as an argument and can reach its private members; listeners
     * and scan callbacks call them.
     */
    companion object {
        fun getSelectedCount(duplicatePhotoFragment: DuplicatePhotoFragment): Int {
            return duplicatePhotoFragment.selectedCount
        }

        fun onPermissionGranted(duplicatePhotoFragment: DuplicatePhotoFragment) {
            duplicatePhotoFragment.startScan()
        }

        fun onApplyPermissionClick(duplicatePhotoFragment: DuplicatePhotoFragment, view: View) {
            duplicatePhotoFragment.requestStoragePermission()
        }

        /**
         * Saves count and size first. With at least one item checked, it disables the button and
         * shows a rewarded prompt: cancelling re-enables the button, while gaining access leads to
         * the delete confirmation. With nothing checked only a toast is shown. Any exception is
         * printed and swallowed.
         */
        fun onDeleteClick(duplicatePhotoFragment: DuplicatePhotoFragment, view: View) {
            logEvent(duplicatePhotoFragment, "DUPLICATE_PHOTO_DELETE")
            try {

                duplicatePhotoFragment.selectedCount = duplicatePhotoFragment.adapter!!.getCheckedCount()
                duplicatePhotoFragment.selectedSize = StringUtils.formatSize(duplicatePhotoFragment.adapter!!.getCheckedSize()).toString()

                // This count, taken at click time, fills the placeholder in the confirmation
                // message.
                val selectedCount = duplicatePhotoFragment.adapter!!.getCheckedCount()


                if (selectedCount> 0){
                    if (duplicatePhotoFragment.cleanButton != null) {
                        duplicatePhotoFragment.cleanButton!!.isEnabled = false
                    }

                    RewardedUtils(duplicatePhotoFragment).showRewardedPrompt(
                        "REWARDED_FEATURE_3",
                        duplicatePhotoFragment.getString(R.string.watch_rewardeduse),
                        app.pnd.adshandler.R.drawable.ic_inapp_duplicate_cleaner,
                        object : RewardedUtils.RewardedContinueCallback {
                            override fun onCancel() {
                                duplicatePhotoFragment.cleanButton?.isEnabled = true
                            }

                            override fun onFeatureAccess() {

                                // The checked count passed here is read again after the rewarded
                                // prompt, while the message text uses the count from the click.
                                duplicatePhotoFragment.showPhotoDeletePrompt(duplicatePhotoFragment,duplicatePhotoFragment.adapter!!.selectedPaths,
                                    duplicatePhotoFragment.adapter!!.getCheckedCount(),
                                    duplicatePhotoFragment.resources.getString(
                                        com.application.appsrc.R.string.delete_msg_new,
                                        selectedCount
                                    ),
                                    DeletePromptListener(duplicatePhotoFragment)
                                )
                            }
                        })

                }else{
                    Toast.makeText(duplicatePhotoFragment, duplicatePhotoFragment.getString(com.application.appsrc.R.string.select_images), Toast.LENGTH_SHORT).show()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun onBackClick(duplicatePhotoFragment: DuplicatePhotoFragment, view: View) {
            duplicatePhotoFragment.finish()
        }

        /**
         * message is the duplicate count reported by the finder, shown both in the progress text
         * and in the count label. The grid is shown only if the adapter ended up with items;
         * otherwise the no-data view is shown.
         */
        fun onScanFinished(
            duplicatePhotoFragment: DuplicatePhotoFragment,
            message: Int,
            folderSize: Long
        ) {
            duplicatePhotoFragment.updateSizeView!!.text = "" + message
            // Marks the adapter finished before its item count is checked.
            duplicatePhotoFragment.adapter!!.setScanFinished(true)
            duplicatePhotoFragment.progressLayout!!.visibility = View.GONE
            if (duplicatePhotoFragment.adapter!!.itemCount == 0) {
                duplicatePhotoFragment.contentLayout?.visibility = View.GONE
                duplicatePhotoFragment.showNoData()
            } else {
                duplicatePhotoFragment.contentLayout?.visibility = View.VISIBLE
                if (duplicatePhotoFragment.sizeTextView != null) {
                    duplicatePhotoFragment.sizeTextView!!.text = duplicatePhotoFragment.resources.getString(
                        com.application.appsrc.R.string.total_size,
                        StringUtils.formatSize(folderSize).toString()
                    )
                }
                if (duplicatePhotoFragment.imageCountView != null) {
                    duplicatePhotoFragment.imageCountView!!.text =
                        duplicatePhotoFragment.resources.getString(
                            com.application.appsrc.R.string.duplicate_file_count,
                            message.toString()
                        )
                }

                duplicatePhotoFragment.cleanButton!!.visibility = View.VISIBLE
            }
        }

        /**
         * Shows the first progress value in the progress text; the second value is only logged.
         */
        fun updateProgress(
            duplicatePhotoFragment: DuplicatePhotoFragment,
            message: Int,
            extendedDetails: Int
        ) {
            Log.d(
                duplicatePhotoFragment.logTag,
                "onDuplicateFindProgressUpdate: $message   $extendedDetails  "
            )
            duplicatePhotoFragment.updateSizeView!!.text = "" + message
        }

        /**
         * Reached through runOnUiThread, so the adapter is changed on the UI thread; keeps
         * sections and the adapter in step.
         */
        fun addSection(duplicatePhotoFragment: DuplicatePhotoFragment, sectionItem: DuplicateImageFindTask.SectionItem) {
            duplicatePhotoFragment.sections.add(sectionItem)
            duplicatePhotoFragment.adapter!!.addSectionItem(sectionItem)
        }
        /**
         * Hides only the progress area; the scan task keeps running.
         */
        fun onScanCloseClick(duplicatePhotoFragment: DuplicatePhotoFragment, view: View) {
            duplicatePhotoFragment.progressLayout!!.visibility = View.GONE
        }
    }
}
