/*
 * Called with a list position, this sets isCollected on the lyric at that position. It is set to
 * true for kind 0 and false for any other kind, and then only that row is redrawn.
 */
package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.basemodel.LyricModel

/**
 * 歌词收藏状态回调：0 标记为已收藏，其他 取消收藏
 */
@Suppress("unchecked_cast", "UNCHECKED_CAST")
class SelectLyricCollectCallback(
    private val fragment: SelectLyricWithCreateCenterListFragment,
    private val kind: Int,
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val f = fragment
        if (kind == 0) {
            val adapter = f.adapter
            // Requires a non-null adapter and data holding a LyricModel at position; get throws
            // for an out-of-range index.
            val item = adapter?.data?.get(position) as LyricModel
            item.isCollected = true
            adapter?.notifyItemChanged(position)
        } else {
            val adapter = f.adapter
            val item = adapter?.data?.get(position) as LyricModel
            item.isCollected = false
            adapter?.notifyItemChanged(position)
        }
    }
}
