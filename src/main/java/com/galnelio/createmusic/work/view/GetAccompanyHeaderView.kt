/*
 * Inflates the accompaniment header layout into this container and exposes the generated binding,
 * so callers set the header's views directly; it adds no behaviour of its own.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewGetAccompanyHeaderBinding

class GetAccompanyHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    val binding: ViewGetAccompanyHeaderBinding =
        ViewGetAccompanyHeaderBinding.bind(View.inflate(context, R.layout.view_get_accompany_header, this))
}
