package com.galnelio.createmusic.common.fragment

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.adapter.CommonMyselfSunoWorkMultiSelectListAdapter
import com.galnelio.createmusic.common.event.DeleteAlbumWorkEvent
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.common.viewmodel.CommonMyselfSunoWorkMultiSelectListViewModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.databinding.FragmentCommonListBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * suno专辑选择歌曲
 */
class CommonMyselfSunoWorkMultiSelectListFragment : BaseFragment<FragmentCommonListBinding, CommonMyselfSunoWorkMultiSelectListViewModel>() {

    private val player by lazy { CommonExoplayer(this) }

    /**
     * The adapter shares the fragment's player, so play state and progress shown in rows follow
     * this one instance.
     */
    private val adapter by lazy {
        CommonMyselfSunoWorkMultiSelectListAdapter(player)
    }

    /**
     * Lazy so the view binding is read only on first access, after the view exists; touching it
     * earlier throws on the non-null assertion.
     */
    val helperLazy: Lazy<BasicListHelper<AiMusicModel>> = lazy {
        BasicListHelper<AiMusicModel>(
            viewBinding!!.recyclerView, adapter, this, viewModel
        )
    }

    override fun getViewModelClass(): Class<CommonMyselfSunoWorkMultiSelectListViewModel> {
        return CommonMyselfSunoWorkMultiSelectListViewModel::class.java
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding? {
        return FragmentCommonListBinding.inflate(inflater)
    }

    override fun initView(view: View) {
        super.initView(view)
        // Pull-to-refresh is off: the list is shown as one page and marked as having no more
        // items.
        viewBinding!!.recyclerView.refreshLayout.isEnabled = false
        viewBinding!!.recyclerView.recyclerView.adapter = adapter
        BasicListHelper<AiMusicModel>(
            viewBinding!!.recyclerView, adapter, this, viewModel
        ).markNoMore()

        player.listener = object: CommonExoplayer.OnPlayerListener() {
            override fun onPlayingChanged(isPlaying: Boolean) {
            }

            // Only the first row whose audio matches the current URL is redrawn on each tick;
            // duplicates of the same URL further down are not refreshed.
            override fun onProgressChanged(position: Long, max: Long) {
                for (i in 0 until adapter.data.size) {
                    val item = adapter.data.get(i)
                    if(item.audio == player.currentAudioUrl()) {
                        adapter.notifyItemChanged(i)
                        return
                    }
                }
            }

        }

        // Single selection: every row is cleared first, then the tapped row toggles, so tapping
        // the selected row again leaves none selected.
        adapter.setOnItemClickListener { adapter, view, position ->
            (adapter as CommonMyselfSunoWorkMultiSelectListAdapter).data.forEach {
                it.isSelected = false
            }

            adapter.data[position].isSelected = !adapter.data[position].isSelected
            adapter.notifyDataSetChanged()
        }
    }

    override fun loadData() {
        // Errors are only logged; the list stays as it was.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { throwable ->
            throwable?.let {
                Log.e(javaClass.simpleName, it.message, it)
            }
        }
        LiveEventBus.get(DeleteAlbumWorkEvent::class.java)
            .observe(this) {
                // Rows whose id matches the deleted audio id are dropped from the data without
                // notifying the adapter, so the list redraws on its next refresh.
                adapter.data.removeIf { item ->
                    (item.id == it.audioId)
                }
            }
    }

    companion object
}
