/*
 * Gives fragments a set of shared helpers on top of the parent BaseFragment: a refresh intent, a
 * permission-rationale check, a confirm dialog and a batch-delete bottom sheet, keyboard control,
 * a device name lookup and a camera report builder. Both dialogs report button presses through
 * ADialogClicked, and each callback receives the dialog itself. For the bottom sheet, the callback
 * decides when the dialog closes. getCameraInfo reads Camera2 characteristics for each camera with
 * the requested lens facing and flattens them into label/value CameraInfo rows, using the private
 * mode-name helpers at the end to turn integer modes into text. onCreate prepares GCMPreferences
 * before the parent runs, and onResume shows or hides a remove-ads button from the premium state.
 */
package app.quantum.supdate.new_ui.fragment

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.StreamConfigurationMap
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Size
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.quantum.supdate.R
import app.quantum.supdate.new_ui.adapter.BatchPendingAdapter
import app.quantum.supdate.new_ui.model.CameraInfo
import app.quantum.supdate.utils.BatchData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import engine.app.fcm.GCMPreferences
import engine.util.PhUtils

/**
 * Subclasses supply their layout resource id, which is passed straight to the parent BaseFragment
 * constructor.
 */
abstract class BaseFragment(layoutId: Int) : com.tools.wifi.fragment.BaseFragment(layoutId) {

    /**
     * Stays null until onCreate, which only builds a GCMPreferences when none is set, so a value
     * assigned earlier is kept.
     */
    var preferences: GCMPreferences? = null

//================================================ Refresh Action ================================================

    private var refreshAction = "refreshFragmentData"
    /**
     * The same string serves as the intent action and as the extra key, so a receiver for this
     * action reads the flag under the action name itself.
     */
    fun getRefreshAction(): String {
        return refreshAction
    }
    /**
     * The intent's action and its single extra key are both refreshAction, and the extra holds the
     * refresh flag.
     */
    fun sendRefreshBroadcast(ctx: Context, refresh: Boolean?) {
        val intent = Intent(refreshAction)
        intent.putExtra(refreshAction, refresh)
        LocalBroadcastManager.getInstance(ctx).d(intent)
    }

//================================================ Permissions ================================================

    private var requestCode = 100
    /**
     * Open so a subclass can report its own code; by default every fragment returns 100, so
     * fragments that keep the default share one code.
     */
    open fun getRequestCode(): Int {
        return requestCode
    }
    /**
     * Write and read external storage, grouped for hasAnyPermission or a permission request.
     */
    val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * Despite checking an array, the result comes from shouldShowRequestPermissionRationale: it is
     * true at the first permission for which the activity should show a rationale, and false when
     * none does or the array is empty. requireActivity means it may only be called while the
     * fragment is attached.
     */
    open fun hasAnyPermission(permissionArr: Array<String>): Boolean {
        var hasP = false
        for (aPermissionArr in permissionArr) {
            hasP = ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                aPermissionArr
            )
            // Returning at the first hit means the return after the loop can only ever yield
            // false.
            if (hasP) return true
        }
        return hasP
    }

