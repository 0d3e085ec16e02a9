/*
 * Drives a paged list of blocked users and the unblock action. loadData hands each page request to
 * the observer that the list base class passes in. unblockUser routes its outcome through
 * BlacklistUnblockCallback into unblockResult, which screens can observe.
 */
package com.galnelio.createmusic.personal.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

/**
 * ViewModel for blacklist management and unblock operations.
 */
public class BlacklistViewModel extends BaseListViewModel<UserModel> {

    /** Unblock operation result */
    public final MutableLiveData<Boolean> unblockResult = new MutableLiveData<>();

    @Override
    public final void loadData(int page, BaseObserver observer) {
        ApiUtil.getUserApi().getBlockList(page).observe(owner, observer);
    }

    /**
     * Unblock a user and post the result.
     */
    public final void unblockUser(String userId) {
        // Only success is signalled; a failed unblock leaves unblockResult untouched by this
        // class, so observers see no value change.
        ApiUtil.getFollowApi().unBlockUser(userId)
                .observe(owner, new BaseObserver<>(new BlacklistUnblockCallback(this)));
    }
}
