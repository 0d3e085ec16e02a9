/*
 * Holds one page of instruments plus a flag saying whether more pages exist. Each Instrument
 * carries an id, name, cover, URL, program number and a raw integer VIP marker.
 */
package com.galnelio.createmusic.song.model;

import java.io.Serializable;
import java.util.List;

public class InstrumentListModel implements Serializable {

    /**
     * The flag is false until it is set.
     */
    private boolean hasMore;
    private List<Instrument> list;

    public List<Instrument> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<Instrument> list) {
        this.list = list;
    }

    /**
     * It is static and Serializable so its elements can be created on their own and written along
     * with the outer list.
     */
    public static class Instrument implements Serializable {

        /**
         * The field name starts with a capital letter, so anything that maps fields by name sees
         * "Cover" while the accessors stay getCover/setCover.
         */
        private String Cover;
        private String id;
        /**
         * The VIP marker is kept as a raw int here, whereas InstrumentModel turns the same kind of
         * field into a boolean.
         */
        private int isVip;
        private String name;
        private int program;
        private String url;

        public String getCover() {
            return Cover;
        }

        public String getId() {
            return id;
        }

        public int getIsVip() {
            return isVip;
        }

        public String getName() {
            return name;
        }

        public int getProgram() {
            return program;
        }

        public String getUrl() {
            return url;
        }

        public void setCover(String cover) {
            Cover = cover;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProgram(int program) {
            this.program = program;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
