/*
 * Builds, shows and returns a report dialog in one call to createAndShow, inflating its layout and
 * wiring the confirm button. A caller then registers a listener with setConfirmListener. The click
 * handler reads the field at click time, so a listener set after the dialog is shown is still
 * used.
 */
package com.galnelio.createmusic.common.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.galnelio.createmusic.R

class ReportDialog(context: Context) : AppCompatDialog(context) {

    /**
     * Null until set. With no listener, a confirm with text entered does nothing.
     */
    private var confirmListener: OnClickConfirmListener? = null

    fun setConfirmListener(confirmListener: OnClickConfirmListener?) {
        this.confirmListener = confirmListener
    }

    companion object {
        private const val defaultType = 0
        fun createAndShow(context: Context): ReportDialog {
            val dialog = ReportDialog(context)
            // A transparent window background leaves only the layout's own drawing visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_report)
            val reasonView = dialog.findViewById<AppCompatEditText>(R.id.edit_reason)
            val confirmView = dialog.findViewById<AppCompatTextView>(R.id.tv_confirm)
            confirmView?.setOnClickListener {
                val reason = reasonView?.text.toString()
                // An empty reason shows the hint toast instead. Neither branch dismisses the
                // dialog.
                if (!reason.isNullOrEmpty()) {
                    dialog.confirmListener?.onConfirm(reason)
                } else {
                    Toast.makeText(context, context.getString(R.string.report_reason_hint), Toast.LENGTH_SHORT).show()
                }
            }
            dialog.show()
            return dialog
        }
    }

    interface OnClickConfirmListener {
        fun onConfirm(reason: String)
    }

}
