/*
 * Full-screen dialog with a transparent, dimmed backdrop that closes on its close button or an
 * outside touch, and logs one page-view event each time it goes from hidden to shown.
 */
package com.galnelio.createmusic.work.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.databinding.DialogWorkPublishShareBinding

/**
 * 作品发行分享引导弹窗
 */
class WorkPublishShareDialog(context: Context) : AppCompatDialog(context) {
    /**
     * Declared before the init block, so the binding already exists when setContentView runs.
     */
    val binding = DialogWorkPublishShareBinding.inflate(layoutInflater, null, false)

    override fun show() {
        // Captured before super.show(), so repeated show() calls on a visible dialog don't log the
        // page view again.
        val wasShowing = isShowing
        super.show()
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        if (!wasShowing && isShowing) {
            // 统计引导弹窗的曝光
            AnalyticsTracker.trackPageView("作品发行引导弹窗", "我的作品详情页")
        }
    }

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        window?.let { window ->
            // 背景透明
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 背景变暗
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // 变暗程度
            window.setDimAmount(0.7f)
        }

        binding.ivClose.setOnClickListener { dismiss() }

    }
}
