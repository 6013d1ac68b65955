/*
 * Shows a row of poster categories and, for the selected category, a list of subcategory posters,
 * with header shortcuts to the premium page, downloads and the user profile. onCreate attaches
 * observers to the category and subcategory results of an activity-scoped view model. setupView
 * then requests categories, wires the listeners and handles a profile deep link from the activity
 * intent. When categories arrive, one category is chosen and page 1 of its subcategories is
 * requested; the subcategory result builds the poster adapter, whose callbacks navigate onward.
 * Each Loading, Success or Error state switches the shimmer, error and list views.
 */
package com.example.posterlibs.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.example.posterlibs.adapter.CategoriesAdapter
import com.example.posterlibs.adapter.CategoryAdapter
import com.example.posterlibs.network.NetworkResult
import com.example.posterlibs.retrofit.response.categories.CategoriesResponse
import com.example.posterlibs.retrofit.response.categories.Data
import com.example.posterlibs.retrofit.response.subcategories.SubCategoriesResponse
import com.example.posterlibs.ui.activity.PosterAppPremiumPage
import com.example.posterlibs.ui.activity.PosterMainActivity
import com.example.posterlibs.utils.AppPreference
import com.example.posterlibs.utils.checkPosterType
import com.example.posterlibs.utils.hide
import com.example.posterlibs.utils.show
import com.example.posterlibs.viewmodel.TrendingViewModel
import com.hello.world.R
import com.hello.world.databinding.TrandingLayoutBinding
import dagger.hilt.android.AndroidEntryPoint
import engine.app.analytics.logAnalyticsEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt injects appPreference. The layout binding is nullable here, which is why every view access
 * goes through binding?.
 */
