/*
 * Binds lyric rows to lyric card views and sends taps on a card's collect button to the view model
 * as collect or uncollect requests. buttonType, viewModel and accompany are set from outside and
 * read on every bind, so they must be assigned before rows are bound.
 */
package com.galnelio.createmusic.song.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.common.view.CommonLyricCreatingCardView;
import com.galnelio.createmusic.song.viewmodel.AccompanyLyricCreatingViewModel;

public class AccompanyLyricCreatingAdapter extends BaseQuickAdapter<LyricModel, BaseViewHolder> {

    public int buttonType;
    public AccompanyLyricCreatingViewModel viewModel;
    public AccompanyModel accompany;

    public AccompanyLyricCreatingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder holder, LyricModel model) {
        CommonLyricCreatingCardView lyricCreatingCardView = holder.getView(R.id.clcv_lyric_item_view);
        lyricCreatingCardView.setLyric(model);
        lyricCreatingCardView.setAccompany(accompany);
        // buttonType 0 maps to card type 1 and buttonType 1 maps to card type 3; any other value
        // leaves the card's type as it was.
        if (buttonType == 0) {
            lyricCreatingCardView.setShowButtonType(1);
        } else if (buttonType == 1) {
            lyricCreatingCardView.setShowButtonType(3);
        }
        lyricCreatingCardView.setOnClickChildListener(new CommonLyricCreatingCardView.OnClickChildListener() {
            @Override
            public void onCollectClick(boolean collected) {
                // The flag is the card's current state, so a collected lyric is uncollected and
                // the reverse. The position is read at tap time, so it matches the row's place
                // when tapped.
                if (collected) {
                    viewModel.uncollectLyric(holder.getAbsoluteAdapterPosition(), model.getId());
                } else {
                    viewModel.collectLyric(holder.getAbsoluteAdapterPosition(), model.getId());
                }
            }

        });
    }
}
