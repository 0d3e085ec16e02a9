/*
 * Topic detail header: inflates its layout, adds it as the single child of this FrameLayout and
 * shows a topic's text through setData.
 */
package com.galnelio.createmusic.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.TopicModel
import com.galnelio.createmusic.databinding.ViewTopicDetailHeaderNewBinding

class TopicDetailHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ViewTopicDetailHeaderNewBinding

    init {
        // attachToRoot is false, so the layout's own root is returned and must be added explicitly
        // on the next line; the later cast to LinearLayout relies on that root type.
        val view = LayoutInflater.from(context).inflate(R.layout.view_topic_detail_header_new, this, false)

        addView(view)

        val titleText = ViewBindings.findChildViewById<AppCompatTextView>(
            view, R.id.text_title_divider
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.text_title_divider)
            )
        )

        val linearLayout = view as LinearLayout
        binding = ViewTopicDetailHeaderNewBinding(linearLayout, titleText)

    }


    /**
     * Can be called any number of times; each call replaces the shown text.
     */
    fun setData(topic: TopicModel) {
        binding.type.text = topic.text
    }
}
