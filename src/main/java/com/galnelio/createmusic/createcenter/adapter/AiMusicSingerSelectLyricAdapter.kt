/*
 * Shows singer lyric samples, each row holding a title and its lyric text, with one layout that
 * each holder inflates when it is created.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.SingerLyricModel
import com.galnelio.createmusic.databinding.HolderAiMusicSingerSelectLyricBinding

/**
 * A null data list starts the adapter with an empty list.
 */
class AiMusicSingerSelectLyricAdapter(data: MutableList<SingerLyricModel>?, val spanCount: Int) :
    BaseQuickAdapter<SingerLyricModel, AiMusicSingerSelectLyricAdapter.VH>(data.orEmpty()) {
    override fun onBindViewHolder(holder: VH, position: Int, item: SingerLyricModel?) {
        // A null item returns early and leaves the row as it was.
        if (item == null) return
        holder.binding.tvTitle.text = item.title
        holder.binding.tvLyric.text = item.lyric
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(parent)
    }

    /**
     * The view is inflated in the constructor call and then bound, so creating a VH needs only the
     * parent.
     */
    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.holder_ai_music_singer_select_lyric, parent, false)
    ) {
        val binding = HolderAiMusicSingerSelectLyricBinding.bind(itemView)
    }

}
