// Placeholder (tools area) until the first-commit file compiles.
package new_ui.fragment

import androidx.fragment.app.Fragment

class PhoneOsFragment : Fragment()
