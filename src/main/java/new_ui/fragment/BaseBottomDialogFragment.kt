/*
 * Bottom-sheet base that opens at 80% of the screen height and clears the container background so
 * the sheet's own layout shows through. Subclasses also get a banner ad view and a simple OK alert
 * for reporting clean results.
 */
package new_ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import engine.app.adshandler.AHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomDialogFragment : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val screenHeight = requireContext().resources.displayMetrics.heightPixels
        // For example, a 2000 px tall screen gives a peek height of 1600 px.
        val peekHeight = (screenHeight * 0.8).toInt()
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        bottomSheetDialog.behavior.peekHeight = peekHeight
        // With skipCollapsed, dragging the sheet down hides it without stopping at the collapsed
        // height.
        bottomSheetDialog.behavior.skipCollapsed = true
        return bottomSheetDialog
    }

    /**
     * view.parent is the sheet container, and its tint and color are cleared so that rounded or
     * transparent edges in the subclass layout stay visible.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view.parent as View).backgroundTintMode = PorterDuff.Mode.CLEAR
        (view.parent as View).backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)

        super.onViewCreated(view, savedInstanceState)
    }

    /** Banner ad view for the sheet's ad container. */
    val banner: View
        get() = AHandler.getInstance().getBannerView(requireActivity())

    /** After a clean, tells the user what was done: the title and the result line. */
    fun showPromptAfterClean(activity: Activity, title: String, result: String, detail: String, type: String) {
        AlertDialog.Builder(activity).setTitle(title).setMessage(result).setPositiveButton(android.R.string.ok, null).show()
    }

    companion object
}
