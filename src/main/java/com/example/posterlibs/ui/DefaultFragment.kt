/*
 * Acts as a routing start screen: as soon as its views are set up, it reads an injected
 * AppPreference flag. It then navigates to the user-details screen or the trending graph.
 */
package com.example.posterlibs.ui

import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.example.posterlibs.utils.AppPreference
import com.hello.world.R
import com.hello.world.databinding.DefaultLayoutBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class DefaultFragment : Hilt_DefaultFragment<DefaultLayoutBinding>(DefaultLayoutBinding::inflate) {


    @Inject
    lateinit var appPreference: AppPreference

    override fun initViews() {
        // Popping to app_nav_graph, not inclusive, removes the destinations above the graph, this
        // one included, so Back does not return here.
        val navOptions = NavOptions.Builder().setPopUpTo(
            R.id.app_nav_graph,
            false
        ).build()
        // While isLoginPageCalled() returns false, the user is sent to the details screen.
        if (!appPreference.isLoginPageCalled()) {
            findNavController().navigate(R.id.userDetailsFragment, null, navOptions)
        } else {
            findNavController().navigate(R.id.tranding_navigation,
                null,
                navOptions)
        }
    }
}
