/*
 * Bundles three callbacks that each cast fragment to a different type, so each method works only
 * when the handler belongs to that fragment. Child clicks need DeleteFindSunoWorkListFragment, tab
 * titles need ProfileFragment, and confirm needs ShareAlbumDialogFragment. A child click either
 * toggles playback of a row's audio or recovers a deleted work.
 */
package com.galnelio.createmusic.personal.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.personal.viewmodel.DeleteFindSunoWorkListViewModel
import com.galnelio.createmusic.personal.viewmodel.ShareAlbumViewModel
import com.galnelio.createmusic.utils.ext.postDelayed
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.event.DeleteAlbumEvent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus

class ProfileListClickHandler(val fragment: Fragment) : BaseQuickAdapter.OnItemChildClickListener,
    TabLayoutMediator.TabConfigurationStrategy, CTMAlert.OnClickConfirmListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = CommonUtils.getAdapterItem(
            adapter,
            position,
            "null cannot be cast to non-null type com.galnelio.createmusic.createcenter.model.AiMusicModel"
        ) as AiMusicModel
        val listFragment = fragment as DeleteFindSunoWorkListFragment
        when (view.id) {
            R.id.imgPlay -> {
                // Tapping the row whose audio is already loaded toggles between pause and resume
                // and redraws at once. Tapping another row starts its URL, and the list is redrawn
                // 500 ms later through the recycler view.
                if (item.audio == listFragment.player.currentUrl()) {
                    if (listFragment.player.isPlaying()) {
                        listFragment.player.pause()
                    } else {
                        listFragment.player.resume()
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    listFragment.player.playUrl(item.audio)
                    postDelayed(listFragment.viewBinding.refreshRecyclerView, {
                        adapter.notifyDataSetChanged()
                    }, 500L)
                }
            }

            R.id.btn_recover -> {
                val viewModel = listFragment.viewModel as DeleteFindSunoWorkListViewModel
                viewModel.recoverySunoWork(item.id)
                // The row is removed and the toast shown right away, without waiting for the
                // recovery call's outcome.
                adapter.remove(position)
                CTMToast.showStyledToast("成功找回")
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // tabTitles must hold an entry for every tab position.
        tab.setText((fragment as ProfileFragment).tabTitles[position])
    }

    override fun onConfirm() {
        val f = fragment as ShareAlbumDialogFragment
        val albumModel = f.albumInfo
        if (albumModel != null) {
            // The event is posted before the delete call is made. When albumInfo is null, neither
            // happens.
            LiveEventBus.get(DeleteAlbumEvent::class.java)
                .post(DeleteAlbumEvent(albumModel.id))
            f.viewModel.deleteAlbum(albumModel.id)
        }
    }
}
