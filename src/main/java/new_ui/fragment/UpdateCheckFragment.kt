// Placeholder (start area) for the update summary until its first-commit file compiles: the main screen only tests for this type.
package new_ui.fragment

import androidx.fragment.app.Fragment

class UpdateCheckFragment : Fragment()
