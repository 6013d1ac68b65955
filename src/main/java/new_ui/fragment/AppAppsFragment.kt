/*
 * Fragment that shows four tool tiles, a banner ad and an optional dismissible poster, and
 * launches ShowToolsActivity with the tile's ToolsEnum key on click. The host context is stored in
 * onAttach and cleared in onDetach, so every launch first checks it for null. The host must be
 * MainActivityV2, since the banner, permission requests and dialogs are cast to it. The
 * duplicate-photo tile is gated by storage permission under request code 174, and both
 * onRequestPermissionsResult and onActivityResult launch that tool once the permission is held.
 */
package new_ui.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.quantum.supdate.R
import com.bumptech.glide.Glide
import engine.app.analytics.logAnalyticsEvent
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.Slave
import java.util.Random
import mtools.appupdate.v2.MainActivityV2
import new_ui.activity.BaseActivity
import new_ui.activity.ShowToolsActivity
import utils.MovableCardView
import utils.ToolsEnum

/**
 * Click handling is shared: this fragment is the single OnClickListener for all four tiles, and
 * onClick tells them apart by view id.
 */
class AppAppsFragment : BaseFragment(), View.OnClickListener {
    private var activityContext: Context? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.content_scrolling_allapps, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logAnalyticsEvent(this, "FIREBASE_SAMPLE2_APPAPPS")
        setupButtons(view)
        super.onViewCreated(view, savedInstanceState)
    }

    private fun setupButtons(view: View) {
        val llAppStatic = view.findViewById<ConstraintLayout>(R.id.llAppStatic)
        val llPhoto = view.findViewById<ConstraintLayout>(R.id.llPhoto)
        val llBatch = view.findViewById<ConstraintLayout>(R.id.llBatch)
        val llAppRecovery = view.findViewById<ConstraintLayout>(R.id.llAppRecovery)

        // Native ad container
        val adsNative = view.findViewById<LinearLayout>(com.tools.wifi.R.id.adsNative)
        // This throws ClassCastException if the fragment is attached to any activity other than
        // MainActivityV2.
        adsNative.addView((activityContext as MainActivityV2).bannerAdView)

        llAppStatic.setOnClickListener(this)
        llAppRecovery.setOnClickListener(this)
        llPhoto.setOnClickListener(this)
        llBatch.setOnClickListener(this)

        setupPoster(view)
    }

    private fun setupPoster(view: View) {
        val posterCard = view.findViewById<MovableCardView>(R.id.poster_draggable_view)
        val posterImage = view.findViewById<AppCompatImageView>(R.id.bottom_poster_image)
        val cancelButton = view.findViewById<AppCompatImageView>(R.id.cancel_poster)

        // The value is a comma-separated list of image sources, and an empty string or "0" hides
        // the poster. For example, "a,b,c" splits into three parts, and nextInt(3) picks index 0,
        // 1 or 2.
        val posterValue = Slave.ETC_4
        if (posterValue.isNotEmpty() && posterValue != "0") {
            val parts = posterValue.split(",")
            // When the fragment has no context, this returns early, so the poster keeps its layout
            // visibility and the cancel and click listeners below are never set.
            val posterContext = context ?: return
            val randomIndex = Random().nextInt(parts.size)
            Glide.with(posterContext)
                .load(parts[randomIndex])
                .into(posterImage)
            posterCard.visibility = View.VISIBLE
        } else {
            posterCard.visibility = View.GONE
        }
        // Cancelling only hides the card for this view instance; nothing is stored, so a new view
        // shows the poster again.
        cancelButton.setOnClickListener { posterCard.visibility = View.GONE }
        posterCard.setOnClickListener {
            (activity as? MainActivityV2)?.openPosterPage("", "")
        }
    }

    /**
     * For code 174, resultCode is ignored and the permission is checked again directly, so the
     * photo tool opens only if storage access is now granted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 174 is the storage permission request code
        if (requestCode == 174) {
            if (activityContext != null) {
                if (BaseActivity.checkPermissions(activityContext!!, BaseActivity.permissionStorage)) {
                    ShowToolsActivity.launch(activityContext!!, ToolsEnum.DUPLICATE_PHOTO.key, true)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llAppRecovery -> {
                if (activityContext != null) {
                    ShowToolsActivity.launch(activityContext!!, ToolsEnum.APP_RESTORE.key, true)
                }
            }
            R.id.llAppStatic -> {
                if (activityContext != null) {
                    ShowToolsActivity.launch(activityContext!!, ToolsEnum.APP_STATIC.key, true)
                }
            }

            R.id.llPhoto -> {
                if (activityContext != null) {
                    // When permission is missing, the host requests it with code 174 instead of
                    // opening the tool, and the launch happens later in the result callbacks.
                    if (!BaseActivity.checkPermissions(activityContext!!, BaseActivity.permissionStorage)) {
                        (activityContext as MainActivityV2).requestStoragePermissions(174)
                    } else {
                        ShowToolsActivity.launch(activityContext!!, ToolsEnum.DUPLICATE_PHOTO.key, true)
                    }
                }
            }

            R.id.llBatch -> {
                if (activityContext != null) {
                    ShowToolsActivity.launch(activityContext!!, ToolsEnum.BATCH_UNINSTALLER.key, true)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityContext = context
    }

    override fun onDetach() {
        super.onDetach()
        activityContext = null
    }

    /**
     * Only the first grant result is read, and an empty array does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 174) {
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                val message = resources.getString(R.string.permission_message)
                // When no rationale should be shown, the require_all_permission text is used,
                // otherwise must_require_permission.
                val alert = if (!(activityContext as MainActivityV2).shouldShowRationale(BaseActivity.permissionStorage)) resources.getString(
                    R.string.require_all_permission
                ) else resources.getString(R.string.must_require_permission)
                (activityContext as MainActivityV2).showPermissionDialog(alert, "Grant", "Deny", object : BaseActivity.ADialogClicked {
                    override fun onPositiveClick(dialog: DialogInterface) {
                        // When no rationale is to be shown, the user is sent to this app's system
                        // details page, since asking again would not show a prompt. Otherwise
                        // storage permission is requested again with code 174.
                        if (!shouldShowPermissionRationale(BaseActivity.permissionStorage)) {
                            // The app-open ad flag is cleared before the app is left for the
                            // settings screen.
                            AppOpenAdsHandler.canShowAppOpenAd = false
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            // This builds a "package:<name>" URI so the settings screen opens on
                            // this app. The name is null if the fragment has detached.
                            val uri = Uri.fromParts("package", activityContext?.packageName, null)
                            intent.data = uri
                            startActivity(intent)
                        } else {
                            requestStoragePermissions(BaseActivity.permissionStorage, 174)
                        }
                    }

                    override fun onNegativeClick(dialog: DialogInterface) {
                    }
                })
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (activityContext != null) {
                    ShowToolsActivity.launch(activityContext!!, ToolsEnum.DUPLICATE_PHOTO.key, true)
                }
            }
        }
    }
}
