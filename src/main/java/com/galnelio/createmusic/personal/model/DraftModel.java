/*
 * Room entity that is also a list item. getItemType returns type, so a multi-item adapter can pick
 * the layout for each kind of draft. Room assigns id on insert while it is 0, and a delete matches
 * on the same id.
 */
package com.galnelio.createmusic.personal.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the `draft` table: type 0 is a lyric, 1 a song, 2 a recorded work; json holds the
 * project serialised with Gson.
 */
@Entity(tableName = "draft")
public class DraftModel implements MultiItemEntity {
    /**
     * Leave it at 0 for a new draft so Room generates the key; a draft whose id was never set to
     * its stored value deletes nothing.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private int type;
    private String json;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * Same value as getType, so the list layout follows the stored draft kind.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
