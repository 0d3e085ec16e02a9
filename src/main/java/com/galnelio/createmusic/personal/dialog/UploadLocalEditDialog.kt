/*
 * Builds a text-entry dialog that shows itself from the constructor, with focus in etContent and
 * the soft keyboard asked to appear. Its confirm button only dismisses until setDialogContent sets
 * the titles and replaces that listener with one that passes the typed text to the callback.
 */
package com.galnelio.createmusic.personal.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.DialogUploadLocalEditBinding

class UploadLocalEditDialog(
    context: Context
) : AppCompatDialog(context) {
    private val binding: DialogUploadLocalEditBinding

    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        val rootView = layoutInflater.inflate(R.layout.dialog_upload_local_edit, null, false)
        binding = DialogUploadLocalEditBinding.bind(rootView)
        setContentView(binding.root)

        // The dialog is 80% of screen width, e.g. 1080px → 864px, and its height wraps the
        // content.
        val width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.etContent.requestFocus()
        binding.tvRightFun.setOnClickListener(View.OnClickListener {
            dismiss()
        })
        show()
    }

    fun setDialogContent(title: String, sutTitle: String, onConfirm: (String) -> Unit) {
        binding.tvTitle.setText(title)
        binding.tvSubTitle.setText(sutTitle)
        // This replaces the dismiss-only listener from the constructor. onConfirm receives the
        // text as typed, possibly empty, before the dialog closes.
        binding.tvRightFun.setOnClickListener(View.OnClickListener {
            onConfirm(binding.etContent.text.toString())
            dismiss()
        })
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
