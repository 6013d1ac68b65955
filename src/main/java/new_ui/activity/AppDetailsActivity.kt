// Placeholder (start area) for the app details screen until its first-commit file compiles: only the member the main screen calls.
package new_ui.activity

import android.app.Activity
import android.content.Intent

class AppDetailsActivity : BaseActivity() {
    companion object {
        fun launch(context: Activity, packageName: String, type: String) {
            context.startActivityForResult(Intent(context, AppDetailsActivity::class.java).putExtra("PackageName", packageName).putExtra("type", type), 74)
        }
    }
}
