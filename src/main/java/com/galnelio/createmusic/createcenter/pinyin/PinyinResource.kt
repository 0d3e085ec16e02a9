package com.galnelio.createmusic.createcenter.pinyin

import android.content.Context
import com.galnelio.createmusic.home.util.PinyinDataDownloadUtil
import java.io.File
import java.util.Locale

class PinyinResource {
    data class PinyinTables(
        val charPinyinTable: Map<String, String>,
        val termPinyinTable: Map<String, String>,
        val pronunciationMapTable: LinkedHashMap<String, String>,
        val fingerprint: String
    )

    data class TermResult(
        val length: Int,
        val pinyins: ArrayList<String>
    )

    private val lock = Any()
    private var tables: PinyinTables? = null

    fun loadTables(): PinyinTables = synchronized(lock) {
        val files = PinyinDataDownloadUtil.getPinyinFiles()
        // Cached tables are reused until the data files change
        val fingerprint = listOf(
            files.text.absolutePath,
            files.word.absolutePath,
            files.pronunciationMap.absolutePath
        ).joinToString(":") { path -> File(path).let { "$path@${it.length()}@${it.lastModified()}" } }
        
        // A matching fingerprint returns the cached tables without rereading any file; any change
        // in path, size or modification time forces a full reload.
        tables?.takeIf { it.fingerprint == fingerprint }?.let { return@synchronized it }

        val charTable = readPinyinTable(files.text, ' ')
        val termTable = readPinyinTable(files.word, ':')
        val pronunciationMap = readPinyinTable(files.pronunciationMap, ':')
            .mapKeysTo(LinkedHashMap()) { normalizePinyin(it.key) }

        PinyinTables(charTable, termTable, pronunciationMap, fingerprint).also { tables = it }
    }

    fun findPinyins(tables: PinyinTables, char: Char): List<String> {
        // Character table keys are uppercase hex code points, e.g. '中' (0x4E2D) becomes "4E2D".
        val codepoint = char.code.toString(16).uppercase(Locale.US)
        return tables.charPinyinTable[codepoint]?.split(',').orEmpty()
            .map(::normalizePinyin)
            .filter { it.isNotEmpty() && it != "none" }
            .distinct()
    }

    private fun readPinyinTable(file: File, separator: Char): Map<String, String> {
        // A missing or empty file yields an empty table rather than an error.
        val lines = if (file.isFile && file.length() > 0L) file.bufferedReader().use { it.readLines() } else emptyList()
        return lines.mapNotNull { line ->
            val index = line.indexOf(separator)
            // Lines without the separator, or starting with it, are skipped; a repeated key keeps
            // its last value.
            if (index <= 0) return@mapNotNull null
            val key = line.substring(0, index).replace(" ", "")
            val value = line.substring(index + 1).trim()
            if (key.isEmpty()) null else key to value
        }.toMap()
    }

    companion object {
        @Volatile
        private var instance: PinyinResource? = null

        /**
         * Double-checked locking on the volatile field creates one shared instance; the context is
         * not used.
         */
        fun getInstance(context: Context): PinyinResource = instance ?: synchronized(this) {
            instance ?: PinyinResource().also { instance = it }
        }

        fun normalizePinyin(pinyin: String): String = pinyin.lowercase(Locale.US)
            .replace(toneRegex, "")
            .replace("u:", "v")
            .replace('ü', 'v')
            .trim()

        private val toneRegex = Regex("[1-5]")
        private val whitespaceRegex = Regex("\\s+")
    }
}
