package com.galnelio.createmusic.common.view;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.home.adapter.OnItemClickPlayListener;

/**
 * 点击播放监听
 */
class CommonAccompanyCardView$1 implements CommonDetailAccompanyView.OnClickPlayListener {
    /**
     * Forwards a cover click to the card's item listener with the holder's current layout
     * position. Does nothing when no listener is set.
     */
    public final CommonAccompanyCardView cardView;
    public final BaseViewHolder holder;

    public CommonAccompanyCardView$1(CommonAccompanyCardView cardView, BaseViewHolder holder) {
        this.cardView = cardView;
        this.holder = holder;
    }

    @Override
    public final void onPlayClicked() {
        OnItemClickPlayListener itemClickListener = cardView.itemClickListener;
        if (itemClickListener != null)
            itemClickListener.onItemClick(holder.getLayoutPosition());
    }
}
