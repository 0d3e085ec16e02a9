package com.galnelio.createmusic.lyric.view

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout with no behaviour beyond the base class.
 */
class InviteSingerDescribeBottomView protected constructor(
) : ConstraintLayout(null)
