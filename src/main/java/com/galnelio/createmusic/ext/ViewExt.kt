package com.galnelio.createmusic.ext

import android.view.View

/** Spins the view without end, one turn per 6 s. */
fun View.startSelfRotate() = SelfRotateEndAction(this).run()
