/*
 * A scrolling list of lyric rows that reports which lines the user ticked. setLyric replaces all
 * rows with new, unselected LyricFeedbackItemViews, one for each model and in the same order.
 * getInfo walks the stored models and the container's children by the same index and writes the
 * selected ones as a JSON array of FeedbackLyricModel.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.createcenter.model.FeedbackLyricModel
import com.galnelio.createmusic.utils.GsonUtil

class LyricFeedbackView(context: Context, attrs: AttributeSet) : NestedScrollView(context, attrs) {

    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }

    init {
        addView(container)
    }

    private var lyrics: List<LyricScrollModel>? = null

    /**
     * 获取选中歌词的 JSON
     */
    fun getInfo(): String {
        val result = ArrayList<FeedbackLyricModel>()
        lyrics?.let { lyrics ->
            for ((index, item) in lyrics.withIndex()) {
                // Matching by index depends on setLyric having added exactly one child per lyric,
                // in the same order.
                val lyricItemView = container.getChildAt(index)
                if (lyricItemView is LyricFeedbackItemView) {
                    if (lyricItemView.lyricSelected) {
                        // startTime is divided by 1000; for example, 12500 becomes 12.5f.
                        result.add(FeedbackLyricModel(item.text, item.startTime / 1000f))
                    }
                }
            }
        }
        // If no lyrics were set or nothing is selected, the list is empty and Gson writes [].
        return GsonUtil.getGson().toJson(result)
    }

    fun setLyric(lyricScrollModelList: List<LyricScrollModel>) {
        this.lyrics = lyricScrollModelList
        container.removeAllViews()
        for (lyricScrollModel in lyricScrollModelList) {
            val lyricItemView = LyricFeedbackItemView(context)
            lyricItemView.setLyric(lyricScrollModel.text)
            container.addView(lyricItemView)
        }
    }
}
