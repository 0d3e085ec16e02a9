/*
 * A dialog that shows the hint layout as a full-width panel docked to the bottom of the screen. It
 * asks for the soft keyboard to be shown.
 */
package com.galnelio.createmusic.lyric.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDialog

import com.galnelio.createmusic.R

class LyricAiCreateHintDialog(context: Context) : AppCompatDialog(context) {
    /**
     * The window can be null, so every call on it is a safe call. The attributes are assigned back
     * to the window so the new width and height take effect.
     */
    fun setupWindow() {
        val window: Window? = window
        window?.setGravity(Gravity.BOTTOM)
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = attributes
        setCancelable(true)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_lyric_hint_dialog)
        // Runs after setContentView, so the window settings apply to the window that already holds
        // the layout.
        setupWindow()
    }
}
