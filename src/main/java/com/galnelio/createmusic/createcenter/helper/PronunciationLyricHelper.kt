/*
 * Detects language names in free text and turns lyric characters into pinyin-based strings.
 * Matching normalizes both keywords and input by NFD decomposition, stripping combining marks and
 * US-locale lowercasing, so case and accents are ignored. Conversion takes a lookup table and
 * per-character pinyin from PinyinFormatter, and PronunciationLineRule flags which characters to
 * convert. Each flagged character is replaced by its table entry and other characters are kept. If
 * the table is empty or the pinyin count does not match the lyric length, the lyric comes back
 * unchanged.
 */
package com.galnelio.createmusic.createcenter.helper

import android.content.Context
import com.galnelio.createmusic.createcenter.pinyin.PinyinFormatter
import com.galnelio.createmusic.createcenter.pinyin.PronunciationLineRule
import java.text.Normalizer
import java.util.Locale

object PronunciationLyricHelper {
    /**
     * Matches runs of combining marks, which NFD splits off accented letters.
     */
    private val DIACRITICS_REGEX = Regex("\\p{M}+")
    private val LANGUAGE_KEYWORDS = listOf(
        "繁体中文", "繁體中文", "繁中", "繁体", "繁體", "粤语", "粵語", "广东话", "廣東話",
        "台语", "臺語", "闽南语", "閩南語", "客家话", "客家話", "文言文",
        "英语", "英語", "英文", "日语", "日語", "日文",
        "韩语", "韓語", "韩文", "韓文", "法语", "法語", "德语", "德語",
        "西班牙语", "西班牙語", "葡萄牙语", "葡萄牙語", "俄语", "俄語",
        "意大利语", "義大利語", "阿拉伯语", "阿拉伯語", "泰语", "泰語",
        "越南语", "越南語", "印尼语", "印尼語", "马来语", "馬來語",
        "印地语", "印地語", "土耳其语", "土耳其語", "荷兰语", "荷蘭語", "波兰语", "波蘭語",
        "English", "Japanese", "Korean", "French", "German", "Spanish",
        "Portuguese", "Russian", "Italian", "Arabic", "Thai", "Vietnamese",
        "Indonesian", "Malay", "Hindi", "Turkish", "Dutch", "Polish",
        "Traditional Chinese", "Cantonese", "Taiwanese", "Hokkien"
    ).mapTo(mutableListOf()) { it.normalizeForMatch() }

    /**
     * Substring match, so any description containing a keyword anywhere counts, for example
     * "english version".
     */
    fun isLanguageMention(description: String): Boolean {
        val normalized = description.normalizeForMatch()
        return LANGUAGE_KEYWORDS.any { keyword -> normalized.contains(keyword) }
    }

    // 歌词转换为拼音
    fun toPinyinLyric(context: Context, lyric: String, precalculatedPinyins: List<String>?): String {
        if (lyric.isEmpty()) {
            return lyric
        }
        val pinyinTable = PinyinFormatter.getPinyinTable(context.applicationContext)
        if (pinyinTable.isEmpty()) {
            return lyric
        }
        // Precalculated pinyins are used only when there is one entry per UTF-16 unit of the
        // lyric; otherwise they are computed again.
        val pinyins = if (precalculatedPinyins != null && precalculatedPinyins.size == lyric.length) {
            precalculatedPinyins
        } else {
            PinyinFormatter.getPinyinList(context.applicationContext, lyric)
        }
        if (pinyins.size != lyric.length) {
            return lyric
        }
        val shouldConvert = PronunciationLineRule.markPronounceableChars(lyric)
        val builder = StringBuilder(lyric.length)
        lyric.forEachIndexed { index, char ->
            builder.append(
                if (shouldConvert[index]) {
                    // The pinyin is lowercased, both "u:" and "ü" become "v", and it is trimmed
                    // before lookup, e.g. "LÜ" becomes "lv". A blank or unknown key falls back to
                    // the original character.
                    pinyins.getOrNull(index)
                        .orEmpty()
                        .lowercase(Locale.US)
                        .replace("u:", "v")
                        .replace('ü', 'v')
                        .trim()
                        .let(pinyinTable::get)
                        ?: char
                } else {
                    char
                }
            )
        }
        return builder.toString()
    }

    private fun String.normalizeForMatch(): String {
        val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)
        return DIACRITICS_REGEX.replace(normalized, "").lowercase(Locale.US)
    }
}
