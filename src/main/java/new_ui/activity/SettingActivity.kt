// Placeholder (more area) for the settings screen (issue 10, settings area): only the start the More screen calls.
package new_ui.activity

import android.content.Context
import android.content.Intent

class SettingActivity : BaseActivity() {
    companion object {
        fun start(context: Context, fromDash: Boolean) {
            context.startActivity(Intent(context, SettingActivity::class.java).putExtra("fromDash", fromDash))
        }
    }
}
