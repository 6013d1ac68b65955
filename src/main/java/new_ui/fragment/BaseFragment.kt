/*
 * Supplies shared helpers for the app's fragments: dialogs, keyboard handling, a refresh broadcast
 * and a camera capability report. The dialog helpers follow one pattern: each builds a view, wires
 * its buttons to a listener interface (ADialogClicked or InAppDialog), shows the dialog and leaves
 * the next step to the listener. showInAppPrompt builds on createFullScreenDialog, while
 * showBatchDeleteDialog uses a bottom sheet that setupBottomSheet holds fully open. getCameraInfo
 * walks each camera whose lens faces the requested way and turns its characteristics into label
 * and value rows. gcmPreferences is created in onCreate, and the prompt result classes read it
 * through this fragment.
 */
package new_ui.fragment

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.ImageFormat
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calldorado.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import engine.app.analytics.EngineAnalyticsConstant
import engine.app.fcm.GCMPreferences

import new_ui.adapter.BatchPendingAdapter
import new_ui.model.CameraInfo

import utils.BatchData

abstract class BaseFragment @JvmOverloads constructor(layoutId: Int = 0) : com.tools.wifi.fragment.BaseFragment(layoutId) {
    /**
     * Used as the action by sendRefreshBroadcast. Because it is a var, receivers must register for
     * the value that is current when the broadcast is sent.
     */
    var refreshAction: String = "refreshFragmentData"

