/*
 * Binds each PresentsModel to a card showing its title, description, participation stats and a
 * rounded cover. It also attaches a PresentsClickListener, built from this adapter, the item and
 * an integer, to both the card root and its action button. The listener passed to the constructor
 * stays public so those click handlers can reach it; its only shown member is a fragment.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.PresentsModel
import com.galnelio.createmusic.databinding.HolderCreateCenterPresentsBinding
import com.galnelio.createmusic.utils.ext.loadRoundedImage

/**
 * 创作中心 Presents 列表适配器。
 *
 * 卡片点击和按钮点击都回调给 listener。
 */
class CreateCenterPresentsAdapter(
    val listener: OnPresentsClickListener
) : BaseQuickAdapter<PresentsModel, CreateCenterPresentsAdapter.VH>() {

    /** 卡片点击回调：PresentsClickListener 由此取得所在的 fragment。 */
    interface OnPresentsClickListener {
        val fragment: Fragment
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        // Each holder inflates a fresh card layout into the parent without attaching it.
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: PresentsModel?) {
        // A null item returns before any binding, so a recycled holder keeps whatever it showed
        // before.
        val model = item ?: return
        holder.binding.titleText.text = model.title
        holder.binding.descriptionText.text = model.description
        // With userCount 12 and workCount 3 this reads "12人参与｜3首作品".
        holder.binding.statsText.text = "${model.userCount}人参与｜${model.workCount}首作品"

        // 封面以圆角展示。
        holder.binding.imgCover.loadRoundedImage(
            model.cover,
            8f,
            R.drawable.ic_music_cover_placeholder
        )
        // Card and button share one action, so the listener cannot tell which was tapped.
        holder.binding.root.setOnClickListener(PresentsClickListener(this, model, 0))
        // The two listeners differ only in the last argument: 0 for the card root and 1 for the
        // action button.
        holder.binding.actionButton.setOnClickListener(PresentsClickListener(this, model, 1))
    }

    /** 卡片 ViewHolder，只负责持有 View Binding。 */
    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        HolderCreateCenterPresentsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {
        /**
         * Binds again to the root view that the constructor call already inflated, so no second
         * layout is created.
         */
        val binding = HolderCreateCenterPresentsBinding.bind(itemView)
    }
}
