/*
 * Shows a lyric: its title, the author's avatar and nickname, and one centred 14sp text row for
 * each sentence, with a 10dp gap above each row. setLyric rebuilds the rows on every call and ends
 * them with a 20dp blank spacer.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.databinding.ViewCreateCenterLyricBinding
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.UiUtil

class CreateCenterLyricView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {
    private val binding: ViewCreateCenterLyricBinding

    init {
        val view = View.inflate(context, R.layout.view_create_center_lyric, this)
        binding = ViewCreateCenterLyricBinding.bind(view)
    }

    fun setLyric(lyric: LyricModel) {
        binding.lyricTitleText.text = lyric.title
        GlideUtil.loadImage(context, lyric.user.headPhoto, binding.backIcon)
        binding.lyricText.text = lyric.user.nickName
        // Old rows are removed first so repeated calls do not stack lyrics, and the scroll returns
        // to the top for the new text.
        binding.footerLayout.removeAllViews()
        binding.lyricScroll.scrollTo(0, 0)
        // An empty sentence list leaves only the spacer below.
        lyric.sentences.forEach {
            val textView = AppCompatTextView(context)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = UiUtil.dpToPx(10).toInt()
            textView.layoutParams = layoutParams
            textView.gravity = Gravity.CENTER
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_normal))
            textView.text = it
            binding.footerLayout.addView(textView)
        }
        // A plain view 20dp high adds blank space after the last sentence.
        val footerView = View(context)
        val layoutParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParam.height = UiUtil.dpToPx(20).toInt()
        footerView.layoutParams = layoutParam
        binding.footerLayout.addView(footerView)
    }
}
