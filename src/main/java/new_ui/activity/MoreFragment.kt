// Placeholder (start area) for the More menu screen (issue 11) until its first-commit file compiles: the main screen only starts it.
package new_ui.activity

class MoreFragment : BaseActivity()
