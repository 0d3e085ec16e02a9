/*
 * Inflates a layout into itself and keeps the binding public, so callers can reach its children
 * directly.
 */
package com.galnelio.createmusic.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewPersonalBlackBinding

class PersonalBlackView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet){
    val binding = ViewPersonalBlackBinding.bind(View.inflate(context, R.layout.view_personal_black, this))

    init {
        // Passing null still makes the view clickable, so it takes touches instead of passing them
        // to views behind it.
        setOnClickListener(null)

    }

}
