/*
 * Visitor list screen. BasicListHelper runs paging and refresh for VisitListAdapter through
 * VisitViewModel.loadData. Every FollowEvent from RxBus goes, on the main thread, to
 * DispatchLambda with selector 9. follow passes one row's user to FollowManager.
 */
package com.galnelio.createmusic.personal.activity

import android.view.LayoutInflater
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.event.FollowEvent
import com.galnelio.createmusic.common.manager.FollowManager
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.databinding.ActivityVisitBinding
import com.galnelio.createmusic.market.activity.DispatchLambda
import com.galnelio.createmusic.personal.adapter.VisitListAdapter
import com.galnelio.createmusic.personal.model.VisitUserModel
import com.galnelio.createmusic.personal.viewmodel.VisitViewModel
import com.galnelio.createmusic.utils.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 访客: who visited the signed-in user's profile, with a follow button per visitor.
 */
class VisitActivity : BaseActivity<ActivityVisitBinding, VisitViewModel>() {

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

    /**
     * Lazy, so the adapter is built on first use in initView, once the activity can serve as its
     * context.
     */
    val adapter by lazy { VisitListAdapter(this) }

    override fun getViewModelClass(): Class<VisitViewModel> = VisitViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater): ActivityVisitBinding = ActivityVisitBinding.inflate(inflater)

    override fun initView() {
        binding.titleBar.setTitle("访客")
        // The adapter is attached before BasicListHelper starts its first refresh, so the first
        // page has somewhere to render.
        binding.refreshRecyclerView.recyclerView.adapter = adapter
        BasicListHelper(binding.refreshRecyclerView, adapter, this, viewModel).refreshData()
        // A follow made here or elsewhere updates the visitor's row.
        disposables.add(
            RxBus.getInstance().observeEvents(FollowEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { DispatchLambda(adapter, 9).invoke(it) }
        )
    }

    /**
     * Toggles from the relation currently stored on the row's user; the row itself is not changed
     * here.
     */
    fun follow(model: VisitUserModel) {
        FollowManager.getInstance().toggleFollow(model.user.relation, model.user.id, this)
    }
}
