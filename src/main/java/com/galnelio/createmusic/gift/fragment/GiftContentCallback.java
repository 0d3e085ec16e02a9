/*
 * Serves three callbacks for GiftContentFragment from one Function1 class, with the branch fixed
 * by the type given at construction. Type 0 puts a gift list into the content view. Any type other
 * than 0 or 1 handles a purchase event: it sets the fragment's isDataLoaded flag, shows loading on
 * the send button and asks the view model for user info. Type 1 receives that user info, stops the
 * loading, shows the coin balance and, if the flag is set, sends the selected gift and clears the
 * flag, so a purchase leads to a refresh and then a send.
 */
package com.galnelio.createmusic.gift.fragment;

import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.databinding.FragmentGiftContentBinding;
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GiftContentCallback implements Function1 {
    public final int type;
    public final GiftContentFragment fragment;

    public GiftContentCallback(GiftContentFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts obj to a different type, so the caller must pass the value that
        // matches the type it constructed this callback with.
        switch (this.type) {
            case 0:{
                List list = (List) obj;
                GiftContentFragment contentFragment = this.fragment;
                contentFragment.getViewBinding().giftContentView.setData(list);
                return Unit.INSTANCE;
            }
            case 1:{
                UserInfo2Model userInfoModel = (UserInfo2Model) obj;
                GiftContentFragment contentFragment = this.fragment;
                contentFragment.getViewBinding().giftBottomView.getButtonSendGift().hideLoading();
                contentFragment.getViewBinding().giftBottomView.setCoin(userInfoModel.getUserAccount().getCoin());
                // The flag is true only after a purchase event, so a user-info update from any
                // other source refreshes the coin count without sending a gift.
                if (contentFragment.isDataLoaded) {
                    contentFragment.sendSelectedGift();
                    // Clearing the flag stops a later user-info update from sending the gift a
                    // second time.
                    contentFragment.isDataLoaded = false;
                }
                return Unit.INSTANCE;
            }
            default: {
                BuyProductSuccessEvent buyProductSuccessEvent = (BuyProductSuccessEvent) obj;
                GiftContentFragment giftContentFragment = this.fragment;
                // The flag is set before getUserInfo is called, so it is already in place whenever
                // the type-1 callback handles the result.
                giftContentFragment.isDataLoaded = true;
                FragmentGiftContentBinding fragmentGiftContentBinding = giftContentFragment.getViewBinding();
                fragmentGiftContentBinding.giftBottomView.getButtonSendGift().showLoading();
                giftContentFragment.getViewModel().getUserInfo();
                return Unit.INSTANCE;
            }
        }
    }
}
