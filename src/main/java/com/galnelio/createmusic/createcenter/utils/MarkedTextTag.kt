/*
 * Ten tag constants; each tag string equals its entry name, and each ordinal matches its digit.
 */
package com.galnelio.createmusic.createcenter.utils

/**
 * The tags MarkedText recognises, <T0>…</T0> to <T9>…</T9>; tag is the name written in the text.
 */
enum class MarkedTextTag(val tag: String) {
    T0("T0"), T1("T1"), T2("T2"), T3("T3"), T4("T4"),
    T5("T5"), T6("T6"), T7("T7"), T8("T8"), T9("T9")
}
