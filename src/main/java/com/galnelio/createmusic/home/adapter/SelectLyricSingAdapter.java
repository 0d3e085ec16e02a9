/*
 * List adapter that draws each lyric model as a card from a fixed item layout, giving the card its
 * lyric and a button type on every bind.
 */
package com.galnelio.createmusic.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.common.view.CommonLyricCreatingCardView;

public class SelectLyricSingAdapter extends BaseQuickAdapter<LyricModel, BaseViewHolder> {
    public SelectLyricSingAdapter() {
        super(R.layout.adapter_select_lyric_item);
    }

    @Override
    public void convert(BaseViewHolder holder, LyricModel singSong) {
        final CommonLyricCreatingCardView lyricView = holder.getView(R.id.lyricView);
        lyricView.setLyric(singSong);
        // Type 2 is set on each bind, so a reused card ends up with the same type as a fresh one.
        lyricView.setShowButtonType(2);
    }
}
