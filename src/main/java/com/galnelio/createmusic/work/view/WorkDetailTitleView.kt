package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewWorkDetailTitleBinding

class WorkDetailTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewWorkDetailTitleBinding
        /**
         * The button lambdas read the listener fields when clicked, not now, so the later null
         * initializers of those fields do no harm.
         */
        init {
            val view = LayoutInflater.from(context).inflate(R.layout.view_work_detail_title, this, false)
            this.addView(view)
            binding = ViewWorkDetailTitleBinding.bind(view)
            setTitle(null)
            binding.buttonMore.setOnClickListener {
                onMoreClickListener?.invoke()
            }
            binding.buttonBack.setOnClickListener {
                onBackClickListener?.invoke()
            }
        }

    fun getMoreGuideAnchor(): View = binding.buttonMore

    fun setTitleVisible(visible: Boolean) {
        binding.titleContainer.visibility = if (visible) VISIBLE else GONE
    }

    fun setPageIndicatorVisible(visible: Boolean) {
        binding.layoutPageIndicator.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Only positions 0 and 1 are highlighted. Position 1 gives the second dot the dp_18 width at
     * full alpha and dims the first to dp_9 at 0.4. Any other value leaves both dots dimmed.
     */
    fun setSelectedPage(position: Int) {
        val selectedWidth = resources.getDimensionPixelSize(R.dimen.dp_18)
        val normalWidth = resources.getDimensionPixelSize(R.dimen.dp_9)
        binding.viewPageFirst.updateLayoutParams {
            width = if (position == 0) selectedWidth else normalWidth
        }
        binding.viewPageSecond.updateLayoutParams {
            width = if (position == 1) selectedWidth else normalWidth
        }
        binding.viewPageFirst.alpha = if (position == 0) 1f else 0.4f
        binding.viewPageSecond.alpha = if (position == 1) 1f else 0.4f
    }

    fun setTitle(title: CharSequence?) {
        // A null, empty or blank title shows the create_music string instead.
        binding.textTitle.text = title?.takeIf { it.isNotBlank() } ?: context.getString(R.string.create_music)
        binding.textTitle.isSelected = true
    }

    fun setAiTagVisible(visible: Boolean) {
        binding.textAiTag.visibility = if (visible) VISIBLE else GONE
    }

    fun setCopyrightId(copyrightId: CharSequence?) {
        // A blank id hides the line and clears its text, so the formatted template never shows
        // with an empty value.
        binding.textCopyrightId.visibility = if (copyrightId.isNullOrBlank()) GONE else VISIBLE
        binding.textCopyrightId.text = copyrightId?.takeIf { it.isNotBlank() }?.let {
            context.getString(R.string.copyright_id_ext, it)
        } ?: ""
    }

    private var onMoreClickListener: (() -> Unit)? = null
    private var onBackClickListener: (() -> Unit)? = null

    fun setOnBackClickListener(listener: () -> Unit) {
        onBackClickListener = listener
    }

    fun setOnMoreClickListener(listener: () -> Unit) {
        onMoreClickListener = listener
    }
}
