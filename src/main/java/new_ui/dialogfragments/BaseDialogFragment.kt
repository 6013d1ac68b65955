package new_ui.dialogfragments

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * It is a base class for the all Dialog Fragments in this App.
 */
// DialogFragment is a UI fragment that is designed to display a dialog floating on top of its host activity.
abstract class BaseDialogFragment : DialogFragment() {

    // overriding the show method of DialogFragment
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // we are opening a new transaction on the fragment manager, adding this dialog and committing it;
            // any failure is only logged
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            // commit() throws once the manager's state has been saved. That exception is caught
            // below, so the dialog is then just not shown.
            transaction.commit()
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }
}
