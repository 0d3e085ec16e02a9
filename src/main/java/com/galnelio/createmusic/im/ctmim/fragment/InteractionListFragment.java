/*
 * Lists stored notices of one type, which is passed in as an argument. They are paged from the
 * local notice database through LiveData into an InteractionListAdapter, and an empty image shows
 * when there are none. On pause it marks that type's notices read and then posts a NoticeNumEvent
 * with the type on RxBus, so listeners can update their counts.
 */
package com.galnelio.createmusic.im.ctmim.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.im.ctmim.adapter.InteractionListAdapter;
import com.galnelio.createmusic.im.ctmim.event.NoticeNumEvent;
import com.galnelio.createmusic.im.ctmim.viewmodel.InteractionListViewModel;
import com.galnelio.createmusic.personal.database.NoticeDao;
import com.galnelio.createmusic.personal.database.NoticeDaoHelper;
import com.galnelio.createmusic.personal.database.NoticeDatabase;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

import io.reactivex.observers.DisposableObserver;

public class InteractionListFragment extends BaseNewFragment<InteractionListViewModel> {

    public InteractionListAdapter adapter;
    public int type;

    /**
     * The type is stored under "key_type" in the arguments, which initView reads back; a fragment
     * created without this factory leaves the list unbuilt.
     */
    public static InteractionListFragment newInstance(int type) {
        InteractionListFragment fragment = new InteractionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_section;
    }

    @Override
    public Class<InteractionListViewModel> getViewModelClass() {
        return InteractionListViewModel.class;
    }

    @Override
    public void initView(View view) {
        // Without arguments the view stays empty and type keeps its default 0, which onPause then
        // marks read.
        if (getArguments() == null) {
            return;
        }
        type = getArguments().getInt("key_type");
        //按类型分页查询通知
        NoticeDao dao = NoticeDatabase.getInstance().noticeDao();
        PagedList.Config.Builder builder = new PagedList.Config.Builder();
        // With no placeholders, the submitted list holds only loaded notices; each page and the
        // first load hold 20.
        builder.setEnablePlaceholders(false);
        builder.setPageSize(20);
        builder.setInitialLoadSizeHint(20);
        viewModel.state = new LivePagedListBuilder<>(dao.getNoticesFactory(type), builder.build()).build();
        final AppCompatImageView emptyView = view.findViewById(R.id.iv_empty);
        RefreshRecyclerView recyclerView = view.findViewById(R.id.rr_view);
        // Pull-to-refresh is switched off; new data arrives only through the LiveData observer
        // below.
        recyclerView.getRefreshLayout().setEnabled(false);
        RecyclerView listView = recyclerView.getRecyclerView();
        adapter = new InteractionListAdapter(InteractionListAdapter.diffCallback);
        adapter.displayType = type;
        viewModel.state.observe(this, new Observer<PagedList>() {
            @Override
            public void onChanged(PagedList models) {
                // This is checked on each emission, so the empty image follows later inserts and
                // deletions as well as the first load.
                if(ObjectUtils.isEmpty(models)){
                    emptyView.setVisibility(View.VISIBLE);
                }
                else{
                    emptyView.setVisibility(View.GONE);
                }
                adapter.submitList(models);
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Errors and completion are ignored, so a failed mark posts no event; the count event is
        // posted once per onNext.
        NoticeDaoHelper.getInstance().markReadByType(type).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                NoticeNumEvent event = new NoticeNumEvent();
                event.type = type;
                RxBus.getInstance().post(event);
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
