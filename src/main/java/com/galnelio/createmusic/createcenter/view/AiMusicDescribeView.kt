/*
 * Linear layout that inflates its describe layout into itself and turns off user swiping on the
 * contained ViewPager2, so its pages change only from code.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewAiMusicDescribeBinding

class AiMusicDescribeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        val binding = ViewAiMusicDescribeBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_ai_music_describe, this))
        binding.viewPager.isUserInputEnabled = false
    }
}
