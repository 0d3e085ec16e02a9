/*
 * Holds the state a message view keeps for text selection: the touch point, a dismiss listener,
 * and a flag its caller sets and reads. dismiss itself only clears the selection and the focus.
 */
package com.galnelio.createmusic.im.uichat.ui.view.message;

import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

/**
 * Text selection on a chat message: remembers where the message was touched, and clears the
 * selection when dismissed (a click outside dismisses unless the next click is to be ignored).
 */
public class SelectTextHelper {

    public interface OnSelectListener {
        void onDismiss();
    }

    public final TextView textView;
    public OnSelectListener selectListener;
    public boolean ignoreNextClick = false;
    public int touchX;
    public int touchY;

    public SelectTextHelper(TextView textView) {
        this.textView = textView;
    }

    public void dismiss() {
        CharSequence text = textView.getText();
        // Only spannable text can carry a selection, and focus is cleared either way.
        if (text instanceof Spannable) {
            Selection.removeSelection((Spannable) text);
        }
        textView.clearFocus();
    }
}
