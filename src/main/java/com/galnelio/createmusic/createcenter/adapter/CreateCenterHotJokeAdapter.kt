/*
 * Renders hot joke topic cards in BaseQuickAdapter from adapter4. Each card gets a diagonal
 * gradient background built from two colour strings per item, plus a cellColorView strip filled
 * from the item's cell colour with uneven corner radii. The title is cleaned before display, and
 * the heat value and participation counts are turned into labels. The root view and the action
 * view each get a HotJokeClickListener built from the adapter, the item and the code 0 or 1. The
 * listener passed to the constructor only has to expose a Fragment.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.HotJokeModel
import com.galnelio.createmusic.databinding.HolderCreateCenterHotJokeBinding
import com.galnelio.createmusic.ext.formatCount
import com.galnelio.createmusic.ext.parseColorOrDefault
import com.galnelio.createmusic.utils.PaletteUtil

/**
 * 创作中心 - 热门梗列表 Adapter
 */
class CreateCenterHotJokeAdapter(val listener: CreateCenterHotJokeAdapter.OnHotJokeClickListener) :
    BaseQuickAdapter<HotJokeModel, CreateCenterHotJokeAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: HotJokeModel?) {
        if (item == null) return
        val binding = holder.binding
        with(binding) {
            val context = root.context

            // Each colour string goes through parseColorOrDefault with an alpha colour resource as
            // its default. The two results run from top-left to bottom-right.
            val bgColorKey = item.cellBgLeftColor
            val bgColorValue = item.cellBgRightColor
            val colors = intArrayOf(
                parseColorOrDefault(
                    R.color.fy_common_bg_alpha_15_color,
                    bgColorKey,
                    context,
                ),
                parseColorOrDefault(
                    R.color.fy_common_bg_alpha_04_color,
                    bgColorValue,
                    context,
                ),
            )

            val bgDrawable = GradientDrawable(GradientDrawable.Orientation.TL_BR, colors)
            // The dp_24 dimension rounds all four card corners equally.
            val roundSize = context.resources.getDimension(R.dimen.dp_24)
            bgDrawable.cornerRadius = roundSize
            root.background = bgDrawable

            val barholdValue = item.cellColor
            val barHoldColor = parseColorOrDefault(
                R.color.fy_common_bg_alpha_15_color,
                barholdValue,
                context,
            )

            // cornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. That gives dp_562 on the first three corners and dp_414 on the
            // bottom-left corner.
            val radius = context.resources.getDimension(R.dimen.dp_562)
            val bottomRadius = context.resources.getDimension(R.dimen.dp_414)
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE
            // The strip colour is passed through PaletteUtil.adjustAlpha with 0.5f before filling.
            shape.setColor(PaletteUtil.adjustAlpha(0.5f, barHoldColor))
            shape.cornerRadii = floatArrayOf(
                radius, radius, radius, radius,
                radius, radius, bottomRadius, bottomRadius
            )
            binding.cellColorView.background = shape

            // 标题
            val title = item.title.replace("\\n", "")
                .replace("\r", "")
                .replace("\n", "")
            // The title is cleaned in order: literal backslash-n text first, then CR and LF, then
            // every '#'. For example "#Meme\\nName#" becomes "MemeName".
            val titleString = title.replace("#", "")
            titleText.text = titleString
            // 全网话题量: 热度值
            val hotString = "全网话题量" + item.hotValue.formatCount() + "+"
            // The label is built as the prefix, then formatCount of hotValue, then a trailing "+".
            hotText.text = hotString
            // 137人参与｜145首作品
            val statsString = StringBuilder()
                .append(item.userCount).append("人参与").append("｜")
                .append(item.workCount).append("首作品")
                .toString()
            statsText.text = statsString

            // New listeners are made on each bind so they hold the current item. Taps on the root
            // use code 0 and taps on actionView use code 1.
            root.setOnClickListener(HotJokeClickListener(this@CreateCenterHotJokeAdapter, item, 0))

            actionView.setOnClickListener(HotJokeClickListener(this@CreateCenterHotJokeAdapter, item, 1))
        }
    }

    class VH(
        val binding: HolderCreateCenterHotJokeBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            HolderCreateCenterHotJokeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Declares only a Fragment property and no callback method.
     */
    interface OnHotJokeClickListener {
        val fragment: Fragment
    }
}
