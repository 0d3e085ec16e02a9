/*
 * Routes the outcomes of creating a singer tone, with the action number picking the branch, so
 * each outcome gets its own instance wherever a (Any?) -> Unit callback is expected. Action 0
 * shows the chosen default cover and downloads its file into a cover target. Action 1 stores the
 * new singer for polling, posts a finish event and closes the screen. Any other action reports
 * failure.
 */
package com.galnelio.createmusic.createcenter.activity

import com.bumptech.glide.Glide
import com.galnelio.createmusic.createcenter.event.AiMusicSingerCreateToneFinishEvent
import com.galnelio.createmusic.createcenter.helper.AiMusicSingerPollingHelper
import com.galnelio.createmusic.createcenter.model.DefaultSingerCoverMode
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.databinding.ActivityAiMusicSingerCreateToneBinding
import com.galnelio.createmusic.utils.ext.loadCircleImage
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

class AiMusicSingerCreateToneCallback(
    private val activity: AiMusicSingerCreateToneActivity,
    private val action: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // The cast throws if action 0 is given anything other than a
                // DefaultSingerCoverMode.
                val mode = value as DefaultSingerCoverMode
                activity.binding.imgCover.loadCircleImage(mode.path)
                Glide.with(activity)
                    .downloadOnly()
                    .load(mode.path)
                    .into(AiMusicSingerCreateToneCoverTarget(activity))
            }

            1 -> {
                val data = value as ServerSunoSingerModel
                activity.binding.loadingView.hide()
                val taskList = AiMusicSingerPollingHelper.loadTaskList().toMutableList()
                // Entries are matched by id, so a repeated success for the same singer adds
                // nothing, and the list is saved only when it grows.
                if (taskList.find { it.id == data.id } == null) {
                    taskList.add(data)
                    AiMusicSingerPollingHelper.saveTaskList(taskList)
                }
                LiveEventBus.get(AiMusicSingerCreateToneFinishEvent::class.java)
                    .post(AiMusicSingerCreateToneFinishEvent())
                activity.finish()
            }

            else -> {
                activity.binding.loadingView.hide()
                CTMToast.showOtherStyledToast("创建失败，请重试")
            }
        }
    }
}
