/*
 * Renders the user's song history, choosing each row's look and tap action from the model's
 * status. Status -2 shows a placeholder cover and a progress spinner, with no tap action. Status
 * -1 shows the real cover and a creating hint, and a tap opens either MV progress or the song
 * detail. Any other status is treated as finished, showing duration, tags, a ready icon and an
 * optional memo. Rows with video also show the MV tag and MV-specific wording while pending, and
 * the companion helpers navigate using the adapter's context.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.view.CommonMvTagView
import com.galnelio.createmusic.common.view.CommonPartModifyTagView
import com.galnelio.createmusic.common.view.CommonPlaySolidView
import com.galnelio.createmusic.createcenter.activity.AiMusicDetailV2Activity
import com.galnelio.createmusic.createcenter.activity.AiMvProgressListActivity
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.hide
import com.galnelio.createmusic.utils.ext.loadRoundedImage
import com.galnelio.createmusic.utils.ext.show

/**
 * 做歌的(歌曲)历史记录的数据适配器
 */
class AiMusicHistoryAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_item_ai_music_history) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items are held as Any, so anything other than an AiMusicModel throws here.
        val musicItem = item as AiMusicModel

        // 已生成好的歌曲的封面(默认背景图)
        val musicCoverView = holder.getView<AppCompatImageView>(R.id.musicCoverIv)
        // 播放的按钮
        val playView = holder.getView<CommonPlaySolidView>(R.id.playView)
        // 显示的歌曲的名称
        val musicTitleView = holder.getView<AppCompatTextView>(R.id.musicContentView)
        // 歌曲的TAGS
        val musicTagsView = holder.getView<AppCompatTextView>(R.id.musicTagView)
        // 歌曲生成时间记录
        val musicTimestampView = holder.getView<AppCompatTextView>(R.id.musicTimestampView)
        // 歌曲生成的进行状态
        val progressBar = holder.getView<ProgressBar>(R.id.musicProgressBar)
        // 歌曲生成完成后显示的图标
        val readyIconView = holder.getView<AppCompatImageView>(R.id.readyIconIv)
        // 歌曲的创作方式标签
        val musicMemoView = holder.getView<CommonPartModifyTagView>(R.id.memoContentView)
        // The creation-method tag is hidden for an empty string and shown otherwise; its text is
        // set either way.
        musicMemoView.visibility = when {
            musicItem.showCreatingMethod.isEmpty() -> {
                View.GONE
            }
            else -> {
                View.VISIBLE
            }
        }
        musicMemoView.setText(musicItem.showCreatingMethod)
        // 歌曲的备注
        val remarkView = holder.getView<TextView>(R.id.remarkContentView)
        val mvTagView = holder.getView<CommonMvTagView>(R.id.mvTagView)

        // Visibility is set in both directions on every bind, because a reused holder may still
        // show the tag from another row.
        mvTagView.visibility = if (musicItem.hasVideo) View.VISIBLE else View.GONE

        // Each branch sets the same group of views (progress bar, ready icon, remark and click
        // handler), so nothing from a row bound earlier in this holder carries over.
        when (musicItem.status) {
            // 作品尚未可用: 显示占位图, 不可点击
            -2 -> {
                // Pending works show a fixed placeholder image instead of loading the cover, and
                // the play button is hidden.
                musicCoverView.setImageResource(R.mipmap.background_ai_music_failed)
                playView.hide()
                musicTitleView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_background_no_p))
                musicTagsView.text = "完成后将下发通知"
                musicTagsView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_background_no_p))
                musicTagsView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray_99))
                // Video works say that notes are returned on failure, while other works say that
                // uses are returned, matching the placeholder title.
                if (musicItem.hasVideo) {
                    musicTitleView.text = "MV生成中..."
                    musicTimestampView.text = "如生成失败将返还音符"
                } else {
                    musicTitleView.text = "作品生成中..."
                    musicTimestampView.text = "如生成失败将返还次数"
                }
                musicTimestampView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_background_no_p))
                // Clearing the listener matters, because a reused holder could otherwise keep the
                // tap action of a finished or creating row.
                holder.itemView.setOnClickListener(null)
                progressBar.show()
                readyIconView.hide()
                remarkView.hide()
            }

            // 生成中: 可试听或查看MV进度
            -1 -> {
                // Creating works already have a cover and title, so they load like finished ones
                // but keep the spinner and hide the ready icon.
                musicCoverView.loadRoundedImage(musicItem.cover, dpToPx(10f), 60)
                playView.show()
                musicTitleView.text = musicItem.title
                musicTitleView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_background_no_p))
                if (musicItem.hasVideo) {
                    musicTagsView.text = "MV生成中，点击可查看详情"
                } else {
                    musicTagsView.text = "歌曲生成中，可试听"
                }
                musicTagsView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_creating))
                musicTagsView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_background_no_p))
                musicTimestampView.text = musicItem.createTime
                musicTimestampView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_background_no_p))
                progressBar.show()
                readyIconView.hide()
                remarkView.hide()
                // Through openMusicOrMvProgress, a tap leads to MV progress for video works and to
                // the detail page otherwise.
                holder.itemView.setOnClickListener { openMusicOrMvProgress(this, musicItem) }
            }

            else -> {
                musicCoverView.loadRoundedImage(musicItem.cover, dpToPx(10f), 60)
                playView.show()
                musicTitleView.text = musicItem.title
                musicTitleView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_background_no_p))
                // Duration comes before the tags here, the reverse of the custom history rows; a
                // duration of 95 becomes 95000 before the mm:ss formatting.
                musicTagsView.text = "${DateUtils.format(musicItem.duration * 1000L, "mm:ss")} ${musicItem.tags}"
                musicTagsView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray_99))
                musicTagsView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_background_no_p))
                musicTimestampView.text = musicItem.createTime
                musicTimestampView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_background_no_p))
                progressBar.hide()
                readyIconView.show()
                holder.itemView.setOnClickListener { openMusicDetail(this, musicItem) }
                when {
                    // The remark appears only for a non-empty memo; the other two statuses always
                    // hide it.
                    musicItem.memo.isEmpty() -> {
                        remarkView.hide()
                    }

                    else -> {
                        remarkView.show()
                        remarkView.text = musicItem.memo
                    }
                }
            }
        }
    }

    companion object {
        /**
         * 打开歌曲或MV的生成进度; 如果有视频, 进入MV进度列表; 否则进入做乐详情页;
         */
        @JvmStatic
        fun openMusicOrMvProgress(adapter: AiMusicHistoryAdapter, musicItem: AiMusicModel) {
            when {
                // A video work opens the MV progress list, with its task id passed as the
                // key_task_id extra.
                musicItem.hasVideo -> {
                    // 跳转到视频生成进度页面;
                    val intent = Intent(adapter.mContext, AiMvProgressListActivity::class.java)
                    intent.putExtra("key_task_id", musicItem.taskId)
                    adapter.mContext.startActivity(intent)
                }
                else -> {
                    // 非MV类型; 音乐的回调
                    openMusicDetail(adapter, musicItem)
                }
            }
        }

        /** 跳转到做乐详情页; */
        @JvmStatic
        fun openMusicDetail(adapter: AiMusicHistoryAdapter, musicItem: AiMusicModel) {
            // Also reached from openMusicOrMvProgress for works without video, so creating and
            // finished songs share this entry point.
            AiMusicDetailV2Activity.start(adapter.mContext, musicItem.id)
        }
    }
}
