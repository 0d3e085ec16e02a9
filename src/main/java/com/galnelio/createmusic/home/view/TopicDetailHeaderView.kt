package com.galnelio.createmusic.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.galnelio.createmusic.basemodel.TopicModel
import com.galnelio.createmusic.databinding.ViewTopicDetailHeaderNewBinding

class TopicDetailHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ViewTopicDetailHeaderNewBinding

    init {
        // attachToRoot is false, so this returns the layout's own LinearLayout root instead of
        // this FrameLayout. That is why addView follows and why the cast below targets
        // LinearLayout.
        val view = LayoutInflater.from(context).inflate(2131559366, this, false)

        addView(view)

        val titleText = ViewBindings.findChildViewById<AppCompatTextView>(
            view, 2131363907
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131363907)
            )
        )

        val linearLayout = view as LinearLayout
        binding = ViewTopicDetailHeaderNewBinding(linearLayout, titleText)

    }


    /**
     * Replaces the title with the topic's text. Safe to call again when the topic changes.
     */
    fun setData(topic: TopicModel) {
        binding.type.text = topic.text
    }
}