//================================================ Dialogs ================================================

    open fun showToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
    interface PromptOkListener {
    }
    /**
     * Shared by both dialog helpers; each method receives the dialog that was clicked, so the
     * implementer can close it or keep it open.
     */
    interface ADialogClicked {
        fun onPositiveClick(dialog: DialogInterface)
        fun onNegativeClick(dialog: DialogInterface)
    }
    interface InAppDialog {
    }
    /**
     * Shows a cancelable alert with a warning icon. A button press calls the matching callback and
     * then dismisses, while a back-press cancel goes to dismissDialog and reaches neither
     * callback.
     */
    open fun showConfirmDialog(
        msg: String, positiveTxt: String?, negativeTxt: String?,
        cllbk: ADialogClicked
    ) {
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert)
        // Concatenating with an empty string turns msg into the message text.
        alertDialog.setMessage("" + msg)
        alertDialog.setCancelable(true)
        alertDialog.setPositiveButton(
            positiveTxt
        ) { dialog: DialogInterface, which: Int ->
            cllbk.onPositiveClick(
                dialog
            )
            // Dismissal comes after the callback, so the callback still sees an open dialog.
            dialog.dismiss()
        }
        alertDialog.setNegativeButton(
            negativeTxt,
            DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                cllbk.onNegativeClick(
                    dialog
                )
                dialog.dismiss()
            })
        // A cancel, for example from back, skips both onPositiveClick and onNegativeClick.
        alertDialog.setOnCancelListener { di: DialogInterface? -> dismissDialog(di) }
        val dialog = alertDialog.create()
        // If show throws, the exception is printed and swallowed, so the caller gets no sign that
        // the dialog did not appear.
        try {
            // Touching outside does not close the dialog, but back still does because
            // setCancelable(true) was set above.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Shows a bottom sheet that lists the pending items in a grid and states how many there are.
     * Back and outside touches cannot close it, so only the two buttons act on it.
     */
    open fun showBatchDeletePrompt(
        activity: Activity,
        paths: ArrayList<BatchData>,
        callback: ADialogClicked
    ) {
        val customPromptDialog = BottomSheetDialog(activity)
        val dialogView =
            activity.layoutInflater.inflate(R.layout.custom_clean_after_prompt, null)
        customPromptDialog.setContentView(dialogView)
        customPromptDialog.setCanceledOnTouchOutside(false)
        // With both cancel paths switched off, the sheet stays up until a callback dismisses the
        // dialog it is given.
        customPromptDialog.setCancelable(false)
        customPromptDialog.setOnShowListener { dialog: DialogInterface? ->
            setupBottomSheet(
                dialog
            )
        }
        val recyclerView: RecyclerView = dialogView.findViewById(R.id.mRecyclerView)
        // Five columns, so for example twelve items fill three rows.
        recyclerView.setLayoutManager(GridLayoutManager(activity, 5))
        // The adapter gets the same list that sets the count message below.
        recyclerView.adapter = BatchPendingAdapter(activity, paths)
        val subMessageTxt: TextView = dialogView.findViewById(R.id.subtv)
        // Exactly one item picks the singular string. Any other size, zero included, uses the
        // plural string formatted with the count; for example, 3 paths give the plural text filled
        // with 3.
        if (paths.size == 1) {
            subMessageTxt.text =
                activity.resources.getString(R.string.batch_single_item_delete)
        } else {
            subMessageTxt.text = activity.resources.getString(
                R.string.batch_multiple_item_delete,
                paths.size
            )
        }
        val okBtn: TextView = dialogView.findViewById(R.id.tvOk)
        // Neither button dismisses the sheet. onOkClicked and onCancelClicked only forward the
        // dialog to the callback, which must close it.
        okBtn.setOnClickListener(View.OnClickListener { v: View? ->
            onOkClicked(
                callback,
                customPromptDialog,
                v
            )
        })
        val cancelBtn: TextView = dialogView.findViewById(R.id.tvCancel)
        cancelBtn.setOnClickListener(View.OnClickListener { v: View? ->
            onCancelClicked(
                callback,
                customPromptDialog,
                v
            )
        })
        customPromptDialog.show()
    }

//================================================ Static Methods ================================================

    companion object {
        // Cancelling the confirm dialog needs no extra handling
        private fun dismissDialog(di: DialogInterface?) {
        }

        /**
         * Runs from the show listener, once the sheet's design_bottom_sheet container can be
         * found. The cast expects a BottomSheetDialog, and the !! throws if the container is
         * missing.
         */
        private fun setupBottomSheet(dia: DialogInterface?) {
            val d = dia as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet!!.setBackgroundResource(R.drawable.bottom_sheet_bkg)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // The sheet opens fully expanded, and with dragging off it cannot be swiped down,
            // which matches the non-cancelable setup in showBatchDeletePrompt.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheet).isDraggable = false
        }

        private fun onOkClicked(
            callback: ADialogClicked,
            customPromptDialog: BottomSheetDialog,
            v: View?
        ) {
            callback.onPositiveClick(customPromptDialog)
        }

        private fun onCancelClicked(
            callback: ADialogClicked,
            customPromptDialog: BottomSheetDialog,
            v: View?
        ) {
            callback.onNegativeClick(customPromptDialog)
        }
    }

    /**
     * Hides the keyboard only while the input method is accepting text. A null activity gives a
     * null manager, and nothing happens.
     */
    open fun hideKeyboardFromActivity(activity: Activity?) {
        val inputManager: InputMethodManager? = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputManager != null && inputManager.isAcceptingText) {
            // The window token comes from whichever view currently has focus in the activity.
            inputManager.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
        }
    }

    /**
     * Returns early on a null view, because the view's window token is what identifies the
     * keyboard's window.
     */
    open fun hideKeyboard(context: Context, view: View?) {
        if (view == null)
            return

        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Flips keyboard visibility: it forces the keyboard open if hidden and hides it only if it was
     * shown implicitly. The cast needs a non-null context, so call this only while attached.
     */
    open fun toggleKeyboard() {
        val imm = context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

//================================================ Device Info ================================================

    fun getDeviceName(): String {
        var deviceName: String? = ""
        // From API 25 the name comes from the global "device_name" setting; older releases, or a
        // missing name, join manufacturer and model with a space.
        deviceName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            Settings.Global.getString(this.activity?.getContentResolver(), "device_name")
        } else {
            Build.MANUFACTURER + " " + Build.MODEL
        }
        // The Elvis operator covers a null from the settings lookup by falling back to
        // manufacturer and model; for example, manufacturer "Acme" and model "X1" give "Acme X1".
        return deviceName ?: (Build.MANUFACTURER + " " + Build.MODEL)
    }

    /**
     * Returns one flat list of 33 label/value rows for each camera whose LENS_FACING equals
     * lensFacing, in a fixed order with no separator between cameras, so two matching cameras give
     * 66 rows. No match gives an empty list. An exception anywhere ends the scan, and the rows
     * gathered so far are returned.
     */
    suspend fun getCameraInfo(context: Context, lensFacing: Int): List<CameraInfo> {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraInfoList = mutableListOf<CameraInfo>()
        try {
            for (cameraId in cameraManager.cameraIdList) {
                val characteristics = cameraManager.getCameraCharacteristics(cameraId)
                val facing = characteristics.get(CameraCharacteristics.LENS_FACING)

                // Filter based on the provided lensFacing (e.g., BACK or FRONT)
                if (facing == null || facing != lensFacing)
                    continue

                // Missing characteristics fall back to text such as "0", "None" or "Unavailable",
                // so every row still gets a value.
                val sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)?.toString() ?: "0"
                val flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) ?: false
                val availableAutoFocusModes = characteristics
                    .get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)
                    ?.joinToString(", ") { getAfModeName(it) } ?: "None"
                val maxDigitalZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)?.toString() ?: "Unavailable"
                val streamConfigMap: StreamConfigurationMap? = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                // JPEG output sizes become "WxH" entries joined by a comma and newline, e.g.
                // "4000x3000,\n 1920x1080". A missing map or null size array gives "Unavailable".
                val supportedResolutions = streamConfigMap?.getOutputSizes(ImageFormat.JPEG)?.joinToString(",\n ") { formatResolution(it) } ?: "Unavailable"
                val availableApertures = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES)?.joinToString(", ") ?: "Unavailable"
                val isoRange = characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE)?.let { "${it.lower} - ${it.upper}" } ?: "Unavailable"
                val exposureRange = characteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE)?.let { "${it.lower}ns - ${it.upper}ns" } ?: "Unavailable"
                val availableFocalLengths = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)?.joinToString(", ") ?: "Unavailable"
                val sensitivityModes = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES)?.joinToString(", ")

                val error = characteristics.get(CameraCharacteristics.COLOR_CORRECTION_AVAILABLE_ABERRATION_MODES)
                    ?.joinToString(", ") { getAberrationModeName(it) } ?: "None"

                val antiBanding = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES)
                    ?.joinToString(", ") { getAntibandingModeName(it) } ?: "None"

                val compesationModes = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP)?.toString() ?: "Unavailable"

                val effect = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_EFFECTS)
                    ?.joinToString(", ") { getEffectModeName(it) } ?: "None"

                val sceneModes = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES)
                    ?.joinToString(", ") { getSceneModeName(it) } ?: "None"

                // The raw integers are kept here, without names, because the line that derives
                // videoStabilizationName parses this string back.
                val videoStabilization = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES)
                    ?.joinToString(", ") ?: "None"

                val awbMode = characteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES)
                    ?.joinToString(", ") { getAwbModeName(it) } ?: "None"

                val maxAEReg = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE)?.toString() ?: "0"
                val maxAFReg = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF)?.toString() ?: "0"
                val maxAWBReg = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB)?.toString() ?: "0"

                val edgeMode = characteristics.get(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES)
                    ?.joinToString(", ") { getEdgeModeName(it) } ?: "None"

                val hasFlash = if (flashAvailable) "Available" else "Not Available"

                // Any level not listed, or a null lookup, shows "Unknown".
                val hardwareLevel = when (characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)) {
                    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL -> "Full"
                    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED -> "Limited"
                    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY -> "Legacy"
                    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3 -> "Level 3"
                    else -> "Unknown"
                }

                // The JPEG thumbnail sizes the camera can embed, one per line.
                val thumbnailSizes = characteristics.get(CameraCharacteristics.JPEG_AVAILABLE_THUMBNAIL_SIZES)
                    ?.joinToString(",\n ") { formatSize(it) } ?: "Unavailable"

                // LENS_POSE_REFERENCE exists only from API 28 (P), so older devices skip the
                // lookup and later show "Unavailable".
                val lensPoseIndex = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    null
                } else {
                    characteristics.get(CameraCharacteristics.LENS_POSE_REFERENCE)
                }

                // The pose reference integer is printed as-is.
                val lensPosePercentile = lensPoseIndex?.toString() ?: "Unavailable"

                val filterDensities = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FILTER_DENSITIES)?.joinToString(", ")

                // Uncalibrated devices and null lookups both fall into "Unknown".
                val focusCalibration = when (characteristics.get(CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION)) {
                    CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_APPROXIMATE -> "Approximate"
                    CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_CALIBRATED -> "Calibrated"
                    else -> "Unknown"
                }

                val rrMaxOutprocCount = characteristics.get(CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_PROC)
                val rrMaxOutProcStallingCount = characteristics.get(CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_PROC_STALLING)
                val rrMaxOutRawCount = characteristics.get(CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_RAW)
                // Only center-only and freeform get labels; a null lookup shows "Unknown".
                val croppingType = when (characteristics.get(CameraCharacteristics.SCALER_CROPPING_TYPE)) {
                    CameraCharacteristics.SCALER_CROPPING_TYPE_CENTER_ONLY -> "Center Only"
                    CameraCharacteristics.SCALER_CROPPING_TYPE_FREEFORM -> "Freeform"
                    else -> "Unknown"
                }
                val testPatternModes = characteristics.get(CameraCharacteristics.SENSOR_AVAILABLE_TEST_PATTERN_MODES)
                    ?.joinToString(", ") { getTestPatternName(it) } ?: "None"

                val colorFilterArrangement = when (characteristics.get(CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT)) {
                    CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT_RGGB -> "RGGB"
                    CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT_GRBG -> "GRBG"
                    CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT_GBRG -> "GBRG"
                    CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT_BGGR -> "BGGR"
                    else -> "Unknown"
                }

                val sensorSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)?.toString() ?: "Unavailable"
                val pixelArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE)?.toString() ?: "Unavailable"
                // Only realtime gets its own label. The unknown constant, null and any other value
                // all show "Unknown".
                val timeStampSource = when (characteristics.get(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE)) {
                    CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_UNKNOWN -> "Unknown"
                    CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME -> "Realtime"
                    else -> "Unknown"
                }

                // Splits the joined mode string back apart and looks for "1". For example, [0, 1]
                // gives "0, 1" and shows "On", while [0] or the "None" fallback show "Off".
                val videoStabilizationName=if(videoStabilization.split(", ").contains("1")) "On" else "Off"
                // A sensor orientation of 90 shows "90 deg", and a missing one shows "0 deg".
                val orientationName="$sensorOrientation deg"
                // Several focal lengths share one trailing unit; for example, [4.38, 6.0] becomes
                // "4.38, 6.0 mm".
                val focalLenghtName="$availableFocalLengths mm"

                // The order of these adds is the display order. The labels are string resources,
                // so they follow the app's locale.
                cameraInfoList.add(CameraInfo(context.getString(R.string.aberration_modes), error))
                cameraInfoList.add(CameraInfo(context.getString(R.string.antibanding_modes), antiBanding))
                cameraInfoList.add(CameraInfo(context.getString(R.string.compensation_step), compesationModes))
                cameraInfoList.add(CameraInfo(context.getString(R.string.auto_focus_modes), availableAutoFocusModes))
                cameraInfoList.add(CameraInfo(context.getString(R.string.effects), effect))
                cameraInfoList.add(CameraInfo(context.getString(R.string.scene_modes), sceneModes))
                cameraInfoList.add(CameraInfo(context.getString(R.string.video_stabilization_modes), videoStabilizationName))
                cameraInfoList.add(CameraInfo(context.getString(R.string.auto_white_balance_modes), awbMode))
                cameraInfoList.add(CameraInfo(context.getString(R.string.maximum_auto_exposure_regions), maxAEReg))
                cameraInfoList.add(CameraInfo(context.getString(R.string.maximum_auto_focus_regions), maxAFReg))
                cameraInfoList.add(CameraInfo(context.getString(R.string.maximum_auto_white_balance_regions), maxAWBReg))
                cameraInfoList.add(CameraInfo(context.getString(R.string.edge_modes), edgeMode))
                cameraInfoList.add(CameraInfo(context.getString(R.string.flash_available), hasFlash))
                cameraInfoList.add(CameraInfo(context.getString(R.string.hardware_level), hardwareLevel))
                cameraInfoList.add(CameraInfo(context.getString(R.string.thumbnail_sizes), thumbnailSizes))
                cameraInfoList.add(CameraInfo(context.getString(R.string.lense_placement), lensPosePercentile))
                cameraInfoList.add(CameraInfo(context.getString(R.string.apertures), availableApertures))
                // filterDensities has no fallback where it is read, so "Unavailable" is supplied
                // here.
                cameraInfoList.add(CameraInfo(context.getString(R.string.filter_densities), filterDensities ?: "Unavailable"))
                cameraInfoList.add(CameraInfo(context.getString(R.string.focal_lengths), focalLenghtName))
                // This checks the camera again through the fragment's own context rather than the
                // context parameter, so the fragment must be attached.
                val ofsName=if(hasOpticalStabilization(cameraId)) "On" else "Off"
                cameraInfoList.add(CameraInfo(context.getString(R.string.optical_stablization), ofsName))
                cameraInfoList.add(CameraInfo(context.getString(R.string.focus_distance_calibration), focusCalibration))
                // The three stream-count rows fall back to "0" when the key is absent.
                cameraInfoList.add(CameraInfo(context.getString(R.string.maximum_output_streams), rrMaxOutprocCount?.toString() ?: "0"))
                cameraInfoList.add(CameraInfo(context.getString(R.string.maximum_output_streams_stalling), rrMaxOutProcStallingCount?.toString() ?: "0"))
                cameraInfoList.add(CameraInfo(context.getString(R.string.maximum_raw_output_streams), rrMaxOutRawCount?.toString() ?: "0"))
                cameraInfoList.add(CameraInfo(context.getString(R.string.maximum_digital_zoom), maxDigitalZoom))
                cameraInfoList.add(CameraInfo(context.getString(R.string.cropping_type), croppingType))
                cameraInfoList.add(CameraInfo(context.getString(R.string.supported_resolutions), supportedResolutions))
                cameraInfoList.add(CameraInfo(context.getString(R.string.test_pattern_modes), testPatternModes))
                cameraInfoList.add(CameraInfo(context.getString(R.string.color_filter_arrangement), colorFilterArrangement))
                cameraInfoList.add(CameraInfo(context.getString(R.string.sensor_size), sensorSize))
                cameraInfoList.add(CameraInfo(context.getString(R.string.pixel_array_size), pixelArraySize))
                cameraInfoList.add(CameraInfo(context.getString(R.string.timestamp_source), timeStampSource))
                cameraInfoList.add(CameraInfo(context.getString(R.string.orientation), orientationName))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cameraInfoList
    }
