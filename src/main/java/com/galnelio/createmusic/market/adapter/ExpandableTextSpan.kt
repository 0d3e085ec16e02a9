/*
 * Makes the expand or collapse label clickable. A click toggles this work's id in the adapter's
 * shared expandedIds set and asks the adapter to rebind that work's row, whose bind reads the set
 * again.
 */
package com.galnelio.createmusic.market.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.galnelio.createmusic.market.model.PublishHomeListItem

internal class ExpandableTextSpan(
    private val textView: TextView,
    private val adapter: PublishWorkAdapter,
    private val workId: String,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // add returns false when the id is already present, so a second click removes it.
        if (adapter.expandedIds.add(workId).not()) {
            adapter.expandedIds.remove(workId)
        }
        // The row is found by work id at click time, because positions can shift after the span
        // was built.
        val position = adapter.items.indexOfFirst { it is PublishHomeListItem.Work && it.data.id == workId }
        if (position >= 0) {
            adapter.notifyItemChanged(position)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(textView.context, com.galnelio.createmusic.R.color.xxdb)
        ds.isUnderlineText = false
    }
}
