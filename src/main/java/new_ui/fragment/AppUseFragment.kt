// Placeholder (tools area) for the usageui area's app-usage tool: only what ShowToolsActivity uses.
package new_ui.fragment

import androidx.fragment.app.Fragment

class AppUseFragment : Fragment()
