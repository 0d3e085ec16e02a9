/*
 * Shows a paged list of published works. When the "publish_mode" argument is true, a growth header
 * with three action listeners sits above the list. PageListHelper connects the refresh layout, the
 * work adapter and the view model. The trailing adapter's auto-load is switched off, so the
 * fragment requests the next page itself when a downward scroll reaches the bottom, with the
 * loading flag preventing overlapping requests. State callbacks keep the header's featured-work
 * flag in step with whether any works are listed, and the growth overview reloads on later resumes
 * and when the fragment is shown again.
 */
package com.galnelio.createmusic.market.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.recycler.PageListHelper
import com.galnelio.createmusic.databinding.FragmentPublishHomeBinding
import com.galnelio.createmusic.market.adapter.PublishHomeHeaderAdapter
import com.galnelio.createmusic.market.adapter.PublishWorkAdapter
import com.galnelio.createmusic.market.model.PublishHomeListItem
import com.galnelio.createmusic.market.viewmodel.PublishHomeViewModel
import kotlin.LazyThreadSafetyMode

class PublishHomeFragment : BaseFragment<FragmentPublishHomeBinding>() {
    private val viewModel: PublishHomeViewModel by viewModels()
    /**
     * Set true by onLoadingChanged and false by every other state callback, so loadMoreIfAtBottom
     * does nothing while a page request is in flight.
     */
    private var loading = false
    /**
     * Stays false until the first onResume finishes, so the growth overview is not reloaded on
     * that first resume.
     */
    private var resumed = false
    private var pageListHelper: PageListHelper<PublishHomeListItem>? = null
    private val workAdapter: PublishWorkAdapter by lazy(LazyThreadSafetyMode.NONE) { PublishWorkAdapter() }
    private var trailingLoadStateAdapter: TrailingLoadStateAdapter<*>? = null
    val headerAdapter: PublishHomeHeaderAdapter by lazy(LazyThreadSafetyMode.NONE) { PublishHomeHeaderAdapter(Unit) }
    private val publishMode: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        // Missing arguments or a missing key give false, because a null result fails the == true
        // test.
        arguments?.getBoolean("publish_mode", false) == true
    }

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FragmentPublishHomeBinding {
        return FragmentPublishHomeBinding.inflate(inflater, viewGroup, false)
    }


    override fun onInitListener() {
        // Does nothing while pageListHelper is still null, since onInitData creates it.
        pageListHelper?.loadMore()
        if (isPublishMode) {
            viewModel.loadGrowthOverview()
        }
    }


    override fun onInitData(savedInstanceState: Bundle?) {
        if (isPublishMode) {
            // The listener hands the insets back unchanged and replaces the view's default inset
            // handling.
            ViewCompat.setOnApplyWindowInsetsListener(binding.viewStatusBar) { _, windowInsets ->
                windowInsets
            }
            ViewCompat.requestApplyInsets(binding.viewStatusBar)

            // Header actions: 1 musician certification, 2 online distribution, 3 growth detail
            headerAdapter.bannerListener = PublishHomeActions(this, 1)
            headerAdapter.publishListener = PublishHomeActions(this, 2)
            headerAdapter.detailListener = PublishHomeActions(this, 3)
        } else {
            binding.imgHeaderBackground.visibility = View.GONE
        }
        // In publish mode the header adapter is first in the list, so top padding is zero. Bottom
        // padding is applied in both modes.
        binding.refreshPublishWorks.recyclerView.setPadding(
            0,
            if (isPublishMode) 0 else resources.getDimensionPixelSize(R.dimen.home_tab_recycler_padding_top),
            0,
            resources.getDimensionPixelSize(R.dimen.home_tab_recycler_padding_bottom)
        )
        pageListHelper = PageListHelper(binding.refreshPublishWorks, workAdapter, viewLifecycleOwner, viewModel)
        val recyclerView = binding.refreshPublishWorks.recyclerView
        // The header is added only when the helper installed a ConcatAdapter. Index 0 keeps it
        // above the works.
        if (isPublishMode) {
            (recyclerView.adapter as? ConcatAdapter)?.addAdapter(0, headerAdapter)
        }
        val concatAdapter = recyclerView.adapter as? ConcatAdapter
        // Takes the last child adapter as the trailing load-state adapter. If it is not one, this
        // stays null and loadMoreIfAtBottom never loads further pages.
        trailingLoadStateAdapter = concatAdapter?.adapters?.lastOrNull() as? TrailingLoadStateAdapter<*>
        // 关闭自动加载，改由滚动到底部时手动触发
        trailingLoadStateAdapter?.isAutoLoadMore = false
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls check for the bottom.
                if (dy > 0) {
                    loadMoreIfAtBottom(recyclerView)
                }
            }
        })
        pageListHelper?.stateListener = object : PageListHelper.OnStateChangeListener<PublishHomeListItem> {
            override fun onLoadingChanged(isRefresh: Boolean) {
                loading = true
            }
            override fun onDataLoaded(items: List<PublishHomeListItem>, isRefresh: Boolean, hasMore: Boolean) {
                loading = false
                if (isPublishMode) {
                    // The header's row 0 is rebound only when this value flips, for example from
                    // an empty list to three works.
                    val featuredWorkVisible = workAdapter.items.isNotEmpty()
                    if (headerAdapter.featuredWorkVisible != featuredWorkVisible) {
                        headerAdapter.featuredWorkVisible = featuredWorkVisible
                        headerAdapter.notifyItemChanged(0)
                    }
                }
                // Posted so the check runs after the new rows are laid out. A short page that
                // leaves the list unscrollable then pulls the next page without waiting for a
                // scroll.
                recyclerView.post { loadMoreIfAtBottom(recyclerView) }
            }
            override fun onError(message: String, isRefresh: Boolean) {
                loading = false
                // A refresh that fails and leaves no works hides the featured section.
                if (isPublishMode && isRefresh && workAdapter.items.isEmpty() && headerAdapter.featuredWorkVisible) {
                    headerAdapter.featuredWorkVisible = false
                    headerAdapter.notifyItemChanged(0)
                }
            }
            override fun onRefreshChanged(isRefresh: Boolean) {
                loading = false
                // Hides the featured section when a refresh is reported. onDataLoaded shows it
                // again once items arrive.
                if (isPublishMode && isRefresh && headerAdapter.featuredWorkVisible) {
                    headerAdapter.featuredWorkVisible = false
                    headerAdapter.notifyItemChanged(0)
                }
            }
        }
    }


    override fun onInitView() {
        if (!isPublishMode) return
        // The observer is bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.growthState.observe(viewLifecycleOwner) { state ->
            FragmentDataObserver(this, 1)(state)
        }
    }

    private val isPublishMode: Boolean
        get() = publishMode

    fun loadMoreIfAtBottom(recyclerView: RecyclerView) {
        // canScrollVertically(1) is true while rows remain below, so the load is requested only at
        // the very bottom.
        if (loading || binding.refreshPublishWorks.refreshLayout.isRefreshing || recyclerView.canScrollVertically(1)) {
            return
        }
        val adapter = trailingLoadStateAdapter ?: return
        (adapter.loadState as? LoadState.NotLoading)?.takeIf {
            !it.endOfPaginationReached
        }?.let { adapter.invokeLoadMore() }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The resumed check skips reloads before the first resume.
        if (isPublishMode && !hidden && resumed) viewModel.loadGrowthOverview()
    }

    override fun onResume() {
        super.onResume()
        // The first call only sets resumed. A later resume while visible reloads the overview.
        if (isPublishMode && resumed && !isHidden) viewModel.loadGrowthOverview()
        resumed = true
    }

    companion object
}
