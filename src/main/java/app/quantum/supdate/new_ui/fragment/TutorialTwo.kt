/*
 * Shows the second tutorial page by inflating its layout without attaching it, so the fragment
 * host adds the returned view to the container itself.
 */
package app.quantum.supdate.new_ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.quantum.supdate.R
import new_ui.fragment.BaseFragment

class TutorialTwo : BaseFragment(R.layout.fragment_tutorial_two) {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        return inflater.inflate(R.layout.fragment_tutorial_two, container, false)
    }
}
