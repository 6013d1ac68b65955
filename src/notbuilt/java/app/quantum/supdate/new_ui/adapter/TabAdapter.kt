/*
 * Supplies the two camera pages for a ViewPager2; createFragment builds a new rear or front
 * fragment on each request, and the fragments array only sets the page count.
 */
package app.quantum.supdate.new_ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import app.quantum.supdate.new_ui.fragment.FrontCameraFragment
import app.quantum.supdate.new_ui.fragment.RearCameraFragment

/**
 * Two pages: position 0 is the rear camera and 1 is the front camera.
 */
class TabAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    // Variables
    private val fragments: Array<Fragment> = arrayOf(RearCameraFragment(), FrontCameraFragment())
    // ViewPager
    private var viewPager: ViewPager2? = null

    /**
     * The pager is only stored; nothing in this class reads the private field.
     */
    fun setViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
    }

    /** Inherited methods */

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0, including one out of range, yields the front camera page.
        return when (position) {
            0 -> RearCameraFragment()
            else -> FrontCameraFragment()
        }
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

}
