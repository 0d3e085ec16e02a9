/*
 * Serves paged user lists for a given userId, choosing between the following and fans requests by
 * listType.
 */
package com.galnelio.createmusic.personal.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

public class UserListViewModel extends BaseListViewModel<UserModel> {

    public int listType; // 0: following, 1: fans
    public String userId;

    @Override
    public final void loadData(int page, BaseObserver observer) {
        // Any listType other than 0 or 1 issues no request, so the observer receives nothing for
        // that page.
        if (listType == 0) {
            ApiUtil.getUserApi().getFollowList(page, userId).observe(owner, observer);
        } else if (listType == 1) {
            ApiUtil.getUserApi().getFansList(page, userId).observe(owner, observer);
        }
    }
}
