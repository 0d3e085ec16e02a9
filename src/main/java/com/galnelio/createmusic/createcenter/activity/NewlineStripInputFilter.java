package com.galnelio.createmusic.createcenter.activity;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;

/**
 * Removes CR and LF from typed or pasted text to keep the field on one line. For example, "a\nb"
 * becomes "ab".
 */
public final class NewlineStripInputFilter implements InputFilter {
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        int i5 = HotSongRemixLyricFullScreenActivity.DEFAULT_INDEX;
        String string = charSequence.subSequence(i, i2).toString();
        if (StringsKt.o(string, '\n') || StringsKt.o(string, '\r')) {
            return StringsKt.K(StringsKt.K(string, "\n", ""), "\r", "");
        }
        // Returning null accepts the input unchanged, which avoids rebuilding text that has no
        // line breaks.
        return null;
    }
}
