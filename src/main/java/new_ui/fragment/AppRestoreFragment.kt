// Placeholder (tools area) for the usageui area's app-recovery tool: only the members ShowToolsActivity calls.
package new_ui.fragment

import androidx.fragment.app.Fragment

class AppRestoreFragment : Fragment() {
    fun filterApps(query: String) {}

    fun handleBackPressed(): Boolean = false
}
