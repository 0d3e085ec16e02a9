/*
 * Loads three pinyin data files (per-character readings keyed by hex code, multi-character terms,
 * and a pronunciation map) into maps and uses them to give each character of a text a default
 * reading plus candidates. loadTables caches the parsed tables under a lock and rereads them only
 * when a file's path, size or modification time changes. convert calls loadTables once per text,
 * then walks the text trying findTerm's longest term match before falling back to findPinyins for
 * a single character. Readings pass through normalizePinyin, so they compare without tone digits.
 */
package com.galnelio.createmusic.createcenter.pinyin

import android.content.Context
import com.galnelio.createmusic.home.util.PinyinDataDownloadUtil
import java.io.File
import java.util.Locale

class PinyinResource {
    /**
     * Parsed tables plus the fingerprint of the files they came from; pronunciationMapTable is a
     * LinkedHashMap so its keys keep file order after normalization.
     */
    data class PinyinTables(
        val charPinyinTable: Map<String, String>,
        val termPinyinTable: Map<String, String>,
        val pronunciationMapTable: LinkedHashMap<String, String>,
        val fingerprint: String
    )

    /**
     * A term match: length is how many characters of the text it covers, and pinyins holds exactly
     * that many normalized readings.
     */
    data class TermResult(
        val length: Int,
        val pinyins: ArrayList<String>
    )

    private val lock = Any()
    /**
     * Last loaded tables, read and written only while holding lock.
     */
    private var tables: PinyinTables? = null

    fun loadTables(): PinyinTables = synchronized(lock) {
        val files = PinyinDataDownloadUtil.getPinyinFiles()
        // Cached tables are reused until the data files change
        val fingerprint = listOf(
            files.characterFile.absolutePath,
            files.phraseFile.absolutePath,
            files.pronunciationMapFile.absolutePath
        ).joinToString(":") { path -> File(path).let { "$path@${it.length()}@${it.lastModified()}" } }
        
        // Each file contributes path@length@lastModified, so rewriting a file with a new size or
        // timestamp changes the string and forces a reload; a missing file contributes 0 for both
        // numbers.
        tables?.takeIf { it.fingerprint == fingerprint }?.let { return@synchronized it }

        val charTable = readPinyinTable(files.characterFile, ' ')
        val termTable = readPinyinTable(files.phraseFile, ':')
        // Keys go through normalizePinyin, so "Lü3" and "lu:3" both become "lv"; when two keys
        // normalize alike, the later line wins.
        val pronunciationMap = readPinyinTable(files.pronunciationMapFile, ':')
            .mapKeysTo(LinkedHashMap()) { normalizePinyin(it.key) }

        PinyinTables(charTable, termTable, pronunciationMap, fingerprint).also { tables = it }
    }

    fun findPinyins(tables: PinyinTables, char: Char): List<String> {
        // Character table keys are the UTF-16 code unit in uppercase hex, e.g. '中' becomes "4E2D";
        // a value such as "zhong1,zhong4" yields just ["zhong"] after tone stripping and distinct,
        // blank or "none" entries are dropped, and an absent key gives an empty list.
        val codepoint = char.code.toString(16).uppercase(Locale.US)
        return tables.charPinyinTable[codepoint]?.split(',').orEmpty()
            .map(::normalizePinyin)
            .filter { it.isNotEmpty() && it != "none" }
            .distinct()
    }

    /**
     * Longest match first against the term table (at most MAX_TERM_LENGTH characters, at least
     * two); null when no term starts at [start].
     */
    fun findTerm(tables: PinyinTables, content: String, start: Int): TermResult? {
        // Lengths past the text's end are never tried: with content of length 5 and start 4,
        // maxLength is 1, the loop body never runs and null is returned.
        val maxLength = minOf(MAX_TERM_LENGTH, content.length - start)
        for (length in maxLength downTo 2) {
            val value = tables.termPinyinTable[content.substring(start, start + length)] ?: continue
            val pinyins = value.split(whitespaceRegex).map(::normalizePinyin).filter { it.isNotEmpty() }
            // A term whose reading count differs from its character count is skipped and the next
            // shorter length is tried, so each reading maps to exactly one character.
            if (pinyins.size == length) return TermResult(length, ArrayList(pinyins))
        }
        return null
    }

    /**
     * One reading per character of [content]: a term match gives each of its characters the
     * term's reading; otherwise the character's first reading is the default. A character with
     * several readings that is not a term match and not in [highConfidenceCharacters] needs the
     * user's choice (needAlarm). Characters without a reading keep themselves.
     */
    internal fun convert(content: String, highConfidenceCharacters: Set<Char>): List<PinyinPronunciation> {
        val tables = loadTables()
        val result = ArrayList<PinyinPronunciation>(content.length)
        var index = 0
        while (index < content.length) {
            val term = findTerm(tables, content, index)
            if (term != null) {
                term.pinyins.forEachIndexed { offset, pinyin ->
                    val candidates = (listOf(pinyin) + findPinyins(tables, content[index + offset])).distinct()
                    result.add(PinyinPronunciation(pinyin, candidates, false))
                }
                index += term.length
                continue
            }
            val char = content[index]
            val candidates = findPinyins(tables, char)
            // With no reading, the character itself is both default and only candidate, so
            // punctuation or Latin letters pass through unchanged.
            val defaultPinyin = candidates.firstOrNull() ?: char.toString()
            result.add(
                PinyinPronunciation(
                    defaultPinyin,
                    candidates.ifEmpty { listOf(defaultPinyin) },
                    candidates.size > 1 && char !in highConfidenceCharacters
                )
            )
            index++
        }
        return result
    }

    private fun readPinyinTable(file: File, separator: Char): Map<String, String> {
        // A missing or empty file yields an empty table rather than an error.
        val lines = if (file.isFile && file.length() > 0L) file.bufferedReader().use { it.readLines() } else emptyList()
        return lines.mapNotNull { line ->
            val index = line.indexOf(separator)
            // Lines without the separator, or starting with it, are skipped; keys lose all spaces,
            // values are trimmed, and for a repeated key the last line wins.
            if (index <= 0) return@mapNotNull null
            val key = line.substring(0, index).replace(" ", "")
            val value = line.substring(index + 1).trim()
            if (key.isEmpty()) null else key to value
        }.toMap()
    }

    companion object {
        @Volatile
        private var instance: PinyinResource? = null

        fun getInstance(context: Context): PinyinResource = instance ?: synchronized(this) {
            instance ?: PinyinResource().also { instance = it }
        }

        /**
         * Lowercases, strips tone digits 1-5 anywhere, writes ü and u: as v, then trims; e.g. "
         * Nü3 " becomes "nv".
         */
        fun normalizePinyin(pinyin: String): String = pinyin.lowercase(Locale.US)
            .replace(toneRegex, "")
            .replace("u:", "v")
            .replace('ü', 'v')
            .trim()

        private val toneRegex = Regex("[1-5]")
        private val whitespaceRegex = Regex("\\s+")
        /**
         * Upper bound on the term length findTerm tries.
         */
        private const val MAX_TERM_LENGTH = 20
    }
}
