/*
 * Supplies a one-row header that inflates the intro layout; its item is just Unit, so there is no
 * data to show.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.galnelio.createmusic.databinding.ViewHotJokeIntroHeaderBinding

/**
 * 介绍
 */
class HotJokeIntroHeaderAdapter(unit: Unit) :
    BaseSingleItemAdapter<Unit, HotJokeIntroHeaderAdapter.VH>(unit) {

    class VH(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = ViewHotJokeIntroHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return VH(binding.root)
    }

    /**
     * Left empty because the header's content lives entirely in its layout and nothing varies per
     * bind.
     */
    override fun onBindViewHolder(holder: VH, item: Unit?) {
    }
}
