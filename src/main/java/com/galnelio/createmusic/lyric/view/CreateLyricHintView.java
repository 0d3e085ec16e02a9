/*
 * Shows two horizontal lists, one of hints and one of rhymes, each filled page by page through the
 * view model's load-more calls. Tapping an item removes it from both its backing list and its
 * adapter, then notifies the optional listener. setViewModel wires each list's has-more LiveData
 * to end or finish the adapter's load-more state. It must run before any load-more fires, because
 * the load-more callbacks read viewModel directly.
 */
package com.galnelio.createmusic.lyric.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.recycler.HorizontalLoadMoreView;
import com.galnelio.createmusic.lyric.adapter.CreateLyricHintAdapter;
import com.galnelio.createmusic.lyric.adapter.CreateLyricRhymeAdapter;
import com.galnelio.createmusic.lyric.viewmodel.LyricInspirationCreateViewModel;
import com.galnelio.createmusic.utils.ResourceUtils;

import java.util.ArrayList;

public class CreateLyricHintView extends FrameLayout {

    /**
     * Mirrors the hint adapter's items; removal uses the same position in both, so the two must
     * stay index-aligned.
     */
    public final ArrayList<String> hintList = new ArrayList<>();
    /**
     * Mirrors the rhyme adapter's items under the same index-alignment rule as hintList.
     */
    public final ArrayList<String> rhymeList = new ArrayList<>();
    public final RecyclerView hintRecyclerView;
    public final CreateLyricHintAdapter hintAdapter;
    public final RecyclerView rhymeRecyclerView;
    public final CreateLyricRhymeAdapter rhymeAdapter;
    public LyricInspirationCreateViewModel viewModel;
    public OnItemClickListener itemClickListener;


    public CreateLyricHintView(@NonNull Context context) {
        this(context, null);
    }

    public CreateLyricHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreateLyricHintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_create_lyric_hint, this);

        // One stateless decoration is shared by both lists: the first item gets a medium left
        // inset and every later item a small one, so the row starts with a wider margin than the
        // gaps between items.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = (int) ResourceUtils.getDimension(R.dimen.spacing_medium);
                } else {
                    outRect.left = (int) ResourceUtils.getDimension(R.dimen.spacing_small);
                }
            }
        };

        hintRecyclerView = inflate.findViewById(R.id.recycler_hint);
        hintAdapter = new CreateLyricHintAdapter();
        hintRecyclerView.setAdapter(hintAdapter);
        hintRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        hintRecyclerView.addItemDecoration(itemDecoration);
        // The position is the adapter position, so the backing list and the adapter each drop that
        // same index and shrink together.
        hintAdapter.setOnItemClickListener((adapter, view, position) -> {
            String item = (String) adapter.getItem(position);
            hintList.remove(position);
            hintAdapter.remove(position);
            // Read into a local so the null check and the call use the same listener.
            OnItemClickListener listener = itemClickListener;
            if (listener != null) {
                listener.onHintItemRemoved();
            }
        });
        // Load-more triggers at the horizontal end of the row and asks the view model for the next
        // page of hints.
        hintAdapter.setLoadMoreView(new HorizontalLoadMoreView());
        hintAdapter.setOnLoadMoreListener(() -> viewModel.loadHintLyrics(), hintRecyclerView);

        rhymeRecyclerView = inflate.findViewById(R.id.recycler_rhyme);
        rhymeAdapter = new CreateLyricRhymeAdapter();
        rhymeRecyclerView.setAdapter(rhymeAdapter);
        rhymeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rhymeRecyclerView.addItemDecoration(itemDecoration);
        // Same removal path as the hints, keeping rhymeList and rhymeAdapter aligned.
        rhymeAdapter.setOnItemClickListener((adapter, view, position) -> {
            String item = (String) adapter.getItem(position);
            rhymeList.remove(position);
            rhymeAdapter.remove(position);
            OnItemClickListener listener = itemClickListener;
            if (listener != null) {
                listener.onRhymeItemRemoved();
            }
        });
        rhymeAdapter.setLoadMoreView(new HorizontalLoadMoreView());
        rhymeAdapter.setOnLoadMoreListener(() -> viewModel.loadRhymeLyrics(true), rhymeRecyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setViewModel(LyricInspirationCreateViewModel viewModel) {
        this.viewModel = viewModel;
        // The context is cast to LifecycleOwner, so this view must be inflated with an owner
        // context or the cast throws; the observers stop with that lifecycle.
        this.viewModel.hintHasMore.observe((LifecycleOwner) getContext(), hasMore -> {
            // true ends the current loading state so another page can be requested; false turns
            // load-more off for this adapter.
            if (hasMore) {
                hintAdapter.loadMoreComplete();
            } else {
                hintAdapter.setEnableLoadMore(false);
            }
        });
        this.viewModel.rhymeHasMore.observe((LifecycleOwner) getContext(), hasMore -> {
            if (hasMore) {
                rhymeAdapter.loadMoreComplete();
            } else {
                rhymeAdapter.setEnableLoadMore(false);
            }
        });
    }

    /**
     * Called after an item has already been removed from both the list and the adapter.
     */
    public interface OnItemClickListener {
        void onHintItemRemoved();

        void onRhymeItemRemoved();
    }
}
