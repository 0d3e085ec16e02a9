/*
 * Lets the user pick one AI-generated music work from a list: confirming a row writes it into a
 * view model shared with the host activity, and the play control streams the row's audio through a
 * player owned by this fragment. initViewModel fetches that view model from the activity's
 * provider, so the host observing selectedWorks sees the same instance. Progress ticks from the
 * player redraw the row whose audio is the current URL. The player is paused in onPause and
 * released in onDestroy.
 */
package com.galnelio.createmusic.common.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.adapter.CommonMyselfSunoWorkSelectListAdapter
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.common.viewmodel.CommonMyselfSunoWorkSelectListViewModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.databinding.FragmentCommonListBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.hjq.toast.Toaster

/**
 * suno选择歌曲
 */
class CommonMyselfSunoWorkSelectListFragment : BaseFragment<FragmentCommonListBinding, CommonMyselfSunoWorkSelectListViewModel>() {
    /**
     * Created lazily because requireContext only works once the fragment is attached; the adapter
     * and the progress listener share this one instance.
     */
    private val player by lazy { CommonExoplayer(requireContext()) }

    private val adapter by lazy {
        CommonMyselfSunoWorkSelectListAdapter(player)
    }

    override fun initViewModel() {
        // Scoping to requireActivity makes the instance outlive this fragment and match the one
        // the host activity reads; owner is set to this fragment on each lookup.
        viewModel = ViewModelProvider(requireActivity())[getViewModelClass()]
        viewModel.owner = this
    }

    override fun getViewModelClass(): Class<CommonMyselfSunoWorkSelectListViewModel> {
        return CommonMyselfSunoWorkSelectListViewModel::class.java
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return FragmentCommonListBinding.inflate(inflater)
    }

    override fun initView(view: View) {
        super.initView(view)
        viewBinding.recyclerView.recyclerView.adapter = adapter

        // The first page loads here.
        val helper = BasicListHelper(viewBinding.recyclerView, adapter, this, viewModel)
        helper.markNoMore()

        player.setOnPlayerListener(object : CommonExoplayer.OnPlayerListener() {
            override fun onPlayingChanged(isPlaying: Boolean) {
            }

            // Each tick scans rows in order and redraws only the first whose audio equals the
            // current URL, then stops; with no match nothing is redrawn, and the scan grows with
            // the list size.
            override fun onProgress(position: Long, duration: Long) {
                for (i in 0 until adapter.data.size) {
                    val item = adapter.data.get(i)
                    if(item.audio == player.currentUrl()) {
                        adapter.notifyItemChanged(i)
                        return
                    }
                }
            }

        })

        // The adapter registers the confirm view; a row plays through its CommonDetailAiWorkView.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.confirmClickView) {
                // Confirming hands the chosen work to the activity-scoped view model; the host
                // activity observes selectedWorks.
                viewModel.selectedWorks.value = adapter.data[position]
            } else if(view.id == R.id.item_play) {
                // 播放
                if(!TextUtils.isEmpty(adapter.data[position].audio)) {
                    // The !! is reached only after TextUtils.isEmpty returned false, which rules
                    // out both null and "".
                    player.playUrl(adapter.data[position].audio!!)
                } else {
                    // A row with null or empty audio shows a short toast and leaves the current
                    // playback untouched.
                    Toaster.showShort("缺少音乐地址")
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }


    /**
     * Audio stops when the fragment leaves the foreground; nothing here resumes it on return.
     */
    override fun onPause() {
        super.onPause()
        player.pause()
    }
}
