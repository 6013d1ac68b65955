// Placeholder (start area) for the update list until its first-commit file compiles: only the members the main screen calls.
package new_ui.fragment

import androidx.fragment.app.Fragment

class SoftwareUpdateFragment : Fragment() {
    fun closeSearchIfOpen(): Boolean = false

    fun refreshList() {}

    fun resetSearch() {}
}
