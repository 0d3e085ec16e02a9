/*
 * Builds the fans notice list by joining locally stored notices with fresh user data.
 * loadFansNotices reads every stored notice, decodes each userJson to collect user ids, requests
 * those users in one call, and publishes notice–user pairs to fansNoticeLiveData. Nothing is
 * published when storage holds no notices, and storage errors are ignored.
 */
package com.galnelio.createmusic.im.ctmim.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.im.ctmim.model.FansNoticeModel;
import com.galnelio.createmusic.im.ctmim.model.NoticeModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.personal.database.NoticeDaoHelper;
import com.galnelio.createmusic.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class FansNoticeViewModel extends BaseViewModel {
    public final MutableLiveData<List<FansNoticeModel>> fansNoticeLiveData = new MutableLiveData<>();

    public void loadFansNotices() {
        NoticeDaoHelper.getInstance().getAllNotices().subscribe(new DisposableObserver<List<NoticeModel>>() {
            @Override
            public void onNext(List<NoticeModel> notices) {
                List<NoticeModel> noticeModels = notices;
                // Returning here leaves fansNoticeLiveData untouched, so observers keep their
                // previous value instead of receiving an empty list.
                if (noticeModels == null || noticeModels.isEmpty())
                    return;
                // Comma-joined ids with a trailing comma, for example users 12 and 34 give
                // "12,34,"; the order follows the stored notices, which the index pairing below
                // relies on.
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < noticeModels.size(); i++) {
                    UserModel user = GsonUtil.getGson().fromJson(noticeModels.get(i).getUserJson(), new TypeToken<UserModel>() {
                    }.getType());
                    ids.append(user.getId()).append(",");
                }
                ApiUtil.getUserApi().getUserList(ids.toString()).observe(owner, new BaseObserver<ApiResponse<BaseListModel<UserModel>>>(new BaseObserverCallBack<ApiResponse<BaseListModel<UserModel>>>() {
                    @Override
                    public void onSuccess(ApiResponse<BaseListModel<UserModel>> data) {
                        // Pairs each stored notice with the user returned at the same position
                        List<FansNoticeModel> fansNoticeModels = new ArrayList<>();
                        // A null user list still publishes an empty list, unlike the early return
                        // when no notices are stored.
                        if (data.getData().getList() != null) {
                            // Pairing stops at the shorter list: 3 notices and 2 returned users
                            // give 2 pairs, and the third notice is dropped.
                            for (int i = 0; i < Math.min(noticeModels.size(), data.getData().getList().size()); i++) {
                                FansNoticeModel fansNoticeModel = new FansNoticeModel();
                                fansNoticeModel.setNotice(noticeModels.get(i));
                                fansNoticeModel.setUser(data.getData().getList().get(i));
                                fansNoticeModels.add(fansNoticeModel);
                            }
                        }
                        fansNoticeLiveData.setValue(fansNoticeModels);
                    }
                }));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
