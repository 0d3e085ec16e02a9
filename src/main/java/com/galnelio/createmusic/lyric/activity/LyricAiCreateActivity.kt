/*
 * Edits the lyric text of a LyricProject that arrives in the launching intent. initData reads the
 * project and origin flag, wires the title bar and editor listeners, fills the title and editor
 * from the project, and calls generateLyric with an empty hint. While the user types,
 * updateSentenceHint builds a hint from up to four lines before the cursor and puts the current
 * line into the view model's pendingLyrics. saveLyric writes the title, lines and accompaniment
 * back into the same LyricProject object, and onDestroy stops and releases the accompaniment
 * player.
 */
package com.galnelio.createmusic.lyric.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.helper.widget.DeferredViewRunnable
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.createcenter.event.SelectAccompanyEvent
import com.galnelio.createmusic.databinding.ActivityLyricAiCreateBinding
import com.galnelio.createmusic.lyric.event.SelectLyricHintEvent
import com.galnelio.createmusic.lyric.model.LyricProject
import com.galnelio.createmusic.lyric.util.LyricInputFilters
import com.galnelio.createmusic.lyric.viewmodel.LyricAiCreateViewModel
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.SoftKeyBoardListener
import com.galnelio.createmusic.weight.CTMActionSheet
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus

class LyricAiCreateActivity : BaseActivity<ActivityLyricAiCreateBinding, LyricAiCreateViewModel>() {
    companion object {
        /**
         * Stores the project and origin flag under the keys initData reads back. A non-null
         * launcher starts the activity so the caller can get a result; otherwise it is a plain
         * start.
         */
        fun start(
            context: Context,
            lyricProject: LyricProject,
            fromWhere: Int?,
            launcher: ActivityResultLauncher<Intent>?
        ) {
            val intent = Intent(context, LyricAiCreateActivity::class.java)
            intent.putExtra("key_lyric_project", lyricProject)
            // A null fromWhere reads back as 0 in initData, the same as an explicit 0.
            intent.putExtra("key_from_where", fromWhere)
            if (launcher == null) {
                context.startActivity(intent)
            } else {
                launcher.launch(intent)
            }
        }
    }

    /**
     * Assigned at the start of initData; reading it earlier throws.
     */
    lateinit var lyricProject: LyricProject
    var fromWhere = 0
    /**
     * Holds the hint view's bottom margin from the layout, so the margin can be restored after the
     * keyboard closes.
     */
    var bottomMargin = 0

    override fun getViewModelClass() = LyricAiCreateViewModel::class.java

