/*
 * Shows CustomDescribeTagRow items in a flexbox list. Rows without a tag appear as full-width
 * titles, and rows with a tag appear as chips capped to the list's inner width, with a play or
 * pause icon when the tag has audio. Tapping a chip calls onSelect and tapping the icon calls
 * onPreview, each with the row. setPlayingTag stores the key compared against every row when
 * deciding which icon is the pause icon.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.fragment.CustomDescribeTagsCallback
import com.galnelio.createmusic.databinding.ItemCustomDescribeTagBinding
import com.galnelio.createmusic.utils.ext.dpToPx
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * 自定义风格可选标签列表。
 */
class CustomDescribeTagAdapter(
    @JvmField val onSelect: CustomDescribeTagsCallback,
    @JvmField val onPreview: CustomDescribeTagsCallback,
) : BaseQuickAdapter<CustomDescribeTagRow, CustomDescribeTagAdapter.VH>() {

    /** 正在试听的标签 key。 */
    var selectedKey: String? = null

    /** Marks the row whose preview is playing (null: none) and redraws the icons. */
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun setPlayingTag(key: Any?) {
        // Any key that is not a String becomes null, which clears the playing row.
        val next = key as? String
        // An unchanged key skips the full redraw.
        if (next == selectedKey) return
        selectedKey = next
        notifyDataSetChanged()
    }

    class VH(val list: ViewGroup) : RecyclerView.ViewHolder(
        ItemCustomDescribeTagBinding.bind(
            LayoutInflater.from(list.context)
                .inflate(R.layout.item_custom_describe_tag, list, false)
        ).root
    ) {
        val binding: ItemCustomDescribeTagBinding = ItemCustomDescribeTagBinding.bind(itemView)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: CustomDescribeTagRow?) {
        // A null item is skipped without binding.
        val model = item ?: return
        val b = holder.binding
        val tag = model.tag

        // 正在试听的标签显示暂停图标，其余显示播放图标。
        val selected = selectedKey == model.key
        b.iconImage.setImageResource(
            if (selected) R.drawable.icon_creating_play_progress_bar_pause_scale
            else R.drawable.icon_creating_play_progress_bar_play_scale
        )
        b.iconImage.contentDescription = if (selected) "暂停试听" else "播放试听"

        // 根据 tag：有 -> 标签（有音频时含试听按钮）；无 -> 仅显示标题。
        val noAudio = tag == null || tag.audio.isNullOrBlank()
        // noAudio is true when there is no tag or its audio is null or blank, and then the preview
        // icon is hidden.
        b.titleText.isVisible = tag == null
        b.tagLayout.isVisible = tag != null
        b.titleText.text = model.title
        b.tagText.text = model.title
        b.iconImage.isGone = noAudio

        // 按列表可用宽度限制条目宽度
        val rowWidth = (holder.list.width - holder.list.paddingLeft - holder.list.paddingRight)
            .coerceAtLeast(1)
        // The cast requires the list to use FlexboxLayoutManager; any other layout manager throws
        // ClassCastException here.
        val rootLayoutParams = b.root.layoutParams as FlexboxLayoutManager.LayoutParams
        rootLayoutParams.width = if (tag == null) RecyclerView.LayoutParams.MATCH_PARENT else RecyclerView.LayoutParams.WRAP_CONTENT
        // A basis of 1f makes a title row fill its whole flex line, while -1f lets a chip take its
        // wrap-content width.
        rootLayoutParams.flexBasisPercent = if (tag == null) 1f else -1f
        rootLayoutParams.flexGrow = 0f
        rootLayoutParams.flexShrink = 0f
        // A 1000 px list with 20 px side padding gives rowWidth 960. Before the list is laid out
        // its width is 0, and the result is forced up to 1.
        rootLayoutParams.maxWidth = rowWidth
        b.root.layoutParams = rootLayoutParams

        // 去除左右 padding
        val contentWidth = rowWidth - b.root.paddingLeft - b.root.paddingRight

        // 有 tag 时标签文字的最大宽度
        val filledMaxWidth = (contentWidth
                - b.tagLayout.paddingLeft - b.tagLayout.paddingRight
                - if (!noAudio) 24.dpToPx() else 0)
            .coerceAtLeast(1)
        // With contentWidth 900, tagLayout padding of 16 on each side and an audio icon where
        // dpToPx(24) gives 72, the text is capped at 796.
        b.tagText.maxWidth = filledMaxWidth
        b.tagLayout.setOnClickListener {
            onSelect.invoke(model)
        }
        b.iconImage.setOnClickListener {
            onPreview.invoke(model)
        }
    }
}
