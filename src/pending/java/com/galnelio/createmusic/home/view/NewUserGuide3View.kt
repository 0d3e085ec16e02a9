/*
 * ConstraintLayout subclass with only a protected no-argument constructor and no members of its
 * own.
 */
package com.galnelio.createmusic.home.view

import androidx.constraintlayout.widget.ConstraintLayout

class NewUserGuide3View protected constructor() : ConstraintLayout(null) {
}
