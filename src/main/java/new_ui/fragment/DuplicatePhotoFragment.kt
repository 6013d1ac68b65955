// Placeholder (tools area) for the photos area's duplicate-photo screen (an activity): only what ShowToolsActivity uses.
package new_ui.fragment

import new_ui.activity.BaseActivity

class DuplicatePhotoFragment : BaseActivity()
