/*
 * Turns a multi-line lyric into rows of tokens that each show a pinyin reading above the lyric
 * text, and lets the user tap characters with several readings to cycle through them. setLyric
 * resolves readings through PinyinFormatter and splits each newline-separated line into tokens.
 * Characters in bracketed ranges are moved into the row label, and lines that
 * PronunciationLineRule.isChineseLine rejects become label-only rows. It then restores earlier
 * choices and calls renderRows. renderRows rebuilds every child view from rows and
 * selectedCandidateIndexes, so each tap or highlight change redraws everything. getSelectedPinyins
 * and getSelectedSourceIndexes read the choices back, keyed by character offset in the whole
 * lyric.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.pinyin.PinyinFormatter
import com.galnelio.createmusic.createcenter.pinyin.PronunciationLineRule
import com.galnelio.createmusic.utils.ext.dpToPx
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import kotlin.math.ceil

class LyricPronunciationMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    companion object {
        /**
         * Candidate index shown for a token the user has not chosen a reading for.
         */
        private const val DEFAULT_INDEX = 0
    }

    /**
     * One displayed unit. In setLyric, id and sourceIndex are both the offset of the token's first
     * character in the full lyric, so ids are unique across rows. Narration runs and punctuation
     * have an empty defaultPinyin and no candidates.
     */
    data class PronunciationToken(
        val id: Int,
        val sourceIndex: Int,
        val lyric: String,
        val defaultPinyin: String,
        val candidates: List<String>,
        val needAlarm: Boolean,
    )

    /**
     * For rows built from lines that isChineseLine rejects, label is the trimmed line and tokens
     * is empty. Otherwise label joins the line's bracketed characters.
     */
    data class PronunciationRow(
        val label: String,
        val tokens: List<PronunciationToken>,
    )

    /**
     * Kept so getSelectedPinyins can rebuild the default per-character pinyin list.
     */
    private var lyric: String = ""
    private var rows: List<PronunciationRow> = emptyList()
    /**
     * Maps token id to the chosen candidate index. A key is present only after a tap or a restore
     * in setLyric. That presence drives the selected colour and the result of
     * getSelectedSourceIndexes.
     */
    private val selectedCandidateIndexes = mutableMapOf<Int, Int>()
    var highlightAllPolyphonic: Boolean = false
        set(value) {
            // Returns early because renderRows recreates every child view, even when nothing
            // changed.
            if (field == value) return
            field = value
            renderRows()
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * selectedPinyins is indexed by lyric offset, the same shape getSelectedPinyins returns.
     * selectedSourceIndexes lists the offsets whose choice should be restored.
     */
    fun setLyric(
        value: String,
        highConfidenceCharacters: Set<Char>,
        selectedPinyins: List<String> = emptyList(),
        selectedSourceIndexes: List<Int> = emptyList(),
    ) {
        lyric = value
        val pronunciations = PinyinFormatter.resolvePronunciations(
            context,
            value,
            highConfidenceCharacters,
        )
        val bracketedIndexes = PronunciationLineRule.findBracketedRanges(value)
        // Offset of the current line's start in value. Each line adds its length plus one for the
        // '\n' removed by split, so in "ab\ncd" the second line starts at 3.
        var sourceIndex = 0
        rows = value.split('\n').mapNotNull { rawLine ->
            if (!PronunciationLineRule.isChineseLine(rawLine)) {
                val line = rawLine.trim()
                // The offset is advanced before returning, so later lines stay aligned even when
                // this row is dropped.
                sourceIndex += rawLine.length + 1
                return@mapNotNull PronunciationRow(line, emptyList()).takeIf { line.isNotEmpty() }
            }
            val tokens = mutableListOf<PronunciationToken>()
            // Collects consecutive letters and digits that have no resolved reading into one
            // token. narrationIndex holds the offset of the run's first character.
            val narration = StringBuilder()
            var narrationIndex = sourceIndex
            // Emits the pending run as a single token. It is called before any other token is
            // added, so tokens keep the character order of the line.
            fun flushNarration() {
                if (narration.isEmpty()) return
                tokens.add(
                    PronunciationToken(
                        id = narrationIndex,
                        sourceIndex = narrationIndex,
                        lyric = narration.toString(),
                        defaultPinyin = "",
                        candidates = emptyList(),
                        needAlarm = false,
                    )
                )
                narration.clear()
            }
            rawLine.forEachIndexed { index, char ->
                val tokenIndex = sourceIndex + index
                when {
                    // Bracketed characters produce no token because they go into the label
                    // instead. They still end a narration run.
                    bracketedIndexes[tokenIndex] -> flushNarration()
                    // Checked before isLetterOrDigit because Chinese characters also count as
                    // letters there; otherwise they would be merged into narration.
                    pronunciations.containsKey(tokenIndex) -> {
                        flushNarration()
                        val resolved = pronunciations[tokenIndex]
                        tokens.add(
                            PronunciationToken(
                                id = tokenIndex,
                                sourceIndex = tokenIndex,
                                lyric = char.toString(),
                                defaultPinyin = resolved?.defaultPinyin ?: "",
                                candidates = resolved?.candidates ?: emptyList(),
                                needAlarm = resolved?.needAlarm ?: false,
                            )
                        )
                    }
                    // For example, "ab1" with no resolved readings becomes one token "ab1" whose
                    // id is the offset of 'a'.
                    char.isLetterOrDigit() -> {
                        if (narration.isEmpty()) narrationIndex = tokenIndex
                        narration.append(char)
                    }
                    else -> {
                        // Spaces, punctuation and other symbols become single tokens with no
                        // pinyin, so they keep their place in the flow.
                        flushNarration()
                        tokens.add(
                            PronunciationToken(
                                id = tokenIndex,
                                sourceIndex = tokenIndex,
                                lyric = char.toString(),
                                defaultPinyin = "",
                                candidates = emptyList(),
                                needAlarm = false,
                            )
                        )
                    }
                }
            }
            // Emits a run that reaches the end of the line.
            flushNarration()
            // Reads bracketed flags using this line's start offset, so it must run before
            // sourceIndex is advanced.
            val label = rawLine.withIndex()
                .filter { bracketedIndexes[sourceIndex + it.index] }
                .joinToString("") { it.value.toString() }
            sourceIndex += rawLine.length + 1
            PronunciationRow(label, tokens).takeIf {
                label.isNotEmpty() || tokens.isNotEmpty()
            }
        }
        // Choices made for the previous lyric are dropped; only the restored ones below survive.
        selectedCandidateIndexes.clear()
        // An offset is restored only if a token starts there and selectedPinyins at that offset is
        // one of the token's candidates. Narration tokens have no candidates, so they are never
        // restored.
        selectedSourceIndexes.forEach { index ->
            val token = rows.asSequence().flatMap { it.tokens.asSequence() }
                .find { it.sourceIndex == index } ?: return@forEach
            val pinyin = selectedPinyins.getOrNull(index) ?: return@forEach
            val candidateIndex = token.candidates.indexOf(pinyin)
            if (candidateIndex >= 0) selectedCandidateIndexes[token.id] = candidateIndex
        }
        renderRows()
    }

    /**
     * Starts from PinyinFormatter's list for the whole lyric and overwrites only the chosen
     * offsets. It writes at sourceIndex, so the list needs an entry for every character offset. If
     * a stored index is out of range, the token's defaultPinyin is used.
     */
    fun getSelectedPinyins(): ArrayList<String> {
        val result = ArrayList(PinyinFormatter.getPinyinList(context, lyric))
        val tokens = rows.flatMap { it.tokens }
        tokens.forEach { token ->
            selectedCandidateIndexes[token.id]?.let { selectedIndex ->
                result[token.sourceIndex] = token.candidates.getOrNull(selectedIndex)
                    ?: token.defaultPinyin
            }
        }
        return result
    }

    /**
     * Sorted offsets of tokens with an explicit choice. Passed back to setLyric with
     * getSelectedPinyins, they restore the same choices.
     */
    fun getSelectedSourceIndexes(): ArrayList<Int> =
        ArrayList(selectedCandidateIndexes.keys.sorted())

    /**
     * Each row becomes a vertical layout with an optional label above a wrapping, centred Flexbox
     * of token views.
     */
    private fun renderRows() {
        removeAllViews()
        rows.forEachIndexed { rowIndex, row ->
            val rowView = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
            }
            if (row.label.isNotEmpty()) {
                val labelColor = ContextCompat.getColor(rowView.context, R.color.color374151)
                rowView.addView(
                    createTextView(row.label, R.dimen.ds_10, labelColor, false),
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT),
                )
            }
            if (row.tokens.isNotEmpty()) {
                val flexboxLayout = FlexboxLayout(rowView.context).apply {
                    flexWrap = FlexWrap.WRAP
                    justifyContent = JustifyContent.CENTER
                    alignItems = AlignItems.CENTER
                }
                row.tokens.forEach { token ->
                    val selectedIndex = selectedCandidateIndexes[token.id] ?: DEFAULT_INDEX
                    val hasSelected = selectedCandidateIndexes.containsKey(token.id)
                    val hasCandidates = token.candidates.size > 1
                    // Colour priority: an explicit choice first, then highlight-all for tokens
                    // with more than one candidate, then needAlarm, and otherwise the neutral
                    // colour.
                    val markColor = when {
                        hasSelected -> ContextCompat.getColor(context, R.color.color5731FF)
                        highlightAllPolyphonic && token.candidates.size > 1 ->
                            ContextCompat.getColor(context, R.color.colorFFF1BB)
                        token.needAlarm -> ContextCompat.getColor(context, R.color.colorFFF1BB)
                        else -> ContextCompat.getColor(context, R.color.color374151)
                    }
                    val tokenView = LinearLayout(context).apply {
                        orientation = VERTICAL
                        gravity = Gravity.CENTER
                        if (token.defaultPinyin.isNotEmpty()) {
                            minimumWidth = dpToPx(20f)
                        }
                        if (hasCandidates) {
                            isClickable = true
                            // Advances from the index captured when this view was built and wraps
                            // around: with 3 candidates, 2 goes to 0. A first tap goes from 0 to 1
                            // and marks the token as chosen. The rebuild that follows captures the
                            // new index.
                            setOnClickListener {
                                // 点击切换到下一个候选读音
                                selectedCandidateIndexes[token.id] =
                                    (selectedIndex + 1) % token.candidates.size
                                renderRows()
                            }
                        }
                    }
                    // Tokens without candidates, such as narration and punctuation, fall back to
                    // defaultPinyin, which is empty for them.
                    val pinyin = token.candidates.getOrNull(selectedIndex)
                        ?: token.defaultPinyin
                    tokenView.addView(
                        createTextView(pinyin, R.dimen.ds_26, markColor, true),
                        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                            bottomMargin = dpToPx(6f)
                        },
                    )
                    tokenView.addView(
                        createTextView(token.lyric, R.dimen.ds_10, markColor, true),
                    )
                    // INVISIBLE rather than GONE keeps the dot's space, so tokens without
                    // alternatives stay the same height as those with them.
                    val indicator = View(context).apply {
                        visibility = if (hasCandidates) VISIBLE else INVISIBLE
                        background = GradientDrawable().apply {
                            shape = GradientDrawable.OVAL
                            setColor(markColor)
                        }
                    }
                    tokenView.addView(
                        indicator,
                        LayoutParams(dpToPx(3f), dpToPx(3f)).apply {
                            topMargin = dpToPx(3f)
                        },
                    )
                    // Tokens without pinyin get a fixed width: their lyric text measured at ds_10,
                    // the same size used for the lyric text view. It is rounded up and is at least
                    // 1 px.
                    val tokenWidth = if (token.defaultPinyin.isNotEmpty()) {
                        LayoutParams.WRAP_CONTENT
                    } else {
                        val paint = Paint().apply {
                            textSize = resources.getDimension(R.dimen.ds_10)
                            typeface = Typeface.DEFAULT
                        }
                        ceil(paint.measureText(token.lyric)).toInt().coerceAtLeast(1)
                    }
                    flexboxLayout.addView(
                        tokenView,
                        FlexboxLayout.LayoutParams(tokenWidth, FlexboxLayout.LayoutParams.WRAP_CONTENT).apply {
                            // Only pinyin tokens get side margins; narration and punctuation sit
                            // flush against their neighbours.
                            if (token.defaultPinyin.isNotEmpty()) {
                                leftMargin = dpToPx(3f)
                                rightMargin = dpToPx(3f)
                            }
                        },
                    )
                }
                rowView.addView(flexboxLayout)
            }
            addView(
                rowView,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    // Adds an 11dp gap between rows but none above the first.
                    if (rowIndex > 0) topMargin = dpToPx(11f)
                },
            )
        }
    }

    private fun createTextView(
        text: String,
        sizeRes: Int,
        textColor: Int,
        singleLine: Boolean,
    ): AppCompatTextView {
        return AppCompatTextView(context).apply {
            this.text = text
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(sizeRes))
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            gravity = Gravity.CENTER
            // Turning off font padding keeps the pinyin and the character close together.
            includeFontPadding = false
            maxLines = if (singleLine) 1 else Int.MAX_VALUE
        }
    }

}
