/*
 * A ConstraintLayout with no added behavior, built from a context and the XML attributes given at
 * inflation.
 */
package com.galnelio.createmusic.lyric.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class InviteSingerDescribeBottomView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs)
