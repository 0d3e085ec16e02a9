/*
 * Adds spacing between the cells of a grid RecyclerView with spanCount columns. With includeEdge
 * set, it also pads the outer edges and the top of the first row.
 */
package com.galnelio.createmusic.home.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public boolean includeEdge;
    public int spacing;
    public int spanCount;

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // This is the item's column index, and spanCount must be non-zero.
        int i = childAdapterPosition % this.spanCount;
        if (this.includeEdge) {
            // A column's left and right shares add up to spacing: with spacing 30 and 3 columns,
            // column 1 gets left 30 - 10 = 20 and right 60 / 3 = 20.
            rect.left = this.spacing - ((this.spacing * i) / this.spanCount);
            rect.right = (((i + 1) * this.spacing) / this.spanCount) - 0;
            if (childAdapterPosition < this.spanCount) {
                rect.top = this.spacing;
            }
            rect.bottom = this.spacing;
            return;
        }
        // Inner gaps only: with spacing 30 and 3 columns, column 1 gets left 10 and right 30 - 20
        // = 10, and only rows after the first get a top gap.
        rect.left = (this.spacing * i) / this.spanCount;
        rect.right = this.spacing - (((i + 1) * this.spacing) / this.spanCount);
        if (childAdapterPosition >= this.spanCount) {
            rect.top = this.spacing;
        }
    }
}
