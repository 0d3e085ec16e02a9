/*
 * Lets the user edit a work project's lyric title and sentences while its accompaniment plays.
 * initData reads the WorkProject passed in the intent, fills the title and lyric fields, attaches
 * input filters and editor, focus and cursor listeners, and binds the rhyme view to the view
 * model. The rhyme view is made visible when the soft keyboard opens and invisible when it closes.
 * The player inside playMusicView is paused in onPause and released in onDestroy.
 */
package com.galnelio.createmusic.work.activity

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityLyricAccompanyCreateBinding
import com.galnelio.createmusic.lyric.util.LyricInputFilters
import com.galnelio.createmusic.lyric.viewholder.LyricFreedomViewModel
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.SoftKeyBoardListener
import com.galnelio.createmusic.work.model.WorkProject

class LyricAccompanyCreateActivity :
    BaseActivity<ActivityLyricAccompanyCreateBinding, LyricFreedomViewModel>() {

    /**
     * Held in a field so onDestroy can clear its callback, which refers to this activity's
     * binding.
     */
    var softKeyBoardListener: SoftKeyBoardListener? = null

    companion object {
        //默认值
        val DEFAULT_VALUE = 0
    }

    override fun initData() {
        // 获取歌词对象
        val workProject = intent.getSerializableExtra("key_work_project") as? WorkProject
        // If the extra is missing or is not a WorkProject, the safe cast gives null and the screen
        // is left unset.
        workProject?.let {
            it.lyric.title ?: ""
            binding.titleBar.setTitle("\u7f16\u8f91\u6b4c\u8bcd")
            binding.titleBar.setRightAction(2131231930, MultiActionClickListener(it, this, 2))

            //设置输入过滤
            binding.lyricEditText.filters = arrayOf<InputFilter>(LyricInputFilters())
            // Posting defers the runnable until the view has been laid out, rather than running it
            // inside initData.
            binding.inputEditText.post(ScrollAndFocusRunnable(this, 1))
            binding.inputEditText.filters = arrayOf<InputFilter>(LyricInputFilters())
            binding.inputEditText.setOnEditorActionListener(LyricEditorActionListener(this, 0))
            binding.inputEditText.onFocusChangeListener =
                LyricEditFocusListener(this)
            binding.lyricEditText.setOnEditorActionListener(
                LyricEditorActionListener(
                    this, 1
                )
            )
            binding.lyricEditText.setOnClickCursorListener(
                LyricCursorRhymeListener(
                    this
                )
            )
            if (it.lyric.title?.isNotEmpty() == true) {
                binding.inputEditText.setText(it.lyric.title)
                // Guards setSelection, which throws when the index is past the text end, as it
                // would if the filter shortened a 10-character title.
                if (binding.inputEditText.text.length >= it.lyric.title.length) {
                    binding.inputEditText.setSelection(it.lyric.title.length)
                }
            }

            val sentences = it.lyric.sentences
            val stringBuilder = StringBuilder()
            if (ObjectUtils.isNotEmpty(sentences)) {
                // Each sentence gets a trailing newline, so ["a", "b"] becomes "a\nb\n". An empty
                // list leaves the lyric field untouched.
                for (s in sentences.indices) {
                    stringBuilder.append(sentences[s])
                    stringBuilder.append("\n")
                }
                binding.lyricEditText.setText(stringBuilder)
            }

            binding.rhymeView.setViewModel(getViewModel())
            binding.rhymeView.setOnClickRhymeListener(
                LyricCursorRhymeListener(
                    this
                )
            )
            softKeyBoardListener = SoftKeyBoardListener(this).apply {
                listener = object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                    override fun onKeyboardShown(height: Int) {
                        // 键盘弹出时的处理
                        binding.rhymeView.setVisibility(View.VISIBLE)
                    }

                    override fun onKeyboardHidden() {
                        // 键盘收起时的处理
                        binding.rhymeView.setVisibility(View.INVISIBLE)
                    }
                }
            }

            binding.playMusicView.setAccompany(it.song.accompany)

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback first keeps a late keyboard event from touching this destroyed
        // activity's views.
        softKeyBoardListener?.listener = null
        softKeyBoardListener = null
        // The safe call skips release when no player was created.
        binding.playMusicView.exoPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // The player is only paused here. It is released in onDestroy.
        binding.playMusicView.exoPlayer?.pause()
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityLyricAccompanyCreateBinding.inflate(inflater)
    }

    override fun getViewModelClass(): Class<LyricFreedomViewModel> {
        return LyricFreedomViewModel::class.java
    }
}