    override fun initData() {
        onBackPressedDispatcher.addCallback(
            this,
            onBackPressed = { androidx.room.SharedCallbackFunction(this@LyricAiCreateActivity, 27)(this) }
        )
        // The cast throws if the extra is absent, so the screen must be opened with an intent
        // built like the one in start.
        lyricProject = intent.getSerializableExtra("key_lyric_project") as LyricProject
        fromWhere = intent.getIntExtra("key_from_where", 0)
        /**
         * 键盘隐藏监听处理
         */
        bottomMargin =
            (binding.hintView.layoutParams as ConstraintLayout.LayoutParams).bottomMargin
        // On show, the hint view becomes visible and its bottom margin is set to the keyboard
        // height so it sits above the keyboard. On hide, the view becomes invisible and the saved
        // margin is put back.
        SoftKeyBoardListener(this).listener = object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun onKeyboardShown(height: Int) {
                binding.hintView.visibility = View.VISIBLE
                (binding.hintView.layoutParams as ConstraintLayout.LayoutParams).let {
                    it.bottomMargin = height
                    binding.hintView.layoutParams = it
                }
            }

            override fun onKeyboardHidden() {
                binding.hintView.visibility = View.INVISIBLE
                (binding.hintView.layoutParams as ConstraintLayout.LayoutParams).let {
                    it.bottomMargin = bottomMargin
                    binding.hintView.layoutParams = it
                }
            }
        }
        /**
         * 选择伴奏
         */
        binding.titleView.imgSelectAccompany.setOnClickListener(LyricAiCreateClickListener(this, 0))
        /**
         * 退出
         */
        binding.titleView.imgBack.setOnClickListener(LyricAiCreateClickListener(this, 1))
        /**
         * 完成
         */
        binding.titleView.imgDone.setOnClickListener(LyricAiCreateClickListener(this, 2))
        /**
         * 删除
         */
        if (fromWhere == 0) {
            // The delete control exists only for origin 0; every other origin hides it and
            // attaches no listener.
            binding.topAccompanyView.imgDelete.visibility = View.VISIBLE
            binding.topAccompanyView.imgDelete.setOnClickListener(
                LyricAiCreateClickListener(
                    this,
                    3
                )
            )
        } else {
            binding.topAccompanyView.imgDelete.visibility = View.GONE
        }
        /**
         * 初始化输入框
         */
        binding.lyricEditText.post(DeferredViewRunnable(this, 9))
        // Assigning the array replaces any filters the layout set, so LyricInputFilters is the
        // only filter.
        binding.lyricEditText.filters = arrayOf<InputFilter>(LyricInputFilters())
        binding.lyricEditText.setOnEditorActionListener(LyricAiEditorActionListener(this))
        binding.lyricEditText.setOnClickCursorListener(LyricAiActionListener(this))
        binding.lyricEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Hints are recomputed on each edit only while the hint view's selectType is 1.
                if (binding.hintView.selectType == 1) {
                    updateSentenceHint(s)
                }
            }
        })
        if (!lyricProject.title.isNullOrEmpty()) {
            binding.titleView.editTextTitle.setText(lyricProject.title)
        }
        if (!lyricProject.sentencesJson.isNullOrEmpty()) {
            val sb = StringBuilder()
            val sentences: List<String> = GsonUtil.getGson().fromJson(
                lyricProject.sentencesJson,
                object : TypeToken<List<String?>?>() {}.type
            )
            if (sentences.isNotEmpty()) {
                // Each stored sentence gets a trailing newline, so the text always ends with one.
                // saveLyric's dropLastWhile removes the empty entry this creates.
                for (i in sentences.indices) {
                    sb.append(sentences[i]).append("\n")
                }
                binding.lyricEditText.setText(sb)
                // Puts the cursor after the last newline, ready to type a new line.
                binding.lyricEditText.setSelection(binding.lyricEditText.editableText.length)
            }
        }
        if (lyricProject.accompany != null) {
            binding.topAccompanyView.setAccompany(lyricProject.accompany)
        }
        viewModel.generateLyric("", false)
    }

    override fun afterCreate() {
        /**
         * 选择歌词提示
         */
        LiveEventBus
            .get(SelectLyricHintEvent::class.java)
            .observe(this) { LyricAiCreateObserver(this, 0).onChanged(it) }
        /**
         * 选择伴奏
         */
        LiveEventBus
            .get(SelectAccompanyEvent::class.java)
            .observe(this) { LyricAiCreateObserver(this, 1).onChanged(it) }
    }

    fun showActionSheet() {
        val items = ArrayList<CTMActionSheet.ItemModel>()
        items.add(CTMActionSheet.ItemModel("重新创作", 1))
        items.add(CTMActionSheet.ItemModel("存草稿", 0))
        items.add(CTMActionSheet.ItemModel("退出", 0))
        val builder = CTMActionSheet.Builder(this)
        builder.setItems(items)
        builder.listener = LyricAiActionListener(this)
        builder.showSheet()
    }

    fun updateSentenceHint(s: Editable) {
        try {
            val cursorIndex = binding.lyricEditText.selectionStart
            // With the cursor at the very start there is nothing to hint from, so pendingLyrics is
            // cleared and no generation call is made.
            if (cursorIndex <= 0) {
                viewModel.pendingLyrics.value = ""
                return
            }
            val text = binding.lyricEditText.text.toString()
            var currentLineStart = cursorIndex - 1
            var matchCount = 0
            var previousHintLastLineBreak = -1
            // 向前最多找四个换行，取光标前的几句歌词作为提示依据
            while (currentLineStart > previousHintLastLineBreak) {
                if (text[currentLineStart].toString() == "\n") {
                    matchCount ++
                    if (matchCount == 4) {
                        break
                    }
                }
                currentLineStart -- 
            }
            var hint = s.toString().substring(currentLineStart + 1, cursorIndex)
            // Newlines are sent as the [SEP] marker, so "b\nc" is sent as "b[SEP]c".
            hint = hint.replace("\n", "[SEP]")
            viewModel.generateLyric(hint, false)
            // Finds the last newline before the cursor, which marks the start of the current line.
            // It stays -1 when the cursor is on the first line.
            for (index in cursorIndex - 1 downTo 0) {
                if (text[index].toString() == "\n") {
                    previousHintLastLineBreak = index
                    break
                }
            }
            if (s.toString().isEmpty()) {
                viewModel.pendingLyrics.value = ""
            } else if (s.toString()[cursorIndex - 1].toString() == "\n") {
                var otherLinesCount = 0
                var index = cursorIndex - 1
                while (s.toString()[index].toString() == "\n") {
                    otherLinesCount++
                    index --
                }
                var pendingLyrics = s.toString().substring(0, cursorIndex - otherLinesCount)
                val lastLineBreakIndex = pendingLyrics.lastIndexOf("\n")
                pendingLyrics = pendingLyrics.substring(lastLineBreakIndex + 1)
                viewModel.pendingLyrics.value = pendingLyrics
            } else {
                // Otherwise the pending text is the part of the current line before the cursor.
                // For "ab\ncd" with the cursor at 5, the last break is at 2, so the result is
                // "cd".
                viewModel.pendingLyrics.value = text.substring(previousHintLastLineBreak + 1, cursorIndex)
            }
        } catch (err: Exception) {
            // Exceptions are only printed. A generateLyric call already made stays in effect, and
            // pendingLyrics keeps whatever value it last had.
            err.printStackTrace()
        }
    }

    fun saveLyric() {
        lyricProject.title = binding.titleView.editTextTitle.editableText.toString()
        /**
         * 存歌词数量
         */
        val lyric = binding.lyricEditText.editableText.toString()
        // Blank lines in the middle are kept, but trailing empty entries are dropped. "a\n\nb\n\n"
        // splits to ["a","","b","",""] and is stored as ["a","","b"], so sentenceCount becomes 3.
        val array = lyric.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        lyricProject.sentenceCount = array.size
        /**
         * 保存歌词内容
         */
        lyricProject.sentencesJson = GsonUtil.getGson().toJson(array)
        lyricProject.lyricType = 1
        // When the view holds no accompaniment, the project's existing accompaniment is left as it
        // is rather than cleared.
        if (binding.topAccompanyView.getAccompany() != null) {
            lyricProject.accompany = binding.topAccompanyView.getAccompany()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ExoPlayer is stopped first, if present, and then the wrapper is released, so
        // playback does not outlive the screen.
        val mediaPlayer = binding.topAccompanyView.binding.viewAccompanyPlay.mediaPlayer
        mediaPlayer.exoPlayer?.stop()
        mediaPlayer.release()
    }

    override fun inflateBinding(inflater: LayoutInflater) = ActivityLyricAiCreateBinding.inflate(inflater)
}
