/*
 * Lays out topic labels in rows that wrap, each label a text view with an end icon and a click
 * handler, both chosen from the topic's type. setTopics rebuilds all children from the given list
 * on each call. A transparent divider spaces labels that share a row.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.TopicModel
import com.galnelio.createmusic.createcenter.activity.HotJokeDetailActivity
import com.galnelio.createmusic.createcenter.activity.HotNewsDetailActivity
import com.galnelio.createmusic.createcenter.activity.PresentsDetailActivity
import com.galnelio.createmusic.home.activity.CompetitionNewActivity
import com.galnelio.createmusic.home.activity.TopicDetailActivity
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.UiUtil
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

open class CommonTopicsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FlexboxLayout(context, attrs, defStyleAttr) {
    init {
        alignContent = AlignContent.FLEX_START// 设置对齐方式
        flexDirection = FlexDirection.ROW// 设置主轴方向为行
        flexWrap = FlexWrap.WRAP// 设置项目换行
        // An 8dp-wide transparent shape serves only as horizontal spacing. SHOW_DIVIDER_MIDDLE
        // places it between labels on a row, never before the first label or after the last.
        val drawable = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            setSize(UiUtil.dp2px(8).toInt(), 1)
        }
        dividerDrawableVertical = drawable
        showDividerVertical = SHOW_DIVIDER_MIDDLE
    }

    fun setTopics(topics: List<TopicModel>) {
        // An empty list returns before removeAllViews, so labels from the previous call stay on
        // screen.
        if (ObjectUtils.isEmpty(topics)) return
        removeAllViews()
        for (i in topics.indices) {
            val textView = AppCompatTextView(context)
            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            val topicModel = topics[i]
            textView.layoutParams = layoutParams
            textView.text = topicModel.text
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_303030))
            textView.textSize = 12f
            textView.gravity = Gravity.CENTER_VERTICAL
            textView.includeFontPadding = false
            // Types 2 and 3 share an icon, 1, 4, 5 and 6 each have their own, and any other type
            // maps to 0, meaning no icon.
            val rightDrawable = when (topicModel.type) {
                1 -> {
                    R.drawable.icon_topic_attencded
                }

                2, 3 -> {
                    R.drawable.icon_topic_ongoing
                }

                4->{
                    R.drawable.icon_hot_news
                }

                5->{
                    R.drawable.icon_hot_joke
                }

                6->{
                    //走场
                    R.drawable.icon_hot_present
                }

                else -> 0
            }
            if (rightDrawable != 0) {
                // The !! throws if the resource cannot be loaded.
                val drawable = ContextCompat.getDrawable(context, rightDrawable)!!
                // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
                // drawable's minimum size.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                textView.setCompoundDrawables(null, null, drawable, null)
                textView.compoundDrawablePadding = UiUtil.dp2px(3).toInt()
            } else {
                // Clears any icon explicitly when the type maps to none.
                textView.setCompoundDrawables(null, null, null, null)
            }
            textView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    UserSessionManager.getInstance().apply {
                        if (isLoggedIn()) {
                            return
                        }
                    }
                    // The type picks the screen: 2 opens the competition screen, 4, 5 and 6 their
                    // own detail screens, and every other type, including 1 and 3, the topic
                    // detail screen.
                    if (topicModel.type == 2) {
                        CompetitionNewActivity.startWithDefaultSource(context, topicModel.id)
                    } else if (topicModel.type==4) {
                        HotNewsDetailActivity.start(context, topicModel.id)
                    } else if (topicModel.type==5) {
                        HotJokeDetailActivity.start(context, topicModel.id)
                    }else if (topicModel.type==6) {
                        PresentsDetailActivity.start(context, topicModel.id)
                    } else {
                        TopicDetailActivity.startTopicDetail(context, topicModel.id)
                    }
                }
            })
            addView(textView)
        }
    }
}
