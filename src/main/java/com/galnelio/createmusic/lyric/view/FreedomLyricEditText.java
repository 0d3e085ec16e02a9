/*
 * Edit text that reports cursor moves to a listener, but only when there is text and the cursor
 * sits strictly inside it, not at the end.
 */
package com.galnelio.createmusic.lyric.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class FreedomLyricEditText extends AppCompatEditText {

    public OnClickCursorListener cursorListener;

    public FreedomLyricEditText(@NonNull Context context) {
        super(context);
    }

    public FreedomLyricEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FreedomLyricEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // With the text "abc", a cursor at 1 is reported but a cursor at 3 (the end) is not. Empty
        // text and negative offsets are also skipped. Only selStart is passed on.
        if (TextUtils.isEmpty(getEditableText().toString()) || selStart == getEditableText().toString().length() || selStart < 0) {
            return;
        }
        // The null check also covers calls made before any listener is set, such as during
        // construction.
        if (cursorListener != null) {
            cursorListener.onCursorPositionChanged(selStart);
        }
    }

    public void setOnClickCursorListener(OnClickCursorListener cursorListener) {
        this.cursorListener = cursorListener;
    }

    public interface OnClickCursorListener {
        void onCursorPositionChanged(int position);
    }
}