/**
 * Returns true only when the camera lists the OIS ON mode; a null mode array gives false. The
 * fragment context is cast to a non-null CameraManager, so it must be attached.
 */
fun hasOpticalStabilization(cameraId: String): Boolean {
    val cameraManager = context?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    val characteristics = cameraManager.getCameraCharacteristics(cameraId)
    val oisModes = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION)
    return oisModes?.contains(CameraCharacteristics.LENS_OPTICAL_STABILIZATION_MODE_ON) == true
}

    /**
     * preferences is set before super.onCreate runs, and the fragment is attached here, so context
     * is available for GCMPreferences.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (preferences == null) {
            preferences = GCMPreferences(context)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The remove-ads button is only shown to users without premium
        val removeAdsBtn = requireView().findViewById<View>(R.id.btn_remove_ads)
        // Layouts without btn_remove_ads give null, and the safe call skips them. Because this
        // runs on every resume, a change in premium state shows up the next time the fragment
        // returns.
        removeAdsBtn?.visibility = if (!PhUtils.isPremiumUser()) View.VISIBLE else View.GONE
    }

//================================================ Camera Mode Names ================================================
private fun getEdgeModeName(mode: Int): CharSequence {
    // Maps an edge mode constant to a label, and any other value shows "Unknown".
    return when (mode) {
        CameraCharacteristics.EDGE_MODE_OFF -> "Off"
        CameraCharacteristics.EDGE_MODE_FAST -> "Fast"
        CameraCharacteristics.EDGE_MODE_HIGH_QUALITY -> "High Quality"
        CameraCharacteristics.EDGE_MODE_ZERO_SHUTTER_LAG -> "Zero Shutter Lag"
        else -> "Unknown"
    }
}

    /**
     * A thumbnail size of 320 by 240 becomes "320x240", and a 0 by 0 entry prints as "0x0".
     */
    private fun formatSize(size: Size): CharSequence {
        return "${size.width}x${size.height}"
    }

    /**
     * Matches literal integers rather than named constants; any value outside 0 to 5 shows
     * "Unknown".
     */
    private fun getAfModeName(mode: Int): CharSequence {
        return when (mode) {
            0 -> "Off"
            1 -> "Auto"
            2 -> "Macro"
            3 -> "Continuous Video"
            4 -> "Continuous Picture"
            5 -> "EDOF"
            else -> "Unknown"
        }
    }


