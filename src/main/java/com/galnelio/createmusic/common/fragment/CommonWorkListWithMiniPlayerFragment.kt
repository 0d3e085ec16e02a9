/*
 * Work list that follows the mini player: initView copies the id and list type from arguments into
 * CommonWorkListViewModel, builds the adapter and lets BasicListHelper drive the first load.
 * loadData subscribes MiniPlayerEventObserver instances with codes 0 to 2 to the player progress,
 * switch and change events; when the list type is 1 it also takes delete and refresh events (codes
 * 3 and 4) and refreshes on a published work. initView must run before loadData and initListeners,
 * because they read listType and the lateinit adapter.
 */
package com.galnelio.createmusic.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.adapter.CommonWorkListWithMiniPlayerAdapter
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.common.viewmodel.CommonWorkListViewModel
import com.galnelio.createmusic.databinding.FragmentCommonListBinding
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlayProgressEvent
import com.galnelio.createmusic.player.event.PlaySwitchEvent
import com.galnelio.createmusic.record.event.WorkPublishSuccessEvent
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.work.event.DeleteWorkEvent
import com.galnelio.createmusic.work.event.RefreshPersonalWorkListEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers

//带有mini播放器的作品列表
class CommonWorkListWithMiniPlayerFragment : BaseFragment<FragmentCommonListBinding, CommonWorkListViewModel>() {
    /**
     * Inflated with a null parent and not attached, so the container's layout params are not
     * applied.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding  = FragmentCommonListBinding.inflate(inflater, null, false)

    override fun getViewModelClass(): Class<CommonWorkListViewModel> = CommonWorkListViewModel::class.java

    /**
     * Assigned only in initView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: CommonWorkListWithMiniPlayerAdapter

    override fun initView(private: View) {
        super.initView(private)
        // Without arguments the method returns early and the adapter is never set, so the fragment
        // needs the bundle that newInstance builds.
        val args = arguments ?: return
        val id = args.getString(KEY_ID)
        val cid = args.getInt(KEY_TYPE)
        viewModel.apply {
            targetId = id
            listType = cid
        }
        // List type 1 reaches the adapter as true and any other type as false.
        adapter = CommonWorkListWithMiniPlayerAdapter(cid == 1)
        viewBinding.refreshRecyclerView.recyclerView.adapter = adapter
        // Paged list: the first page loads here and later pages load as the list reaches its end.
        val helper = BasicListHelper(viewBinding.refreshRecyclerView, adapter, this, viewModel)
        helper.refreshData()
    }

    /**
     * Observers are bound to the fragment's lifecycle, so LiveEventBus stops delivering after it
     * is destroyed.
     */
    override fun loadData() {
        //关注player进度等事件
        LiveEventBus.get(PlayProgressEvent::class.java).observe(this, MiniPlayerEventObserver(this, 0)::onChanged)
        LiveEventBus.get(PlaySwitchEvent::class.java).observe(this, MiniPlayerEventObserver(this, 1)::onChanged)
        LiveEventBus.get(PlayChangedEvent::class.java).observe(this, MiniPlayerEventObserver(this, 2)::onChanged)
        //如果是个人中心的则接收删除事件和发表事件
        if (viewModel.listType == 1) {
            LiveEventBus.get(DeleteWorkEvent::class.java).observe(this, MiniPlayerEventObserver(this, 3)::onChanged)
            LiveEventBus.get(RefreshPersonalWorkListEvent::class.java).observe(this, MiniPlayerEventObserver(this, 4)::onChanged)
            // The refresh runs on the main thread, and the subscription is held in
            // compositeDisposable so it is disposed with the fragment.
            compositeDisposable.add(RxBus.getInstance().observeEvents(WorkPublishSuccessEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe{ viewModel.refresh() })
        }
    }

    override fun initListeners(private: View) {
        super.initListeners(private)
        adapter.setOnItemClickListener{ _, _, _ -> }
    }

    companion object {
        const val KEY_ID = "key_id"
        const val KEY_TYPE = "key_type"
        /**
         * A null id is stored as a null string, which initView then passes to the view model as
         * targetId.
         */
        fun newInstance(type: Int, id: String?) : CommonWorkListWithMiniPlayerFragment {
            val fragment = CommonWorkListWithMiniPlayerFragment()
            val args = Bundle()
            args.putString(KEY_ID, id)
            args.putInt(KEY_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }
}
