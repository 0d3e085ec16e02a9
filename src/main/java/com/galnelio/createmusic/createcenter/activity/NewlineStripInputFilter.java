/*
 * Input filter that keeps text single-line by removing line feeds and carriage returns from
 * inserted text. Returning null when there are none leaves the insertion unchanged; pasting
 * "a\r\nb" inserts "ab".
 */
package com.galnelio.createmusic.createcenter.activity;

import android.text.InputFilter;
import android.text.Spanned;


public final class NewlineStripInputFilter implements InputFilter {
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String string = source.subSequence(start, end).toString();
        if (string.indexOf('\n') >= 0 || string.indexOf('\r') >= 0) {
            return string.replace("\n", "").replace("\r", "");
        }
        return null;
    }
}
