/*
 * Shows three accompany tracks, received through fragment arguments, as a vertical list in which
 * each row can play an audition or open a license purchase. One ExoMediaPlayer is shared by the
 * fragment and MarketSellAccompanyAdapter, and the player's dataUrl shows which row's track is
 * loaded. Player callbacks redraw rows: progress redraws only the loaded row, and play-state
 * changes redraw every row. Playback pauses in onPause, and the player is released in onDestroy.
 */
package com.galnelio.createmusic.market.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.databinding.FragmentMarketSellAccompanyItemBinding
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter
import com.galnelio.createmusic.market.adapter.MarketSellAccompanyAdapter
import com.galnelio.createmusic.song.activity.GetAccompanyLicenseActivity

class MarketSellAccompanyItemFragment : BaseFragment<FragmentMarketSellAccompanyItemBinding, BaseViewModel>() {

    /**
     * The adapter gets this same instance, so only one track can be loaded at a time across all
     * rows.
     */
    private val player = ExoMediaPlayer(20)
    private val adapter = MarketSellAccompanyAdapter(player)

    companion object {
        private const val KEY_ACCOMPANY1 = "key_accompany1"
        private const val KEY_ACCOMPANY2 = "key_accompany2"
        private const val KEY_ACCOMPANY3 = "key_accompany3"

        // Storing the models in the arguments Bundle lets the system rebuild the fragment with the
        // same three tracks.
        fun newInstance(accompany1: AccompanyModel, accompany2: AccompanyModel, accompany3: AccompanyModel): MarketSellAccompanyItemFragment {
            val fragment = MarketSellAccompanyItemFragment()
            val arg = Bundle()
            arg.putSerializable(KEY_ACCOMPANY1, accompany1)
            arg.putSerializable(KEY_ACCOMPANY2, accompany2)
            arg.putSerializable(KEY_ACCOMPANY3, accompany3)
            fragment.arguments = arg
            return fragment
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        mViewBinding.recyclerView.adapter = adapter
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // A missing entry, or one of the wrong type, gives null through as?, and that null enters
        // the list as it is.
        val accompany1 = arguments?.getSerializable(KEY_ACCOMPANY1) as? AccompanyModel
        val accompany2 = arguments?.getSerializable(KEY_ACCOMPANY2) as? AccompanyModel
        val accompany3 = arguments?.getSerializable(KEY_ACCOMPANY3) as? AccompanyModel
        // Argument order sets row order: accompany1 is position 0 and accompany3 is position 2.
        val list = arrayListOf(accompany1, accompany2, accompany3)
        adapter.replaceData(list)

        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }

        // The player is created before the listener is attached and before any row can start
        // playback.
        player.createPlayer()
        player.listener = (object : ExoPlayerListenerAdapter() {
            override fun onProgress(duration: Long) {
                super.onProgress(duration)
                // While a seek is in progress, progress redraws are skipped so they do not
                // override the position being dragged.
                if (adapter.isSeeking()) {
                    return
                }

                // Refresh only the row of the track that is currently loaded
                adapter.data.forEachIndexed { index, priceModel ->
                    if ((priceModel as AccompanyModel).url == player.dataUrl) {
                        adapter.notifyItemChanged(index)
                        // This is a non-local return from onProgress, so when two rows share a
                        // URL, only the first one is refreshed.
                        return
                    }
                }
            }

            // A play/pause change can alter the icon on any row, so every row is redrawn rather
            // than one.
            override fun onPlayingChanged(isPlaying: Boolean) {
                super.onPlayingChanged(isPlaying)
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release happens in onDestroy, so the player outlives a destroyed view while the fragment
        // itself remains.
        player.release()
    }

    override fun onPause() {
        super.onPause()
        // Nothing in this fragment resumes playback, so the user must tap audition again after
        // returning.
        player.pausePlayback()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentMarketSellAccompanyItemBinding {
        return FragmentMarketSellAccompanyItemBinding.inflate(inflater)
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    /**
     * For a row at position 1: if its URL is already loaded, the tap toggles between pause and
     * play; otherwise the new URL is set, prepared and played, which replaces the old track, so
     * the old row no longer matches dataUrl.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val accompany = adapter.data[position] as AccompanyModel
        if (view.id == R.id.actionAuditionImage) {
            if (accompany.url == player.dataUrl) {
                if (player.isPlaying()) {
                    player.pausePlayback()
                }else {
                    player.play()
                }
            }else {
                player.setDataSource(accompany.url)
                player.prepare()
                player.play()
            }
            // A full refresh updates both the row that lost the player and the row that gained it.
            adapter.notifyDataSetChanged()
        }else if (view.id == R.id.actionBuy) {
            // The row's licenseProductIds are passed to the license screen together with the fixed
            // value 2.
            GetAccompanyLicenseActivity.launch(requireContext(), 2, accompany.licenseProductIds)
        }
    }
}
