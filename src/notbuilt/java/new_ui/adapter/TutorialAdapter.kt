/*
 * Supplies tutorial pages to a ViewPager. getCount reports pageCount, which starts at 0. getItem
 * builds a new TutorialOne for position 0, a TutorialTwo for 1 and a TutorialThree for any other
 * position.
 */
package new_ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import new_ui.fragment.TutorialOne
import new_ui.fragment.TutorialThree
import new_ui.fragment.TutorialTwo

class TutorialAdapter : FragmentPagerAdapter {

    var pageCount = 0

    constructor(fragmentManager: FragmentManager) : super(fragmentManager) {}

    override fun getCount(): Int {
        return pageCount
    }

    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return TutorialOne()
            1 -> return TutorialTwo()
            else -> return TutorialThree()
        }
    }

}
