/*
 * Follows or unfollows another user for the signed-in session and broadcasts the outcome.
 * toggleFollow first checks for a logged-in user and opens the login screen when there is none.
 * For relation 1 or 3 it shows a confirm dialog whose confirm action calls the unfollow endpoint;
 * any other relation calls the follow endpoint at once. Each request is observed on the given
 * context's lifecycle, and on success the relation returned by the server is posted on RxBus as a
 * FollowEvent for that user id. Screens update from that event, since toggleFollow itself returns
 * nothing; getInstance supplies one shared instance.
 */
package com.galnelio.createmusic.common.manager;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.common.event.FollowEvent;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.lyric.FollowApi;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.CTMAlert;

public class FollowManager {

    public static FollowManager instance;

    /**
     * Builds the instance on the first call and hands back that same object on later calls.
     */
    public static FollowManager getInstance() {
        if (instance == null) {
            instance = new FollowManager();
        }
        return instance;
    }

    // relation 1 or 3: already following, so ask before unfollowing
    public final void toggleFollow(final int relation, final String userId, final Context context) {
        // When no user is stored in the session, neither request runs and the user is sent to
        // login instead.
        if (ObjectUtils.isNotEmpty(UserSessionManager.getInstance().getUser())) {
            if (relation == 3 || relation == 1) {
                CTMAlert alert = new CTMAlert(context);
                alert.title = "取消关注";
                alert.message = "确定和Ta取消关注关系嘛？";
                alert.cancelText = "继续关注";
                alert.confirmText = "不再关注";
                alert.confirmHighlighted = false;
                // The unfollow request runs only when the user confirms; cancelling closes the
                // dialog and keeps the relation as it was.
                alert.confirmListener = new CTMAlert.OnClickConfirmListener() {
                    @Override
                    public void onConfirm() {
                        FollowApi followApi = ApiUtil.getFollowApi();
                        // The context is cast to LifecycleOwner, so it must implement that
                        // interface or this line throws ClassCastException.
                        followApi.unFocusUser(userId).observe((LifecycleOwner) context, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<UserModel>>() {
                            @Override
                            public void onSuccess(ApiResponse<UserModel> data) {
                                // Posts the relation returned by the server rather than a value
                                // computed here, so listeners get the server's view after the
                                // change.
                                RxBus.getInstance().post(new FollowEvent(userId, data.getData().getRelation()));
                            }
                        }));
                    }
                };
                alert.show();
            } else {
                ApiUtil.getFollowApi().focusUser(userId).observe((LifecycleOwner) context, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<UserModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserModel> data) {
                        RxBus.getInstance().post(new FollowEvent(userId, data.getData().getRelation()));
                    }
                }));
            }
        } else {
            LoginNewActivity.Companion.start(context);
        }
    }


    public interface OnFocusUserListener {
    }

}
