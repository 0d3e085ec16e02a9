/*
 * Lets the user edit a lyric's title and content, which arrive as intent extras, and save them
 * from the title-bar button. The save button is handled by ActionClickListener. A soft-keyboard
 * listener raises the bottom bar by the keyboard height while the keyboard is shown and restores
 * it when the keyboard is hidden.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.databinding.ActivityLyricModifyBinding
import com.galnelio.createmusic.utils.SoftKeyBoardListener
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.ext.dpToPx

class AiMusicChatLyricModifyActivity : BaseActivity<ActivityLyricModifyBinding>() {

    override fun isAiMusicActivity(): Boolean =
        true

    private val title: String? by lazy {
        intent.getStringExtra(AiChatMusicRouter.MUSIC_CHAT_LYRIC_TITLE_EXTRA)
    }

    private val content: String? by lazy {
        intent.getStringExtra(AiChatMusicRouter.MUSIC_CHAT_LYRIC_CONTENT_EXTRA)
    }

    /**
     * Holds -1 when the intent carries no action extra.
     */
    val action: Int by lazy {
        intent.getIntExtra(AiChatMusicRouter.MUSIC_CHAT_LYRIC_ACTION_EXTRA, -1)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // The spacer view takes the status bar height, so the content starts below the status bar.
        binding.statusBarView.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        binding.titleText.setText(title)
        binding.contentText.setText(content)
        // Saving posts the edited title and lyric with the row position to the chat screen.
        binding.titleBar.setRightImage(R.drawable.ic_ai_music_save, ActionClickListener(this, ActionClickListener.ITEM_CLICK_SEND4))

        // Keep the bottom bar above the soft keyboard
        SoftKeyBoardListener(this@AiMusicChatLyricModifyActivity).onSoftKeyBoardChangeListener = object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun onKeyboardShown(height: Int) {
                (binding.bottomLayout.layoutParams as ConstraintLayout.LayoutParams).let {
                    // The base 20dp margin is added to the keyboard height. For example, at a
                    // density of 3, 20dp is 60px, so an 800px keyboard gives an 860px margin.
                    it.bottomMargin = 20.dpToPx() + height
                    // The params are assigned back to the view so the new margin is applied to the
                    // layout.
                    binding.bottomLayout.layoutParams = it
                }
            }

            override fun onKeyboardHidden() {
                (binding.bottomLayout.layoutParams as ConstraintLayout.LayoutParams).let {
                    // Restores the base 20dp margin once the keyboard is gone.
                    it.bottomMargin = 20f.dpToPx()
                    binding.bottomLayout.layoutParams = it
                }
            }
        }
    }


    override fun createBinding(): ViewBinding {
        return ActivityLyricModifyBinding.inflate(layoutInflater)
    }
}
