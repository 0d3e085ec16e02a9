/*
 * Shows a guide dialog on a transparent window background; tapping its image closes the dialog and
 * opens AiCreatingAccompanyActivity.
 */
package com.galnelio.createmusic.home.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.activity.AiCreatingAccompanyActivity

/**
Describe:首页AI制作伴奏引导弹窗
 */
class AiCreateAccompanyGuideDialog(context: Context) : AppCompatDialog(context) {
    private var guideImage: AppCompatImageView? = null

    init {
        //设置窗口背景为透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_ai_create_accompany_guide)
        guideImage = findViewById(R.id.ivGuide)
        //来自ai制作伴奏点击事件
        guideImage?.setOnClickListener {
            // The dialog is closed before the new screen starts, so the guide does not stay on top
            // when the user comes back; the dialog's own context is still used to launch it.
            dismiss()
            //去Ai制作伴奏界面
            AiCreatingAccompanyActivity.start(this.context)
        }
    }
}
