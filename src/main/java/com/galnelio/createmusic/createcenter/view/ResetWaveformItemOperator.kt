/*
 * Maps a Pair to one with the same first value and 0f second; any other input throws
 * ClassCastException.
 */
package com.galnelio.createmusic.createcenter.view

import java.util.function.UnaryOperator

class ResetWaveformItemOperator : UnaryOperator<Any> {
    override fun apply(value: Any): Any {
        val pair: Pair<*, *> = value as Pair<*, *>
        return pair.first to 0f
    }
}
