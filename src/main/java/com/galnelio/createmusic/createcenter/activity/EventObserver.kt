/*
 * Routes observed events to the screen they target. Each kind casts both the value and the host to
 * fixed types, so the kind given at construction must match the observed event class and the
 * activity, or onChanged throws ClassCastException. Several kinds only finish the host or push the
 * event's data into a view. Kind 0 toggles or starts playback, kind 9 shows an enlarged lyric
 * overlay, and the last branch reloads a task list. All work runs directly inside onChanged and
 * reads the host's player, binding, adapter or viewModel.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.event.AiMusicLyricModifySuccessEvent
import com.galnelio.createmusic.createcenter.event.AiMusicRecommendPlayEvent
import com.galnelio.createmusic.createcenter.event.AiMusicSingerCreateToneFinishEvent
import com.galnelio.createmusic.createcenter.event.BuyAiSingerSuccessEvent
import com.galnelio.createmusic.createcenter.event.CreateLyricByAccompanyFinishEvent
import com.galnelio.createmusic.createcenter.event.DiyMusicSelectSingerEvent
import com.galnelio.createmusic.createcenter.event.SelectLyricBlowUpEvent
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.createcenter.fragment.AiMusicRecommendFragment
import com.galnelio.createmusic.createcenter.event.TaskCenterItemClickEvent
import com.galnelio.createmusic.createcenter.model.DailyTaskInfoModel
import com.galnelio.createmusic.weight.CTMToast

// Shared observer for the create-center activities; kind selects which activity and event are handled.
class EventObserver<T>(private val activity: AppCompatActivity, private val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        val host = activity
        when (kind) {
            0 -> {
                val event = value as AiMusicRecommendPlayEvent
                host as AiCustomMusicActivity
                // A matching URL means the event targets the track already loaded, so the tap
                // toggles pause and resume instead of restarting the track.
                if (host.player?.currentUrl() == event.workInfo2Model.work.url) {
                    if (host.player?.isPlaying() == true) {
                        host.player?.pause()
                    } else {
                        host.player?.resume()
                    }
                    (host.adapter?.fragments?.getOrNull(host.binding.viewPager.currentItem) as? AiMusicRecommendFragment)?.favorite = host.player?.isPlaying() ?: false
                } else {
                    // A different URL starts that track, and favorite is not updated on this path.
                    host.player?.playUrl(event.workInfo2Model.work.url)
                }
            }

            1 -> {
                val event = value as ShowLoadingEvent
                host as AiCustomMusicDetailActivity
                // The listener is removed on every event, whether the progress layout is being
                // shown or hidden.
                host.binding.layoutProgressBar.setOnClickListener(null)
                host.binding.layoutProgressBar.visibility = if (event.isShow) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            2 -> {
                val event = value as AiMusicLyricModifySuccessEvent
                host as AiMusicDetailV2Activity
                // Only an event whose id equals the id of the music now held in uiState triggers a
                // refresh, so edits to other works are ignored.
                if (host.viewModel.uiState.value?.music?.id == event.id) {
                    host.viewModel.refresh()
                }
            }

            3 -> {
                val event = value as AiMusicSingerCreateToneFinishEvent
                host as AiMusicRecordActivity
                host.finish()
            }

            4 -> {
                val event = value as AiMusicSingerCreateToneFinishEvent
                host as AiMusicSingerSelectSunoWorkActivity
                host.finish()
            }

            5 -> {
                val event = value as CreateLyricByAccompanyFinishEvent
                host as CreateCenterSelectLyricActivity
                host.finish()
            }

            6 -> {
                val event = value as DiyMusicSelectSingerEvent
                host as DiyMusicProductActivity
                host.binding.singerViewBdmp.setData(event.diyMusicSingerModel)
            }

            7 -> {
                val event = value as AiMusicSingerCreateToneFinishEvent
                host as LocalMusicListActivity
                host.finish()
            }

            8 -> {
                val event = value as BuyAiSingerSuccessEvent
                host as SelectAiSingerActivity
                CTMToast.showStyledToast("购买成功")
                host.viewModel.getUserInfo()
            }

            9 -> {
                val event = value as SelectLyricBlowUpEvent
                host as SelectLyricWithCreateCenterActivity
                // The container gets the black_color_alpha_80 background behind the enlarged lyric
                // view.
                host.binding.layoutContainer.setBackgroundColor(ContextCompat.getColor(host, R.color.black_color_alpha_80))
                host.binding.viewLyricBlowUp.visibility = View.VISIBLE
                host.binding.viewLyricBlowUp.showLyric(event.lyric, -1)
            }

            10 -> {
                val event = value as DiyMusicSelectSingerEvent
                host as SingerCoverActivity
                host.binding.viewSinger.setData(event.diyMusicSingerModel)
            }

            else -> {
                val event = value as TaskCenterItemClickEvent
                host as TaskCenterActivity
                // itemTodayNum is treated as 1-based: taskIndex stores it as it is while the list
                // lookup subtracts one, so day 1 reads dayTaskList[0]. An out-of-range day or a
                // missing DailyTaskInfoModel passes null to setNewData.
                host.adapter.taskIndex = event.itemTodayNum
                host.adapter.setNewData((host.viewModel.dailyTaskInfo.value as? DailyTaskInfoModel)?.dayTaskList?.getOrNull((event.itemTodayNum-1)))
            }
        }
    }
}
