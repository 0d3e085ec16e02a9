/*
 * Splits a string into an ordered list of segments: plain text, and content wrapped in matching
 * tags such as <T1>...</T1>. The whole parse runs once in the constructor, and segments holds the
 * result in input order. Each segment keeps its text, the MarkedTextTag found for its tag name (or
 * null), and its index range in the original input, so callers can style or locate each piece.
 */
package com.galnelio.createmusic.createcenter.utils

/**
 * The regex needs "T" plus one digit, and a backreference makes the closing tag match the opening
 * one, so <T1>x</T2> is left as plain text. The lazy (.*?) ends the content at the first matching
 * closing tag, and "." does not cross line breaks.
 */
class MarkedText(input: String) {

    // 最终拆分的文本列表
    val segments: ArrayList<MarkedTextSegment> = ArrayList()

    init {
        // 定义正则表达式
        val regex = Regex("<(T[0-9])>(.*?)</\\1>")

        // 当前处理的文本起始位置
        var startIndex = 0

        // 遍历匹配
        for (match in regex.findAll(input)) {
            // 获取匹配的范围
            val matchStart = match.range.first
            // In "ab<T1>x</T1>c" the match covers 2..11, so matchEnd is 12. That gives a plain
            // "ab" (0 until 2), the content "x" (6 until 7) and a trailing "c".
            val matchEnd = match.range.last + 1 // 包含结束标签

            // 添加无标记部分
            if (matchStart > startIndex) {
                segments.add(
                    MarkedTextSegment(
                        text = input.substring(
                            startIndex,
                            matchStart
                        ), tag = null,
                        range = startIndex until matchStart
                    )
                )
            }

            // 获取标签和内容
            val tagName = match.groupValues[1]
            // contentStart skips "<", the tag name and ">"; for "T1" that is 4 chars. Empty
            // content gives an empty text and range. The tag stays null when no entry's tag equals
            // tagName.
            val content = match.groupValues[2]

            // 累计当前 content 在原始文本中的起始位置
            val contentStart = matchStart + tagName.length + 2 // 跳过开始标签的 '<' 和 '>'

            // 添加标记部分
            segments.add(
                MarkedTextSegment(
                    text = content,
                    tag = MarkedTextTag.entries.find { it.tag == tagName },
                    range = contentStart until contentStart + content.length
                )
            )

            // 更新起始位置为结束标签之后
            startIndex = matchEnd
        }

        // 添加剩余未标记的文本
        if (startIndex < input.length) {
            // Covers text after the last match, or the whole input when nothing matched. An empty
            // input yields no segments.
            segments.add(
                MarkedTextSegment(
                    text = input.substring(startIndex), tag = null, range = startIndex until input.length
                )
            )
        }
    }
}
