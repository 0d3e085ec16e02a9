package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.createcenter.model.PersonalSunoProductModel;
import com.galnelio.createmusic.databinding.ActivityAiCustomMusicDetailBinding;
import com.galnelio.createmusic.song.event.WXPaySuccessEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 opens history after payment; any other kind shows product pricing.
 */
public final class AiCustomMusicDetailCallback implements Function1 {
    public final int kind;
    public final AiCustomMusicDetailActivity activity;

    public AiCustomMusicDetailCallback(AiCustomMusicDetailActivity aiCustomMusicDetailActivity, int kind) {
        this.kind = kind;
        this.activity = aiCustomMusicDetailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        PersonalSunoProductModel it;
        WXPaySuccessEvent wXPaySuccessEvent;
        AiCustomMusicDetailActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                wXPaySuccessEvent = (WXPaySuccessEvent) obj;
                // The event contents are not read; any payment success opens the history screen.
                AiCustomMusicHistoryActivity.Companion.startActivity(activity);
                return Unit.INSTANCE;
            default:
                it = (PersonalSunoProductModel) obj;
                ((ActivityAiCustomMusicDetailBinding) activity.getBinding()).tvPrice.setText(it.getDiscount() + "元");
                ((ActivityAiCustomMusicDetailBinding) activity.getBinding()).tvOriginalPrice.setText("原价" + it.getPrice() + "元");
                // Strike through the original price
                ((ActivityAiCustomMusicDetailBinding) activity.getBinding()).tvOriginalPrice.setPaintFlags(((ActivityAiCustomMusicDetailBinding) activity.getBinding()).tvOriginalPrice.getPaintFlags() | 16);
                return Unit.INSTANCE;
        }
    }
}
