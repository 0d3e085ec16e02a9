/*
 * A Kotlin Function1 that serves as two callbacks for the custom music detail screen, chosen by
 * kind. Kind 0 takes a WXPaySuccessEvent and opens the history screen. Any other kind takes a
 * PersonalSunoProductModel and fills the price labels. The argument must match the type for its
 * kind, or the cast throws ClassCastException; both paths return Unit.INSTANCE.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.graphics.Paint;

import com.galnelio.createmusic.createcenter.model.PersonalSunoProductModel;
import com.galnelio.createmusic.song.event.WXPaySuccessEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
                // The event's contents are not read; the cast only checks its type before
                // navigation.
                wXPaySuccessEvent = (WXPaySuccessEvent) obj;
                AiCustomMusicHistoryActivity.Companion.startActivity(activity);
                return Unit.INSTANCE;
            default:
                it = (PersonalSunoProductModel) obj;
                // The discount becomes the displayed price and the price becomes the original. For
                // example, discount 9.9 and price 19.9 show "9.9元" and "原价19.9元".
                activity.getBinding().tvPrice.setText(it.getDiscount() + "元");
                activity.getBinding().tvOriginalPrice.setText("原价" + it.getPrice() + "元");
                // Strike through the original price
                activity.getBinding().tvOriginalPrice.setPaintFlags(activity.getBinding().tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Unit.INSTANCE is returned to satisfy Kotlin's Function1 return type.
                return Unit.INSTANCE;
        }
    }
}
