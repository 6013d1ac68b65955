// Placeholder (tools area) for the photos area's batch-uninstall tool: only the members ShowToolsActivity calls.
package new_ui.fragment

import androidx.fragment.app.Fragment

class BatchUninstallFragment : Fragment() {
    fun filterApps(query: String) {}

    fun clearSelectionIfAny(): Boolean = false
}
