/*
 * Sets up a lyric editing screen that can play an accompaniment while the user types. Both edit
 * texts get the same lyric input filter. The title bar, the system back press and editor actions
 * all go to click and action listener classes, with an int code telling each instance apart. The
 * rhyme view follows the soft keyboard, and the player view is shown only when the intent carries
 * an AccompanyModel. Playback pauses in onPause and the player is released in onDestroy, where the
 * keyboard callback is also cleared.
 */
package com.galnelio.createmusic.createcenter.activity

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityCreateLyricByAccompanyBinding
import com.galnelio.createmusic.lyric.util.LyricInputFilters
import com.galnelio.createmusic.lyric.viewholder.LyricFreedomViewModel
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.SoftKeyBoardListener

class CreateLyricByAccompanyActivity :
    BaseActivity<ActivityCreateLyricByAccompanyBinding, LyricFreedomViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private var keyBoardListener: SoftKeyBoardListener? = null

    /**
     * Tells the base class which view model type to use; the rhyme view below gets that same
     * instance through setViewModel.
     */
    override fun getViewModelClass(): Class<LyricFreedomViewModel> {
        return LyricFreedomViewModel::class.java
    }

    override fun initData() {
        // Back asks before leaving, like the title bar back button.
        onBackPressedDispatcher.addCallback(this) {
            CreateLyricByAccompanyClickListener(this@CreateLyricByAccompanyActivity, 1)
                .onClick(binding.viewTitleBar)
        }
        // "完成" on the right and the back image use the same listener class with codes 0 and 1;
        // code 1 is also what the back-press callback above uses.
        binding.viewTitleBar.apply {
            setTitle("编辑歌词")
            setRightText("完成",
                CreateLyricByAccompanyClickListener(
                    this@CreateLyricByAccompanyActivity,
                    0
                ))
            imgBack.setOnClickListener(
                CreateLyricByAccompanyClickListener(
                    this@CreateLyricByAccompanyActivity,
                    1
                )
            )
        }

        binding.lyricEditText.filters = arrayOf<InputFilter>(LyricInputFilters())
        // The runnable is queued on the input field's message queue, so it runs after this method
        // returns and the filters and listeners below are already in place.
        binding.inputEditText.post(
            PostRunnable(this, 2)
        )
        binding.inputEditText.filters = arrayOf<InputFilter>(LyricInputFilters())
        binding.inputEditText.setOnEditorActionListener(
            ActivityEditorActionListener(this, 0)
        )
        binding.inputEditText.onFocusChangeListener = LyricEditorFocusListener(this, 0)

        binding.lyricEditText.setOnEditorActionListener(
            ActivityEditorActionListener(this, 1)
        )
        // Cursor clicks in the lyric field and rhyme taps below each get their own
        // LyricCursorListener, both bound to this activity.
        binding.lyricEditText.setOnClickCursorListener(LyricCursorListener(this))

        binding.rhymeView.setViewModel(viewModel)
        binding.rhymeView.setOnClickRhymeListener(LyricCursorListener(this))

        keyBoardListener = SoftKeyBoardListener(this)

        keyBoardListener?.listener = object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

            override fun onKeyboardHidden() {
                // INVISIBLE rather than GONE keeps the rhyme view's space in the layout, so the
                // editor does not jump when the keyboard opens or closes.
                binding.rhymeView.visibility = View.INVISIBLE
            }

            override fun onKeyboardShown(height: Int) {
                binding.rhymeView.visibility = View.VISIBLE
            }

        }

        // The safe cast gives null when the extra is missing or is not an AccompanyModel, and that
        // leads to the GONE branch.
        val accompanyModel = intent.getSerializableExtra("key_accompany") as? AccompanyModel

        if (ObjectUtils.isNotEmpty(accompanyModel)) {
            binding.viewPlayMusic.visibility = View.VISIBLE
            binding.viewPlayMusic.setAccompany(accompanyModel)
        } else {
            // GONE also frees the player's space, unlike the rhyme view, which only hides.
            binding.viewPlayMusic.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback means keyboard changes after destroy no longer reach this
        // activity's views.
        keyBoardListener?.listener = null
        // Runs whether or not an accompaniment was set, because exoPlayer is read from the player
        // view in every case.
        binding.viewPlayMusic.exoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // Only pauses the player; nothing in this activity resumes playback when the screen comes
        // back.
        binding.viewPlayMusic.exoPlayer.pause()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityCreateLyricByAccompanyBinding {
        return ActivityCreateLyricByAccompanyBinding.inflate(inflater)
    }
}