/**
 * Uses the same WxH format as formatSize and is applied to JPEG output sizes.
 */
private fun formatResolution(size: Size): CharSequence {
    return "${size.width}x${size.height}"
}

private fun getSceneModeName(sceneMode: Int): CharSequence {
    return when (sceneMode) {
        CameraCharacteristics.CONTROL_SCENE_MODE_DISABLED -> "Disabled"
        // The face-priority mode is labelled just "Priority".
        CameraCharacteristics.CONTROL_SCENE_MODE_FACE_PRIORITY -> "Priority"
        CameraCharacteristics.CONTROL_SCENE_MODE_ACTION -> "Action"
        CameraCharacteristics.CONTROL_SCENE_MODE_PORTRAIT -> "Portrait"
        CameraCharacteristics.CONTROL_SCENE_MODE_LANDSCAPE -> "Landscape"
        CameraCharacteristics.CONTROL_SCENE_MODE_NIGHT -> "Night"
        CameraCharacteristics.CONTROL_SCENE_MODE_NIGHT_PORTRAIT -> "Night Portrait"
        CameraCharacteristics.CONTROL_SCENE_MODE_THEATRE -> "Theatre"
        CameraCharacteristics.CONTROL_SCENE_MODE_BEACH -> "Beach"
        CameraCharacteristics.CONTROL_SCENE_MODE_SNOW -> "Snow"
        CameraCharacteristics.CONTROL_SCENE_MODE_SUNSET -> "Sunset"
        CameraCharacteristics.CONTROL_SCENE_MODE_STEADYPHOTO -> "Steadyphoto"
        CameraCharacteristics.CONTROL_SCENE_MODE_FIREWORKS -> "Fireworks"
        CameraCharacteristics.CONTROL_SCENE_MODE_SPORTS -> "Sports"
        CameraCharacteristics.CONTROL_SCENE_MODE_PARTY -> "Party"
        CameraCharacteristics.CONTROL_SCENE_MODE_CANDLELIGHT -> "CandleLight"
        CameraCharacteristics.CONTROL_SCENE_MODE_BARCODE -> "Barcode"
        CameraCharacteristics.CONTROL_SCENE_MODE_HIGH_SPEED_VIDEO -> "High Speed Video"
        else -> "Unknown"
    }
}
/**
 * Covers the off, fast and high-quality aberration modes; anything else shows "Unknown".
 */
