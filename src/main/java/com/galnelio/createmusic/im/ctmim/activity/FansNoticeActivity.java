/*
 * Shows stored notices of type 2 in a list, reloading them from the view model on each resume and
 * switching between the list and an empty placeholder as the LiveData emits. A title-bar button
 * asks for confirmation, then deletes every stored notice of that type. onStop marks the type read
 * and posts a NoticeNumEvent so other screens can refresh their unread counts. A FollowEvent
 * subscription keeps each listed user's follow relation in step with follow changes made
 * elsewhere.
 */
package com.galnelio.createmusic.im.ctmim.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.common.event.FollowEvent;
import com.galnelio.createmusic.im.ctmim.adapter.FansNoticeAdapter;
import com.galnelio.createmusic.im.ctmim.model.FansNoticeModel;
import com.galnelio.createmusic.im.ctmim.event.NoticeNumEvent;
import com.galnelio.createmusic.im.ctmim.viewmodel.FansNoticeViewModel;
import com.galnelio.createmusic.personal.database.NoticeDaoHelper;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.CTMAlert;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.galnelio.createmusic.weight.TitleBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import io.reactivex.observers.DisposableObserver;

public class FansNoticeActivity extends BaseNewActivity<FansNoticeViewModel> {

    public RefreshRecyclerView refreshRecyclerView;
    public AppCompatImageView emptyView;
    /**
     * Shared by the delete and mark-read calls, so both act only on this screen's notices.
     */
    private static final int NOTICE_TYPE = 2;
    public FansNoticeAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_fans_notice;
    }

    @Override
    public final void initView() {
        TitleBarView titleBarView = findViewById(R.id.title_bar);
        titleBarView.setRightImage(R.drawable.ic_del_notice, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CTMAlert alert = new CTMAlert(FansNoticeActivity.this);
                alert.title = "清空通知";
                alert.message = "确认要删除所有的通知消息吗";
                alert.confirmText = "删除";
                alert.onClickConfirmListener = new CTMAlert.OnClickConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The placeholder is shown and the list hidden right away, because the
                        // result of deleteByType is not observed here.
                        emptyView.setVisibility(View.VISIBLE);
                        NoticeDaoHelper.getInstance().deleteByType(NOTICE_TYPE);
                        refreshRecyclerView.setVisibility(View.GONE);
                    }
                };
                alert.show();
            }
        });
        emptyView = findViewById(R.id.empty_view);
        refreshRecyclerView = findViewById(R.id.refresh_recycler_view);
        // Pull-to-refresh is switched off, and reloading goes through onResume instead.
        refreshRecyclerView.getRefreshLayout().setEnabled(false);
        RecyclerView recyclerView = refreshRecyclerView.getRecyclerView();
        adapter = new FansNoticeAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so notices stored while another screen was open
        // appear when the user comes back.
        viewModel.loadFansNotices();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Leaving the screen counts its notices as seen. Once the store reports the update, a
        // NoticeNumEvent is posted whatever the Boolean value is, and errors are dropped.
        NoticeDaoHelper.getInstance().markReadByType(NOTICE_TYPE).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                RxBus.getInstance().post(new NoticeNumEvent());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public final Class<FansNoticeViewModel> getViewModelClass() {
        return FansNoticeViewModel.class;
    }

    @Override
    public final void onPostCreate() {
        // With this activity as owner, updates arrive only while it is started. A null or empty
        // list only shows the placeholder and returns before the adapter is touched.
        viewModel.fansNoticeLiveData.observe(this, fansNoticeModels -> {
            if (ObjectUtils.isEmpty(fansNoticeModels)) {
                emptyView.setVisibility(View.VISIBLE);
                return;
            }
            emptyView.setVisibility(View.GONE);
            refreshRecyclerView.setVisibility(View.VISIBLE);
            adapter.setNewData(fansNoticeModels);
        });
        // FollowEvents are moved to the main thread because the handler updates adapter rows. The
        // subscription is kept in the inherited disposables container.
        Disposable disposable = RxBus.getInstance().observeEvents(FollowEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FollowEvent>() {
                    @Override
                    public void accept(FollowEvent event) {
                        // There is no break after a match: every row whose user id equals event.id
                        // gets the new relation and is redrawn, so a user who appears in two
                        // notices updates both rows.
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            UserModel user = ((FansNoticeModel) adapter.getData().get(i)).getUser();
                            if (user.getId().equals(event.id)) {
                                user.setRelation(event.status);
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                });
        disposables.add(disposable);
    }
}
