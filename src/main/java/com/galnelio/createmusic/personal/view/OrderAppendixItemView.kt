/*
 * A list row that shows one appendix link. Tapping its label copies that link to the clipboard and
 * shows a confirmation toast.
 */
package com.galnelio.createmusic.personal.view

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewOrderAppendixItemBinding
import com.galnelio.createmusic.utils.AppUtil
import com.galnelio.createmusic.weight.CTMToast

class OrderAppendixItemView(context: Context) : ConstraintLayout(context) {

    private val binding = ViewOrderAppendixItemBinding.bind(View.inflate(context, R.layout.view_order_appendix_item, this))

    fun setData(url: String) {
        binding.extraText.text = url
        // The listener captures the url from this call. A later setData replaces the listener, so
        // only the newest url is copied.
        binding.labelText.setOnClickListener {
            AppUtil.copyToClipboard(context, url)
            CTMToast.show("已复制到剪切板")
        }
    }
}
