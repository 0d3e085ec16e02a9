/*
 * Paged list of the signed-in user's works: each loadData call requests that page by the session
 * user id and routes the result to the observer the base class supplies.
 */
package com.galnelio.createmusic.im.ctmim.viewmodel;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.common.model.WorkModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

public class SendWorkListViewModel extends BaseListViewModel<WorkModel> {
    @Override
    public void loadData(int page, BaseObserver observer) {
        ApiUtil.getWorkApi().getWorkListByUserId(page, UserSessionManager.getInstance().getUserId()).observe(owner, observer);
    }
}
