/*
 * Draws a role-and-level badge from a LevelModel. It uses a background and a label for each role,
 * both picked from the role number, and uses the model's role color for both texts. Roles 1 to 5
 * each have their own background and label; any other role falls back to the role 4 background and
 * an empty label.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.LevelModel

/**
 * attrs is nullable, so the view can be created in code as well as inflated from XML.
 */
class CommonLevelView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val roleView: AppCompatTextView
    private val levelView: AppCompatTextView
    private val backgroundLayout: LinearLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.view_common_level, this)
        // Inner ids differ from the ids layouts give this view itself (levelView, level_view, …),
        // which findViewById would otherwise return.
        roleView = findViewById(R.id.text_level_role)
        levelView = findViewById(R.id.text_level_value)
        backgroundLayout = findViewById(R.id.layout_level_bg)
    }

    fun setLevelData(data: LevelModel) {
        val backgroundId = when (data.role) {
            1 -> R.drawable.shape_common_level_icon_1
            2 -> R.drawable.shape_common_level_icon_2
            3 -> R.drawable.shape_common_level_icon_3
            4 -> R.drawable.shape_common_level_icon_4
            5 -> R.drawable.shape_common_level_icon_5
            else -> R.drawable.shape_common_level_icon_4
        }
        backgroundLayout.setBackgroundResource(backgroundId)
        val role = when (data.role) {
            1 -> "歌手"
            2 -> "作词"
            3 -> "作曲"
            4 -> "编曲"
            5 -> "AI-"
            else -> ""
        }
        roleView.text = role
        roleView.setTextColor(LevelModel.getRoleColor(data.role))
        // Example: level 7 is shown as "L7".
        levelView.text = "L${data.level}"
        levelView.setTextColor(LevelModel.getRoleColor(data.role))
    }


}
