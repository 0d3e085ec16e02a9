/*
 * Routes two bottom-bar events to GiftContentFragment. Selecting a gift updates the hint with the
 * heat value that gift adds for the fragment's objectType ("work", "song" or "lyric"). It also
 * labels the send button "任务获得" for type-1 gifts and "赠送" otherwise. Pressing send delegates to
 * the fragment's sendSelectedGift.
 */
package com.galnelio.createmusic.gift.fragment;

import com.galnelio.createmusic.databinding.FragmentGiftContentBinding;
import com.galnelio.createmusic.gift.model.GiftModel;
import com.galnelio.createmusic.gift.view.GiftBottomView;
import com.galnelio.createmusic.gift.view.GiftContentView;

public final class GiftContentClickListener implements GiftBottomView.OnClickSendGiftListener, GiftContentView.OnClickGiftListener {
    public final GiftContentFragment fragment;

    public GiftContentClickListener(GiftContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGiftSelected(GiftModel giftModel) {
        GiftContentFragment contentFragment = this.fragment;
        String objectType = contentFragment.objectType;
        // When objectType is null, neither the hint nor the button label changes on selection.
        if (objectType != null) {
            FragmentGiftContentBinding fragmentGiftContentBinding = contentFragment.getViewBinding();
            GiftBottomView giftBottomView = fragmentGiftContentBinding.giftBottomView;
            // An objectType other than these three leaves the hint text as it was, but the button
            // label below is still updated.
            if (objectType.equals("work")) {
                giftBottomView.hintText.setText("作品热力值+" + giftModel.getWorkHotNum());
            } else if (objectType.equals("song")) {
                giftBottomView.hintText.setText("作品热力值+" + giftModel.getSongHotNum());
            } else if (objectType.equals("lyric")) {
                giftBottomView.hintText.setText("作品热力值+" + giftModel.getLyricHotNum());
            }
            // Only the label depends on the gift type here; the send action itself always goes
            // through sendSelectedGift.
            if (giftModel.getType() == 1) {
                contentFragment.getViewBinding().giftBottomView.getButtonSendGift().setText("任务获得");
            } else {
                contentFragment.getViewBinding().giftBottomView.getButtonSendGift().setText("赠送");
            }
        }
    }

    @Override
    public void onSendGift() {
        this.fragment.sendSelectedGift();
    }
}
