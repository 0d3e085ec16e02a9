/*
 * Routes an edit request for an AI music work to the screen for the chosen action, or shows a
 * toast and returns when a guard fails. The guards run in a fixed order. Video works are stopped
 * first, then works with blank audio, then a creatingMethod check that blocks only LOCAL_EDIT,
 * FLAWS and CONTINUE. Last come a suspend flag and a parse of the work's stored JSON data, which
 * apply only to LOCAL_EDIT and CONTINUE. ORIGINAL and CLIP therefore pass only the first two
 * guards. Most targets receive the model, or an object built from it, through an Intent extra;
 * ORIGINAL instead calls DiyMusicProductActivity.start with the id.
 */
package com.galnelio.createmusic.createcenter.helper

import android.content.Context
import android.content.Intent
import com.galnelio.createmusic.aiflaws.activity.AiFlawsProductActivity
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.activity.AiMusicContinueToWriteActivity
import com.galnelio.createmusic.createcenter.activity.AiMusicModifyActivity
import com.galnelio.createmusic.createcenter.activity.DiyMusicProductActivity
import com.galnelio.createmusic.createcenter.activity.MusicTrimActivity
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.record.model.WorkData
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.weight.CTMToast

/**
 * AI 音乐-编辑/修改操作的统一入口。
 * 包含：视频作品与生成中作品拦截、creatingMethod 104/106 不支持、局部修改与续写需 customLyricTimings/EndTimings。
 */
object AiMusicAudioEditActions {

    /**
     * Each value maps to exactly one branch of the final when in performEditAction.
     */
    enum class Action { LOCAL_EDIT, FLAWS, ORIGINAL, CLIP, CONTINUE }

    /**
     * 执行指定编辑类型：统一兜底链（决定 Toast 或跳转目标页）。
     */
    fun performEditAction(context: Context, music: AiMusicModel, action: Action) {
        // This check comes first, so a video work gets this toast even when its audio is also
        // blank.
        if (music.hasVideo) {
            CTMToast.showOtherStyledToast("\u8be5\u4f5c\u54c1\u4e0d\u652f\u6301\u6b4c\u66f2\u97f3\u9891\u4fee\u6539")
            return
        }
        // Blank audio blocks every action, including ORIGINAL and CLIP.
        val hasAudio = music.audio.isNotBlank()
        if (!hasAudio) {
            CTMToast.showOtherStyledToast("\u6b4c\u66f2\u8fd8\u5728\u751f\u6210\u4e2d\uff0c\u6682\u65f6\u4e0d\u80fd\u4f7f\u7528\u8be5\u529f\u80fd")
            return
        }
        val supported = isEditSupported(music)
        // ORIGINAL and CLIP skip this check, so they stay available for works that isEditSupported
        // rejects.
        if (!supported && (action == Action.LOCAL_EDIT || action == Action.FLAWS || action == Action.CONTINUE)) {
            val msg = when (action) {
                Action.LOCAL_EDIT -> "\u8be5\u4f5c\u54c1\u4e0d\u652f\u6301\u5c40\u90e8\u4fee\u6539"
                Action.FLAWS -> "\u8be5\u4f5c\u54c1\u4e0d\u652f\u6301\u7455\u75b5\u4fee\u590d"
                Action.CONTINUE -> "\u8be5\u4f5c\u54c1\u4e0d\u652f\u6301\u6b4c\u66f2\u7eed\u5199"
                else -> "\u8be5\u4f5c\u54c1\u4e0d\u652f\u6301\u5c40\u90e8\u4fee\u6539"
            }
            CTMToast.showOtherStyledToast(msg)
            return
        }
        // 局部修改与续写入口需 customLyricTimings 与 customLyricEndTimings 均存在
        if (action == Action.LOCAL_EDIT || action == Action.CONTINUE) {
            // The flag is read only for these two actions, so FLAWS still proceeds while it is
            // set.
            if (CommonStore.isSuspendSunoReplace) {
                CTMToast.showOtherStyledToast("\u8be5\u529f\u80fd\u5347\u7ea7\u4e2d")
                return
            }
            // A null or blank data string, or JSON that Gson cannot parse, leaves workData null,
            // which makes allowed false.
            val workData = music.data?.takeIf { it.isNotBlank() }
                ?.let { runCatching { GsonUtil.getGson().fromJson(it, WorkData::class.java) }.getOrNull() }
            // Only nullness is tested here; the contents of the two timing fields are not
            // inspected.
            val allowed = workData?.customLyricTimings != null && workData.customLyricEndTimings != null
            if (!allowed) {
                // Only LOCAL_EDIT and CONTINUE reach this point, so in practice just those two
                // messages can appear here.
                val msg = when (action) {
                    Action.LOCAL_EDIT -> "\u8be5\u4f5c\u54c1\u4e0d\u652f\u6301\u5c40\u90e8\u4fee\u6539"
                    Action.FLAWS -> "\u8be5\u4f5c\u54c1\u4e0d\u652f\u6301\u7455\u75b5\u4fee\u590d"
                    Action.CONTINUE -> "\u8be5\u4f5c\u54c1\u4e0d\u652f\u6301\u6b4c\u66f2\u7eed\u5199"
                    else -> "\u8be5\u4f5c\u54c1\u4e0d\u652f\u6301\u5c40\u90e8\u4fee\u6539"
                }
                CTMToast.showOtherStyledToast(msg)
                return
            }
        }
        when (action) {
            Action.LOCAL_EDIT -> {
                val intent = Intent(context, AiMusicModifyActivity::class.java)
                intent.putExtra("key_ai_music", music)
                context.startActivity(intent)
            }
            Action.FLAWS -> {
                // The second and fifth arguments are fixed values; the rest are copied from the
                // model in constructor order, including the raw data string.
                val target = AiFlawsObject(
                    music.id,
                    "sunoWork",
                    music.cover,
                    music.title,
                    true,
                    music.duration,
                    music.audio,
                    music.lyric,
                    music.data
                )
                val intent = Intent(context, AiFlawsProductActivity::class.java)
                intent.putExtra("key_ai_flaws_object", target)
                context.startActivity(intent)
            }
            Action.ORIGINAL -> {
                // Only the id and a fixed tag are passed here, not the whole model as in the other
                // branches.
                DiyMusicProductActivity.start(context, music.id, "suno")
            }
            Action.CLIP -> {
                context.startActivity(
                    Intent(context, MusicTrimActivity::class.java)
                        .putExtra("key_ai_music", music)
                )
            }
            Action.CONTINUE -> {
                val intent = Intent(context, AiMusicContinueToWriteActivity::class.java)
                intent.putExtra("key_ai_music", music)
                context.startActivity(intent)
            }
        }
    }

    /** creatingMethod 为 104/106 的作品不支持局部修改、瑕疵修复与续写 */
    fun isEditSupported(music: AiMusicModel): Boolean =
        music.creatingMethod != 104 && music.creatingMethod != 106
}
