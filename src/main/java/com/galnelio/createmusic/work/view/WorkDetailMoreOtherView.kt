/*
 * Builds the action panel for a work. It inflates a row layout, maps each row tap to an Action for
 * a single listener, and offers setters that switch the top, privacy and collect rows between two
 * label-and-icon pairs. bindContext sets row visibility and all three states in one call. The
 * individual setters can be called afterwards to reflect a change without rebinding.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewWorkDetailMoreOtherBinding

class WorkDetailMoreOtherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Action {
        DOWNLOAD,
        TOP,
        PUBLIC,
        COLLECT,
        REPORT,
        DELETE
    }

    private var actionClickListener: ((Action) -> Unit)? = null

    /**
     * Held as a field because the state setters below rewrite row text and icons after init.
     */
    private val binding: ViewWorkDetailMoreOtherBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_work_detail_more_other, this, false)
        addView(view)

        // Bind the inflated layout
        binding = ViewWorkDetailMoreOtherBinding.bind(view as LinearLayout)

        // Each handler reads actionClickListener only when tapped, so a listener set after init
        // still gets the event. With no listener set, the tap is ignored.
        binding.llDownload.setOnClickListener { actionClickListener?.invoke(Action.DOWNLOAD) }
        binding.llTop.setOnClickListener { actionClickListener?.invoke(Action.TOP) }
        // The privacy row reports PUBLIC whether the work is currently private or public; the
        // caller decides what toggling means.
        binding.llPrivacy.setOnClickListener { actionClickListener?.invoke(Action.PUBLIC) }
        binding.llCollect.setOnClickListener { actionClickListener?.invoke(Action.COLLECT) }
        binding.llReport.setOnClickListener { actionClickListener?.invoke(Action.REPORT) }
        binding.llDelete.setOnClickListener { actionClickListener?.invoke(Action.DELETE) }
    }

    /**
     * Only text and icon change, not visibility, so the collect row is shown for owners and
     * visitors alike.
     */
    fun setCollectState(isCollected: Boolean) {
        binding.tvCollect.setText(if (isCollected) R.string.work_detail_dialog_collected else R.string.work_detail_dialog_collection)
        binding.ivCollect.setImageResource(if (isCollected) R.drawable.ic_dialog_collected else R.drawable.ic_dialog_collection)
    }

    /**
     * The owner gets top, privacy and delete; anyone else gets report. Labels start from the
     * work's current flags.
     */
    fun bindContext(isSelf: Boolean, isTop: Boolean, isPrivate: Boolean, isCollectEnabled: Boolean) {
        // With isSelf true, top, privacy and delete are VISIBLE and report is GONE. With false all
        // four flip, so exactly one of the two groups shows.
        binding.llTop.visibility = if (isSelf) VISIBLE else GONE
        binding.llPrivacy.visibility = if (isSelf) VISIBLE else GONE
        binding.llDelete.visibility = if (isSelf) VISIBLE else GONE
        binding.llReport.visibility = if (isSelf) GONE else VISIBLE
        // Labels are refreshed on every call, even for a visitor whose top and privacy rows stay
        // hidden.
        setTopState(isTop)
        setPrivacyState(isPrivate)
        setCollectState(isCollectEnabled)
    }

    fun setOnActionClickListener(listener: ((Action) -> Unit)?) {
        actionClickListener = listener
    }

    fun setPrivacyState(isPrivate: Boolean) {
        binding.tvPrivacy.setText(if (isPrivate) R.string.work_detail_dialog_private else R.string.work_detail_dialog_public)
        binding.ivPrivacy.setImageResource(if (isPrivate) R.drawable.ic_dialog_private else R.drawable.ic_dialog_public)
    }

    fun setTopState(isTop: Boolean) {
        binding.tvTop.setText(if (isTop) R.string.work_detail_dialog_top else R.string.work_detail_dialog_not_top)
        binding.ivTop.setImageResource(if (isTop) R.drawable.ic_dialog_top else R.drawable.ic_dialog_not_top)
    }
}
