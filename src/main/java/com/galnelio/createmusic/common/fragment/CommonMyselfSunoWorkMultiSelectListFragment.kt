package com.galnelio.createmusic.common.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.base.viewmodel.BaseListViewState
import com.galnelio.createmusic.common.adapter.CommonMyselfSunoWorkMultiSelectListAdapter
import com.galnelio.createmusic.common.event.AddAlbumWorkEvent
import com.galnelio.createmusic.common.event.DeleteAlbumWorkEvent
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.common.viewmodel.CommonMyselfSunoWorkMultiSelectListViewModel
import com.galnelio.createmusic.databinding.FragmentCommonListBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.personal.model.AlbumCreateWorkModel
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * suno专辑选择歌曲
 *
 * Album work picker, AI-generation tab. Tapping a row toggles it and posts AddAlbumWorkEvent or
 * DeleteAlbumWorkEvent for the host (AlbumSelectWorkActivity), which keeps the selected list and
 * may answer a rejected add with a DeleteAlbumWorkEvent that clears the row again.
 */
class CommonMyselfSunoWorkMultiSelectListFragment : BaseFragment<FragmentCommonListBinding, CommonMyselfSunoWorkMultiSelectListViewModel>() {

    private val player by lazy { CommonExoplayer(requireContext()) }

    /**
     * The adapter shares the fragment's player, so play state and progress shown in rows follow
     * this one instance.
     */
    val adapter by lazy {
        CommonMyselfSunoWorkMultiSelectListAdapter(player)
    }

    /**
     * AI music ids already selected when the picker opened (argument "key_selected_works"); an id
     * leaves the set once its row is deselected.
     */
    private val preselectedIds: MutableSet<String> by lazy {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val list = arguments?.getSerializable("key_selected_works") as? List<Any?>
        list.orEmpty().mapNotNull { (it as? AlbumCreateWorkModel)?.aiMusic?.id }.toMutableSet()
    }

    override fun getViewModelClass(): Class<CommonMyselfSunoWorkMultiSelectListViewModel> {
        return CommonMyselfSunoWorkMultiSelectListViewModel::class.java
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return FragmentCommonListBinding.inflate(inflater)
    }

    override fun initView(view: View) {
        super.initView(view)
        // Pull-to-refresh is off: the list is shown as one page and marked as having no more
        // items.
        viewBinding.recyclerView.refreshLayout.isEnabled = false
        viewBinding.recyclerView.recyclerView.adapter = adapter
        val helper = BasicListHelper(viewBinding.recyclerView, adapter, this, viewModel)
        helper.markNoMore()

        player.setOnPlayerListener(object : CommonExoplayer.OnPlayerListener() {
            override fun onPlayingChanged(playing: Boolean) {
            }

            // Only the first row whose audio matches the current URL is redrawn on each tick.
            override fun onProgress(position: Long, duration: Long) {
                for (i in 0 until adapter.data.size) {
                    if (adapter.data[i].audio == player.currentUrl()) {
                        adapter.notifyItemChanged(i)
                        return
                    }
                }
            }
        })

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            item.isSelect = !item.isSelect
            adapter.notifyItemChanged(position)
            val albumWork = AlbumCreateWorkModel(aiMusic = item)
            if (item.isSelect) {
                LiveEventBus.get(AddAlbumWorkEvent::class.java).post(AddAlbumWorkEvent(albumWork))
            } else {
                LiveEventBus.get(DeleteAlbumWorkEvent::class.java).post(DeleteAlbumWorkEvent(albumWork))
            }
        }
    }

    override fun loadData() {
        // Works already in the album start out selected once their page arrives.
        viewModel.state.observe(viewLifecycleOwner) { state: BaseListViewState<*>? ->
            if (state?.status == 0 && preselectedIds.isNotEmpty()) {
                adapter.data.forEach { if (it.id in preselectedIds) it.isSelect = true }
                adapter.notifyDataSetChanged()
            }
        }
        // A removed (or rejected) album work clears its row.
        LiveEventBus.get(DeleteAlbumWorkEvent::class.java).observe(this) { event ->
            val id = event.albumWork.aiMusic?.id ?: return@observe
            preselectedIds.remove(id)
            val index = adapter.data.indexOfFirst { it.id == id }
            if (index >= 0 && adapter.data[index].isSelect) {
                adapter.data[index].isSelect = false
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    companion object
}
