/*
 * Turns a tap on one of the AI music workbench's action buttons into its action, chosen by the
 * actionType fixed at construction. Each branch first records the tap through
 * AiMusicPlaybackFragment.trackClick. It then hands the model to AiMusicAudioEditActions, starts
 * another screen with the model or its id, or copies the lyric. Most branches refuse with a toast
 * while aiMusic.audio is blank, meaning the song is still generating; the five edit-action
 * branches make no such check here.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.content.Intent
import android.view.View
import com.galnelio.createmusic.R
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.createcenter.activity.AiMusicLyricScrollActivity
import com.galnelio.createmusic.createcenter.activity.AiMvCreateActivity
import com.galnelio.createmusic.createcenter.activity.LyricModifyActivity
import com.galnelio.createmusic.createcenter.activity.VoiceCloneActivity
import com.galnelio.createmusic.createcenter.helper.AiMusicAudioEditActions
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.market.activity.PublishProductActivity
import com.galnelio.createmusic.utils.AppUtil
import com.galnelio.createmusic.utils.ReportUserUtil
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.AiMusicPublishActivity
import com.galnelio.createmusic.work.activity.CopyrightActivity

/**
 * AI 音乐工作台 - 处理 aiMusic 操作按钮点击的统一监听器
 */
class AiMusicActionClickListener(
    private val fragment: AiMusicPlaybackFragment,
    private val aiMusic: AiMusicModel,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            // Branches 4, 5, 6, 1 and 7 differ only in the Action constant passed along with the
            // fragment's context and the model.
            4 -> {
                AiMusicPlaybackFragment.trackClick("局部修改")
                AiMusicAudioEditActions.performEditAction(
                    fragment.requireContext(),
                    aiMusic,
                    AiMusicAudioEditActions.Action.LOCAL_EDIT
                )
            }
            5 -> {
                AiMusicPlaybackFragment.trackClick("音频剪裁")
                AiMusicAudioEditActions.performEditAction(
                    fragment.requireContext(),
                    aiMusic,
                    AiMusicAudioEditActions.Action.CLIP
                )
            }
            6 -> {
                AiMusicPlaybackFragment.trackClick("瑕疵修复")
                AiMusicAudioEditActions.performEditAction(
                    fragment.requireContext(),
                    aiMusic,
                    AiMusicAudioEditActions.Action.FLAWS
                )
            }
            1 -> {
                AiMusicPlaybackFragment.trackClick("音频续写")
                AiMusicAudioEditActions.performEditAction(
                    fragment.requireContext(),
                    aiMusic,
                    AiMusicAudioEditActions.Action.CONTINUE
                )
            }
            7 -> {
                AiMusicPlaybackFragment.trackClick("AI转原创")
                AiMusicAudioEditActions.performEditAction(
                    fragment.requireContext(),
                    aiMusic,
                    AiMusicAudioEditActions.Action.ORIGINAL
                )
            }
            8 -> {
                AiMusicPlaybackFragment.trackClick("制作 MV")
                // A blank audio value ends the click before the SunoMvClick event is reported or
                // the MV screen starts.
                if (aiMusic.audio.isBlank()) {
                    CTMToast.showOtherStyledToast("歌曲还在生成中，暂时不能使用该功能")
                    return
                }
                ReportUserUtil.reportUserEvent("SunoMvClick")
                // The MV screen receives the audio value, the song id and the fixed source tag
                // suno.
                AiMvCreateActivity.start(
                    fragment.requireContext(),
                    aiMusic.audio,
                    aiMusic.id,
                    "suno"
                )
            }
            2 -> {
                AiMusicPlaybackFragment.trackClick("版权注册")
                when {
                    aiMusic.type == 7 -> {
                        CTMToast.showOtherStyledToast(fragment.getString(R.string.ai_create_make_voice_message))
                    }
                    aiMusic.audio.isBlank() -> {
                        CTMToast.showOtherStyledToast("歌曲还在生成中，暂时不能使用该功能")
                    }
                    else -> {
                        val context = fragment.requireContext()
                        val intent = Intent(context, CopyrightActivity::class.java)
                        // The model travels under the lower-case key key_ai_music, while branch 3
                        // uses KEY_AI_MUSIC, so each key has to match what its target screen
                        // reads.
                        intent.putExtra("key_ai_music", aiMusic)
                        context.startActivity(intent)
                    }
                }
            }
            0 -> {
                AiMusicPlaybackFragment.trackClick("全网发行")
                // Uses the same checks in the same order as branch 2; publishing passes sunoWork
                // as the source and null as the last argument.
                when {
                    aiMusic.type == 7 -> {
                        CTMToast.showOtherStyledToast(fragment.getString(R.string.ai_create_make_voice_message))
                    }
                    aiMusic.audio.isBlank() -> {
                        CTMToast.showOtherStyledToast("歌曲还在生成中，暂时不能使用该功能")
                    }
                    else -> {
                        PublishProductActivity.start(fragment.requireContext(), "sunoWork", aiMusic.id, null)
                    }
                }
            }
            3 -> {
                AiMusicPlaybackFragment.trackClick("公开发布")
                if (aiMusic.audio.isBlank()) {
                    CTMToast.showOtherStyledToast("歌曲还在生成中，暂时不能使用该功能")
                    return
                }
                val context = fragment.requireContext()
                val intent = Intent(context, AiMusicPublishActivity::class.java)
                intent.putExtra("KEY_AI_MUSIC", aiMusic)
                context.startActivity(intent)
            }
            9 -> {
                AiMusicPlaybackFragment.trackClick("音色替换")
                if (aiMusic.audio.isBlank()) {
                    CTMToast.showOtherStyledToast("歌曲还在生成中，暂时不能使用该功能")
                    return
                }
                // Builds the voice swap input from the model's id, cover, title, duration, audio,
                // lyric and data, tagged sunoWork, with the boolean argument set to true.
                val flawsObject = AiFlawsObject(
                    aiMusic.id,
                    "sunoWork",
                    aiMusic.cover,
                    aiMusic.title,
                    true,
                    aiMusic.duration,
                    aiMusic.audio,
                    aiMusic.lyric,
                    aiMusic.data
                )
                VoiceCloneActivity.start(fragment.requireContext(), flawsObject)
            }
            10 -> {
                AiMusicPlaybackFragment.trackClick("修改歌词")
                if (aiMusic.audio.isBlank()) {
                    CTMToast.showOtherStyledToast("歌曲还在生成中，暂时不能使用该功能")
                    return
                }
                val purchaseStatus = fragment.purchaseStatus
                val canModify = !(
                    purchaseStatus?.publish?.hasPurchased == true ||
                        purchaseStatus?.license?.hasPurchased == true ||
                        purchaseStatus?.copyright?.hasPurchased == true
                    )
                if (canModify) {
                    val context = fragment.requireContext()
                    context.startActivity(
                        Intent(context, LyricModifyActivity::class.java)
                            .putExtra("key_ai_music", aiMusic)
                    )
                } else {
                    CTMToast.showOtherStyledToast("作品发行、授权或版权注册后不能修改歌词和歌名")
                }
            }
            11 -> {
                AiMusicPlaybackFragment.trackClick("歌词滚动")
                if (aiMusic.audio.isBlank()) {
                    CTMToast.showOtherStyledToast("歌曲还在生成中，暂时不能使用该功能")
                    return
                }
                val context = fragment.requireContext()
                context.startActivity(
                    Intent(context, AiMusicLyricScrollActivity::class.java)
                        .putExtra("key_ai_music", aiMusic)
                )
            }
            else -> {
                AiMusicPlaybackFragment.trackClick("复制歌词")
                // This default branch copies the lyric without any audio check, so it works even
                // while the song is still generating.
                AppUtil.copyToClipboard(fragment.requireContext(), aiMusic.lyric)
                CTMToast.showToast("已复制到剪切板")
            }
        }
    }
}
