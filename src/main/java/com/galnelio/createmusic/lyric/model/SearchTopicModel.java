/*
 * One page of topic search results: the topics found, plus a hasMore flag telling whether a
 * further page can be requested.
 */
package com.galnelio.createmusic.lyric.model;

import com.galnelio.createmusic.basemodel.TopicModel;

import java.io.Serializable;
import java.util.List;

public class SearchTopicModel implements Serializable {
    private boolean hasMore;
    private List<TopicModel> list;

    public List<TopicModel> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<TopicModel> list) {
        this.list = list;
    }
}
