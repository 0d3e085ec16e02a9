/*
 * One parsed piece of marked text: its content, an optional tag, and its source index range.
 */
package com.galnelio.createmusic.createcenter.utils

data class MarkedTextSegment(val text: String, val tag: MarkedTextTag?, val range: IntRange)
