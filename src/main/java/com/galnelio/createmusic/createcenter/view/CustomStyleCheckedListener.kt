/*
 * Toggles the style picker between its preset list and a custom text field, then reports the new
 * state to the style view's onStyleCheckedChanged callback.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.LinearLayout

/**
 * 自定义风格 CheckBox 监听
 */
class CustomStyleCheckedListener(private val styleView: AiMvCreateVisualStyleView) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        styleView.binding.run {
            recyclerView.visibility = if (isChecked) View.GONE else View.VISIBLE
            editTextCustomStyle.visibility = if (isChecked) View.VISIBLE else View.GONE
            textCharCount.visibility = if (isChecked) View.VISIBLE else View.GONE
            if (isChecked) {
                // 12 typed characters show "12/500"; null text counts as 0.
                textCharCount.text =
                    "${editTextCustomStyle.text?.length ?: 0}/500"
                editTextCustomStyle.run {
                    requestFocus()
                    // Focus comes first; the runnable is queued to run 100 ms later.
                    postDelayed(ViewActionRunnable(styleView,3),100 )
                }
            } else {
                //隐藏软键盘
                val imm = styleView.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as? InputMethodManager
                // Skipped when the service cast gives null.
                imm?.hideSoftInputFromWindow(editTextCustomStyle.windowToken, 0)

                editTextCustomStyle.clearFocus()
                //恢复 frameLayout 高度
                frameLayout.run {
                    (layoutParams as LinearLayout.LayoutParams).run {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        // Writing the params back makes frameLayout lay out again; the cast above
                        // needs its parent to be a LinearLayout.
                        layoutParams = this
                    }
                }
            }
        }
        // Called after the view changes in both states; a null callback does nothing.
        styleView.onStyleCheckedChanged?.invoke(isChecked)
    }
}
