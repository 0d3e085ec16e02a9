/*
 * Reacts to a work-selection event for one of three musician fragments chosen by kind, and ignores
 * it while that fragment is not visible. Each branch stores the event type on the fragment, shows
 * the chosen work or AI music in the selection view, then asks the view model for a product using
 * a fixed or chosen mode, an id and a source tag of "work" or "suno". The Douyin branch accepts
 * only types 0 and 1, and the others also handle type 2 by loading with no id or source.
 */
package com.galnelio.createmusic.market.fragment

import androidx.lifecycle.Observer
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.market.event.SelectMusicianWorkEvent

class MusicianWorkEventObserver(private val fragment: BaseFragment<*>, private val kind: Int) : Observer<SelectMusicianWorkEvent> {
    override fun onChanged(value: SelectMusicianWorkEvent) {
        // The cast is nullable, so the !! below throws on a null event.
        val workEvent = value as SelectMusicianWorkEvent?
        when (kind) {
            0 -> {
                val douyin = fragment as MusicianDouyinFragment
                if (!douyin.isVisible) return
                val idx = workEvent!!.type
                // Types other than 0 and 1 are dropped before any state changes, so type 2 leaves
                // selectedIndex and the view untouched.
                if (idx != 0 && idx != 1) return
                douyin.selectedIndex = workEvent.type
                douyin.binding.viewSelectWork.bindData(workEvent.work, workEvent.aiMusic)
                when (workEvent.type) {
                    // Type 0 prefers the work over the AI music; if both are null nothing is
                    // loaded, though the view was already bound.
                    0 -> {
                        if (workEvent.work != null) {
                            douyin.viewModel.loadMusicianProduct(2, workEvent.work.id, "work")
                        } else if (workEvent.aiMusic != null) {
                            douyin.viewModel.loadMusicianProduct(2, workEvent.aiMusic.id, "suno")
                        }
                    }
                    // Type 1 passes the work id even when it is null.
                    1 -> douyin.viewModel.loadMusicianProduct(2, workEvent.work?.id, "work")
                    else -> {}
                }
            }
            1 -> {
                val qq = fragment as MusicianQqFragment
                if (!qq.isVisible) return
                // The type is stored for any value, unlike the Douyin branch, which filters first.
                qq.pendingWorkId = workEvent!!.type
                qq.binding.viewSelectWork.bindData(workEvent.work, workEvent.aiMusic)
                when (workEvent.type) {
                    0 -> {
                        if (workEvent.work != null) {
                            qq.viewModel.loadMusicianProduct(0, workEvent.work.id, "work")
                        } else if (workEvent.aiMusic != null) {
                            qq.viewModel.loadMusicianProduct(0, workEvent.aiMusic.id, "suno")
                        }
                    }
                    1 -> qq.viewModel.loadMusicianProduct(0, workEvent.work?.id, "work")
                    // Type 2 loads with both id and source null.
                    2 -> qq.viewModel.loadMusicianProduct(0, null, null)
                    else -> {}
                }
            }
            else -> {
                val wangyi = fragment as MusicianWangyiFragment
                if (!wangyi.isVisible) return
                wangyi.selectedWorkId = workEvent!!.type
                wangyi.binding.viewSelectWork.bindData(workEvent.work, workEvent.aiMusic)
                when (workEvent.type) {
                    0 -> {
                        if (workEvent.work != null) {
                            // The mode is read from selectedMode when the event arrives.
                            wangyi.viewModel.loadMusicianProduct(wangyi.selectedMode, workEvent.work.id, "work")
                        } else if (workEvent.aiMusic != null) {
                            wangyi.viewModel.loadMusicianProduct(wangyi.selectedMode, workEvent.aiMusic.id, "suno")
                        }
                    }
                    1 -> wangyi.viewModel.loadMusicianProduct(wangyi.selectedMode, workEvent.work?.id, "work")
                    2 -> wangyi.viewModel.loadMusicianProduct(wangyi.selectedMode, null, null)
                    else -> {}
                }
            }
        }
    }
}
