/*
 * One page of users from a list response: the user list plus a hasMore flag, both stored exactly
 * as given, with list left null when its key is absent.
 */
package com.galnelio.createmusic.personal.model;

import com.galnelio.createmusic.basemodel.UserModel;

import java.io.Serializable;
import java.util.List;

public class UserListModel implements Serializable {

    private boolean hasMore;
    private List<UserModel> list;

    public List<UserModel> getList() {
        return this.list;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<UserModel> list) {
        this.list = list;
    }
}
