/*
 * Paged list of users the signed-in user follows: each loadData call requests that page of the
 * follow list by the session user id and routes the result to the observer the base class
 * supplies.
 */
package com.galnelio.createmusic.im.ctmim.viewmodel;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

public class ChatShareViewModel extends BaseListViewModel<UserModel> {
    @Override
    public void loadData(int page, BaseObserver observer) {
        ApiUtil.getUserApi().getFollowList(page, UserSessionManager.getInstance().getUserId()).observe(owner, observer);
    }
}
