/*
 * After every edit, forwards the full text of a chip's field to the host's onTextChanged, when a
 * host listener is set. The before-change and during-change callbacks do nothing.
 */
package com.galnelio.createmusic.weight.publishtopic;

import android.text.Editable;
import android.text.TextWatcher;

class TopicTextWatcher implements TextWatcher {
    private final TopicAddLayout layout;

    public TopicTextWatcher(TopicAddLayout topicAddLayout) {
        this.layout = topicAddLayout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (layout.editTextChangeListener != null) {
            layout.editTextChangeListener.onTextChanged(s.toString());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
