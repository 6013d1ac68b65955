// Placeholder (start area) for the tools screen until its first-commit file compiles: only the member the main screen and dashboard call.
package new_ui.activity

import android.content.Context
import android.content.Intent

class ShowToolsActivity : BaseActivity() {
    companion object {
        fun launch(context: Context, position: Int, showAds: Boolean) {
            context.startActivity(Intent(context, ShowToolsActivity::class.java).putExtra("KEY_POSITION", position).putExtra("KEY_SHOW_ADS", showAds))
        }
    }
}
