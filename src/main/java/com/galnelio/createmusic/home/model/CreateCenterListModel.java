/*
 * One page of mixed entries plus a flag for whether more pages exist. In each entry, the type
 * value tells which of its two models, lyric or song, applies.
 */
package com.galnelio.createmusic.home.model;

import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 创作中心列表模型类
 */
public class CreateCenterListModel implements Serializable {

    public static class CreateCenterModel implements Serializable {

        /**
         * Values for type. An entry whose type was never set reads as TYPE_LYRIC, because an int
         * field defaults to 0.
         */
        public static final int TYPE_LYRIC = 0;
        public static final int TYPE_SONG = 1;

        private int type;

        /**
         * Only the model matching type is expected to be filled; the other may stay null.
         */
        private LyricModel lyric;
        private SongModel song;

        public LyricModel getLyric() {
            return lyric;
        }

        public SongModel getSong() {
            return song;
        }

        public int getType() {
            return type;
        }

        public void setLyric(LyricModel lyric) {
            this.lyric = lyric;
        }

        public void setSong(SongModel song) {
            this.song = song;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    private boolean hasMore;

    /**
     * Gson reads the JSON key "list" into this field. The name matches the field name, so renaming
     * the field alone will not change the key.
     */
    @SerializedName("list")
    private List<CreateCenterModel> list;

    public List<CreateCenterModel> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