    /**
     * Stays null until onCreate. Code that reads it earlier through a ?. call sees null and skips
     * its work.
     */
    var gcmPreferences: GCMPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // It is created only when still null, so a value assigned before onCreate is kept. It is
        // set before super.onCreate, so it is already available while the base class's onCreate
        // runs.
        if(gcmPreferences == null) {
            gcmPreferences = GCMPreferences(context)
        }
        super.onCreate(savedInstanceState)
    }

    val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Request code for permission requests. It is open so that a subclass can use its own value
     * and tell its results apart.
     */
    open var permissionRequestCode = 100

    /**
     * Callback for showAlertDialog and showBatchDeleteDialog. Each method receives the dialog, so
     * the listener can dismiss it where the helper does not.
     */
    interface ADialogClicked {
        fun onPositiveClick(dialog: DialogInterface);
        fun onNegativeClick(dialog: DialogInterface);
    }

    /**
     * Called by pages of the older main screen once their views are bound. The framework has
     * already attached the fragment to this activity, so there is nothing left to hold.
     */
    fun attachActivity(activity: androidx.fragment.app.FragmentActivity) {
    }

    /**
     * Returns true for the first permission that needs a rationale and stops looking. For example,
     * with storagePermissions where only the read permission needs one, both are checked and the
     * result is true. An empty array returns false. requireActivity throws when the fragment is
     * not attached.
     */
    open fun shouldShowPermissionRationale(perms: Array<out String>):Boolean {
        var showRatinale: Boolean = false;
        for (perm in perms) {
            showRatinale = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), perm)
            if (showRatinale) {
               break;
            }
        }
        return showRatinale
    }

    /**
     * Shows a cancelable alert with a warning icon. titleButton labels the positive button and
     * descriptionButton labels the negative one. If show throws, the exception is caught and
     * printed, so no dialog appears and no listener method is called.
     */
    open fun showAlertDialog(
        msg: String,
        titleButton: String?,
        descriptionButton: String?,
        l: ADialogClicked,
    ) {
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert)
        alertDialogBuilder.setMessage("" + msg)
        alertDialogBuilder.setCancelable(true);
        // The positive button goes through onNegativeButtonClicked, which calls the listener's
        // onPositiveClick and then dismisses the dialog.
        alertDialogBuilder.setPositiveButton(titleButton) { dialog, which ->
            onNegativeButtonClicked(l, dialog, which)
        }
        // The negative button goes through onPositiveButtonClicked, which calls the listener's
        // onNegativeClick and then dismisses the dialog.
        alertDialogBuilder.setNegativeButton(descriptionButton
        ) { dialog, which -> onPositiveButtonClicked(l, dialog, which) }
        // Back press still cancels the dialog, because it is cancelable. onAlertCancelled has an
        // empty body, so a cancel reaches neither listener method.
        alertDialogBuilder.setOnCancelListener {
            onAlertCancelled(it)
        }
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        try {
            // Outside touches do not cancel the dialog, so only the two buttons and back press
            // close it.
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The listener runs before the dismiss, so onPositiveClick sees the dialog still open.
     */
    private fun onNegativeButtonClicked(l: ADialogClicked, dialog: DialogInterface, which: Int) {
        l.onPositiveClick(dialog);
        dialog.dismiss();

    }

    /**
     * This handler uses the same order: onNegativeClick runs first, and the dialog is dismissed
     * afterwards.
     */
    private fun onPositiveButtonClicked(l: ADialogClicked, dialog: DialogInterface, which: Int) {
        l.onNegativeClick(dialog);
        dialog.dismiss();

    }

    private fun onAlertCancelled(it: DialogInterface?) {

    }

    /** Shows a full-screen ad over the host activity. */
    fun showFullAds() {
        engine.app.adshandler.AHandler.getInstance().showFullAds(requireActivity(), false)
    }

    /**
     * On API 25 and later this reads the user-set device name from global settings, which needs
     * the activity's content resolver. Older versions, or a missing name, fall back to
     * manufacturer and model joined by a space.
     */
    fun getDeviceName(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            Settings.Global.getString(activity?.contentResolver, Settings.Global.DEVICE_NAME) ?: (Build.MANUFACTURER + " " + Build.MODEL)
        } else Build.MANUFACTURER + " " + Build.MODEL
    }

    /**
     * Sends a local broadcast whose action is refreshAction and puts b under the key
     * refreshFragmentData. Only receivers registered with LocalBroadcastManager in this process
     * get it.
     */
    fun sendRefreshBroadcast(ctx: Context, b: Boolean?) {
        val intent = Intent(refreshAction)
        intent.putExtra("refreshFragmentData", b)
        LocalBroadcastManager.getInstance(ctx)
            .sendBroadcast(intent)
    }

    /**
     * Used as the show listener of showBatchDeleteDialog. The cast throws for any dialog that is
     * not a BottomSheetDialog, and the !! throws if the sheet container cannot be found.
     */
    private fun setupBottomSheet(dia: DialogInterface) {
        val bottomSheetDialog = dia as BottomSheetDialog
        val bottomSheet = bottomSheetDialog
            .findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        bottomSheet.setBackgroundResource(app.quantum.supdate.R.drawable.bottom_sheet_bkg)
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // The sheet opens fully expanded and dragging is turned off, so it neither starts half
        // open nor can be swiped away.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        BottomSheetBehavior.from(bottomSheet).isDraggable = false
    }

    /**
     * Shows a bottom sheet that lists the pending items in a five-column grid, with an ad above
     * and OK and Cancel actions. appDetailList must hold BatchData entries, because the adapter
     * receives it as that type.
     */
    open fun showBatchDeleteDialog(
        activity: Activity, appDetailList: ArrayList<*>,
        l: ADialogClicked
    ) {
        val dialog = BottomSheetDialog(activity)
        val dialogView: View = activity.layoutInflater.inflate(app.quantum.supdate.R.layout.custom_clean_after_prompt, null)
        dialog.setContentView(dialogView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Each time the sheet is shown, setupBottomSheet applies the background, the expanded
        // state and the drag lock.
        dialog.setOnShowListener { dia: DialogInterface -> setupBottomSheet(dia) }
        val ads_layout: LinearLayout = dialogView.findViewById(app.pnd.adshandler.R.id.ads_layout)
        // Requests an ad view for the batch uninstaller page and places it in the ads_layout
        // container of the inflated layout.
        ads_layout.addView(getAdView(EngineAnalyticsConstant.batchUninstallerPage))
        val clean_list: RecyclerView = dialogView.findViewById(app.quantum.supdate.R.id.mRecyclerView)
        clean_list.setLayoutManager(GridLayoutManager(activity, 5))
        val adapter = BatchPendingAdapter(activity, appDetailList as ArrayList<BatchData>)
        clean_list.setAdapter(adapter)
        val subtv: TextView = dialogView.findViewById(app.quantum.supdate.R.id.subtv)
        // Exactly one item selects the singular text. Any other size, including zero, fills the
        // plural text with the count, so 3 items give the multiple-item string formatted with 3.
        if (appDetailList.size == 1) subtv.text =
            activity.resources.getString(com.application.appsrc.R.string.batch_single_item_delete) else subtv.text =
            activity.resources.getString(
                com.application.appsrc.R.string.batch_multiple_item_delete, appDetailList.size
            )

        // Neither button dismisses the sheet, and it cannot be cancelled by back press or an
        // outside touch. The listener must therefore dismiss the dialog it receives.
        dialogView.findViewById<TextView>(app.quantum.supdate.R.id.tvOk).setOnClickListener {
            onBatchOkClicked(l, dialog, it)
        }

        dialogView.findViewById<TextView>(app.quantum.supdate.R.id.tvCancel).setOnClickListener {
            onBatchCancelClicked(l, dialog, it)
        }
        dialog.show()
    }

    /**
     * Cancel is forwarded to onNegativeClick and OK to onPositiveClick, both without closing the
     * sheet.
     */
    fun onBatchCancelClicked(l: ADialogClicked, dialog: BottomSheetDialog, it: View?) {
        l.onNegativeClick(dialog)
    }

    fun onBatchOkClicked(l: ADialogClicked, dialog: BottomSheetDialog, it: View?) {
        l.onPositiveClick(dialog)
    }

    open fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Keyboard Functions
     */
    open fun hideKeyboard(context: Context, view: View?) {
        // A null view returns early, because there is no window token to hide the keyboard from.
        if (view == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    open fun hideKeyboardFromActivity(activity: Activity?) {
        // A null activity makes the manager null, so nothing happens. Hiding runs only while an
        // input method is accepting text, and it uses the token of the currently focused view.
        val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (manager != null && manager.isAcceptingText()) {
            manager.hideSoftInputFromWindow(
                activity?.currentFocus?.getWindowToken(),
                0
            )
        }
    }
    open fun toggleKeyboard() {
        val inputMethodManager = context?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // Toggles the soft keyboard, passing SHOW_FORCED as the show flag and HIDE_IMPLICIT_ONLY
        // as the hide flag.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Builds label and value rows for every camera whose LENS_FACING equals cameraFacing, adding
     * 33 rows per camera in a fixed order. Two matching cameras give 66 rows with no separator
     * between their blocks, and no match gives an empty list. Labels come from string resources
     * through the context argument. When a characteristic is missing, its value becomes a
     * placeholder such as None, Unavailable, Unknown or 0.
     */
    suspend fun getCameraInfo(context: Context, cameraFacing: Int): MutableList<CameraInfo> {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

        val cameraInfos: MutableList<CameraInfo> = ArrayList()

        try {
            // If listing the cameras fails, the outer catch prints the error and returns the list,
            // which is still empty at that point.
            val cameraIds: Array<String> = cameraManager.getCameraIdList()

            // Loop through each camera ID to find the one with the desired facing
            for (cameraId in cameraIds) {
                // A failure here prints the error, drops the rest of this camera and moves on to
                // the next one. Rows already added for this camera stay in the list.
                try {
                    val characteristics = cameraManager.getCameraCharacteristics(cameraId)
                    val facing = characteristics.get(CameraCharacteristics.LENS_FACING)

                    // LENS_FACING is nullable, and a camera without it never matches.
                    if (facing == cameraFacing) {
                        // A missing orientation becomes "0". The row later reads, for example, "90
                        // deg".
                        val orientation = if (characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) != null) {
                            characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION).toString()
                        } else {
                            "0"
                        }

                        val flash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) ?: false
                        // Each supported auto-focus mode becomes a label, and the labels are
                        // joined by commas: AUTO and CONTINUOUS_PICTURE give "Auto, Continuous
                        // Picture". An empty array gives an empty string and a missing key gives
                        // None. The later mode lists follow the same pattern.
                        val focus = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)?.joinToString(", ") {
                            when (it) {
                                CameraCharacteristics.CONTROL_AF_MODE_AUTO -> "Auto"
                                CameraCharacteristics.CONTROL_AF_MODE_OFF -> "Off"
                                CameraMetadata.CONTROL_AF_MODE_MACRO -> "Macro"
                                CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO -> "Continuous Video"
                                CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE -> "Continuous Picture"
                                CameraMetadata.CONTROL_AF_MODE_EDOF -> "EDOF"
                                else -> "Unknown"
                            }
                        } ?: "None"
                        val zoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)?.toString() ?: "Unavailable"
                        // Each JPEG output size is written as width x height, one per line, for
                        // example "4000x3000,\n 1920x1080". A missing map or size array gives
                        // Unavailable.
                        val resolutions = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)?.getOutputSizes(ImageFormat.JPEG)?.joinToString(separator = ",\n ") { "${it.width}x${it.height}" } ?: "Unavailable"
                        val aperture = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES)?.joinToString(", ") ?: "Unavailable"
                        val filtersdensity = characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE)?.let { "${it.lower} - ${it.upper}" } ?: "Unavailable"

                        val shutterSpeed = characteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE)?.let { "${it.lower}ns - ${it.upper}ns" } ?: "Unavailable"
                        val focalLengths = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)?.joinToString(", ") ?: "Unavailable"

                        val optStabModes = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES)?.joinToString(", ")

                        val aberrationModes = characteristics.get(CameraCharacteristics.COLOR_CORRECTION_AVAILABLE_ABERRATION_MODES)?.joinToString(", ") {
                            when (it) {
                                CameraCharacteristics.COLOR_CORRECTION_ABERRATION_MODE_OFF -> "Off"
                                CameraCharacteristics.COLOR_CORRECTION_ABERRATION_MODE_FAST -> "Fast"
                                CameraCharacteristics.COLOR_CORRECTION_ABERRATION_MODE_HIGH_QUALITY -> "High Quality"
                                else -> "Unknown"
                            }
                        } ?: "None"
                        val antibandingModes = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES)?.joinToString(", ") {
                            when (it) {
                                CameraCharacteristics.CONTROL_AE_ANTIBANDING_MODE_OFF -> "Off"
                                CameraCharacteristics.CONTROL_AE_ANTIBANDING_MODE_50HZ -> "50Hz"
                                CameraCharacteristics.CONTROL_AE_ANTIBANDING_MODE_60HZ -> "60Hz"
                                CameraCharacteristics.CONTROL_AE_ANTIBANDING_MODE_AUTO -> "Auto"
                                else -> "Unknown"
                            }
                        } ?: "None"

                        val compensationStep = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP)?.toString() ?: "Unavailable"

                        val effects = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_EFFECTS)
                            ?.joinToString(", ") {
                                when (it) {
                                    CameraMetadata.CONTROL_EFFECT_MODE_AQUA -> "Aqua"
                                    CameraMetadata.CONTROL_EFFECT_MODE_BLACKBOARD -> "Blackboard"
                                    CameraMetadata.CONTROL_EFFECT_MODE_MONO -> "Mono"
                                    CameraMetadata.CONTROL_EFFECT_MODE_NEGATIVE -> "Negative"
                                    CameraMetadata.CONTROL_EFFECT_MODE_OFF -> "Off"
                                    CameraMetadata.CONTROL_EFFECT_MODE_POSTERIZE -> "Posterize"
                                    CameraMetadata.CONTROL_EFFECT_MODE_SEPIA -> "Sepia"
                                    CameraMetadata.CONTROL_EFFECT_MODE_SOLARIZE -> "Solarize"
                                    CameraMetadata.CONTROL_EFFECT_MODE_WHITEBOARD -> "Whiteboard"
                                    else -> "Unknown"
                                }
                            } ?: "None"

                        // Retrieve available scene modes
                        val sceneModes = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES)
                            ?.joinToString(", ") {
                                when (it) {
                                    CaptureRequest.CONTROL_SCENE_MODE_ACTION -> "Action"
                                    CaptureRequest.CONTROL_SCENE_MODE_BARCODE -> "Barcode"
                                    CaptureRequest.CONTROL_SCENE_MODE_BEACH -> "Beach"
                                    CaptureRequest.CONTROL_SCENE_MODE_CANDLELIGHT -> "CandleLight"
                                    CaptureRequest.CONTROL_SCENE_MODE_DISABLED -> "Disabled"
                                    CaptureRequest.CONTROL_SCENE_MODE_FACE_PRIORITY -> "Priority"
                                    CaptureRequest.CONTROL_SCENE_MODE_FIREWORKS -> "Fireworks"
                                    CaptureRequest.CONTROL_SCENE_MODE_HIGH_SPEED_VIDEO -> "High Speed Video"
                                    CaptureRequest.CONTROL_SCENE_MODE_LANDSCAPE -> "Landscape"
                                    CaptureRequest.CONTROL_SCENE_MODE_NIGHT -> "Night"
                                    CaptureRequest.CONTROL_SCENE_MODE_NIGHT_PORTRAIT -> "Night Portrait"
                                    CaptureRequest.CONTROL_SCENE_MODE_PARTY -> "Party"
                                    CaptureRequest.CONTROL_SCENE_MODE_PORTRAIT -> "Portrait"
                                    CaptureRequest.CONTROL_SCENE_MODE_SNOW -> "Snow"
                                    CaptureRequest.CONTROL_SCENE_MODE_SPORTS -> "Sports"
                                    CaptureRequest.CONTROL_SCENE_MODE_STEADYPHOTO -> "Steadyphoto"
                                    CaptureRequest.CONTROL_SCENE_MODE_SUNSET -> "Sunset"
                                    CaptureRequest.CONTROL_SCENE_MODE_THEATRE -> "Theatre"
                                    else -> "Unknown"
                                }
                            } ?: "None"

                        // Retrieve available video stabilization modes
                        val videoStabilizationModes = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES)?.joinToString(", ") ?: "None"

                        // Retrieve available white balance modes
                        val awbModes = characteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES)
                            ?.joinToString(", ") {
                                when (it) {
                                    CameraCharacteristics.CONTROL_AWB_MODE_OFF -> "Off"
                                    CameraCharacteristics.CONTROL_AWB_MODE_AUTO -> "Auto"
                                    CameraCharacteristics.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT -> "Cloudy Daylight"
                                    CameraCharacteristics.CONTROL_AWB_MODE_FLUORESCENT -> "Fluorescent"
                                    CameraCharacteristics.CONTROL_AWB_MODE_INCANDESCENT -> "Incandescent"
                                    CameraCharacteristics.CONTROL_AWB_MODE_SHADE -> "Shade"
                                    CameraCharacteristics.CONTROL_AWB_MODE_TWILIGHT -> "Twilight"
                                    CameraCharacteristics.CONTROL_AWB_MODE_DAYLIGHT -> "Daylight"
                                    CameraCharacteristics.CONTROL_AWB_MODE_WARM_FLUORESCENT -> "Warm Fluorescent"
                                    else -> "Unknown"
                                }
                            } ?: "None"

                        // Maximum metering regions for auto exposure, auto focus and auto white balance
                        val maxRegionsAe = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE)?.toString() ?: "0"

                        val focusAreas = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF)?.toString() ?: "0"

                        val maxRegionsAwb = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB)?.toString() ?: "0"

                        // Retrieve available edge enhancement modes
                        val edgeModes = characteristics.get(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES)
                            ?.joinToString(", ") {
                                when (it) {
                                    CameraCharacteristics.EDGE_MODE_OFF -> "Off"
                                    CameraCharacteristics.EDGE_MODE_FAST -> "Fast"
                                    CameraCharacteristics.EDGE_MODE_HIGH_QUALITY -> "High Quality"
                                    CameraCharacteristics.EDGE_MODE_ZERO_SHUTTER_LAG -> "Zero Shutter Lag"
                                    else -> "Unknown"
                                }
                            } ?: "None"

                        // Any level without a case here, including a missing value, shows Unknown.
                        val hardwareLevel = when (characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)) {
                            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL -> "Full"
                            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED -> "Limited"
                            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY -> "Legacy"
                            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3 -> "Level 3"
                            else -> "Unknown"
                        }

                        val thumbnailSizes = characteristics.get(CameraCharacteristics.JPEG_AVAILABLE_THUMBNAIL_SIZES)?.joinToString(",\n ") { "${it.width}x${it.height}" } ?: "Unavailable"
                        // LENS_POSE_REFERENCE exists only from API 28, so older versions report
                        // Unavailable without reading it.
                        val lenseDistance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            characteristics.get(CameraCharacteristics.LENS_POSE_REFERENCE)?.toString() ?: "Unavailable"
                        } else {
                            "Unavailable"
                        }
                        // A missing filter density list gives an empty string rather than a
                        // placeholder.
                        val filterDensities = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FILTER_DENSITIES)?.joinToString(", ") ?: ""
                        val focusCalibration = when (characteristics.get(CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION)) {
                            CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_APPROXIMATE -> "Approximate"
                            CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_CALIBRATED -> "Calibrated"
                            else -> "Unknown"
                        }
                        val maxOutputStreams =
                            characteristics.get(CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_PROC)
                                ?.toString() ?: "0"
                        val maxOutputStreamsStalling =
                            characteristics.get(CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_PROC_STALLING)
                                ?.toString() ?: "0"
                        val maxRawOutputStreams =
                            characteristics.get(CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_RAW)
                                ?.toString() ?: "0"
                        val croppingType = when (characteristics.get(CameraCharacteristics.SCALER_CROPPING_TYPE)) {
                            CameraCharacteristics.SCALER_CROPPING_TYPE_CENTER_ONLY -> "Center Only"
                            CameraCharacteristics.SCALER_CROPPING_TYPE_FREEFORM -> "Freeform"
                            else -> "Unknown"
                        }
                        val testPatternModes = characteristics.get(CameraCharacteristics.SENSOR_AVAILABLE_TEST_PATTERN_MODES)
                            ?.joinToString(", ") {
                                when (it) {
                                    CameraCharacteristics.SENSOR_TEST_PATTERN_MODE_OFF -> "Off"
                                    CameraCharacteristics.SENSOR_TEST_PATTERN_MODE_SOLID_COLOR -> "Solid Color"
                                    else -> "Unknown"
                                }
                            } ?: "None"
                        val colorFilterArrangement = when (characteristics.get(CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT)) {
                            CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT_RGGB -> "RGGB"
                            CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT_GRBG -> "GRBG"
                            CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT_GBRG -> "GBRG"
                            CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT_BGGR -> "BGGR"
                            else -> "Unknown"
                        }
                        val sensorSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)?.toString() ?: "Unavailable"
                        val pixelArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE)?.toString() ?: "Unavailable"
                        // Only the realtime source gets a name. Every other source, and a missing
                        // value, shows Unknown.
                        val timestampSource = if (characteristics.get(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE) == CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME) {
                            "Realtime"
                        } else {
                            "Unknown"
                        }

                        // These rows are added only after the values above have been computed, so
                        // a failure while reading those characteristics adds no rows for this
                        // camera.
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.aberration_modes), aberrationModes));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.antibanding_modes), antibandingModes));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.compensation_step), compensationStep));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.auto_focus_modes), focus));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.effects), effects));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.scene_modes), sceneModes));
                        // This row only checks whether the joined mode list has an entry equal to
                        // "1". "0, 1" gives On, while "0" or None gives Off.
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.video_stabilization_modes), if (videoStabilizationModes.split(", ").contains("1")) "On" else "Off"));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.auto_white_balance_modes), awbModes));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.maximum_auto_exposure_regions), maxRegionsAe));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.maximum_auto_focus_regions), focusAreas));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.maximum_auto_white_balance_regions), maxRegionsAwb));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.edge_modes), edgeModes));
                        // A missing flash key was turned into false above, so this row then reads
                        // Not Available.
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.flash_available), if (flash) "Available" else "Not Available"));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.hardware_level), hardwareLevel));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.thumbnail_sizes), thumbnailSizes));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.lense_placement), lenseDistance));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.apertures), aperture));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.filter_densities), filterDensities));
                        // The unit is appended to the whole joined string, for example "4.38, 6.0
                        // mm".
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.focal_lengths), "$focalLengths mm"));
                        // This reads the characteristics again through the fragment's own context,
                        // not the context argument. If that context is null, the cast there throws
                        // and the catch drops the rest of this camera after the rows already
                        // added.
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.optical_stablization), if (isOpticalStabilizationAvailable(cameraId)) "On" else  "Off"));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.focus_distance_calibration), focusCalibration));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.maximum_output_streams), maxOutputStreams));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.maximum_output_streams_stalling), maxOutputStreamsStalling));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.maximum_raw_output_streams), maxRawOutputStreams));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.maximum_digital_zoom), zoom));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.cropping_type), croppingType));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.supported_resolutions), resolutions.toString()));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.test_pattern_modes), testPatternModes));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.color_filter_arrangement), colorFilterArrangement));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.sensor_size), sensorSize));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.pixel_array_size), pixelArraySize));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.timestamp_source), timestampSource));
                        cameraInfos.add(CameraInfo(context.getString(com.application.appsrc.R.string.orientation), "$orientation deg"));
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    continue
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return cameraInfos
        }


        return cameraInfos
    }

    @Throws(CameraAccessException::class)
    fun isOpticalStabilizationAvailable(cameraId: String): Boolean {
        val cameraManager = context?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val characteristics = cameraManager.getCameraCharacteristics(cameraId)
        val availableStabilizationModes = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION)
        return availableStabilizationModes?.contains(CameraCharacteristics.LENS_OPTICAL_STABILIZATION_MODE_ON) == true
    }

    /**
     * Single-method callback that the delete and uninstall prompt results call to go ahead with
     * their action. Because it is a fun interface, it can be written as a lambda.
     */
    fun interface PromptOkListener {
        fun onOk()
    }

    /**
     * Each of these three handlers calls the listener first and dismisses the prompt afterwards,
     * so the listener runs while the prompt is still showing. The listener receives itself as the
     * argument.
     */
    private fun onStartTrialClicked(
        dialogListener: InAppDialog,
        bottomSheetDialog: Dialog,
        v: View
    ) {
        dialogListener.onStartTrial(dialogListener)
        bottomSheetDialog.dismiss()
    }

    private fun onContinueClicked(
        dialogListener: InAppDialog,
        bottomSheetDialog: Dialog,
        v: View
    ) {
        dialogListener.onContinue(dialogListener)
        bottomSheetDialog.dismiss()
    }

    private fun onCloseClicked(dialogListener: InAppDialog, bottomSheetDialog: Dialog, v: View) {
        dialogListener.onClose(dialogListener)
        bottomSheetDialog.dismiss()
    }

    /**
     * Shows a full-screen upgrade prompt with the given title, subtitle and image. When
     * showContinue is false, the Continue button is removed from the layout, leaving only start
     * trial and close. Each button calls the matching InAppDialog method and then dismisses. A
     * back press cancels the dialog without calling the listener.
     */
    fun showInAppPrompt(
        ctx: Context,
        title: String,
        subtitle: String,
        img: Int,
        showContinue: Boolean,
        dialogListener: InAppDialog
    ) {
        val dialogView: View = LayoutInflater.from(ctx)
            .inflate(app.pnd.adshandler.R.layout.in_app_binding_prompt, null)
        val bottomSheetDialog: Dialog = createFullScreenDialog(dialogView, ctx)
        val start_trial: AppCompatButton = dialogView.findViewById<AppCompatButton>(app.pnd.adshandler.R.id.btn_start_trial)
        val Continue: AppCompatButton = dialogView.findViewById<AppCompatButton>(app.pnd.adshandler.R.id.text_continue)
        val close: AppCompatImageView = dialogView.findViewById<AppCompatImageView>(app.pnd.adshandler.R.id.ic_cross)
        val title2: AppCompatTextView = dialogView.findViewById<AppCompatTextView>(com.facebook.R.id.title)
        val subtitle2: AppCompatTextView = dialogView.findViewById<AppCompatTextView>(app.pnd.adshandler.R.id.sub_title)
        val img2: AppCompatImageView = dialogView.findViewById<AppCompatImageView>(app.pnd.adshandler.R.id.img)
        title2.setText(title)
        subtitle2.setText(subtitle)
        img2.setImageResource(img)
        if (showContinue) {
            Continue.setVisibility(View.VISIBLE)
        } else {
            Continue.setVisibility(View.GONE)
        }

        start_trial.setOnClickListener {
            onStartTrialClicked(dialogListener, bottomSheetDialog, it)
        }

        Continue.setOnClickListener {
            onContinueClicked(dialogListener, bottomSheetDialog, it)
        }

        close.setOnClickListener {
            onCloseClicked(dialogListener, bottomSheetDialog, it)
        }

        bottomSheetDialog.show()
    }

    /**
     * Builds a plain dialog with DialogTheme that fills the screen over a black_80 background, and
     * returns it without showing it. The current window attributes are copied first so that only
     * width, height and gravity change, and assigning lp back applies them. Without a window, the
     * ?. calls skip both the background and the assignment.
     */
    fun createFullScreenDialog(view: View, ctx: Context): Dialog {
        val dialog = Dialog(
            ctx,
            com.tools.wifi.R.style.DialogTheme
        )

        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    ctx,
                    com.tools.wifi.R.color.black_80
                )
            )
        )
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.CENTER
        dialog.window?.attributes = lp

        return dialog
    }

    /**
     * Listener for showInAppPrompt, and each method receives the listener itself. The prompt
     * result classes leave onClose empty.
     */
    interface InAppDialog {
        fun onClose(onClose: InAppDialog)
        fun onContinue(onContinue: InAppDialog)
        fun onStartTrial(onStartTrial: InAppDialog)
    }

}
