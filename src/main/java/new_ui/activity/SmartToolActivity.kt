/*
 * Shows a set of tool tiles and opens ShowToolsActivity with the ToolsEnum type of the tapped
 * tile. The photo and Wi-Fi tiles check their permission sets first. When permissions are missing,
 * they request them with codes 174 and 175, and onRequestPermissionsResult then either opens the
 * tool or explains the refusal in a dialog. A game-ad tile is filled from Slave's game-ad fields.
 * It becomes clickable only when AHandler reports game ads enabled and loaded for the
 * "DL_SMARTTOOLS" placement.
 */
package new_ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.quantum.supdate.R

import appusages.AppUtils

import com.squareup.picasso.Picasso

import engine.app.adshandler.AHandler
import engine.app.analytics.logAnalyticsEvent
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.Slave

import utils.ToolsEnum

class SmartToolActivity : BaseActivity(), View.OnClickListener {

    /**
     * These are nullable and used with ?., so a view missing from the layout leaves that tile
     * without a listener instead of throwing.
     */
    private var llNotification: RelativeLayout? = null
    private var llAppStatic: LinearLayout? = null
    private var llAppRecovery: LinearLayout? = null
    private var llPhoto: RelativeLayout? = null
    private var llBatch: LinearLayout? = null
    private var llWiFi: RelativeLayout? = null
    private var llGame: RelativeLayout? = null
    private var gameTitle: TextView? = null
    private var gameSubTitle: TextView? = null
    private var gameButtonText: TextView? = null
    private var gameIcon: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_tools)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The !! throws if the layout has no adsbanner container.
        findViewById<LinearLayout>(R.id.adsbanner)!!
            .addView(getBannerAdView())
        setupViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupViews() {
        // The fetch starts just before loadGameAds reads its result. If the ads are not loaded by
        // then, the game tile keeps its layout defaults and gets no click listener, since
        // loadGameAds runs only once, from onCreate.
        AHandler.getInstance().fetchGameAds("DL_SMARTTOOLS")

        llNotification = findViewById(R.id.llNotification)
        llAppStatic = findViewById(R.id.llAppStatic)
        llAppRecovery = findViewById(R.id.llAppRecovery)
        llPhoto = findViewById(R.id.llPhoto)
        llBatch = findViewById(R.id.llBatch)
        llWiFi = findViewById(R.id.llWiFi)
        llGame = findViewById(R.id.llGame)

        gameTitle = findViewById(R.id.gameTitle)
        gameSubTitle = findViewById(R.id.gameSubTitle)
        gameButtonText = findViewById(R.id.tv7)
        gameIcon = findViewById(R.id.iv7)

        // This must come after the game views are looked up, since it writes into them.
        loadGameAds()

        // The game tile is not wired here; loadGameAds attaches its listener only when ad content
        // is loaded.
        llNotification?.setOnClickListener(this)
        llAppStatic?.setOnClickListener(this)
        llAppRecovery?.setOnClickListener(this)
        llPhoto?.setOnClickListener(this)
        llBatch?.setOnClickListener(this)
        llWiFi?.setOnClickListener(this)
    }

    private fun loadGameAds() {
        // Each part (icon, title, subtitle, button text) is set only if AHandler reports that
        // part, so missing parts keep the layout's own text or image.
        if (AHandler.getInstance().isGameAdsEnabled("DL_SMARTTOOLS")) {
            if (AHandler.getInstance().isGameAdsLoaded()) {
                if (AHandler.getInstance().hasGameIcon()) {
                    Picasso.get().load(Slave.game_ads_responce_icon).into(gameIcon)
                }
                if (AHandler.getInstance().hasGameTitle()) {
                    gameTitle?.text = Slave.game_ads_responce_title + ""
                }

                if (AHandler.getInstance().hasGameSubTitle()) {
                    gameSubTitle?.text = Slave.game_ads_responce_sub_title + ""
                }

                if (AHandler.getInstance().hasGameButtonText()) {
                    gameButtonText?.text = Slave.game_ads_responce_button_text + ""
                }
                llGame?.setOnClickListener(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For request code 174 the photo permissions are checked again, and the duplicate-photo
        // tool opens only if they are granted now; every result is still passed on to super.
        if (requestCode == 174) {
            if (checkPermissions(
                    this@SmartToolActivity,
                    *PHOTO_PERMISSIONS
                )
            ) {
                ShowToolsActivity.launch(
                    this,
                    ToolsEnum.DUPLICATE_PHOTO.getType(),
                    true
                )
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llNotification -> {
            }
            R.id.llAppStatic -> {
                ShowToolsActivity.launch(
                    this,
                    ToolsEnum.APP_STATIC.getType(),
                    true
                )
            }
            R.id.llAppRecovery -> {
                ShowToolsActivity.launch(
                    this,
                    ToolsEnum.APP_RESTORE.getType(),
                    true
                )
            }
            R.id.llPhoto -> {
                // Without permission, the request goes out with code 174, and the tool opens later
                // from onRequestPermissionsResult or onActivityResult.
                val photoPermitted = checkPermissions(
                    this,
                    *PHOTO_PERMISSIONS
                )
                if (photoPermitted) {
                    ShowToolsActivity.launch(
                        this,
                        ToolsEnum.DUPLICATE_PHOTO.getType(),
                        true
                    )
                } else {
                    requestPhotoPermissions(174)
                }
            }
            R.id.llBatch -> {
                ShowToolsActivity.launch(
                    this,
                    ToolsEnum.BATCH_UNINSTALLER.getType(),
                    true
                )
            }
            R.id.llWiFi -> {
                // The Wi-Fi tile asks with code 175, and its answer is handled only in
                // onRequestPermissionsResult.
                val value = arePermissionsGranted(
                    this@SmartToolActivity,
                    *WIFI_PERMISSIONS
                )
                if (!value) {
                    askPermissions(WIFI_PERMISSIONS, 175)
                } else {
                    ShowToolsActivity.launch(
                        this,
                        ToolsEnum.WIFI_MANAGER.getType(),
                        true
                    )
                }
            }
            R.id.llGame -> {
                // The click is logged even when there is no game link and nothing opens.
                if (AHandler.getInstance().hasGameLink()) {
                    AppUtils.openGameAd(this, "DL_SMARTTOOLS")
                }
                logAnalyticsEvent(
                    this,
                    "GAME_SMARTTOOLS_CLICK"
                )
            }
            else -> {
            }
        }
    }
    /**
     * Both request codes follow the same path, and only grantResults[0] decides it, so when a set
     * holds several permissions the first alone counts. An empty result array, as when the request
     * is cancelled, matches neither branch and nothing happens.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 174) {
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                resources.getString(R.string.permission_message)
                // The message and the Grant action both follow shouldShowPermissionRationale. When
                // it is false, the dialog uses require_all_permission and Grant opens the app's
                // system settings page. When it is true, the dialog uses must_require_permission
                // and Grant asks again with the same code.
                var message: String = if (!shouldShowPermissionRationale(
                        *PHOTO_PERMISSIONS
                    )
                ) {
                    resources
                        .getString(R.string.require_all_permission)
                } else {
                    resources.getString(R.string.must_require_permission)
                }
                showPermissionDialog(message, "Grant", "Deny", object : ADialogClicked {
                    override fun onNegativeClick(dialog: DialogInterface) {}
                    override fun onPositiveClick(dialog: DialogInterface) {
                        if (!shouldShowPermissionRationale(
                                *PHOTO_PERMISSIONS
                            )
                        ) {
                            // App-open ads are turned off before the app leaves for the settings
                            // screen.
                            AppOpenAdsHandler.canShowAppOpenAd = false
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.data = Uri.fromParts("package", packageName, null)
                            startActivity(intent)
                        } else {
                            askPermissions(PHOTO_PERMISSIONS, 174)
                        }
                    }
                })
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant opens the duplicate-photo tool at once, without rechecking the other
                // entries of PHOTO_PERMISSIONS.
                ShowToolsActivity.launch(
                    this,
                    ToolsEnum.DUPLICATE_PHOTO.getType(),
                    true
                )
            }
        }
        // Same flow as code 174, but for WIFI_PERMISSIONS and the Wi-Fi manager tool.
        if (requestCode == 175) {
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                resources.getString(R.string.permission_message)
                var message: String = if (!shouldShowPermissionRationale(
                        *WIFI_PERMISSIONS
                    )
                ) {
                    resources
                        .getString(R.string.require_all_permission)
                } else {
                    resources.getString(R.string.must_require_permission)
                }
                showPermissionDialog(message, "Grant", "Deny", object : ADialogClicked {
                    override fun onNegativeClick(dialog: DialogInterface) {}
                    override fun onPositiveClick(dialog: DialogInterface) {
                        if (!shouldShowPermissionRationale(
                                *WIFI_PERMISSIONS
                            )
                        ) {
                            AppOpenAdsHandler.canShowAppOpenAd = false
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.data = Uri.fromParts("package", packageName, null)
                            startActivity(intent)
                        } else {
                            askPermissions(WIFI_PERMISSIONS, 175)
                        }
                    }
                })
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // As with photos, the tool opens on the first permission's grant alone.
                ShowToolsActivity.launch(
                    this,
                    ToolsEnum.WIFI_MANAGER.getType(),
                    true
                )
            }
        }
    }
}
