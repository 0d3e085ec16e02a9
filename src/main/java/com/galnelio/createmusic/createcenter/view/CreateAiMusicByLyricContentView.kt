/*
 * A lyric editing panel with title and lyric fields and a toolbar whose actions are handed to
 * LyricContentActionFunction (modes 0, 2, 3, 4) and SectionTagClickHandler (modes 0, 1). It also
 * holds a pronunciation selection (pinyins plus source indexes) tied to the exact lyric it was
 * computed for. The text watcher drops that selection once the trimmed lyric changes, and the
 * getters return it only while it still matches. Call setLyric before setPronunciationData,
 * because the data is rejected unless its source equals the current lyric.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.helper.LyricSectionTagHelper
import com.galnelio.createmusic.databinding.ViewCreateAiMusicByLyricContentBinding
import com.galnelio.createmusic.home.util.PinyinDataDownloadUtil
import com.galnelio.createmusic.utils.ext.onClick

class CreateAiMusicByLyricContentView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {
    var fragmentManager: FragmentManager? = null
    /**
     * Receives a localized label for the structure-tag and clear actions, invoked before the
     * action itself runs.
     */
    var onActionClick: ((String) -> Unit)? = null

    internal var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    internal var pronunciationActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * The lyric the stored pinyin selection belongs to; empty means no selection is held.
     */
    internal var pinyinSourceLyric = ""
    var supportPronunciation = true
    internal var selectedPinyins: List<String> = emptyList()
    internal var selectedPronunciationSourceIndexes: List<Int> = emptyList()
    internal var lyricHint: String? = null

    /**
     * Built on first use: a section-tag tap, or detach from the window. SectionTagClickHandler in
     * mode 0 must return a LyricSectionTagHelper, or the cast throws.
     */
    internal val sectionTagHelper by lazy {
        SectionTagClickHandler(this, 0).invoke() as LyricSectionTagHelper
    }

    val binding = ViewCreateAiMusicByLyricContentBinding.bind(
        View.inflate(context, R.layout.view_create_ai_music_by_lyric_content, this)
    )

    init {
        binding.etTitle.setOnClickListener {
            binding.etTitle.requestFocus()
        }
        binding.etLyric.setOnClickListener {
            binding.etLyric.requestFocus()
        }
        binding.ivSectionTag.onClick { it ->
            onActionClick?.invoke(context.getString(R.string.str_ai_music_create_title_structure_label))
            sectionTagHelper.show()
        }
        updatePronunciationVisibility()
        // Actions start disabled and the watcher below re-enables them once non-blank text
        // appears.
        setLyricActionsEnabled(false)
        // 监听 EditText 文本变化
        binding.etLyric.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text counts as blank and keeps the actions disabled.
                setLyricActionsEnabled(!s.isNullOrBlank())
                // The comparison uses the trimmed lyric, so adding leading or trailing spaces
                // keeps the selection, while any inner edit clears all three fields.
                if (pinyinSourceLyric.isNotEmpty() && lyric != pinyinSourceLyric) {
                    pinyinSourceLyric = ""
                    selectedPinyins = emptyList()
                    selectedPronunciationSourceIndexes = emptyList()
                }
            }
        })
        // The toolbar actions (and their click reports) are LyricContentActionFunction's.
        binding.tvOptimizationLyric.onClick { it ->
            LyricContentActionFunction(this, context, 2).invoke()
        }

        binding.tvPronunciationLyric.onClick { it ->
            LyricContentActionFunction(this, context, 3).invoke()
        }

        binding.tvLanguageLyric.onClick { it ->
            LyricContentActionFunction(this, context, 4).invoke()
        }
        binding.tvAiCreateLyric.onClick { it ->
            SectionTagClickHandler(this, 1).invoke()
        }
        binding.ivDelete.onClick { it ->
            onActionClick?.invoke(context.getString(R.string.str_ai_music_create_lyric_clear_label))
            // setText fires the watcher, which disables the actions and drops any pinyin source.
            // The explicit calls below then restore the hint, hide loading and re-enable the
            // actions on the now-empty field.
            binding.etLyric.setText("")
            binding.etLyric.hint = lyricHint
            binding.etLyric.setSelection(0)
            setLyricLoading(false)
            setLyricActionsEnabled(true)
            selectedPinyins = emptyList()
            selectedPronunciationSourceIndexes = emptyList()
            // Posted so the scroll runs after the emptied text has been laid out.
            binding.etLyric.post {
                binding.etLyric.scrollTo(0, 0)
            }
        }
        binding.ivFullScreen.onClick { it ->
            LyricContentActionFunction(this, context, 0).invoke()
        }
    }

    /**
     * Text actions dim to 0.4 alpha when disabled. The delete icon only toggles isEnabled and
     * stays fully opaque.
     */
    private fun setLyricActionsEnabled(enable: Boolean) {
        // 更新 TextView 的可用状态
        binding.tvLanguageLyric.apply {
            isEnabled = enable
            alpha = if (enable) 1.0f else 0.4f
        }
        binding.tvOptimizationLyric.apply {
            isEnabled = enable
            alpha = if (enable) 1.0f else 0.4f
        }
        binding.tvPronunciationLyric.apply {
            isEnabled = enable
            alpha = if (enable) 1.0f else 0.4f
        }

        // 更新 ImageView 的可点击状态
        binding.ivDelete.apply {
            isEnabled = enable
            alpha = if (enable) 1.0f else 1.0f
        }
    }

    fun setPronunciationData(
        sourceLyric: String,
        pinyins: List<String>,
        selectedSourceIndexes: List<Int>,
    ) {
        // Ignored silently unless pronunciation is supported, the source equals the current
        // trimmed lyric, and there is one pinyin per string char. For example, a two-char lyric
        // needs exactly two entries.
        if (!supportPronunciation || sourceLyric != lyric || pinyins.size != sourceLyric.length) return
        pinyinSourceLyric = sourceLyric
        selectedPinyins = pinyins
        selectedPronunciationSourceIndexes = selectedSourceIndexes
    }

    /**
     * Runs at init and on every attach. A later change to supportPronunciation or the stored flags
     * shows up only on the next call.
     */
    fun updatePronunciationVisibility() {
        // 从配置读取拼音功能开关
        val showPronunciation =
            supportPronunciation &&
                !CommonStore.isSuspendPronunciation2() &&
                PinyinDataDownloadUtil.isPinyinDataReady()
        binding.tvPronunciationLyric.visibility = if (showPronunciation) VISIBLE else GONE
    }

    fun setActivityResultLauncher(activityResultLauncher: ActivityResultLauncher<Intent>) {
        this.activityResultLauncher = activityResultLauncher
    }

    fun setPronunciationActivityResultLauncher(activityResultLauncher: ActivityResultLauncher<Intent>) {
        this.pronunciationActivityResultLauncher = activityResultLauncher
    }

    /**
     * setText triggers the watcher, which clears any pronunciation selection made for different
     * text.
     */
    fun setLyric(lyric: String) {
        binding.etLyric.setText(lyric)
        binding.etLyric.setSelection(0)
        // 设置完文本后滚动到顶部
        binding.etLyric.post {
            binding.etLyric.scrollTo(0, 0)
        }
    }

    fun setLyricHint(hint: String) {
        this.lyricHint = hint
        binding.etLyric.hint = hint
    }

    fun setLyricLoading(isLoading: Boolean) {
        // The message is cleared to null when hiding, so a later show without loading text carries
        // no stale message.
        binding.loading.setMessage(if (isLoading) {
            context.getString(R.string.str_ai_music_create_lyric_section_loading_message)
        } else {
            null
        })
        if (isLoading) {
            binding.loading.show()
        } else {
            binding.loading.hide()
        }
    }

    /**
     * Trimmed, so the length and equality checks against pinyin data ignore surrounding
     * whitespace.
     */
    val lyric: String
        get() = binding.etLyric.editableText.toString().trim().orEmpty()

    fun getSelectedPinyins(): List<String>? {
        // Returns null, not an empty list, when the selection is stale or its size no longer
        // matches the lyric length.
        if (!supportPronunciation || pinyinSourceLyric != lyric) return null
        return selectedPinyins.takeIf { it.size == lyric.length }
    }

    /**
     * Unlike getSelectedPinyins, this falls back to an empty list and does no size check.
     */
    fun getSelectedPronunciationSourceIndexes(): List<Int> =
        selectedPronunciationSourceIndexes
            .takeIf { supportPronunciation && pinyinSourceLyric == lyric }
            .orEmpty()

    fun getTitle(): String = binding.etTitle.editableText.toString().trim().orEmpty()

    fun setTitle(title: String) {
        binding.etTitle.setText(title)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updatePronunciationVisibility()
    }

    override fun onDetachedFromWindow() {
        // Touching sectionTagHelper here creates the helper if it was never shown, before its
        // popup is dismissed.
        sectionTagHelper.popupWindow?.dismiss()
        super.onDetachedFromWindow()
    }

    companion object {
        /** Scrolls the lyric input back to its first line (ViewActionRunnable's default action). */
        @JvmStatic
        fun scrollLyricToTop(view: CreateAiMusicByLyricContentView) {
            view.binding.etLyric.scrollTo(0, 0)
        }
    }
}
