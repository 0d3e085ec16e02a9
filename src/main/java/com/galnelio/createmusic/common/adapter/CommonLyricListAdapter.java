/*
 * Binds lyric cards into a layout the caller supplies, which must contain a lyricCardView, and
 * applies the shared showTop setting to each card.
 */
package com.galnelio.createmusic.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.common.view.CommonLyricCardView;

public class CommonLyricListAdapter extends BaseQuickAdapter<LyricModel, BaseViewHolder> {

    /**
     * Read on every bind, so a change only shows on rows bound after it until notifyDataSetChanged
     * or a similar refresh rebinds the rest.
     */
    public boolean showTop;

    public CommonLyricListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder helper, LyricModel item) {
        CommonLyricCardView lyricCardView = helper.getView(R.id.lyricCardView);
        lyricCardView.setIsShowTop(showTop);
        lyricCardView.bindLyric(helper, item);
    }
}
