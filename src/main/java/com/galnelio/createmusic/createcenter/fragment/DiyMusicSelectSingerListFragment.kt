/*
 * Lists singers for the type read from the "key_gender" argument, and plays a voice sample for the
 * tapped row. A single lazily made player serves every row, and its play-state callback refreshes
 * the list so the marked row follows playback. The player is paused in onPause and released in
 * onDestroy, tied to the fragment rather than its view.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.createcenter.adapter.DiyMusicSelectSingerAdapter
import com.galnelio.createmusic.createcenter.viewmodel.DiyMusicSelectSingerListViewModel
import com.galnelio.createmusic.databinding.FragmentDiyMusicSelectSingerListBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer

class DiyMusicSelectSingerListFragment : BaseFragment<FragmentDiyMusicSelectSingerListBinding, DiyMusicSelectSingerListViewModel>()  {

    /** One player for the whole list; the adapter marks the row whose voice it plays. */
    val player by lazy { DiySingerListLazyProvider(this, 0).invoke() as CommonExoplayer }
    val adapter by lazy { DiySingerListLazyProvider(this, 1).invoke() as DiyMusicSelectSingerAdapter }

    companion object {}


    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentDiyMusicSelectSingerListBinding.inflate(inflater, container, false)
    }


    override fun getViewModelClass(): Class<DiyMusicSelectSingerListViewModel> {
        return DiyMusicSelectSingerListViewModel::class.java
    }

    override fun initView(view: View) {
        super.initView(view)

        // With no arguments or no such key, the type falls back to 0.
        viewModel.songType = arguments?.getInt("key_gender")?:0

        viewBinding.recyclerView.recyclerView.adapter = adapter
        // The helper is marked as having no further pages right after it is created.
        BasicListHelper(viewBinding.recyclerView,adapter,this,viewModel).markNoMore()

        // A tap selects the singer and plays (or pauses) its voice sample.
        adapter.setOnItemClickListener(MultiPurposeListener(this, 11))

        player.playListener = object: CommonExoplayer.OnPlayerListener(){
            override fun onPlayingChanged(isPlaying: Boolean) {
                // A full refresh, since a change in play state can move the mark from one row to
                // another.
                adapter.notifyDataSetChanged()
            }

            // Progress is not shown, so updates are ignored.
            override fun onProgressChanged(position: Long, duration: Long) {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released with the fragment, not the view, because the lazy player belongs to the
        // fragment instance.
        player.release()
    }

    override fun onPause() {
        super.onPause()
        // Stops the sample when the fragment leaves the foreground.
        player.pause()
    }
}
