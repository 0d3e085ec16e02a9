/*
 * Renders hot news cards in BaseQuickAdapter from adapter4. Each card shows a title, a
 * description, a "热度：" heat label from formatCount, participation stats and a cover rounded by 8f.
 * The root, the title and the action view each get their own HotNewsClickListener, built from the
 * adapter, the item and the codes 0, 1 and 2. OnHotNewsClickListener supplies a Fragment and an
 * onHotNewsClick callback.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.createcenter.model.HotNewsModel
import com.galnelio.createmusic.databinding.HolderCreateCenterHotNewsBinding
import com.galnelio.createmusic.ext.formatCount
import com.galnelio.createmusic.utils.ext.loadRoundedImage

/**
 * 创作中心 - 热点新闻列表 Adapter
 */
class CreateCenterHotNewsAdapter(val listener: CreateCenterHotNewsAdapter.OnHotNewsClickListener) :
    BaseQuickAdapter<HotNewsModel, CreateCenterHotNewsAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: HotNewsModel?) {
        // Null items skip binding, so the recycled views keep their previous content.
        if (item == null) return
        val binding = holder.binding
        with(binding) {
            titleText.text = item.title
            descriptionText.text = item.description

            val hotString = "热度：" + item.hotValue.formatCount()
            hotText.text = hotString

            // Builds text like "137人参与｜145首作品" from userCount and workCount.
            val statsString = StringBuilder()
                .append(item.userCount).append("人参与").append("｜")
                .append(item.workCount).append("首作品")
                .toString()
            statsText.text = statsString

            imgCover.loadRoundedImage(item.cover, 8f)

            // New listeners on each bind hold the current item, not an item from an earlier bind
            // of the recycled holder.
            root.setOnClickListener(HotNewsClickListener(this@CreateCenterHotNewsAdapter, item, 0))
            // The title has its own listener, so taps on it get code 1 instead of the root's 0.
            titleText.setOnClickListener(HotNewsClickListener(this@CreateCenterHotNewsAdapter, item, 1))
            actionView.setOnClickListener(HotNewsClickListener(this@CreateCenterHotNewsAdapter, item, 2))
        }
    }

    class VH(
        val binding: HolderCreateCenterHotNewsBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            HolderCreateCenterHotNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    interface OnHotNewsClickListener {
        val fragment: Fragment
        fun onHotNewsClick(item: HotNewsModel)
    }

}
