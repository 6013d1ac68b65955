/*
 * Base for fragments that show a view binding. The constructor lambda inflates the binding in
 * onCreateView, and onDestroyView clears it. After the view exists, onViewCreated runs five
 * start-up hooks in a fixed order and then builds a non-cancelable loading dialog. Helpers let
 * screens show full-screen ads through AHandler, toggle the loader and jump to the static preview
 * screen.
 */
package com.example.posterlibs.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hello.world.R
import engine.app.adshandler.AHandler

/**
 * `inflate` is usually a generated binding's inflate function, as DefaultFragment passes
 * `DefaultLayoutBinding::inflate`.
 */
abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) -> VB
) : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView, so callers must null-check it;
     * the JvmName keeps this getter from clashing with getBinding().
     */
    @get:JvmName("getBindingOrNull")
    var binding: VB? = null
    /**
     * Built once by createLoader; onDestroyView does not clear it, so it carries over when the
     * view is recreated.
     */
    private var loader: AlertDialog? = null


    fun getBinding(): VB? {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // `false` because the fragment manager attaches the returned root itself.
        this.binding = inflate(inflater, container, false)
        return getBinding()?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // createLoader runs after all hooks, so showLoader called from a hook finds no loader and
        // does nothing.
        initViews()
        setupView()
        setupViews()
        setupUi()
        initView()
        createLoader()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding releases the old view
        // hierarchy.
        binding = null
    }


    open fun initViews() {}

    // The same start-up hook under the names the screens override.
    open fun setupView() {}
    open fun setupViews() {}
    open fun setupUi() {}
    open fun initView() {}

    fun getViewBinding(): VB? = binding

    // Ad hooks the screens call after navigating: the same full-ad call as showAd.
    fun finishActivity(activity: Activity?, isBack: Boolean) {
        // A null activity returns early and shows no ad.
        showAd(activity ?: return, isBack)
    }
    fun onNavigated(activity: Activity?, isBack: Boolean) {
        showAd(activity ?: return, isBack)
    }
    fun checkRestriction(activity: Activity?, isBack: Boolean) {
        showAd(activity ?: return, isBack)
    }
    fun showFullAds(activity: Activity?, isBack: Boolean) {
        showAd(activity ?: return, isBack)
    }

    fun navigateToTrending() = NavigateToTrending()

    fun showProgress() = showLoader()

    fun hideProgress() = dismissLoader()

    fun showAd(activity: Activity, isBack: Boolean) {
        AHandler.getInstance().showFullAds(activity, isBack)
    }

    // Builds the loading dialog once, as soon as a context is available
    fun createLoader() {
        if (loader == null) {
           // With no context the return leaves loader null, and a later call can try again.
           loader = MaterialAlertDialogBuilder(context?:return)
                .run {
                    setCancelable(false)
                    background =
                        ContextCompat.getDrawable(context, R.drawable.shape_rounded_dialog)
                    setView(R.layout.loader_layout)
                    create()
                }
        }
    }

    /**
     * Both return null and do nothing when no loader has been built.
     */
    fun showLoader() = loader?.show()

    fun dismissLoader() = loader?.dismiss()

    /**
     * Pops the back stack down to tranding_navigation, keeping that entry, then opens
     * staticPreviewFragment above it.
     */
    fun NavigateToTrending() {
        val navOptions = NavOptions.Builder().setPopUpTo(
            R.id.tranding_navigation,
            false
        ).build()
        findNavController().navigate(
            R.id.staticPreviewFragment,
            null,
            navOptions
        )
    }
}
