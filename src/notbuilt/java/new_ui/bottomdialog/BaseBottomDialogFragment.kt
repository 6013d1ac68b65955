/*
 * Opens bottom sheets with a peek height of 80% of the screen and no collapsed stop. It also makes
 * the sheet's container view transparent, so only the subclass layout draws a background.
 */
package new_ui.bottomdialog

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base class for the all Bottom dialog fragments.
 */
abstract class BaseBottomDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val displayMetrics = requireContext().resources.displayMetrics
        // For example, a 2400-pixel-tall screen gives (2400 * 0.8).toInt() = 1920 px. Because of
        // skipCollapsed, dragging down from expanded hides the sheet instead of stopping at that
        // height.
        val peekHeight = (displayMetrics.heightPixels * 0.8).toInt()

        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        bottomSheetDialog.behavior.peekHeight = peekHeight
        bottomSheetDialog.behavior.skipCollapsed = true

        return bottomSheetDialog
    }

    // here we are making the background of the bottom dialog fragment's parent transparent
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tint mode, tint list and background color are all cleared, so no theme tint is painted
        // over the transparent background.
        val parent = view.parent as View
        parent.backgroundTintMode = PorterDuff.Mode.CLEAR
        parent.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        parent.setBackgroundColor(Color.TRANSPARENT)
        super.onViewCreated(view, savedInstanceState)
    }
}
