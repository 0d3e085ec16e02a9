/*
 * Resizes the template items in the lyric rewrite list whenever the host view's width changes, so
 * a fixed fraction of items fits across it.
 */
package com.galnelio.createmusic.createcenter.fragment;

import android.view.View;

import com.galnelio.createmusic.createcenter.adapter.LyricRewriteTemplateAdapter;

import kotlin.ranges.RangesKt;

public final class LyricRewriteLayoutListener implements View.OnLayoutChangeListener {
    public final LyricRewriteDialogFragment fragment;

    public LyricRewriteLayoutListener(LyricRewriteDialogFragment lyricRewriteDialogFragment) {
        this.fragment = lyricRewriteDialogFragment;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        int oldWidth = oldRight - oldLeft;
        // Changes that only affect height are ignored, because the item width depends only on
        // horizontal size.
        if (width != oldWidth) {
            LyricRewriteTemplateAdapter adapter = this.fragment.getTemplateAdapter();
            adapter.getClass();
            // item width so that about 5.3 items fit into the content width
            int itemWidth = RangesKt.coerceAtLeast((int) (((float) ((width - v.getPaddingLeft()) - v.getPaddingRight())) / 5.3f), 1);
            if (itemWidth != adapter.getItemWidth()) {
                adapter.setItemWidth(itemWidth);
                // Rebinding is limited to cases where the computed width actually differs from the
                // current one.
                adapter.notifyItemRangeChanged(0, adapter.getItems().size());
            }
        }
    }
}
