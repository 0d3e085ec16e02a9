/*
 * Renders the trailing footer of a paged list. Each footer holder inflates one layout with four
 * child views: load more, loading, error and end. Binding shows at most one of them, based on the
 * current LoadState. Taps on the load-more and error views are passed to the base adapter's load
 * and retry hooks.
 */
package com.galnelio.createmusic.common.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.galnelio.createmusic.R

class PageLoadMoreAdapter : TrailingLoadStateAdapter<PageLoadMoreAdapter.LoadMoreVH>() {

    /**
     * Click listeners are attached once when the holder is created, not on every bind, so
     * rebinding never stacks listeners.
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadMoreVH {
        val loadMoreVH = LoadMoreVH(parent)
        // Tapping the error view takes the retry path. Tapping the idle load-more view takes the
        // load path.
        loadMoreVH.errorView.setOnClickListener {
            invokeFailRetry()
        }
        loadMoreVH.loadMoreView.setOnClickListener {
            invokeLoadMore()
        }
        return loadMoreVH
    }

    override fun onBindViewHolder(holder: LoadMoreVH, loadState: LoadState) {
        val loadMoreVH = holder
        // Every branch sets all four visibilities. Holders are rebound on state changes, so a view
        // left untouched would keep showing the previous state.
        when (loadState) {
            is LoadState.NotLoading -> {
                // endOfPaginationReached true shows only the end view. False is the idle state,
                // where the user can tap to load.
                if (loadState.endOfPaginationReached) {
                    // Load end - show end view only
                    loadMoreVH.loadMoreView.visibility = View.GONE
                    loadMoreVH.loadingView.visibility = View.GONE
                    loadMoreVH.errorView.visibility = View.GONE
                    loadMoreVH.endView.visibility = View.VISIBLE
                } else {
                    // Idle state - show load more
                    loadMoreVH.loadMoreView.visibility = View.VISIBLE
                    loadMoreVH.loadingView.visibility = View.GONE
                    loadMoreVH.errorView.visibility = View.GONE
                    loadMoreVH.endView.visibility = View.GONE
                }
            }
            is LoadState.Loading -> {
                loadMoreVH.loadMoreView.visibility = View.GONE
                loadMoreVH.loadingView.visibility = View.VISIBLE
                loadMoreVH.errorView.visibility = View.GONE
                loadMoreVH.endView.visibility = View.GONE
            }
            is LoadState.Error -> {
                loadMoreVH.loadMoreView.visibility = View.GONE
                loadMoreVH.loadingView.visibility = View.GONE
                loadMoreVH.errorView.visibility = View.VISIBLE
                loadMoreVH.endView.visibility = View.GONE
            }
            is LoadState.None -> {
                // No state - hide all
                loadMoreVH.loadMoreView.visibility = View.GONE
                // With LoadState.None the footer shows nothing, although its holder still exists.
                loadMoreVH.loadingView.visibility = View.GONE
                loadMoreVH.errorView.visibility = View.GONE
                loadMoreVH.endView.visibility = View.GONE
            }
        }
    }

    /**
     * Every state returns the same view type. A state change therefore rebinds the existing holder
     * instead of creating a new one.
     */
    override fun getStateViewType(loadState: LoadState): Int {
        return R.layout.item_home_grid_load_more
    }

    /**
     * The layout is inflated with attachToRoot false, because the RecyclerView attaches item views
     * itself.
     */
    class LoadMoreVH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_home_grid_load_more, parent, false
        )
    ) {
        val loadMoreView: View = itemView.findViewById(R.id.load_more_view)
        val loadingView: View = itemView.findViewById(R.id.loading_view)
        val errorView: View = itemView.findViewById(R.id.error_view)
        val endView: View = itemView.findViewById(R.id.end_view)
    }
}
