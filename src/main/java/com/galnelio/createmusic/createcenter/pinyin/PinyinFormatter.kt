/*
 * Converts text to pinyin locally by marking which characters are pronounceable, grouping each
 * maximal run of them into a segment, and passing each segment to PinyinResource.convert, whose
 * results are keyed back by absolute index. getPinyinList uses this with an empty high-confidence
 * set and overwrites only eligible positions. A high-confidence character set is fetched once from
 * a remote text endpoint under a mutex and kept in the object.
 */
package com.galnelio.createmusic.createcenter.pinyin

import android.content.Context
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.TextApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 本地汉字转拼音工具：
 *   1. 读音表由 [PinyinResource] 加载
 *   2. 解析时按最长前缀优先匹配词语表（最长 20 个汉字），整词未命中再逐字查
 *
 * `needAlarm` 表示"该字有多个读音且不在高置信度字符集中，需要把候选交给用户挑选"，
 * UI 应据此决定是否高亮。
 */
object PinyinFormatter {

    /**
     * 把一段（词级）文本转为拼音列表。单字 → 1 个音；多字词 → 逐字音节。非汉字原样透传。
     *
     * 先用词语表匹配复合词，未命中的字逐字取首选读音。
     */
    fun getPinyinList(context: Context, content: String): List<String> {
        // Every position starts as its own character, so characters with no resolved reading pass
        // through unchanged and the list length equals content.length.
        val result: MutableList<String> = MutableList(content.length) { content[it].toString() }
        val eligible = PronunciationLineRule.markPronounceableChars(content)
        val resolved = resolvePronunciations(context, content, emptySet())
        // Example: for "a好b", only index 1 is resolved, giving ["a", <defaultPinyin of 好>, "b"].
        resolved.forEach { (index, item) ->
            if (eligible[index]) result[index] = item.defaultPinyin
        }
        return result
    }

    /** 本地加载的拼音读音表，无网络依赖。 */
    fun getPinyinTable(context: Context) =
        PinyinResource.getInstance(context).loadTables().pronunciationMapTable

    internal fun resolvePronunciations(
        context: Context,
        content: String,
        highConfidenceCharacters: Set<Char>,
    ): LinkedHashMap<Int, PinyinPronunciation> {
        val eligible = PronunciationLineRule.markPronounceableChars(content)
        val result = linkedMapOf<Int, PinyinPronunciation>()
        var start = 0
        // Ineligible characters split the text, so no word match can span across punctuation or
        // other skipped characters.
        while (start < content.length) {
            if (!eligible[start]) {
                start++
                continue
            }

            var end = start
            while (end < content.length && eligible[end]) {
                end++
            }

            // Each item's list position is its offset in the segment; for "x你好", the segment
            // starts at 1, so offsets 0 and 1 become keys 1 and 2.
            planSegmentPronunciations(context, content.substring(start, end), highConfidenceCharacters)
                .forEachIndexed { offset, item ->
                    result[start + offset] = item
                }
            start = end
        }
        return result
    }

    /**
     * 远端下发的高置信度字符集，首次获取后缓存。
     */
    internal suspend fun getHighConfidenceCharacters(): Set<Char> {
        // The unlocked read is a fast path; the second check inside the lock lets callers queued
        // on the mutex reuse the first fetch instead of requesting again.
        cachedHighConfidenceCharacters?.let { return it }
        fetchMutex.withLock {
            cachedHighConfidenceCharacters?.let { return it }
            val fetched = requestHighConfidenceCharacters()
            cachedHighConfidenceCharacters = fetched
            return fetched
        }
    }

    private suspend fun requestHighConfidenceCharacters(): Set<Char> {
        val response = safeRequest {
            RetrofitHelper.createService(TextApi::class.java).getTextContent("highConfidenceCharacters")
        }
        // A failed request or missing content yields an empty string, so an empty set gets cached
        // and is not fetched again.
        val content = (response as? NetworkResult.Success)?.data?.content.orEmpty()
        // Only Han-script characters are kept, and duplicates collapse into the set.
        return content.filter { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN }.toSet()
    }

    private fun planSegmentPronunciations(
        context: Context,
        content: String,
        highConfidenceCharacters: Set<Char>,
    ): List<PinyinPronunciation> {
        return PinyinResource.getInstance(context).convert(content, highConfidenceCharacters)
    }

    private val fetchMutex = Mutex()

    /**
     * Null means not yet fetched; it is only assigned inside fetchMutex.
     */
    private var cachedHighConfidenceCharacters: Set<Char>? = null
}
