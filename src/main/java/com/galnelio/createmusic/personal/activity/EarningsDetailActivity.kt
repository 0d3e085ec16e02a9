/*
 * Shows the paged earnings list through PageListHelper and connects the view model's live data to
 * EarningsDetailCallback handlers, each chosen by a number. Tapping a row asks the view model for
 * that item's detail. The title-bar action and the market text go to EarningsDetailClickListener.
 * initView ends by requesting the update time.
 */
package com.galnelio.createmusic.personal.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.recycler.PageListHelper
import com.galnelio.createmusic.databinding.ActivityEarningsDetailBinding
import com.galnelio.createmusic.personal.adapter.EarningsDetailAdapter
import com.galnelio.createmusic.personal.model.EarningsListItem
import com.galnelio.createmusic.personal.viewmodel.EarningsDetailViewModel

/**
 * 收益明细: the paged list of earnings per work; a tap loads the channel detail (or the settling
 * dialog when the server answers 920001).
 */
class EarningsDetailActivity : BaseActivity<ActivityEarningsDetailBinding, BaseViewModel>() {

    companion object {
        @JvmField
        val detailFlag = 0

        @JvmField
        val defaultFlag = 0

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, EarningsDetailActivity::class.java))
        }
    }

    /**
     * The screen's working view model; the base class gets a plain BaseViewModel from
     * getViewModelClass.
     */
    val earningsViewModel by viewModels<EarningsDetailViewModel>()

    /**
     * A Lazy, so the adapter is built the first time initView reads its value.
     */
    val adapter = lazy { EarningsDetailAdapter() }

    /**
     * Null until initView builds it.
     */
    private var pageHelper: PageListHelper<EarningsListItem>? = null

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater): ActivityEarningsDetailBinding =
        ActivityEarningsDetailBinding.inflate(inflater)

    fun getPresenter(): EarningsDetailActivity = this

    fun select(item: EarningsListItem) {
        // Nothing is returned here; the outcome reaches the screen through the view model's
        // observed data.
        earningsViewModel.loadEarningsDetail(item)
    }

    fun refreshEarnings() {
        earningsViewModel.refresh()
    }

    override fun initView() {
        binding.titleBar.setRightText("收益计算", EarningsDetailClickListener(this, 0))
        binding.textGoMarket.setOnClickListener(EarningsDetailClickListener(this, 1))
        // A position with no item is ignored.
        adapter.value.setOnItemClickListener { _, _, position ->
            adapter.value.getItem(position)?.let { select(it) }
        }
        // The helper is created after the item click listener is set and before the observers are
        // attached.
        pageHelper = PageListHelper(binding.refreshRecyclerView, adapter.value, this, earningsViewModel)
        // Each stream gets its own callback instance, keyed 0 to 4 and tied to this activity's
        // lifecycle, so it stops when the activity is destroyed.
        earningsViewModel.earningsUpdateTime.observe(this, EarningsDetailCallback(this, 0)::invoke)
        earningsViewModel.errorMessage.observe(this, EarningsDetailCallback(this, 1)::invoke)
        earningsViewModel.loading.observe(this, EarningsDetailCallback(this, 2)::invoke)
        earningsViewModel.earningsDetail.observe(this, EarningsDetailCallback(this, 3)::invoke)
        earningsViewModel.redirectItem.observe(this, EarningsDetailCallback(this, 4)::invoke)
        // Requests only the update time; the answer arrives through the earningsUpdateTime
        // observer.
        earningsViewModel.loadEarningsUpdateTime()
    }
}
