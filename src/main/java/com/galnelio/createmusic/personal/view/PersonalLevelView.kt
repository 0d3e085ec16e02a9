/*
 * Shows a user's levels on the personal page, with one major level in a fixed CommonLevelView and
 * other levels as extra CommonLevelViews in a row container. The init block reads one boolean
 * attribute that decides whether the red point is shown, inflates the layout and starts the view
 * hidden. setData then rebuilds the row, shows the whole view only if some level is above zero,
 * and shows the divider only when the row is not empty.
 */
package com.galnelio.createmusic.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.LevelModel
import com.galnelio.createmusic.common.view.CommonLevelView
import com.galnelio.createmusic.utils.UiUtil

/**
 * 个人主页等级显示View
 */
class PersonalLevelView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    private val levelView: CommonLevelView
    private val levelContainer: LinearLayout // 主流等级以外的等级容器
    private val emptyView: View // 分割线

    init {
        // Index 0 of the PersonalLevelView styleable is read as the red-point flag, and it
        // defaults to true when the attribute is absent.
        val array = context.obtainStyledAttributes(attrs, R.styleable.PersonalLevelView)
        val showLeftRedPoint = array.getBoolean(0, true)
        array.recycle()
        LayoutInflater.from(context).inflate(R.layout.view_personal_level, this)
        levelView = findViewById(R.id.levelView)
        levelContainer = findViewById(R.id.levelContainer)
        emptyView = findViewById(R.id.emptyView)
        val leftView = findViewById<LinearLayout>(R.id.leftLayoutView)
        val redPointView = findViewById<AppCompatImageView>(R.id.redPointView)
        if (showLeftRedPoint) {
            redPointView.visibility = View.VISIBLE
        } else {
            redPointView.visibility = View.GONE
        }
        // The view stays hidden until setData finds at least one level above zero.
        visibility = View.GONE
    }

    fun setData(levels: ArrayList<LevelModel>) {
        // The row is cleared first, so calling setData again replaces the extra levels instead of
        // adding to them.
        levelContainer.removeAllViews()
        var isShowView = false

        levels.forEach {
            // Every major entry is written to the same fixed view, so with several majors the last
            // one in the list wins.
            if (it.isMajor == 1) {
                levelView.setLevelData(it)
            } else {
                // A non-major level is added only when it is flagged as shown and its level is
                // above zero.
                if (it.isShown == 1 && it.level > 0) {
                    val levelView = CommonLevelView(context, null)
                    val lp = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    lp.marginStart = UiUtil.dpToPxWithContext(context, 4).toInt()
                    levelView.layoutParams = lp
                    levelView.setLevelData(it)
                    levelContainer.addView(levelView)
                }
            }
            // Any level above zero makes the view visible, even a hidden non-major one. For
            // example, a major at level 0 plus an unshown level 3 leaves the view visible with an
            // empty row and no divider.
            if (it.level > 0) {
                isShowView = true
            }
        }

        visibility = if (isShowView) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The divider only shows when at least one extra level was added.
        if (levelContainer.childCount > 0) {
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
        }

    }

}