private fun getAberrationModeName(mode: Int): CharSequence {
    return when (mode) {
        CameraCharacteristics.COLOR_CORRECTION_ABERRATION_MODE_OFF -> "Off"
        CameraCharacteristics.COLOR_CORRECTION_ABERRATION_MODE_FAST -> "Fast"
        CameraCharacteristics.COLOR_CORRECTION_ABERRATION_MODE_HIGH_QUALITY -> "High Quality"
        else -> "Unknown"
    }
}
/**
 * The two fixed-frequency modes are labelled by their mains frequency, e.g. "50Hz".
 */
private fun getAntibandingModeName(mode: Int): CharSequence {
    return when (mode) {
        CameraCharacteristics.CONTROL_AE_ANTIBANDING_MODE_OFF -> "Off"
        CameraCharacteristics.CONTROL_AE_ANTIBANDING_MODE_50HZ -> "50Hz"
        CameraCharacteristics.CONTROL_AE_ANTIBANDING_MODE_60HZ -> "60Hz"
        CameraCharacteristics.CONTROL_AE_ANTIBANDING_MODE_AUTO -> "Auto"
        else -> "Unknown"
    }
}
/**
 * Unlisted white balance modes show "Unknown".
 */
private fun getAwbModeName(mode: Int): CharSequence {
    return when (mode) {
        CameraCharacteristics.CONTROL_AWB_MODE_OFF -> "Off"
        CameraCharacteristics.CONTROL_AWB_MODE_AUTO -> "Auto"
        CameraCharacteristics.CONTROL_AWB_MODE_INCANDESCENT -> "Incandescent"
        CameraCharacteristics.CONTROL_AWB_MODE_FLUORESCENT -> "Fluorescent"
        CameraCharacteristics.CONTROL_AWB_MODE_WARM_FLUORESCENT -> "Warm Fluorescent"
        CameraCharacteristics.CONTROL_AWB_MODE_DAYLIGHT -> "Daylight"
        CameraCharacteristics.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT -> "Cloudy Daylight"
        CameraCharacteristics.CONTROL_AWB_MODE_TWILIGHT -> "Twilight"
        CameraCharacteristics.CONTROL_AWB_MODE_SHADE -> "Shade"
        else -> "Unknown"
    }
}
/**
 * Each listed colour effect constant maps to a one-word label.
 */
