/*
 * Inflates the header layout into this container and exposes the generated binding, so callers
 * fill the header's views directly; it adds no behaviour of its own.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewCopyrightHeaderBinding

class CopyrightHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    val binding: ViewCopyrightHeaderBinding =
        ViewCopyrightHeaderBinding.bind(View.inflate(context, R.layout.view_copyright_header, this))
}
