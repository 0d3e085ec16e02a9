/*
 * Keeps only non-empty strings; null input throws NullPointerException.
 */
package com.galnelio.createmusic.lyric.view;

import java.util.function.Predicate;

class HintNonEmptyPredicate implements Predicate<String> {
    @Override
    public boolean test(String s) {
        return s.length() > 0;
    }
}
