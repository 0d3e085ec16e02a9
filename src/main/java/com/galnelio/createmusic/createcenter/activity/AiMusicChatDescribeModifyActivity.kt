/*
 * Lets the user edit an AI music description passed in under key_describe and returns the edited
 * text to the caller. Tapping the title bar's right image sets RESULT_OK with the text under
 * key_edit_text_change and finishes the activity. Clicks on the send button go to an
 * ActionClickListener instead. A soft keyboard listener raises the send button above the keyboard
 * while it is open and restores its margin when the keyboard closes.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.databinding.ActivityAiMusicChatDescrebeModifyBinding
import com.galnelio.createmusic.utils.SoftKeyBoardListener
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.ext.dpToPx

/**
 * 交互式AI音乐描述修改
 */
class AiMusicChatDescribeModifyActivity : BaseActivity<ActivityAiMusicChatDescrebeModifyBinding>() {

    companion object {}

    private val initialText: String? by lazy {
        intent.getStringExtra("key_describe")
    }
    val placeholder: Int by lazy {
        // Falls back to -1 when the extra is missing.
        intent.getIntExtra("key_position", -1)
    }

    override fun isAiMusicActivity(): Boolean = true

    override fun createBinding(): ViewBinding {
        return ActivityAiMusicChatDescrebeModifyBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.modifyEt.setText(initialText)
        binding.modifyBtn.setOnClickListener(ActionClickListener(this, ActionClickListener.ITEM_CLICK_SEND2))
        (binding.toolBar.layoutParams).height = StatusBarUtil.getStatusBarHeight(this)
        binding.titleLayout.setRightImage(R.drawable.edit_miniprogram_done_icon_24_24) {
            // The text is null when the field has no Editable, and it is passed back that way.
            val key = binding.modifyEt.text?.toString()
            setResult(RESULT_OK, Intent().apply {
                putExtra("key_edit_text_change", key)
            })
            finish()
        }
        SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun onKeyboardShown(
                height: Int
            ) {
                // 键盘弹出
                val layoutParam = binding.modifyBtn.layoutParams as ConstraintLayout.LayoutParams
                // Keeps a 20 dp gap above the keyboard. If 20 dp is 60 px and the keyboard is 800
                // px tall, the bottom margin becomes 860 px.
                layoutParam.bottomMargin = 20.dpToPx() + (height)
                binding.modifyBtn.layoutParams = layoutParam
            }

            override fun onKeyboardHidden() {
                // 键盘收起
                val layoutParam = binding.modifyBtn.layoutParams as ConstraintLayout.LayoutParams
                layoutParam.bottomMargin = 20f.dpToPx()
                binding.modifyBtn.layoutParams = layoutParam
            }
        })
    }
}
