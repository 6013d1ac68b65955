/*
 * Drives a screen of four cards (junk, RAM, duplicate photo, batch uninstall). Each card moves
 * from a label, to an icon playing the slide_in_up animation, to a bottom sheet. A tap or a
 * "click_value" extra on the host activity's intent calls a perform method. For junk and photo,
 * that method first asks for storage permission. Permission results come back through
 * onRequestPermissionsResult, or on API 30 and above through onResume, which reads the
 * isCheckPermission flags. When JunkCleanListener reports a finished clean, stateChanged turns the
 * matching card green and shows its done layout.
 */
package new_ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import app.quantum.supdate.R

import appusages.AppUtils

import utils.JunkCleanListener

/**
 * Acts as the click listener for all four cards and, once init registers it, as the
 * JunkCleanListener state listener.
 */
class JunkCleanerFragment : BaseFragment(), View.OnClickListener, JunkCleanListener.OnCustomStateListener {

    /**
     * Each card has a label (tv*) that is hidden when its animation starts, an icon (iv*) that
     * shows instead, and a CardView (cv*) that takes taps. It also has a background layout (ll*)
     * recoloured after a clean, a subtitle (tv*Sub) and a done layout (llClean*).
     */
    private var tvScan: TextView? = null
    private var tvBoost: TextView? = null
    private var tvDelete: TextView? = null
    private var tvUninstall: TextView? = null
    private var ivScan: ImageView? = null
    private var ivBoost: ImageView? = null
    private var ivDelete: ImageView? = null
    private var ivUninstall: ImageView? = null
    private var cvJunk: CardView? = null
    private var cvRAM: CardView? = null
    private var cvPhoto: CardView? = null
    private var cvBatch: CardView? = null
    private var llJunk: LinearLayout? = null
    private var llRAM: LinearLayout? = null
    private var llPhoto: LinearLayout? = null
    private var llBatch: LinearLayout? = null
    private var tvJunkSub: TextView? = null
    private var tvRamSub: TextView? = null
    private var tvPhotoSub: TextView? = null
    private var tvBatchSub: TextView? = null
    private var llCleanJunk: LinearLayout? = null
    private var llCleanRAM: LinearLayout? = null
    private var llCleanPhoto: LinearLayout? = null
    private var llCleanBatch: LinearLayout? = null

    /**
     * There is one Animation per card, all loaded from the same resource. Separate instances are
     * needed because each one carries its own end listener, which opens a different bottom sheet.
     */
    private var animationJunk: Animation? = null
    private var animationRAM: Animation? = null
    private var animationPhoto: Animation? = null
    private var animationBatch: Animation? = null

    /**
     * performJunk or performPhoto sets these when it starts a permission request. onResume clears
     * them once storage access is present and continues that card's animation.
     */
    private var isCheckPermissionJunk = false
    private var isCheckPermissionPhoto = false

    /**
     * A class object to check the doubled click
     */
    companion object {
        /**
         * These flags live in the companion, so every instance shares them and they outlive the
         * fragment. This class only ever sets them to true, so after the first tap on a card,
         * later taps on it are ignored by onClick.
         */
        var clickJunk = false
        var clickRAM = false
        var clickPhoto = false
        var clickBatch = false
    }

