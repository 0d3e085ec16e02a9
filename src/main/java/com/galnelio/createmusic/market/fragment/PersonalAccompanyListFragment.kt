/*
 * Shows one genre's accompaniments as a list with inline playback through a single ExoMediaPlayer,
 * which the adapter also holds. The genre comes from the fragment arguments and is handed to the
 * view model before the list helper is built. The player's listener redraws rows as playback
 * moves, and the fragment lifecycle pauses the player on pause and releases it on destroy.
 */
package com.galnelio.createmusic.market.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.databinding.FragmentAccompanyListBinding
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter
import com.galnelio.createmusic.home.model.AccompanyGenreModel
import com.galnelio.createmusic.market.adapter.PersonalAccompanyListAdapter
import com.galnelio.createmusic.market.viewmodel.PersonalAccompanyListViewModel

class PersonalAccompanyListFragment : BaseFragment<FragmentAccompanyListBinding, PersonalAccompanyListViewModel>() {

    val mediaPlayer = ExoMediaPlayer(20)
    private val adapter = PersonalAccompanyListAdapter(mediaPlayer)

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return FragmentAccompanyListBinding.inflate(inflater)
    }

    override fun getViewModelClass(): Class<PersonalAccompanyListViewModel> {
        return PersonalAccompanyListViewModel::class.java
    }

    override fun initView(view: View) {
        super.initView(view)
        // The arguments must hold a genre under "key_genre"; if it is missing, this non-null cast
        // throws.
        viewModel.genre = arguments?.getSerializable("key_genre") as AccompanyGenreModel
        binding.recyclerView.recyclerView.adapter = adapter
        BasicListHelper(binding.recyclerView, adapter, this, viewModel).markNoMore()
        // Play/pause and "获取授权" on a row
        adapter.setOnItemChildClickListener(MusicianFragmentClickListener(this, 0))
        mediaPlayer.createPlayer()
        mediaPlayer.listener = object : ExoPlayerListenerAdapter() {
            override fun onProgress(position: Long) {
                // While the adapter reports seeking, progress redraws are skipped.
                if(!adapter.seeking) {
                    // Rows are matched by url against the playing one; only the first match is
                    // redrawn, then the loop returns.
                    for(i in 0 until adapter.data.size) {
                        if(adapter.data[i].url == mediaPlayer.dataUrl) {
                            adapter.notifyItemChanged(i)
                            return
                        }
                    }
                }
            }

            override fun onPlayingChanged(isPlaying: Boolean) {
                // Redraws every row, since a play state change can affect more than the playing
                // row.
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer.pausePlayback()
    }
}
