/*
 * Shows an exit screen as a bottom sheet over this activity, holding a link row and an ad view
 * picked by the exit type passed in the intent. onCreate builds and shows the sheet, then wires
 * its views: the link opens game ads when the exit page and game ads are enabled, and the
 * more-apps page otherwise. Closing the sheet by back press or by the no button finishes the
 * activity.
 */
package engine.app.exitapp

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.pnd.adshandler.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils

class ExitAdsType2Activity : AppCompatActivity() {

    var bottomSheet: BottomSheetDialog? = null
    var exitType: String? = null

    /**
     * Dismisses the sheet, then finishAffinity also ends the activities below this one in the task
     * that share its affinity.
     */
    fun appExitExit(view: View?) {
        bottomSheet?.dismiss()
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AHandler.getInstance().onScreenStart("exitpage")

        // A missing extra leaves the exitType field null, so neither ad branch below runs.
        val exitType = intent?.getStringExtra(EngineAnalyticsConstant.EXIT_TYPE)

        exitType?.let { exitType ->
            this.exitType = exitType
        }


        //inflat and set the layout for the bottom sheet
        bottomSheet = BottomSheetDialog(this, R.style.BottomSheetDialogNew)
        // Dialog window features must be requested before setContentView adds content.
        bottomSheet?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        bottomSheet?.setContentView(R.layout.exit_layout_type2)
        //allow closing the bottom sheet with back press
        bottomSheet?.setCancelable(true)

        // Opens the sheet fully expanded rather than at its peek height.
        bottomSheet?.getBehavior()?.setState(BottomSheetBehavior.STATE_EXPANDED)
        // The catch keeps onCreate going if the window token is gone, so the views below are still
        // wired.
        if (!isFinishing) {
            try {
                bottomSheet?.show()
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            }
        }

        val nativeAdsLayout =
            bottomSheet?.findViewById<LinearLayout>(R.id.native_ads)
        val noButton =
            bottomSheet?.findViewById<TextView>(R.id.exit_btn_no)

        val gameFetchDetail =
            bottomSheet?.findViewById<TextView>(R.id.gameData)


        // When both checks pass but no title is available, the link keeps its layout text and gets
        // no click listener.
        if (AHandler.getInstance().isPageEnabled("exitpage") && AHandler.getInstance().isGameAdsEnabled()) {
            if (AHandler.getInstance().isGameAdsTitleAvailable()) {
                gameFetchDetail?.text =
                    "" + Slave.game_ads_responce_title
                gameFetchDetail?.paintFlags = Paint.UNDERLINE_TEXT_FLAG //for underline
                gameFetchDetail?.setOnClickListener {
                    // Checked again at tap time, so a tap does nothing once game ads can no longer
                    // open.
                    if (AHandler.getInstance().canOpenGameAds()) AHandler.openGameAds(
                        this,
                        "exitpage"
                    )
                }
            }
        } else {
            gameFetchDetail?.text = resources.getString(R.string.more_apps)
            gameFetchDetail?.paintFlags = Paint.UNDERLINE_TEXT_FLAG //for underline
            gameFetchDetail?.setOnClickListener {
                Utils().openMoreApps(this)
            }
        }

        // Each type adds a different ad view to the same container; any other value adds none.
        if (this.exitType == "exit_type_2") {
            nativeAdsLayout?.addView(
                AHandler.getInstance().getExitType2AdView(
                    this,
                    "ExitAdsType2Activity_",

                    )
            )


        } else if (this.exitType == "exit_type_3" && nativeAdsLayout != null) {
            nativeAdsLayout.addView(
                AHandler.getInstance().getExitType3AdView(this,
                    "ExitAdsType2Activity_",
                   )
            )


        }
        // Only dismisses; the dismiss listener below then finishes the activity, the same path a
        // back press takes.
        noButton?.setOnClickListener {
            bottomSheet?.dismiss()
        }
        bottomSheet?.setOnDismissListener {
            finish()
        }
    }
}
