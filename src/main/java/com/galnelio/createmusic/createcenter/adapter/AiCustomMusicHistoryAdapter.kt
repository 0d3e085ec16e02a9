/*
 * Binds history rows of two shapes. View type 0 shows a describe-mode request's title and tags
 * from the model's order. Any other type shows a generated track from the model's sunoWork, with
 * its cover, play button, tags with length and creation time. Every value is read through safe
 * calls, so a missing order or work leaves text empty rather than failing the bind. Tapping a
 * track row hands the work to the companion helper, which opens the detail page only when an id is
 * present.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.view.CommonPlaySolidView
import com.galnelio.createmusic.createcenter.activity.AiMusicDetailV2Activity
import com.galnelio.createmusic.createcenter.model.AiCustomMusicHistoryModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.hide
import com.galnelio.createmusic.utils.ext.loadRoundedImage
import com.galnelio.createmusic.utils.ext.show

/**
 * 自定义音乐历史列表数据适配器: [AiCustomMusicHistoryAdapter]<br/>
 * 主要适配了两种类型:
 * * 类型 0: 表示是描述模式的历史记录;
 * * 其他类型: 表示生成的音乐;
 *
 * 点击音乐时, 如果有音乐id, 将会跳转到做乐详情页;
 */
class AiCustomMusicHistoryAdapter(list: List<AiCustomMusicHistoryModel>) : BaseMultiItemQuickAdapter<AiCustomMusicHistoryModel, BaseViewHolder>(list) {

    override fun convert(holder: BaseViewHolder, historyModel: AiCustomMusicHistoryModel) {
        val itemViewType = holder.itemViewType;
        // Type 0 rows fill only the title and tags, then return before any track styling or click
        // handler is set.
        if (itemViewType == 0) {
            // 描述模式的聊天数据;
            val order = historyModel.order
            val titleView = holder.getView<TextView>(R.id.musicContentView)
            val tagsView = holder.getView<TextView>(R.id.musicTagView)
            titleView.text = order?.msg?.title
            tagsView.text = order?.msg?.showTags
            return
        }

        // 音乐的生成窗口;
        val sunoWork = historyModel.sunoWork

        val musicCoverView = holder.getView<AppCompatImageView>(R.id.musicCoverIv)
        val playView = holder.getView<CommonPlaySolidView>(R.id.playView)
        val titleView = holder.getView<AppCompatTextView>(R.id.musicContentView)
        val tagsView = holder.getView<AppCompatTextView>(R.id.musicTagView)
        val timestampView = holder.getView<AppCompatTextView>(R.id.musicTimestampView)
        val progressBar = holder.getView<ProgressBar>(R.id.musicProgressBar)

        // Each track view is set again on every bind, because the same holder is reused for other
        // track rows.
        musicCoverView.loadRoundedImage(sunoWork?.cover, dpToPx(10f), 60)
        playView.show()
        titleView.text = sunoWork?.title
        titleView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_background_no_p))

        // A missing duration counts as 0, and multiplying by 1000 treats it as seconds, so 95
        // becomes 95000 before it is formatted with the mm:ss pattern.
        tagsView.text = "${sunoWork?.tags} ${DateUtils.format((sunoWork?.duration ?: 0) * 1000L, "mm:ss")}"
        tagsView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray_99))
        tagsView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_background_no_p))

        timestampView.text = sunoWork?.createTime
        timestampView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_background_no_p))

        progressBar.hide()

        // The listener captures this row's work, so a tap opens the track bound here, not one from
        // an earlier bind of this holder.
        holder.itemView.setOnClickListener { openMusicDetail(sunoWork, this) }
    }

    companion object {
        /** 跳转到做乐详情页; */
        @JvmStatic
        fun openMusicDetail(model: AiMusicModel?, adapter:AiCustomMusicHistoryAdapter) {
            // A null model or a null id makes the tap do nothing.
            if (model?.id != null) {
                AiMusicDetailV2Activity.start(adapter.mContext, model.id)
            }
        }
    }
}
