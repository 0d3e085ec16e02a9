package com.galnelio.createmusic.push.core;

import androidx.annotation.NonNull;

import com.galnelio.createmusic.utils.ObjectUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds a lazily created listener list without duplicates, backed by a CopyOnWriteArrayList, so
 * callers can loop over getListeners while other code adds or removes entries.
 */
public class ListenerEx<T> {

    private List<T> mListeners;

    public void addListener(T listener) {
        if (mListeners == null) {
            mListeners = new CopyOnWriteArrayList<>();
        }
        // Duplicates are judged by equals, so adding the same listener twice keeps a single entry.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void clear() {
        // The list is dropped rather than emptied, so the next addListener creates a fresh one.
        mListeners = null;
    }

    public int getCount() {
        List<T> mListeners = this.mListeners;
        if (mListeners == null) {
            return 0;
        }
        return mListeners.size();
    }

    @NonNull
    public List<T> getListeners() {
        if (ObjectUtils.isEmpty(mListeners)) {
            return Collections.emptyList();
        }
        return mListeners;
    }

    public void removeListener(T listener) {
        if (ObjectUtils.isEmpty(mListeners)) {
            return;
        }
        mListeners.remove(listener);
    }
}
