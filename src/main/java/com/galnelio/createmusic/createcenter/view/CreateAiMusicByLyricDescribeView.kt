/*
 * A description row that stores the chosen description, template id, template title and tab, and
 * restyles itself depending on whether a template is chosen. All four properties have private
 * setters and are written only by bindDescribe. They stay empty or null until it is called.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewCreateAiMusicByLyricDescribeBinding
import com.galnelio.createmusic.utils.ext.dpToPx

class CreateAiMusicByLyricDescribeView(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {

    private val binding = ViewCreateAiMusicByLyricDescribeBinding.bind(
        View.inflate(context, R.layout.view_create_ai_music_by_lyric_describe, this)
    )
    var data = ""
        private set
    var selectedTab: Int? = null
        private set
    var templateId = ""
        private set
    var templateTitle = ""
        private set

    fun bindDescribe(
        describe: String,
        templateId: String,
        templateTitle: String,
        selectedTab: Int?,
    ) {
        data = describe
        this.templateId = templateId
        this.templateTitle = templateTitle
        // An explicit tab wins. Otherwise a template id gives 0, then a non-empty description
        // gives 1, else null. For example, describe "rock" with no template gives 1, and the same
        // text with a template id gives 0.
        val resolvedTab =
            when {
                selectedTab != null -> selectedTab
                templateId.isNotEmpty() -> 0
                describe.isNotEmpty() -> 1
                else -> null
            }
        this.selectedTab = resolvedTab
        // With a template, the title is shown and the description text hidden, with the 8dp-named
        // background, a 16dp arrow end margin and 8dp vertical padding. Without one, the values
        // are the 16dp-named background, a 10dp margin and 15dp padding.
        val isTemplateSelected = templateId.isNotEmpty()
        binding.templateTitle.apply {
            visibility = if (isTemplateSelected) VISIBLE else GONE
            text = templateTitle
        }
        binding.textDescribe.visibility = if (isTemplateSelected) GONE else VISIBLE
        binding.describeContainer.setBackgroundResource(
            if (isTemplateSelected) R.drawable.common_color_bg_ffffff_8dp else R.drawable.common_color_bg_ffffff_16dp,
        )
        binding.ivArrow.apply {
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            lp.marginEnd = if (isTemplateSelected) 16.dpToPx().toInt() else 10.dpToPx().toInt()
            this.layoutParams = lp
        }
        binding.describeContainer.also {
            it.setPadding(
                it.paddingLeft,
                (if (isTemplateSelected) 8f else 15f).dpToPx().toInt(),
                it.paddingRight,
                (if (isTemplateSelected) 8f else 15f).dpToPx().toInt(),
            )
        }
        // The description text is set even in template mode, where it is hidden. An empty
        // description shows the placeholder in a lighter color.
        if (describe.isEmpty()) {
            binding.textDescribe.apply {
                text = "请输入曲风、人声、情绪等描述"
                setTextColor(ContextCompat.getColor(context, R.color.common_color_cc828694))
            }
        } else {
            binding.textDescribe.apply {
                text = describe
                setTextColor(ContextCompat.getColor(context, R.color.common_color_cc262E34))
            }
        }
    }
}
