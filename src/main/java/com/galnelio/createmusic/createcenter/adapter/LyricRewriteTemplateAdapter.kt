/*
 * Shows lyric-rewrite templates as fixed-width tiles with a rounded cover and a title,
 * highlighting the one whose id matches a selected id set from outside. Taps only report the
 * template through onSelect. The highlight changes when the caller passes an id to setSelectedId,
 * which rebinds just the old and new tiles.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.LyricRewriteTemplateModel
import com.galnelio.createmusic.databinding.ItemLyricRewriteTemplateBinding
import com.galnelio.createmusic.utils.ext.dpToPx

/**
 * 歌词改写模块
 */
class LyricRewriteTemplateAdapter(
    private val onSelect: (LyricRewriteTemplateModel) -> Unit,
) : BaseQuickAdapter<LyricRewriteTemplateModel, LyricRewriteTemplateAdapter.VH>() {

    /**
     * Applied to each tile's layout params on bind, so a change takes effect only for rows bound
     * afterwards.
     */
    var itemWidth: Int = dpToPx(60)

    private var selectedId: String = ""

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        ItemLyricRewriteTemplateBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_lyric_rewrite_template, parent, false)
        ).root
    ) {
        val binding: ItemLyricRewriteTemplateBinding = ItemLyricRewriteTemplateBinding.bind(itemView)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: LyricRewriteTemplateModel?) {
        item ?: return
        val binding = holder.binding

        // 动态设置宽度
        val lp = binding.root.layoutParams
        lp.width = itemWidth
        binding.root.layoutParams = lp

        // 文本
        binding.contentText.text = item.title

        // 选中态：非空且匹配 id 才选中
        val isSelected = selectedId.isNotEmpty() && item.id == selectedId
        binding.iconFrame.setBackgroundResource(if (isSelected) R.drawable.bg_lyric_template_selected else R.drawable.bg_lyric_template_unselected)

        // 图片
        val ivIconImage = binding.iconImage
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image
        // rather than on the raw one.
        Glide.with(ivIconImage)
            .load(item.cover)
            .transform(
                CenterCrop(),                  // 等比裁剪
                RoundedCorners(dpToPx(10))             // 10dp 圆角
            ).into(ivIconImage)

        // 点击
        binding.root.setOnClickListener {
            onSelect(item)
        }
    }

    /**
     * 外部设置选中 id
     */
    fun setSelectedId(id: String) {
        val old = selectedId
        selectedId = id
        val items = items
        // Compares ids, not positions, so every tile with the old or the new id is refreshed,
        // duplicates included; setting the same id again refreshes its tiles once.
        items.forEachIndexed { idx, it ->
            if (it.id == old || it.id == id) {
                notifyItemChanged(idx)
            }
        }
    }
}
