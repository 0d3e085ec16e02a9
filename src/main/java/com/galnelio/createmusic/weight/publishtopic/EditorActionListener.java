/*
 * Keyboard action handler for a chip's text field. Pressing Done ends editing of that chip through
 * the layout's shared finishEditing routine.
 */
package com.galnelio.createmusic.weight.publishtopic;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    private final TopicAddLayout layout;
    private final TopicAddView topicView;

    public EditorActionListener(TopicAddLayout layoutMain, TopicAddView topicAddView) {
        this.layout = layoutMain;
        this.topicView = topicAddView;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            TopicAddLayout.finishEditing(layout, topicView);
            // Returning true consumes the Done action. Any other action id returns false, so
            // default handling still runs.
            return true;
        }
        return false;
    }
}
