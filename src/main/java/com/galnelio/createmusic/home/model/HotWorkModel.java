/*
 * Serializable bundle of a work with its lyric, a top comment and two strings, recommend and
 * workData. It only stores and returns these values with no checks, so any of them is null until
 * set.
 */
package com.galnelio.createmusic.home.model;

import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.common.model.WorkModel;
import com.galnelio.createmusic.weight.comment.model.CommentModel;

import java.io.Serializable;

public class HotWorkModel implements Serializable {
    private LyricModel lyric;
    private String recommend;
    private CommentModel topComment;
    private WorkModel work;
    /**
     * Stored as a plain String; this class does not parse or check it.
     */
    private String workData;

    public LyricModel getLyric() {
        return this.lyric;
    }

    public String getRecommend() {
        return this.recommend;
    }

    public CommentModel getTopComment() {
        return this.topComment;
    }

    public WorkModel getWork() {
        return this.work;
    }

    public String getWorkData() {
        return this.workData;
    }

    public void setLyric(LyricModel lyricModel) {
        this.lyric = lyricModel;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setTopComment(CommentModel commentModel) {
        this.topComment = commentModel;
    }

    public void setWork(WorkModel workModel) {
        this.work = workModel;
    }

    public void setWorkData(String workData) {
        this.workData = workData;
    }
}
