/*
 * Holds a list of hint texts plus a hasMore flag, so a caller can tell whether more hints exist.
 * HintText wraps a single string.
 */
package com.galnelio.createmusic.home.model;

import java.io.Serializable;
import java.util.List;

public class SearchHintModel implements Serializable {
    /**
     * Defaults to false, so a model built without it reads as having nothing more.
     */
    private boolean hasMore;
    private List<HintText> list;

    public static class HintText implements Serializable {
        private String text;

        public String getText() {
            return this.text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public List<HintText> getList() {
        return this.list;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<HintText> list) {
        this.list = list;
    }
}
