/*
 * Shows the user's withdrawal records as a paged list that can be refreshed. onInitData builds a
 * PageListHelper over the refresh layout, the adapter and the view model, and onInitListener then
 * asks it for the first page. Only load errors get a reaction of their own, shown as a toast.
 */
package com.galnelio.createmusic.personal.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.recycler.PageListHelper
import com.galnelio.createmusic.databinding.ActivityWithdrawalRecordBinding
import com.galnelio.createmusic.market.activity.CaseDispatchListener
import com.galnelio.createmusic.personal.adapter.WithdrawalRecordAdapter
import com.galnelio.createmusic.personal.model.WithdrawalOrder
import com.galnelio.createmusic.personal.viewmodel.WithdrawalRecordViewModel
import com.galnelio.createmusic.weight.CTMToast

class WithdrawalRecordActivity : BaseActivity<ActivityWithdrawalRecordBinding>() {
    companion object {
        @JvmField
        val defaultFlag = 0
    }

    private val enabled: Boolean = true

    private val viewModel by viewModels<WithdrawalRecordViewModel>()
    /**
     * The adapter is built on first use with no locking, so it should only be touched from the
     * main thread.
     */
    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) { WithdrawalRecordAdapter() }
    private val adapter: WithdrawalRecordAdapter by adapterLazy
    private var pageHelper: PageListHelper<WithdrawalOrder>? = null

    override fun createBinding(): ActivityWithdrawalRecordBinding {
        return ActivityWithdrawalRecordBinding.inflate(layoutInflater)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.titleBar, CaseDispatchListener(11))

        // The helper is kept in a nullable field so onInitListener can reach it; passing adapter
        // here builds the adapter at the latest at this point.
        pageHelper = PageListHelper<WithdrawalOrder>(binding.refreshWithdrawalRecord, adapter, this, viewModel).apply {
            // Only onError acts; the other three callbacks are empty, so loading, data and refresh
            // changes get no handling beyond what the helper does itself.
            stateListener = object : PageListHelper.OnStateChangeListener<WithdrawalOrder> {
                override fun onLoadingChanged(isLoading: Boolean) {
                }

                // isEmpty is ignored, so the message shows whether or not the list already has
                // rows.
                override fun onError(message: String, isEmpty: Boolean) {
                    CTMToast.showOtherStyledToast(message)
                }

                override fun onDataLoaded(data: List<WithdrawalOrder>, hasMore: Boolean, isFirstLoad: Boolean) {
                }

                override fun onRefreshChanged(isRefreshing: Boolean) {
                }
            }
        }
    }

    override fun onInitListener() {
        // The first page is requested from onInitListener, so pageHelper is already set by
        // onInitData; if it were null, nothing would load.
        pageHelper?.loadMore()
    }

    /**
     * This always returns true, because enabled is a val set only to true.
     */
    override fun shouldHandleInsets(): Boolean {
        return enabled
    }

}
