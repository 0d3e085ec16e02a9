/*
 * Handles the keyboard's Done action by hiding the keyboard and consuming the event. Every other
 * editor action returns false, so the default handling still runs.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.galnelio.createmusic.utils.ext.hideKeyboard

class ImeDoneActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction( tv: TextView?,  action: Int,  ev: KeyEvent?): Boolean {
        if (action == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(tv!!)
            return true
        }
        return false
    }
}
