/*
 * Modal dialog showing a progress view, a message and an optional cancel button. Its views come
 * from a binding inflated in onCreate, so setProgress and setMessage work only after the dialog
 * has been shown; show(message) and createAndShow show it first. Back presses and outside touches
 * do not dismiss it, and the cancel button only runs the onCancel callback, so the dialog stays
 * open unless that callback closes it.
 */
package com.galnelio.createmusic.weight.publishweight

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatDialog

import com.galnelio.createmusic.databinding.DialogProgressBinding

class CTMProgressDialog(context: Context) :
    AppCompatDialog(context) {
    var onCancel: (() -> Unit)? = null
    private lateinit var binding: DialogProgressBinding

    companion object {
        const val defaultType = 0


        fun createAndShow(context: Context): CTMProgressDialog {
            val dialog = CTMProgressDialog(context)
            dialog.show()
            return dialog
        }
    }

    fun setCancelCallback(callback: (() -> Unit)?) {
        onCancel = callback
        // The cancel button only exists once the dialog has been created
        if (::binding.isInitialized) {
            binding.btnCancel.visibility = View.VISIBLE
        }
    }

    fun setProgress(progress: Int) {
        // Throws UninitializedPropertyAccessException if called before onCreate, since binding is
        // lateinit.
        binding.progressView.setProgress(progress)
    }

    /** Shows the dialog with the given message; show() runs first, so binding is set. */
    fun show(message: String) {
        show()
        setMessage(message)
    }

    fun setMessage(message: String) {
        binding.tvMessage.text = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = DialogProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnCancel.setOnClickListener {
            onCancel?.invoke()
        }
    }
}
