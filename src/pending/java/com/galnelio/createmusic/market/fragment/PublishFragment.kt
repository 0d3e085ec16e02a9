/*
 * Lists published works: initView hooks the adapter to a RecyclerView, lets BasicListHelper load
 * it through the view model, and routes clicks to listener classes. loadData subscribes to three
 * player events tied to this fragment's lifecycle. collectMusicModels converts the adapter's
 * current items into playable models.
 */
package com.galnelio.createmusic.market.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.databinding.FragmentPublishBinding
import com.galnelio.createmusic.market.adapter.PublishAdapter
import com.galnelio.createmusic.market.model.PublishWorkModel
import com.galnelio.createmusic.market.viewmodel.PublishViewModel
import com.galnelio.createmusic.player.MusicModel
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlayProgressEvent
import com.galnelio.createmusic.player.event.PlaySwitchEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class PublishFragment : BaseFragment<FragmentPublishBinding, PublishViewModel>() {
    @JvmField
    val publishAdapter = PublishAdapter()

    override fun getViewModelClass(): Class<*> = PublishViewModel::class.java

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // With a null parent, no parent layout params are applied to the inflated root.
        return FragmentPublishBinding.inflate(inflater, null, false)
    }

    override fun initView(view: View) {
        super.initView(view)
        val contentBinding = getViewBinding<FragmentPublishBinding>()
        // The header view must be a lifecycle observer, and it receives this fragment's lifecycle
        // events.
        lifecycle.addObserver(contentBinding.viewHeader)

        val recyclerView = contentBinding.recyclerView.recyclerView
        recyclerView.adapter = publishAdapter
        // The helper gets the same adapter and the view model, and refreshData is called at once
        // so loading starts as the view is set up.
        BasicListHelper(
            contentBinding.recyclerView,
            publishAdapter,
            this,
            getViewModel()
        ).apply {
            refreshData()
        }
        publishAdapter.setOnItemChildClickListener(
            PublishItemClickListener(this)
        )
        publishAdapter.setOnItemClickListener(
            PublishItemClickListener(this)
        )
        contentBinding.linearLayout.setOnClickListener(
            PublishActionClickListener(this, 3)
        )
    }

    override fun loadData() {
        // Each observation is bound to this fragment's lifecycle, and the observers differ only by
        // the codes 0, 1 and 2.
        LiveEventBus.get(PlayProgressEvent::class.java)
            .observe(this, PublishEventObserver(this, 0))
        LiveEventBus.get(PlaySwitchEvent::class.java)
            .observe(this, PublishEventObserver(this, 1))
        LiveEventBus.get(PlayChangedEvent::class.java)
            .observe(this, PublishEventObserver(this, 2))
    }

    companion object {
        // Builds the playable list from the works currently shown in the adapter
        @JvmStatic
        fun collectMusicModels(adapter: BaseQuickAdapter<*, *>): ArrayList<MusicModel> {
            val models = ArrayList<MusicModel>()
            for (position in adapter.data.indices) {
                // An item that is null or has a null work adds nothing, so three rows with one
                // null work give two models.
                val item = adapter.data.getOrNull(position) as PublishWorkModel?
                item?.work?.let { models.add(MusicModel.fromWork(it)) }
            }
            return models
        }
    }
}
