/*
 * Builds the row of actions for one AI-generated song. setData attaches a click handler to each
 * action row, and each handler first checks that the song's audio is present; if it is missing,
 * the handler shows a toast and stops. Otherwise the handler exports the audio to a new file,
 * opens another activity, or shows the share dialog. Publishing goes through AiMusicPublishHelper
 * first when the song has no work yet. The share and publish paths cast context to
 * FragmentActivity, so this view must be hosted in one.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.activity.AiMusicAuthorizationActivity
import com.galnelio.createmusic.createcenter.activity.DigitalMvProductActivity
import com.galnelio.createmusic.createcenter.activity.MusicScoreActivity
import com.galnelio.createmusic.createcenter.dialog.ShareAiMusicDialogFragment
import com.galnelio.createmusic.createcenter.helper.AiMusicPublishHelper
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.databinding.ViewAiMusicPayBinding
import com.galnelio.createmusic.market.activity.OnlineDistributionActivity
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.utils.ExportUtil
import com.galnelio.createmusic.utils.ReportUserUtil
import com.galnelio.createmusic.utils.ext.onClick
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.GetAccompanyActivity

/**
 * AI生成歌曲的操作项
 */
class AiMusicPayView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    /**
     * Passing this as the root attaches the inflated children directly to this LinearLayout before
     * the binding is made.
     */
    val binding = ViewAiMusicPayBinding.bind(View.inflate(context, R.layout.view_ai_music_pay, this))

    val layoutCopyright: LinearLayout
        get() = binding.layoutCopyright


    /**
     * The handlers read the model's fields when a row is clicked, not when setData runs, so each
     * check sees the model's state at click time.
     */
    fun setData(aiMusic: AiMusicModel) {
        binding.layoutExport.onClick {
            // A null audio and an empty audio are both treated as still generating.
            if (aiMusic.audio.isNullOrEmpty()) {
                CTMToast.show("歌曲还在生成中，暂时不能下载")
                return@onClick
            }
            // Removes every character other than ASCII letters and digits, whitespace and the
            // U+4E00–U+9FA5 range, so "Hi! 你好?" becomes "Hi 你好".
            val name = aiMusic.title.replace(Regex("[^a-zA-Z0-9\\s\\u4e00-\\u9fa5]"), "")
            // The millisecond suffix keeps repeated exports of one title apart; a title made only
            // of symbols yields a name that begins with the underscore.
            val file = CTMFileUtils.createFile("${name}_${System.currentTimeMillis()}")
            ExportUtil.export(context, aiMusic.audio, file)
        }

        binding.layoutCommercialLicense.onClick {
            if (aiMusic.audio.isNullOrEmpty()) {
                CTMToast.show("歌曲还在生成中，暂时不能购买版权")
                return@onClick
            }
            AiMusicAuthorizationActivity.start(context, aiMusic.id)
        }

        binding.layoutGetAccompany.onClick {
            if (aiMusic.audio.isNullOrEmpty()) {
                CTMToast.show("歌曲还在生成中，暂时不能获取伴奏")
                return@onClick
            }
            GetAccompanyActivity.start(context, "", aiMusic.id, false)
        }

        binding.layoutPublish.onClick {
            if (aiMusic.audio.isNullOrEmpty()) {
                CTMToast.show("歌曲还在生成中，暂时不能发行")
                return@onClick
            }

            // With no workId, the helper publishes first and this screen opens only from its
            // callback; the cast throws if context is not a FragmentActivity.
            if (aiMusic.workId.isNullOrEmpty()) {
                // 还没有作品时，先生成作品，再进入发行页
                AiMusicPublishHelper(
                    context as FragmentActivity,
                    aiMusic.id,
                    object : AiMusicPublishHelper.AiMusicPublishListener {
                        // Uses the workId delivered by the helper, not aiMusic.workId, which this
                        // code does not update.
                        override fun onPublished(workId: String) {
                            OnlineDistributionActivity.start(context, workId)
                        }

                    }).publish()

            } else {
                // This branch runs only when workId is neither null nor empty, so the assertion
                // holds here.
                OnlineDistributionActivity.start(context, aiMusic.workId!!)
            }
        }

        // Although the row is named for lyric editing, it opens MusicScoreActivity with no third
        // argument.
        binding.layoutEditLyric.onClick {
            if (aiMusic.audio.isNullOrEmpty()) {
                CTMToast.show("歌曲还在生成中，暂时不能生成乐谱")
                return@onClick
            }
            MusicScoreActivity.start(context, aiMusic.id, null)
        }

        binding.layoutShare.onClick {
            if (aiMusic.audio.isNullOrEmpty()) {
                CTMToast.show("歌曲还在生成中，暂时不能分享")
                return@onClick
            }
            //显示分享弹窗
            ShareAiMusicDialogFragment.show(context, (context as FragmentActivity).supportFragmentManager, aiMusic)
        }

        binding.layoutMv.onClick {
            if (aiMusic.audio.isNullOrEmpty()) {
                CTMToast.show("歌曲还在生成中，暂时不能分享")
                return@onClick
            }
            // The event is reported before the activity starts, so a click counts even if the
            // screen fails to open.
            ReportUserUtil.report("SunoMvClick")
            DigitalMvProductActivity.start(context, aiMusic.id, "suno")
        }
    }

}