    /**
     * Override method of Fragment
     * Inflate the layout resource file
     */

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_junk_cleaner, container, false)
    }

    /**
     * Override this method to work with UI Components
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // init runs before super.onViewCreated, so the views, listeners and animations exist
        // first. init ends with handleMapper, which can start a card's flow as soon as the view is
        // created.
        init( view)
        hideKeyboard(requireActivity())
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The permission-return path here is used only on API 30 and above. If both flags are set,
        // the junk branch wins and the photo flag stays set until a later resume. For example,
        // isCheckPermissionJunk = true with storage granted clears the flag and starts the scan
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (isCheckPermissionJunk && permitted(permissionStorage)) {
                isCheckPermissionJunk = false
                waitForAnimation(tvScan, ivScan, animationJunk)
            } else if (isCheckPermissionPhoto && permitted(permissionStorage)) {
                isCheckPermissionPhoto = false
                waitForAnimation(tvDelete, ivDelete, animationPhoto)
            }
        }
    }

    private fun init( view: View) {
        //TextView
        tvScan = view.findViewById(R.id.tvScan)
        tvBoost = view.findViewById(R.id.tvBoost)
        tvDelete = view.findViewById(R.id.tvDelete)
        tvUninstall = view.findViewById(R.id.tvUninstall)

        //ImageView
        ivScan = view.findViewById(R.id.ivScan)
        ivBoost = view.findViewById(R.id.ivBoost)
        ivDelete = view.findViewById(R.id.ivDelete)
        ivUninstall = view.findViewById(R.id.ivUninstall)

        //CardView
        cvJunk = view.findViewById(R.id.cvJunk)
        cvRAM = view.findViewById(R.id.cvRAM)
        cvPhoto = view.findViewById(R.id.cvPhoto)
        cvBatch = view.findViewById(R.id.cvBatch)

        //LinearLayout
        llJunk = view.findViewById(R.id.llJunk)
        llRAM = view.findViewById(R.id.llRAM)
        llPhoto = view.findViewById(R.id.llPhoto)
        llBatch = view.findViewById(R.id.llBatch)

        //TextView for SubTitle
        tvJunkSub = view.findViewById(R.id.tvJunkSub)
        tvRamSub = view.findViewById(R.id.tvRamSub)
        tvPhotoSub = view.findViewById(R.id.tvPhotoSub)
        tvBatchSub = view.findViewById(R.id.tvBatchSub)

        //LinearLayout
        llCleanJunk = view.findViewById(R.id.llCleanJunk)
        llCleanRAM = view.findViewById(R.id.llCleanRAM)
        llCleanPhoto = view.findViewById(R.id.llCleanPhoto)
        llCleanBatch = view.findViewById(R.id.llCleanBatch)

        cvJunk?.setOnClickListener(this)
        cvRAM?.setOnClickListener(this)
        cvPhoto?.setOnClickListener(this)
        cvBatch?.setOnClickListener(this)

        // Registering here lets stateChanged reach this instance. setAnimation must run before
        // handleMapper, because the perform methods pass the animation fields to waitForAnimation,
        // and those fields would still be null otherwise.
        JunkCleanListener.instance.setListener(this)
        setAnimation()
        handleMapper()
    }

    override fun stateChanged() {
        // The string value from JunkCleanListener selects the card. Any value outside the four
        // cases changes nothing.
        when (JunkCleanListener.instance.value) {
            "mTypeJunk" -> {
                val cleanValue: String = JunkCleanListener.instance.cleanValue
                // The text is the clean value, a space, then the junk_cleaned string. For example,
                // cleanValue "X" gives "X " followed by that string. If context is null, the
                // template writes "null" in place of the string.
                tvJunkSub?.text = "$cleanValue ${context?.resources?.getString(R.string.junk_cleaned)}"
                afterCleanUI(llJunk, llCleanJunk, tvScan, ivScan)
            }
            "mTypePhoto" -> {
                tvPhotoSub?.text = context?.resources?.getString(R.string.duplicate_photo_removed)
                afterCleanUI(llPhoto, llCleanPhoto, tvDelete, ivDelete)
            }
            "mTypeBatch" -> {
                tvBatchSub?.text = context?.resources?.getString(R.string.apps_uninstall)
                afterCleanUI(llBatch, llCleanBatch, tvUninstall, ivUninstall)
            }
            "mTypeRAM" -> {
                tvRamSub?.text = context?.resources?.getString(R.string.ram_is_cleaned)
                afterCleanUI(llRAM, llCleanRAM, tvBoost, ivBoost)
            }
        }
    }

    /**
     * Marks a card as done: green gradient background, label and icon hidden, done layout shown.
     * Each null argument is skipped on its own, so the other changes still apply.
     */
    private fun afterCleanUI(
        linearLayout: LinearLayout?,
        clean: LinearLayout?,
        textView: TextView?,
        imageView: ImageView?
    ) {
        if (linearLayout != null) {
            linearLayout.setBackgroundDrawable(context?.resources?.getDrawable(R.drawable.ic_gradient_green))
        }

        if (textView != null) {
            textView.visibility = View.GONE
        }
        if (imageView != null) {
            imageView.visibility = View.GONE
        }
        if (clean != null) {
            clean.visibility = View.VISIBLE
        }
    }

    /**
     * Implement OnClick Listener and override method of onClick
     */
    override fun onClick(v: View?) {
        // A card's perform method runs only if its flag was false. The flag is set first, so a
        // second tap arriving before the flow finishes does nothing.
        when (v?.id) {
            R.id.cvJunk -> if (!clickJunk) {
                clickJunk = true
                performJunk()
            }
            R.id.cvRAM -> if (!clickRAM) {
                clickRAM = true
                performRAM()
            }
            R.id.cvPhoto -> if (!clickPhoto) {
                clickPhoto = true
                performPhoto()
            }
            R.id.cvBatch -> if (!clickBatch) {
                clickBatch = true
                performBatch()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 173 is the request code performJunk passes to verifyPermissions, and 174 is the one
        // performPhoto passes. Any other code is ignored.
        when (requestCode) {
            // Only the first grant result is read. With an empty array, neither the denied branch
            // nor the granted branch runs, so nothing happens.
            173 -> if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //handle the denied permission when the user select the 'deny' button
                val permissionMessage: String = resources.getString(R.string.permission_message)
                // The dialog message depends on the rationale check: require_all_permission when
                // it returns false, must_require_permission otherwise. The same check later
                // decides what Grant does.
                val contactAccess: String = if (!shouldRequestContactsPermissionRationale(permissionStorage)) {
                    resources.getString(R.string.require_all_permission)
                } else {
                    resources.getString(R.string.must_require_permission)
                }
                showADialog(
                    contactAccess,
                    "Grant",
                    "Deny",
                    object : BaseFragment.ADialogClicked {
                        override fun onPositiveClicked(dialog: DialogInterface) {
                            //Action when you click on the 'accept' button

                            if (!shouldRequestContactsPermissionRationale(permissionStorage)) {
                                // Grant opens the system page for this app's details, built from a
                                // "package" URI holding the activity's package name. If the
                                // activity is null, no page opens. Deny closes the dialog with no
                                // further action.
                                val intent = Intent()
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                intent.data = Uri.fromParts("package", activity?.packageName, null)
                                activity?.startActivity(intent)
                            } else {
                                // Asking again with the same code 173 routes the next result back
                                // into this branch.
                                permittedPermission(permissionStorage, 173)
                            }
                        }

                        override fun onNegativeClicked(dialog: DialogInterface) {}
                    })
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //handle the granted permission when the user select the 'accept' button
                waitForAnimation(tvScan, ivScan, animationJunk)
            }
            // This is the same flow as 173, but for the photo card. A grant continues with the
            // delete icon and the photo animation, and Grant in the dialog re-requests with 174.
            174 -> if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //handle the denied permission when the user select the 'deny' button
                val permissionMessage: String = resources.getString(R.string.permission_message)
                val contactAccess: String = if (!shouldRequestContactsPermissionRationale(permissionStorage)) {
                    resources.getString(R.string.require_all_permission)
                } else {
                    resources.getString(R.string.must_require_permission)
                }
                showADialog(
                    contactAccess,
                    "Grant",
                    "Deny",
                    object : BaseFragment.ADialogClicked {
                        override fun onPositiveClicked(dialog: DialogInterface) {
                            //Action when you click on the 'accept' button
                            if (!shouldRequestContactsPermissionRationale(permissionStorage)) {
                                val intent = Intent()
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                intent.data = Uri.fromParts("package", activity?.packageName, null)
                                activity?.startActivity(intent)
                            } else {
                                permittedPermission(permissionStorage, 174)
                            }
                        }

                        override fun onNegativeClicked(dialog: DialogInterface) {}
                    })
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //handle the granted permission when the user select the 'accept' button
                waitForAnimation(tvDelete, ivDelete, animationPhoto)
            }
        }
    }

    /**
     * This is the delay in milliseconds between an animation ending and its bottom sheet opening.
     */
    private var waitLong: Long = 1000

    /**
     * to set Animation the UI Components
     */
    private fun setAnimation() {
        // Each animation is loaded from the ads handler module's resources using the fragment's
        // context.
        animationJunk = AnimationUtils.loadAnimation(context, app.pnd.adshandler.R.anim.slide_in_up)
        animationRAM = AnimationUtils.loadAnimation(context, app.pnd.adshandler.R.anim.slide_in_up)
        animationPhoto = AnimationUtils.loadAnimation(context, app.pnd.adshandler.R.anim.slide_in_up)
        animationBatch = AnimationUtils.loadAnimation(context, app.pnd.adshandler.R.anim.slide_in_up)

        animationJunk?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // The end listener schedules the junk bottom sheet waitLong ms after the animation
                // ends. The other three listeners follow the same pattern for their own sheets.
                Handler().postDelayed({ showJunkBottomSheet() }, waitLong)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        animationRAM?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                Handler().postDelayed({ showRAMBottomSheet() }, waitLong)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        animationPhoto?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                Handler().postDelayed({ showPhotoBottomSheet() }, waitLong)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        animationBatch?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                Handler().postDelayed({ showBatchBottomSheet() }, waitLong)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    /**
     * Hides the label at once, then 200 ms later shows the icon and attaches the card's animation
     * to it. That animation's end listener opens the bottom sheet waitLong ms later. The total
     * wait is therefore 200 ms, plus the animation's length, plus 1000 ms.
     */
    private fun waitForAnimation(textView: TextView?, imageView: ImageView?, animation: Animation?) {
        if (textView != null) {
            textView.visibility = View.GONE
        }
        // The 200 ms delay separates hiding the label from showing the icon. If the icon is null,
        // only the label is hidden.
        Handler().postDelayed({
            if (imageView != null) {
                imageView.visibility = View.VISIBLE
            }
            imageView?.setAnimation(animation)
        }, 200)
    }

    private fun handleMapper() {
        // A missing extra or a missing intent becomes the string "null" through toString, which
        // matches no case, so nothing starts. These calls skip the companion click flags, so they
        // run even if the card was tapped before.
        when (activity?.intent?.getStringExtra("click_value").toString()) {
            "DL_KEY_JUNK" -> {
                performJunk()
            }
            "DL_KEY_RAM" -> {
                performRAM()
            }
            "DL_KEY_DUPLICATE_IMAGE" -> {
                performPhoto()
            }
            "DL_KEY_BATCH" -> {
                performBatch()
            }
        }
    }

    /**
     * onClick Junk Cleaner card used to show the junk bottomsheet view
     */
    private fun performJunk() {
        // There are three outcomes. Without storage permission, the method requests it under code
        // 173 and marks the junk flag. If the label is still visible, the card has not animated
        // yet, so the animation runs. Otherwise, the bottom sheet opens directly.
        if (!permitted(permissionStorage)) {
            verifyPermissions(173)
            isCheckPermissionJunk = true
        } else if (tvScan != null && tvScan!!.visibility == View.VISIBLE) {
            waitForAnimation(tvScan, ivScan, animationJunk)
        } else {
            showJunkBottomSheet()
        }
        // The analytics event is logged on every call, including when the call only started a
        // permission request.
        AppUtils.onClickButtonFirebaseAnalytics(
            context,
            "AN_FIREBASE_JUNK_CLEANER",
            "AN_FIREBASE_JUNK_CLEANER"
        )
    }

    /**
     * onClick Boost Cleaner card used to show the boost bottomsheet view
     */
    private fun performRAM() {
        // RAM has no permission step: a visible label starts the animation, and anything else
        // opens the sheet directly.
        if (tvBoost != null && tvBoost!!.visibility == View.VISIBLE) {
            waitForAnimation(tvBoost, ivBoost, animationRAM)
        } else {
            showRAMBottomSheet()
        }
        AppUtils.onClickButtonFirebaseAnalytics(
            context,
            "AN_FIREBASE_RAM_CLEANER",
            "AN_FIREBASE_RAM_CLEANER"
        )
    }

    /**
     * onClick Batch Uninstaller card used to show the batch bottomsheet view
     */
    private fun performBatch() {
        // Batch uninstall uses the same two-way choice as RAM, based on the uninstall label.
        if (tvUninstall != null && tvUninstall!!.visibility == View.VISIBLE) {
            waitForAnimation(tvUninstall, ivUninstall, animationBatch)
        } else {
            showBatchBottomSheet()
        }
        AppUtils.onClickButtonFirebaseAnalytics(
            context,
            "AN_FIREBASE_BATCH_UNINSTALLER",
            "AN_FIREBASE_BATCH_UNINSTALLER"
        )
    }

    /**
     * onClick Duplicate Photo card used to show the photo bottomsheet view
     */
    private fun performPhoto() {
        // This mirrors performJunk, but uses request code 174, the photo flag and the delete label
        // and icon.
        if (!permitted(permissionStorage)) {
            verifyPermissions(174)
            isCheckPermissionPhoto = true
        } else if (tvDelete != null && tvDelete!!.visibility == View.VISIBLE) {
            waitForAnimation(tvDelete, ivDelete, animationPhoto)
        } else {
            showPhotoBottomSheet()
        }
        AppUtils.onClickButtonFirebaseAnalytics(
            context, "AN_FIREBASE_DUPLICATE_PHOTO",
            "AN_FIREBASE_DUPLICATE_PHOTO"
        )
    }
}
