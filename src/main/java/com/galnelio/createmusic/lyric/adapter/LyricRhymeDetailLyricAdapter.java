/*
 * Adapter that inflates the basic lyric item layout and hands each LyricModel, with its holder, to
 * the row's CommonLyricCardView.
 */
package com.galnelio.createmusic.lyric.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.common.view.CommonLyricCardView;

public class LyricRhymeDetailLyricAdapter extends BaseQuickAdapter {
    public LyricRhymeDetailLyricAdapter() {
        super(R.layout.item_basic_lyric);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder holder, Object obj) {
        // Items that are not LyricModel instances fail this cast.
        LyricModel lyricModel = (LyricModel) obj;
        ((CommonLyricCardView) holder.getView(R.id.lyric_card_view)).bindLyric(holder, lyricModel);
    }
}
