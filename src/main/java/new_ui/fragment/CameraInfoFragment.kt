/*
 * Shows the device name, a banner and a two-tab pager of rear and front camera details.
 * onViewCreated binds the layout and fills in the name and the banner. Only when the pager has no
 * adapter yet does it build a TabAdapter from the host activity, link it to the pager and attach a
 * TabLayoutMediator that titles the tabs by position.
 */
package new_ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentCameraInfoBinding

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import engine.app.analytics.EngineAnalyticsConstant

import new_ui.adapter.TabAdapter

/**
 * Shows the rear and front camera details in tabs.
 */
class CameraInfoFragment : BaseFragment(R.layout.fragment_camera_info) {

    var binding: FragmentCameraInfoBinding? = null
    private var context: Context? = null
    var tabAdapter: TabAdapter? = null

    override fun onAttach(context: Context) {
        if (this.context == null) this.context = context
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentCameraInfoBinding.bind(view)
        // getDeviceName comes from BaseFragment; its text becomes the heading.
        binding?.modelNameTop?.text = getDeviceName()

        binding?.bannerContainer?.addView(
            getBannerView(EngineAnalyticsConstant.cameraInfoPageId)
        );
        binding?.apply {
            // Setup runs only while the pager has no adapter. The return below leaves
            // onViewCreated entirely when there is no activity, so the tab listener is not added
            // either.
            if (viewPager.adapter == null) {
                val activity = activity ?: return
                tabAdapter = TabAdapter(activity)
                viewPager.setAdapter(tabAdapter)
                tabAdapter?.setViewPager(viewPager)
                viewPager.setCurrentItem(0, false)

                TabLayoutMediator(tabLayout, viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    tab.text = when (position) {
                        0 -> {
                            getString(R.string.rear_camera)
                        }
                        1 -> {
                            getString(R.string.front_camera)
                        }
                        else -> {
                            ""
                        }
                    }
                }).attach()
            }
            // This listener sits outside the adapter check. Each tap moves the pager with
            // ViewPager2's default smooth scroll.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab) {
                    viewPager.setCurrentItem(tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }

            })
        }

    }

}
