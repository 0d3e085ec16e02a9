/*
 * Inflates view_new_user_guide1 into this layout at construction; the binding made from the
 * inflated root is not stored, so no view references are kept.
 */
package com.galnelio.createmusic.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewNewUserGuide1Binding

class NewUserGuide1View(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {


    init {
        ViewNewUserGuide1Binding.bind(View.inflate(context, R.layout.view_new_user_guide1, this))
    }
}
