/*
 * One page of topics together with a flag telling whether more pages can be requested.
 */
package com.galnelio.createmusic.home.model;

import com.galnelio.createmusic.basemodel.TopicModel;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 热门话题数据模型类
 */
public class HotTopicsModel implements Serializable {

    private List<TopicModel> list;
    /**
     * Defaults to false when the flag is absent from the data.
     */
    private boolean hasMore;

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