private fun getEffectModeName(mode: Int): CharSequence {
    return when (mode) {
        CameraCharacteristics.CONTROL_EFFECT_MODE_OFF -> "Off"
        CameraCharacteristics.CONTROL_EFFECT_MODE_MONO -> "Mono"
        CameraCharacteristics.CONTROL_EFFECT_MODE_NEGATIVE -> "Negative"
        CameraCharacteristics.CONTROL_EFFECT_MODE_SOLARIZE -> "Solarize"
        CameraCharacteristics.CONTROL_EFFECT_MODE_SEPIA -> "Sepia"
        CameraCharacteristics.CONTROL_EFFECT_MODE_POSTERIZE -> "Posterize"
        CameraCharacteristics.CONTROL_EFFECT_MODE_WHITEBOARD -> "Whiteboard"
        CameraCharacteristics.CONTROL_EFFECT_MODE_BLACKBOARD -> "Blackboard"
        CameraCharacteristics.CONTROL_EFFECT_MODE_AQUA -> "Aqua"
        else -> "Unknown"
    }
}
/**
 * Only the off and solid-colour patterns get labels, so every other test pattern shows "Unknown".
 */
private fun getTestPatternName(mode: Int): CharSequence {
    return when (mode) {
        CameraCharacteristics.SENSOR_TEST_PATTERN_MODE_OFF -> "Off"
        CameraCharacteristics.SENSOR_TEST_PATTERN_MODE_SOLID_COLOR -> "Solid Color"
        else -> "Unknown"
    }
}
}
