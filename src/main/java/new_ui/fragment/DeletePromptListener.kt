/*
 * Passes the answer from the delete confirmation dialog on: OK starts the background delete and a
 * fresh scan, and either answer re-enables the clean button.
 */
package new_ui.fragment

import new_ui.activity.BaseActivity

class DeletePromptListener(private val fragment: DuplicatePhotoFragment) : BaseActivity.PromptOkListener {
    override fun onOk() {
        fragment.DeleteTask().execute()
        fragment.getCleanButton()?.setEnabled(true)
        DuplicatePhotoFragment.onPermissionGranted(fragment)
    }

    override fun onDismiss() {
        fragment.getCleanButton()?.setEnabled(true)
    }
}
