/*
 * Serves as the click listener for two views, with the mode fixed by which constructor is used.
 * The fields source, extra and index hold mode-specific objects, cast back in onClick. Token mode
 * shows an action sheet of pronunciation candidates and highlights the current one. Hint mode
 * passes the hint text to the view's listener and opens the chat content screen.
 */
package com.galnelio.createmusic.createcenter.view

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.createcenter.activity.AiMusicChatContentActivity
import com.galnelio.createmusic.createcenter.model.ThemeHintModel
import com.galnelio.createmusic.utils.ext.findActivity
import com.galnelio.createmusic.weight.CTMActionSheet
import java.util.Locale

class HintClickListener : View.OnClickListener {
    /**
     * 0 is token mode, 1 is hint mode. onClick treats any non-zero value as hint mode.
     */
    val kind: Int
    val source: Any
    val extra: Any
    val index: Int

    constructor(hint: List<ThemeHintModel>, position: Int, context: AiMusicInspirationHintView) {
        this.kind = 1
        this.source = hint
        this.index = position
        this.extra = context
    }

    constructor(
        view: LyricPronunciationMarkView,
        token: LyricPronunciationMarkView.PronunciationToken,
        selectedIndex: Int
    ) {
        this.kind = 0
        this.source = view
        this.extra = token
        this.index = selectedIndex
    }

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val view: LyricPronunciationMarkView = this.source as LyricPronunciationMarkView
                val selectedIndex: Int = this.index
                val token: LyricPronunciationMarkView.PronunciationToken = this.extra as LyricPronunciationMarkView.PronunciationToken
                // Without a host Activity, no sheet can be shown and the click is ignored.
                val activity: Activity = findActivity(view.context) ?: return
                val selectedColor: Int = ContextCompat.getColor(view.context, com.galnelio.createmusic.R.color.CTMBlue)
                // Locale.US lowercasing keeps the results the same on every device locale. allCaps
                // false stops the sheet from uppercasing them again.
                val items: List<CTMActionSheet.ItemModel> = token.candidates
                    .mapIndexed { i, candidate ->
                        val displayText: SpannableString = SpannableString(
                            candidate.lowercase(Locale.US)
                        )
                        // Only the candidate at selectedIndex is coloured; an index outside the
                        // list, such as −1, highlights none.
                        if (i == selectedIndex) {
                            displayText.setSpan(
                                ForegroundColorSpan(selectedColor),
                                0,
                                displayText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        CTMActionSheet.ItemModel(displayText)
                    }
                val builder = CTMActionSheet.Builder(activity)
                builder.themeResId = com.galnelio.createmusic.R.style.ActionSheet1
                builder.allCaps = false
                builder.title = "选择“${token.lyric}”字的发音"
                builder.setItems(items)
                // The listener gets the view and token so the chosen candidate can be applied to
                // that token.
                builder.listener = PronunciationSelectListener(view, token)
                builder.showSheet()
            }

            else -> {
                val hint: List<ThemeHintModel?> = this.source as List<ThemeHintModel?>
                val position: Int = this.index
                val context: AiMusicInspirationHintView = this.extra as AiMusicInspirationHintView
                // The listener runs only if it is set and the position holds a hint with non-null
                // text. getOrNull gives null for an out-of-range position.
                context.actionClickListener?.let {
                    hint.getOrNull(position)?.text?.let { value ->
                        it(value)
                    }
                }
                // The chat screen opens even when there is no listener or text, in which case the
                // text passed is null.
                AiMusicChatContentActivity.Companion.start(context.context, hint.getOrNull(position)?.text, null, 4)
            }
        }
    }
}
