/*
 * Supplies the pages of a tutorial pager. The page count comes only from the two-argument
 * constructor, and the one-argument form leaves it at 0, so no pages are shown.
 */
package app.quantum.supdate.new_ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import app.quantum.supdate.new_ui.fragment.TutorialOne
import app.quantum.supdate.new_ui.fragment.TutorialThree
import app.quantum.supdate.new_ui.fragment.TutorialTwo

class TutorialAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager){
    var pageCount = 0

    constructor(fragmentManager: FragmentManager, pageCount: Int) : this(fragmentManager) {
        this.pageCount = pageCount
    }
    override fun getCount(): Int {
        return pageCount
    }

    override fun getItem(position: Int): Fragment {
        // Position 0 maps to TutorialOne and position 1 to TutorialTwo. Any other position,
        // including those past 2 when pageCount is larger, gets a new TutorialThree.
        return when (position) {
            0 -> TutorialOne()
            1 -> TutorialTwo()
            else ->{
                TutorialThree()
            }
        }
    }
}
