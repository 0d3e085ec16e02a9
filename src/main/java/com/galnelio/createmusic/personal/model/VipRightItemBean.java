/*
 * Describes one VIP right entry built in code from two int values (icon and content), a title and
 * a description.
 */
package com.galnelio.createmusic.personal.model;

import java.io.Serializable;

public class VipRightItemBean implements Serializable {
    private int content;
    private String describe;
    private int icon;
    private String title;

    /**
     * The argument order is icon, content, title, describe, which differs from the field order;
     * swapping the two ints still compiles because both are int.
     */
    public VipRightItemBean(int icon, int content, String title, String describe) {
        this.icon = icon;
        this.title = title;
        this.describe = describe;
        this.content = content;
    }

    public int getContent() {
        return this.content;
    }

    public String getDescribe() {
        return this.describe;
    }

    public int getIcon() {
        return this.icon;
    }

    public String getTitle() {
        return this.title;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
