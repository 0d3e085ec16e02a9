/*
 * Shows rhyme words in one horizontal row that loads more pages as the user scrolls to its end.
 * The words come from a view model given through setViewModel. Its list updates either replace
 * texts or, while the view model is loading more, append to it, and its hasMore flag either ends
 * the current load or turns load-more off. Tapping a word removes it from texts and the adapter at
 * the same position and passes it to the listener. An empty adapter shows a message that no rhyme
 * words are left.
 */
package com.galnelio.createmusic.lyric.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.recycler.HorizontalLoadMoreView;
import com.galnelio.createmusic.home.model.HintLyricModel;
import com.galnelio.createmusic.lyric.adapter.CreateLyricRhymeAdapter;
import com.galnelio.createmusic.lyric.viewholder.LyricFreedomViewModel;
import com.galnelio.createmusic.utils.ResourceUtils;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 横向展示可分页加载的韵脚词
 */
public class LyricFreedomRhymeView extends FrameLayout {

    public RecyclerView recyclerView;
    public CreateLyricRhymeAdapter adapter;
    public final ArrayList<String> texts = new ArrayList<>();
    public OnClickRhymeListener onClickRhymeListener;
    /**
     * Must be set through setViewModel before load-more fires, since the load-more listener calls
     * it without a null check.
     */
    public LyricFreedomViewModel viewModel;

    public LyricFreedomRhymeView(@NonNull Context context) {
        this(context, null);
    }

    public LyricFreedomRhymeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LyricFreedomRhymeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_lyric_freedom_rhyme, this);
        // In the layout editor setup stops here, leaving recyclerView and adapter null.
        if(isInEditMode()){
            return;
        }
        recyclerView = view.findViewById(R.id.recycleView);
        adapter = new CreateLyricRhymeAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                final int index = parent.getChildAdapterPosition(view);
                // The first word gets a wider left gap than the rest; no right or top offset is
                // set.
                if (index == 0) {
                    outRect.left = (int) ResourceUtils.getDimen(R.dimen.dp_10);
                } else {
                    outRect.left = (int) ResourceUtils.getDimen(R.dimen.dp_8);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The word is read before removal, and texts and this view's own adapter lose the
                // same position so they stay aligned.
                final String text = (String) adapter.getItem(position);
                texts.remove(position);
                LyricFreedomRhymeView.this.adapter.remove(position);
                if (onClickRhymeListener != null) {
                    onClickRhymeListener.onRhymeSelected(text);
                }
            }
        });
        // A loading indicator for a horizontal list; the listener below is bound to recyclerView,
        // so reaching its end triggers a request.
        adapter.setLoadMoreView(new HorizontalLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the next page from the view model; the result arrives through the
                // rhymeLyricList observer below.
                viewModel.loadRhymeLyrics(true);
            }
        }, recyclerView);
        final AppCompatTextView textView = new AppCompatTextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setHeight((int) UiUtil.dpToPxWithContext(getContext(), 40));
        textView.setText("没有可用的韵脚了：(");
        textView.setTextSize(12);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_color_7));
        adapter.setEmptyView(textView);
    }

    public void setOnClickRhymeListener(OnClickRhymeListener onClickRhymeListener) {
        this.onClickRhymeListener = onClickRhymeListener;
    }

    public interface OnClickRhymeListener {
        void onRhymeSelected(String text);
    }

    public void setViewModel(LyricFreedomViewModel viewModel) {
        this.viewModel = viewModel;
        // The context is cast to LifecycleOwner, so this view must sit in a lifecycle owner; each
        // call adds another pair of observers.
        this.viewModel.hasMore.observe(((LifecycleOwner)getContext()), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasMore) {
                // True ends the current loading state so another page can be requested; false
                // turns load-more off.
                if (hasMore) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.setEnableLoadMore(false);
                }
            }
        });
        this.viewModel.rhymeLyricList.observe(((LifecycleOwner)getContext()), new Observer<List<HintLyricModel>>() {
            @Override
            public void onChanged(List<HintLyricModel> models) {
                // 非加载更多时先清空旧数据
                if(!viewModel.isLoadMore){
                    texts.clear();
                }
                // A null list adds nothing; the adapter takes texts either way, so it never shows
                // words that texts no longer holds.
                if(models != null){
                    // On a load-more the new page's words go after those already held, so 10 held
                    // plus a page of 10 gives 20.
                    for (int i = 0; i < models.size(); i++) {
                        texts.add(models.get(i).getText());
                    }
                }
                adapter.replaceData(texts);
            }
        });
    }
}
