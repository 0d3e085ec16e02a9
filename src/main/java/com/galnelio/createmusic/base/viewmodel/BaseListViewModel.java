/*
 * Base for paged list screens: subclasses implement loadData, and refresh or onResume start a load
 * with an observer from createObserver. The observer's callbacks turn each response or failure
 * into a BaseListViewState posted to state, and they set finished to true. page is shared mutable
 * state: refresh resets it to 0, and each response whose data reports hasMore adds one to it.
 * Posting uses setValue, so the callbacks must run on the main thread.
 */
package com.galnelio.createmusic.base.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.utils.ObjectUtils;

import java.util.List;

public abstract class BaseListViewModel<T> extends BaseViewModel implements LifecycleObserver {

    /**
     * When true, onResume calls refresh, but only until some load has finished.
     */
    public boolean loadOnResume;
    public final MutableLiveData<BaseListViewState<T>> state = new MutableLiveData<>();
    public final MutableLiveData<Boolean> finished = new MutableLiveData<>();
    public int page = 0;
    /** Set by BasicListHelper.markNoMore once the list has no further page. */
    public boolean noMore;

    public abstract void loadData(int page, BaseObserver observer);

    public void onListLoaded(List<T> t) {

    }

    public final BaseObserver createObserver(boolean isRefresh) {
        BaseObserverCallBack callBack = new BaseObserverCallBack<ApiResponse<BaseListModel<T>>>() {
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                state.setValue(new BaseListViewState<>(new Exception(msg), isRefresh));
                finished.setValue(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finished.setValue(true);
            }

            @Override
            public void onSuccess(ApiResponse<BaseListModel<T>> t) {
                // An empty list on refresh and an empty list on a later page both post a failure
                // state (status 1, hasMore true from that constructor). Only isRefresh tells the
                // two cases apart.
                if (ObjectUtils.isEmpty(t.getData().getList()) && isRefresh) {
                    state.setValue(new BaseListViewState<>(new Exception("加载失败.."), true));
                } else {
                    if (ObjectUtils.isEmpty(t.getData().getList())) {
                        state.setValue(new BaseListViewState<>(new Exception("加载失败.."), false));
                    } else {
                        // This hook runs before the success state is posted, and only for
                        // non-empty pages.
                        onListLoaded(t.getData().getList());
                        BaseListViewState<T> viewState = new BaseListViewState<>();
                        // 0 表示加载成功
                        viewState.status = 0;
                        viewState.list = t.getData().getList();
                        viewState.isRefresh = isRefresh;
                        viewState.hasMore = t.getData().hasMore();
                        state.setValue(viewState);
                    }
                }

                // page advances whenever the server reports hasMore, even after an empty list was
                // reported as a failure. For example, page 0 with hasMore true becomes 1 for the
                // next load.
                if (t.getData().hasMore()) {
                    page++;
                }
            }
        };
        return new BaseObserver<>(callBack);
    }

    public final void refresh() {
        this.page = 0;
        loadData(0, createObserver(true));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // finished stays null until the first load ends in onFail or onFinish, so a resume after
        // that never reloads on its own.
        if (loadOnResume && finished.getValue() == null) {
            refresh();
        }
    }
}
