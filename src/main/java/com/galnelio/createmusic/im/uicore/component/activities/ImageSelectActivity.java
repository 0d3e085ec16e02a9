/*
 * Declares the chat UI's image picker activity and nests GridDecoration, a RecyclerView decoration
 * that any grid can use.
 */
package com.galnelio.createmusic.im.uicore.component.activities;

import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Image picker screen of the chat UI; its grid spacing is shared with other image grids.
 */
public class ImageSelectActivity extends AppCompatActivity {

    /** Even spacing for a grid of spanCount columns: columnSpace between columns, rowSpace between rows. */
    public static class GridDecoration extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int columnSpace;
        private final int rowSpace;

        public GridDecoration(int spanCount, int columnSpace, int rowSpace) {
            this.spanCount = spanCount;
            this.columnSpace = columnSpace;
            this.rowSpace = rowSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // No offsets are set for a view without an adapter position, for example one being
            // removed.
            if (position < 0) {
                return;
            }
            // Each item gets columnSpace*(spanCount-1)/spanCount horizontal space in total, split
            // so that adjacent gaps add up to columnSpace. With spanCount 3 and columnSpace 30,
            // the left/right offsets are 0/20, 10/10 and 20/0, and each gap between columns is
            // 20+10=30.
            int column = position % spanCount;
            outRect.left = column * columnSpace / spanCount;
            outRect.right = columnSpace - (column + 1) * columnSpace / spanCount;
            // The first row gets no top offset, so the grid starts flush with the top.
            if (position >= spanCount) {
                outRect.top = rowSpace;
            }
        }
    }
}
