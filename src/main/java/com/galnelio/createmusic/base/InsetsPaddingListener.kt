/*
 * Pads a view by the system bar insets on top of a fixed base padding. The top gains the status
 * bar height unless the activity opts out. mode picks which class is asked: 0 asks BaseActivity
 * and 1 asks BaseNewActivity. 2 asks the common.base BaseActivity through isAiMusicActivity, and
 * any other value asks the common.activity BaseActivity through isStatusBarDark. The bottom always
 * gains the navigation bar height.
 */
package com.galnelio.createmusic.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class InsetsPaddingListener(
    private val paddingLeft: Int,
    private val paddingTop: Int,
    private val activity: AppCompatActivity,
    private val paddingRight: Int,
    private val paddingBottom: Int,
    private val mode: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // For example, a base top of 0 and a 72 px status bar give a top padding of 72. The
        // activity must be of the class that matches mode, or the cast throws ClassCastException.
        v.setPadding(
            paddingLeft,
            paddingTop + if (mode == 0) {
                BaseActivity.defaultValue
                if ((activity as BaseActivity).isStatusBarPaddingSkipped()) 0
                else insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            } else if (mode == 1) {
                BaseNewActivity.defaultValue
                if ((activity as BaseNewActivity<*>).isStatusBarPaddingSkipped()) 0
                else insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            }else if(mode == 2){
                com.galnelio.createmusic.common.base.BaseActivity.defaultState
                if ((activity as com.galnelio.createmusic.common.base.BaseActivity<*>).isAiMusicActivity()) 0
                else insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            }else {
                com.galnelio.createmusic.common.activity.BaseActivity.DEFAULT_FLAG
                if ((activity as com.galnelio.createmusic.common.activity.BaseActivity<*, *>).isStatusBarDark()) 0
                else insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            },
            paddingRight,
            paddingBottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        )
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
