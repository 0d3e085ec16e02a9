/*
 * A FrameLayout that inflates a SwipeRefreshLayout wrapping a vertical RecyclerView, and exposes
 * both through getters. Attribute index 0 turns on a default spacing decoration and index 1 turns
 * on pull-to-refresh; both default to true. The decoration pads every item left, right and top,
 * and pads the last item at the bottom as well. The instance is kept in itemDecoration so
 * setShowItemDecoration can remove it later or avoid adding it twice.
 */
package com.galnelio.createmusic.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.ResourceUtils;

/**
 * 通用下拉刷新的 RecyclerView
 */

public class RefreshRecyclerView extends FrameLayout {

    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public boolean showItemDecoration;
    public RecyclerView.ItemDecoration itemDecoration;

    public RefreshRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.attrsGroupQ);
        showItemDecoration = typedArray.getBoolean(0, true);
        boolean showRefresh = typedArray.getBoolean(1, true);
        typedArray.recycle();
        // Inflating with this view as the parent attaches the layout's children here, so the found
        // views are descendants of this FrameLayout.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_recycler_view, this);
        refreshLayout = rootView.findViewById(R.id.refresh_view);
        refreshLayout.setEnabled(showRefresh);
        recyclerView = refreshLayout.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turning off change animations stops the cross-fade when a single item is rebound. The
        // cast relies on the animator being a SimpleItemAnimator, which is true of the default
        // one.
        if (recyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // During construction itemDecoration is still null. The count check skips the default when
        // the RecyclerView already has decorations.
        if (showItemDecoration && itemDecoration == null && recyclerView.getItemDecorationCount() <= 0) {
            // 添加默认的 item decoration
            itemDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int itemPosition = parent.getChildAdapterPosition(view);
                    int itemCount = state.getItemCount();
                    // The dimensions are resolved again on each offset call, not cached.
                    int left = (int) ResourceUtils.getDimension(getContext(), R.dimen.space_14);
                    int top = (int) ResourceUtils.getDimension(getContext(), R.dimen.space_10);
                    outRect.left = left;
                    outRect.right = left;
                    outRect.top =  top;
                    // Only the last item gets a bottom offset, so space between items is a single
                    // top offset. With 5 items, only position 4 gets it.
                    if (itemCount - 1 == itemPosition) {
                        outRect.bottom =  top;
                    }
                }
            };
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * 获取 RecyclerView
     */
    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    /**
     * 获取刷新控件
     */
    public SwipeRefreshLayout getRefreshLayout() {
        return this.refreshLayout;
    }

    /**
     * Enabling adds the default only when none is tracked and the list has no decorations.
     * Disabling removes only the instance this view added and clears the field, so it can be added
     * again later.
     */
    public void setShowItemDecoration(boolean showItemDecoration) {
        this.showItemDecoration = showItemDecoration;
        if (showItemDecoration) {
            if (this.itemDecoration == null && recyclerView.getItemDecorationCount() <= 0) {
                this.itemDecoration = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        int itemPosition = parent.getChildAdapterPosition(view);
                        int itemCount = state.getItemCount();
                        int left = (int) ResourceUtils.getDimension(getContext(), R.dimen.space_14);
                        int top = (int) ResourceUtils.getDimension(getContext(), R.dimen.space_10);
                        outRect.left = left;
                        outRect.right = left;
                        outRect.top = top;
                        if (itemCount - 1 == itemPosition) {
                            // This is the same space_10 value used for the top offset.
                            outRect.bottom = (int) ResourceUtils.getDimension(getContext(), R.dimen.space_10);
                        }
                    }
                };
                recyclerView.addItemDecoration(this.itemDecoration);
            }
        } else {
            if (this.itemDecoration != null) {
                recyclerView.removeItemDecoration(this.itemDecoration);
                this.itemDecoration = null;
            }
        }
    }
}
