/*
 * Supplies a ViewPager2 with two camera pages: the rear-camera fragment at position 0 and the
 * front-camera fragment at any other position.
 */
package new_ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import new_ui.fragment.FrontCameraFragment
import new_ui.fragment.RearCameraFragment

class TabAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    /**
     * getItemCount reads this array's size, which gives two pages; createFragment builds its own
     * instances.
     */
    private val fragments = arrayOf(
        RearCameraFragment(),
        FrontCameraFragment()
    )

    private var viewPager : ViewPager2? = null

    fun setViewPager(viewPager : ViewPager2){
        this.viewPager = viewPager
    }

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns a new instance for a position every time it is asked.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> RearCameraFragment()
        else -> FrontCameraFragment()
    }
}
