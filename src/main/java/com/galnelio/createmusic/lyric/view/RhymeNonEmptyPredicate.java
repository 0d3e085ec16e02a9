/*
 * Passes strings of length one or more; null input throws NullPointerException.
 */
package com.galnelio.createmusic.lyric.view;

import java.util.function.Predicate;

class RhymeNonEmptyPredicate implements Predicate<String> {
    @Override
    public boolean test(String s) {
        return s.length() > 0;
    }
}