@AndroidEntryPoint(BaseFragment::class)
class TrendingFragment :
    Hilt_TrendingFragment<TrandingLayoutBinding>(TrandingLayoutBinding::inflate), View.OnClickListener {

    /**
     * Scoped to the activity, so selectedIndex and selectedSubCatImage outlive this fragment's
     * view and are shared with other fragments of the same activity.
     */
    private val viewModel: TrendingViewModel by activityViewModels()

    /**
     * Null until the first subcategory result reaches loadSubCatView. It is replaced on every
     * later result, and the forward button reads whichever adapter is current.
     */
    private var categoryAdapter: CategoryAdapter? = null

    @Inject
    lateinit var appPreference: AppPreference

    /**
     * Data is requested before the listeners are wired. The deep-link check runs last because it
     * may navigate away from this screen.
     */
    override fun setupView() {
        fetchData()
        initClickListeners()
        handleIntentClick()
    }

    /**
     * The profile page is opened only when both extras exist and click_value is KEY_PROFILEPAGE.
     * The value of click_type is never inspected.
     */
    private fun handleIntentClick() {
        val clickType = activity?.intent?.getStringExtra("click_type")
        val clickValue = activity?.intent?.getStringExtra("click_value")

        println("Trending .onCreate   $clickValue $clickType")
        if (clickType != null && clickValue != null) {
            if (clickValue == "KEY_PROFILEPAGE") {
                // The extras are overwritten with empty strings, so a later setupView on the same
                // activity no longer matches and does not navigate to the profile again.
                activity?.intent?.putExtra("click_type", "")
                activity?.intent?.putExtra("click_value", "")
                findNavController().navigate(R.id.userDetailsFragment)
                return
            }
        }
    }

    /**
     * A new adapter is built on each category result. A click stores the category id in both the
     * view model and the preferences, then requests page 1 of that category's subcategories; a
     * null item falls back to id 0.
     */
    private fun initCategoriseRecyclerView(categories: List<Data>) {
        binding?.apply {
            val categoriesAdapter = CategoriesAdapter {
                // Once any category is clicked, selectedIndex holds a category id (or 0) rather
                // than -1. The category observer then reselects this id instead of the first
                // category.
                viewModel.selectedIndex = it?.cat_id ?: 0
                appPreference.getCategoryID = it?.cat_id ?: 0
                context?.let { context ->
                    viewModel.fetchSubCategoryData(context, it?.cat_id ?: 0, 1)
                }

                logAnalyticsEvent(this@TrendingFragment, "DASH_CATEGORIES_CLICK_${it?.categoryname}")
            }
                .apply {
                    this.categories = categories
                }
            categoriesRecycleView.adapter = categoriesAdapter
        }
    }

    private fun initClickListeners() {
        binding?.apply {
            // The poster list scrolls to the last index of the current adapter's categories, and
            // only when it holds more than one entry. Before the first subcategory result,
            // categoryAdapter is null and the click does nothing.
            forward.setOnClickListener {
                Log.d(
                    "TrendingFragment",
                    "initClickListener A14 : 111111 $categoryAdapter"
                )
                categoryAdapter?.apply {
                    if (categories.size > 1) {
                        this@TrendingFragment.binding?.posterRecyclerView?.smoothScrollToPosition(categories.size - 1)
                    }
                }
            }
            // The back action is forwarded only when the host is PosterMainActivity; any other
            // host ignores the click.
            toolbar.setNavigationOnClickListener {
                val activity = activity
                if (activity is PosterMainActivity) {
                    activity.onBackPressed()
                }
            }

            // Only categories are re-requested here. Subcategories follow automatically from the
            // next category Success.
            retryButton.setOnClickListener {
                fetchData()
            }

            when {
                // The red-dot icon marks a new download. If context is null, the return leaves
                // initClickListeners, which skips nothing because this is its last step.
                appPreference.isNewFileDownload -> {
                    downloadFolders.setImageDrawable(
                        ContextCompat.getDrawable(
                            context ?: return,
                            com.hello.world.R.drawable.ic_download_folder_with_red_dot_icon
                        )
                    )
                }
                else -> {
                    downloadFolders.setImageDrawable(
                        ContextCompat.getDrawable(
                            context ?: return,
                            com.hello.world.R.drawable.ic_download_folder_icon
                        )
                    )
                }
            }
        }
    }

    private fun fetchData() {
        // fetchCategoryData needs a context, so a detached fragment sends no request but still
        // rebinds the user header.
        context?.let { viewModel.fetchCategoryData(it) }
        bindUserData()
    }

    /**
     * The fragment itself is the lifecycle owner, not the view's owner. Observers therefore
     * persist across view recreation, and each callback must cope with a null binding.
     */
    private fun initObserver() {
        viewModel.apply {
            categoryData.value = null
            categoryLiveData.observe(this@TrendingFragment) { networkState ->
                this.let {
                    when (networkState) {
                        is NetworkResult.Loading -> {
                            Log.d(
                                "TrendingFragment",
                                "initObserver A14 Loading : 0000"
                            )
                            binding?.apply {
                                errorView.hide()
                                categoryShimmerViewContainer.startShimmer()
                                categoryShimmerViewContainer.show()
                            }
                        }
                        is NetworkResult.Success<*> -> {
                            (networkState.data as? CategoriesResponse)?.let { categoriesResponse ->
                                categoriesResponse.data?.let { category ->
                                    if (selectedIndex == -1 && category.isNotEmpty()) {
                                        category[0].selected = true
                                        appPreference.getCategoryID = category[0].cat_id
                                        // An empty list with selectedIndex -1 matches neither
                                        // branch, so no subcategories are requested, but an empty
                                        // category row is still built.
                                        this.fetchSubCategoryData(
                                            getContext() ?: requireContext(),
                                            appPreference.getCategoryID, 1,
                                        )
                                    } else if (selectedIndex != -1) {
                                        // If no cat_id matches the stored id, nothing is marked,
                                        // yet subcategories are still requested for that id.
                                        category.forEach {
                                            if (it.cat_id == selectedIndex) {
                                                it.selected = true
                                            }
                                        }
                                        appPreference.getCategoryID = selectedIndex
                                        this.fetchSubCategoryData(
                                            getContext() ?: requireContext(),
                                            selectedIndex, 1,
                                        )
                                    }
                                    initCategoriseRecyclerView(category)
                                }
                            }
                            // These run even when the payload is not a CategoriesResponse or has
                            // no data, so the shimmer always stops on Success.
                            binding?.errorView?.hide()
                            binding?.categoryShimmerViewContainer?.stopShimmer()
                            binding?.categoryShimmerViewContainer?.hide()
                        }
                        is NetworkResult.Error -> {
                            Log.d("TrendingFragment", "initObserver A14 Error  ")
                            // On Error the shimmer stops and is hidden, and the error view is
                            // shown; retryButton then repeats fetchData.
                            binding?.errorView?.show()
                            binding?.categoryShimmerViewContainer?.stopShimmer()

                            binding?.apply {
                                errorView.show()
                                categoryShimmerViewContainer.stopShimmer()
                                categoryShimmerViewContainer.hide()
                            }
                        }
                    }
                }
            }

            subCategoryData.value = null
            // Subcategory states drive their own shimmer, separate from the category shimmer, so
            // the two loads show progress independently.
            subCategoryLiveData.observe(this@TrendingFragment) {
                when(it) {
                    is NetworkResult.Loading -> {
                        binding?.apply {
                            errorView.hide()
                            subCategoryShimmerViewContainer.startShimmer()
                            subCategoryShimmerViewContainer.show()
                        }
                    }
                    is NetworkResult.Success<*> -> {
                        (it.data as? SubCategoriesResponse)?.let { it1 ->
                            it1.data?.let {
                                // Start off the main thread, then update the views on the main dispatcher
                                CoroutineScope(Dispatchers.IO).launch {
                                    // Every view update runs in this Main-dispatcher child; the
                                    // outer IO coroutine only starts it.
                                    launch(Dispatchers.Main) {
                                        loadSubCatView(it)
                                        binding?.errorView?.hide()
                                        binding?.subCategoryShimmerViewContainer?.stopShimmer()
                                        binding?.subCategoryShimmerViewContainer?.hide()
                                    }
                                }
                            }
                        }
                    }
                    is NetworkResult.Error -> {
                        println("TrendingFragment.initObserver oaloal error ${viewModel.selectedIndex}")
                        binding?.apply {
                            errorView.show()
                            // The poster list is hidden on Error; loadSubCatView shows it again on
                            // the next Success.
                            posterRecyclerView.hide()
                            subCategoryShimmerViewContainer.stopShimmer()
                            subCategoryShimmerViewContainer.hide()
                        }
                    }
                }
            }
        }
    }

    /**
     * If context is null the method returns after showing the list, so the previous adapter stays
     * in place. The first callback handles a section's view-all click; the second handles a single
     * poster click.
     */
    private fun loadSubCatView(data: List<com.example.posterlibs.retrofit.response.subcategories.Data>) {
        binding?.posterRecyclerView?.show()
        categoryAdapter = CategoryAdapter(context ?: return, data, { data, viewType ->
            val bundle = Bundle()
            // The destination receives the subcategory id, its title and the adapter's view type
            // under these bundle keys.
            bundle.putInt("SUB_CAT_IDS", data.subCatId)
            bundle.putString("PAGE_TITLE", data.subCategoryName)
            bundle.putInt("PAGE_VIEW_TYPE", viewType)
            findNavController().navigate(R.id.viewall_navigation, bundle)
            finishActivity(activity, false)
            logAnalyticsEvent(this@TrendingFragment, "DASH_CATEGORIES_CLICK_${data.subCategoryName}")
        }, { subCatImage ->
            viewModel.sendPosterAnalytics(
                requireContext(),
                appPreference.getCategoryID,
                subCatImage.subcat_id ?: return@CategoryAdapter,
                subCatImage.img_id.toString(),
                "click"
            )
            // Stored in the activity-scoped view model, where other fragments of the same activity
            // can read the chosen image.
            viewModel.selectedSubCatImage.value = subCatImage
            val navOptions = NavOptions.Builder()
                .build()

            // checkPosterType picks the destination from template_id. A null template_id skips
            // navigation, but the analytics event and finishActivity below still run.
            subCatImage.template_id?.let {
                checkPosterType(this, it, navOptions)
            }

            logAnalyticsEvent(this@TrendingFragment, "DASH_SUBCAT_PREVIEW_CLICK")
            finishActivity(activity, false)
        })
        binding?.posterRecyclerView?.adapter = categoryAdapter
    }

    /**
     * Called from fetchData, so a retry reloads the avatar and re-registers the same click
     * listeners, which simply replaces them.
     */
    private fun bindUserData() {
        println("TrendingFragment.onBindData ${appPreference.getUserProfileIcon}")
        if (appPreference.getUserProfileIcon?.isNotEmpty()!!) {
            // If Glide cannot load the stored icon, the default user drawable is shown in userIcon
            // instead.
            val options = Glide.with(context ?: requireContext())
                .load(appPreference.getUserProfileIcon)
                .error(
                    ContextCompat.getDrawable(context ?: requireContext(), R.drawable.ic_default_user_icon)
                )
            options.into(binding?.userIcon!!)
            binding?.userIcon?.visibility = View.VISIBLE
            binding?.defaultUserIcon?.visibility = View.GONE
        } else {
            // Only one of the two avatar views is visible at a time, and both lead to the same
            // profile screen in onClick.
            binding?.userIcon?.visibility = View.GONE
            binding?.defaultUserIcon?.visibility = View.VISIBLE
        }

        binding?.proFeature?.setOnClickListener(this)
        binding?.downloadFolders?.setOnClickListener(this)
        binding?.userIcon?.setOnClickListener(this)
        binding?.defaultUserIcon?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The premium page is a separate activity, so this fragment stays on the navigation
            // stack with no finishActivity call.
            R.id.pro_feature -> {
                logAnalyticsEvent(this, "DASH_INAPP_CLICK")
                startActivity(
                    Intent(
                        context,
                        PosterAppPremiumPage::class.java
                    )
                )
            }
            R.id.download_folders -> {
                // The download shortcut logs the same event name as the profile icons below.
                logAnalyticsEvent(this, "DASH_MYPROFILE_CLICK")
                findNavController().navigate(R.id.myGalleryFragment)
                finishActivity(activity, false)
            }
            R.id.defaultUserIcon -> {
                logAnalyticsEvent(this, "DASH_MYPROFILE_CLICK")
                findNavController().navigate(R.id.userDetailsFragment)
                finishActivity(activity, false)
            }
            R.id.userIcon -> {
                logAnalyticsEvent(this, "DASH_MYPROFILE_CLICK")
                findNavController().navigate(R.id.userDetailsFragment)
                finishActivity(activity, false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before the fragment has a view, so observers are attached once per
        // fragment instance and are already active when setupView's first request reports Loading.
        initObserver()
    }
}
