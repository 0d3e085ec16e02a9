/*
 * Decides which characters of a lyric get a pronunciation. markPronounceableChars splits the text
 * at newlines, uses isChineseLine to keep only lines with Han and no kana, and within those marks
 * Han characters that findBracketedRanges did not flag. The result is a flag array aligned with
 * the lyric's UTF-16 indices.
 */
package com.galnelio.createmusic.createcenter.pinyin

object PronunciationLineRule {

    private val openingBrackets = setOf('(', '（', '[', '［', '{', '｛', '〈', '《', '「', '『', '【', '〔', '〖', '〘', '〚', '<', '＜')
    private val closingBrackets = setOf(')', '）', ']', '］', '}', '｝', '〉', '》', '」', '』', '】', '〕', '〗', '〙', '〛', '>', '＞')

    fun markPronounceableChars(lyric: String): BooleanArray {
        val bracket = findBracketedRanges(lyric)
        val result = BooleanArray(lyric.length)
        var lineStart = 0

        fun markLine(end: Int) {
            val isChineseLine = isChineseLine(lyric.substring(lineStart, end))
            // A Han character counts only when its whole line is Chinese and it lies outside
            // brackets; newline characters fall outside every line range and stay false.
            for (i in lineStart until end) result[i] = isChineseLine && lyric[i].script() == Character.UnicodeScript.HAN && !bracket[i]
        }
        for (index in lyric.indices) {
            if (lyric[index] != '\n') continue
            markLine(index)
            lineStart = index + 1
        }
        // Marks the last line, which has no trailing newline; for an empty lyric this range is
        // empty.
        markLine(lyric.length)
        return result
    }

    fun findBracketedRanges(content: String): BooleanArray {
        val ignoredCharRanges = BooleanArray(content.length)
        // Only the first unmatched opening bracket is remembered and any closing kind ends it: in
        // "a(b(c)d)" indices 1 to 5 are flagged and the final ')' is not, while an opening with no
        // later closing flags nothing.
        var openingBracketIndex: Int? = null
        for (index in content.indices) {
            when (content[index]) {
                in openingBrackets -> if (openingBracketIndex == null) openingBracketIndex = index
                in closingBrackets -> {
                    val start = openingBracketIndex
                    if (start != null && start <= index) {
                        for (bracketIndex in start..index) ignoredCharRanges[bracketIndex] = true
                        openingBracketIndex = null
                    }
                }
            }
        }
        return ignoredCharRanges
    }

    fun isChineseLine(line: String): Boolean {
        val hasHan = line.any { it.script() == Character.UnicodeScript.HAN }
        val hasKana = line.any { it.script() == Character.UnicodeScript.HIRAGANA || it.script() == Character.UnicodeScript.KATAKANA }
        // A line with any hiragana or katakana counts as non-Chinese even if it contains Han.
        return hasHan && !hasKana
    }

    private fun Char.script(): Character.UnicodeScript = Character.UnicodeScript.of(code)
}
