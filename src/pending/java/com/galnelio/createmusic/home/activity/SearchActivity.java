/*
 * Community user search. An empty box shows SearchHistoryView, typing shows hint suggestions
 * fetched through SearchViewModel.loadSearchHints, and startSearch switches to a refreshable user
 * list loaded by BasicListHelper. A history item, a hint item and the keyboard search key all go
 * through startSearch, which also logs an analytics event and stores the keyword in history.
 * Follow changes broadcast on RxBus update the matching user row in place, and onResume and
 * onPause bracket the page for analytics.
 */
package com.galnelio.createmusic.home.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.common.event.FollowEvent;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.home.SearchUtil;
import com.galnelio.createmusic.home.adapter.SearchHintAdapter;
import com.galnelio.createmusic.home.view.SearchHistoryView;
import com.galnelio.createmusic.home.viewmodel.SearchViewModel;
import com.galnelio.createmusic.personal.adapter.UserListAdapter;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.subscribers.LambdaSubscriber;

import java.util.HashMap;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseNewActivity<SearchViewModel> {

    public static final int DEFAULT_CODE = 0;

    public SearchHistoryView historyView;
    public AppCompatEditText searchEditText;
    public RecyclerView hintRecyclerView;
    public SearchHintAdapter hintAdapter;
    public RefreshRecyclerView refreshRecyclerView;
    public BasicListHelper listHelper;

    /**
     * Order matters here. setText fires afterTextChanged, which shows the hint list and requests
     * hints, so the switch to the results list must come after it; once results are visible, the
     * hints observer leaves the hint list hidden. The keyword is stored on the view model before
     * refreshData, since the helper was built with that view model. An empty keyword is not
     * filtered out and still switches to the results list.
     */
    public static void startSearch(SearchActivity activity, String keyword) {
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("search", keyword);
        MobclickAgent.onEventObject(activity, "communitySearch", map);

        activity.searchEditText.setText(keyword);
        activity.searchEditText.clearFocus();
        UiUtil.hideSoftInput(activity.searchEditText, activity);

        activity.hintRecyclerView.setVisibility(View.GONE);
        activity.refreshRecyclerView.setVisibility(View.VISIBLE);
        activity.historyView.setVisibility(View.GONE);
        activity.viewModel.keyword = keyword;
        activity.listHelper.refreshData();

        SearchUtil.addSearchHistory(keyword);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public final void initView() {
        historyView = findViewById(R.id.history_view);
        historyView.setOnClickTextListener(text -> {
            startSearch(SearchActivity.this, text);
        });

        // The listener reads searchEditText, which is assigned a few lines below; this works
        // because the listener runs only on a click, after initView has finished. Clearing the
        // text leads through afterTextChanged back to the history view.
        AppCompatImageView view = findViewById(R.id.iv_search_delete);
        view.setOnClickListener(v -> {
            searchEditText.setText("");
        });

        searchEditText = findViewById(R.id.et_key_word);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows history and hides the clear button. Any text shows the hint
                // list, hides results and history, and requests hints for the current string on
                // each edit; typing ab requests hints for a, then for ab.
                if (TextUtils.isEmpty(s.toString())) {
                    hintRecyclerView.setVisibility(View.GONE);
                    refreshRecyclerView.setVisibility(View.GONE);
                    historyView.setVisibility(View.VISIBLE);
                    view.setVisibility(View.GONE);
                } else {
                    hintRecyclerView.setVisibility(View.VISIBLE);
                    refreshRecyclerView.setVisibility(View.GONE);
                    historyView.setVisibility(View.GONE);
                    viewModel.loadSearchHints(SearchActivity.this, s.toString());

                    if (s.length() == 0) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Returning true for the search action consumes it; other actions return false so the
        // default handling still runs.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // 回车键
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = v.getText().toString();
                startSearch(SearchActivity.this, keyword);
                return true;
            }
            return false;
        });
        // 延迟弹出软键盘
        searchEditText.postDelayed(() -> UiUtil.showSoftInput2(searchEditText, this), 500);

        hintRecyclerView = findViewById(R.id.rv_hint);
        hintAdapter = new SearchHintAdapter();
        // Tapping a hint runs a full search with that text, the same path as a history tap.
        hintAdapter.onClickHintListener = text -> startSearch(SearchActivity.this, text);
        hintRecyclerView.setAdapter(hintAdapter);
        hintRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        refreshRecyclerView = findViewById(R.id.rv_search);
        RecyclerView searchRecyclerView = refreshRecyclerView.getRecyclerView();
        UserListAdapter userAdapter = new UserListAdapter(this);
        searchRecyclerView.setAdapter(userAdapter);
        // BasicListHelper drives loading and refreshing of the results list through userAdapter
        // and the view model; startSearch triggers it through refreshData.
        listHelper = new BasicListHelper(refreshRecyclerView, userAdapter, this, viewModel);

        LambdaSubscriber subscribe = RxBus.getInstance().observeEvents(FollowEvent.class)
                .a(AndroidSchedulers.mainThread())
                .c(followEvent -> {
                    // Scans the loaded users for the first id equal to the event's userId, copies
                    // the new relation status and redraws only that row; when no row matches,
                    // nothing changes.
                    for (int i = 0; i < userAdapter.getData().size(); i++) {
                        if (userAdapter.getData().get(i).getId().equals(followEvent.userId)) {
                            userAdapter.getData().get(i).setRelation(followEvent.status);
                            userAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                });
        disposables.b(subscribe);


        View cancelTextView = findViewById(R.id.tv_cancel);
        cancelTextView.setOnClickListener(v -> finish());
    }

    @Override
    public final void onPause() {
        // onPageEnd here pairs with onPageStart in onResume under the same page name, so each
        // visible span of this screen is timed.
        super.onPause();
        MobclickAgent.onPageEnd("社区搜索");
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("社区搜索");
    }

    @Override
    public final Class<SearchViewModel> getViewModelClass() {
        return SearchViewModel.class;
    }

    @Override
    public final void onPostCreate() {
        // A new hint list shows the hint view unless a search has already shown the results.
        viewModel.hints.observe(this, hints -> {
            if (refreshRecyclerView.getVisibility() != View.VISIBLE) {
                hintRecyclerView.setVisibility(View.VISIBLE);
            }
            // The adapter's list is replaced wholesale and fully redrawn for each emission.
            hintAdapter.hints = hints;
            hintAdapter.notifyDataSetChanged();
        });
    }
}
