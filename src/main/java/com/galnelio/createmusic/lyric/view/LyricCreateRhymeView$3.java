package com.galnelio.createmusic.lyric.view;

import java.util.function.Predicate;

/**
 * 判断词长是否超过一句 16 字中剩余的字数
 */
class LyricCreateRhymeView$3 implements Predicate {
    /**
     * The number of characters already used in the line; with 16 - offset left, an offset of 12
     * rejects words longer than 4.
     */
    public final int offset;

    public LyricCreateRhymeView$3(int offset) {
        this.offset = offset;
    }

    @Override
    public boolean test(Object str) {
        // The cast throws ClassCastException for non-String input. An offset of 16 or more rejects
        // every word of length 1 or more.
        return ((String) str).length() > 16 - this.offset;
    }
}
