package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The list of custom music cases inside CustomMusicCasesView; it sits in a scrolling page, so it
 * does not scroll by itself.
 */
class CustomMusicCaseListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    init {
        isNestedScrollingEnabled = false
    }
}
