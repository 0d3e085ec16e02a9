/*
 * Routes a click to one of thirteen branches chosen by kind, casting target to the type that
 * branch needs. The clicked View is ignored; only target and kind decide the effect.
 */
package com.galnelio.createmusic.createcenter.view

import android.view.View
import com.galnelio.createmusic.createcenter.event.TaskCenterItemClickEvent
import com.galnelio.createmusic.personal.activity.AlbumCreateAction
import com.jeremyliao.liveeventbus.LiveEventBus

/** 事件、监听器与 Lambda 转发。 */
class SingerSelectListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (kind) {
            0 -> (target as AiMusicDetailPlayerView).togglePlayback()
            1 -> (target as AlbumCreateAction).invoke()
            2 -> (target as AlbumCreateAction).invoke()
            3 -> CreateAiMusicByLyricVoiceView.togglePlayback(target as CreateAiMusicByLyricVoiceView)
            // This is the same bindCreator call that the activity-result path makes when no
            // creator JSON comes back.
            4 -> (target as CustomMusicCreatorView).bindCreator(
                null,
                "professional"
            )
            5 -> (target as androidx.room.LyricEditorLauncher).invoke()
            6 -> (target as ComponentFactory).invoke()
            7 -> (target as AnimationActionFunction).invoke()
            8 -> (target as OnBlankLyricAction).invoke()
            9 -> (target as DiyMusicProductSelectSingerView).run {
                // Clearing singerId and swapping which layout is visible returns the view to its
                // empty-singer state.
                singerId = ""
                binding.layoutSinger.visibility = View.GONE
                binding.layoutEmpty.visibility = View.VISIBLE
            }
            10 -> (target as PresentsTitleBarView).onShareClickListener?.invoke()
            // ProductSelectObserver's task branch compares the posted awardIndex with each
            // observing item's awardIndex.
            11 -> LiveEventBus.get(TaskCenterItemClickEvent::class.java)
                .post(TaskCenterItemClickEvent((target as TaskCenterItemView).awardIndex))
            else -> (target as VipBottomActionView).apply {
                // If listener is null, the tap does nothing.
                listener?.onOpenVip(submitButton)
            }
        }
    }
}
