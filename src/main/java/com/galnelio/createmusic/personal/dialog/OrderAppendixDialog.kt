/*
 * A dialog that lists an order's attachment links, one row per available file. createAndShow
 * builds the dialog and shows it. init sets a transparent window background, inflates the layout
 * and caches the row container. showAppendix then adds one OrderAppendixItemView for each
 * non-empty URL. If it adds none, it shows a toast and dismisses the dialog.
 */
package com.galnelio.createmusic.personal.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatDialog

import com.galnelio.createmusic.R
import com.galnelio.createmusic.personal.model.AppendixModel
import com.galnelio.createmusic.personal.view.OrderAppendixItemView
import com.galnelio.createmusic.weight.CTMToast

/**
 * 订单附件下载弹框
 */
class OrderAppendixDialog(context: Context) : AppCompatDialog(context) {
    /**
     * Looked up once in init. If it is null, every add is skipped through ?., and the empty check
     * below is false, so no toast is shown.
     */
    private var itemContainer: LinearLayout? = null

    init {
        // The transparent window leaves only the inflated layout's own background visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_order_appendix)
        itemContainer = findViewById(R.id.ll_item_container)
    }

    companion object {
        @JvmStatic
        fun createAndShow(context: Context): OrderAppendixDialog {
            val dialog = OrderAppendixDialog(context)
            dialog.show()
            return dialog
        }
    }

    fun showAppendix(appendix: AppendixModel) {
        if (appendix.licenseeUrl.isNotEmpty()) {
            val view = OrderAppendixItemView(context)
            view.setData(appendix.licenseeUrl)
            itemContainer?.addView(view)
        }
        if (appendix.copyrightFileUrl.isNotEmpty()) {
            val view = OrderAppendixItemView(context)
            view.setData(appendix.copyrightFileUrl)
            itemContainer?.addView(view)
        }
        if (appendix.musicScoreFileUrl.isNotEmpty()) {
            val view = OrderAppendixItemView(context)
            view.setData(appendix.musicScoreFileUrl)
            itemContainer?.addView(view)
        }
        if (appendix.mp3Url.isNotEmpty()) {
            val view = OrderAppendixItemView(context)
            view.setData(appendix.mp3Url)
            itemContainer?.addView(view)
        }
        if (appendix.wavUrl.isNotEmpty()) {
            val view = OrderAppendixItemView(context)
            view.setData(appendix.wavUrl)
            itemContainer?.addView(view)
        }
        if (appendix.FGUrl.isNotEmpty()) {
            val view = OrderAppendixItemView(context)
            view.setData(appendix.FGUrl)
            itemContainer?.addView(view)
        }
        if (appendix.resourceUrl.isNotEmpty()) {
            val view = OrderAppendixItemView(context)
            view.setData(appendix.resourceUrl)
            itemContainer?.addView(view)
        }
        if (appendix.mp4Url.isNotEmpty()) {
            val view = OrderAppendixItemView(context)
            view.setData(appendix.mp4Url)
            itemContainer?.addView(view)
        }
        // 当无文件可下载的时候给用户一个toast提示
        if (itemContainer?.childCount == 0) {
            CTMToast.show("订单正在办理中，等待办理完成就可以下载啦")
            dismiss()
        }
    }
}
