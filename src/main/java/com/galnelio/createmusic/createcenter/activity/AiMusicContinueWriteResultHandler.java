/*
 * Handles single-object results for AiMusicContinueToWriteLyricActivity, and the constructor id
 * picks the reaction. Id 0 takes a UserInfo2Model and shows the account's Suno ticket count in the
 * bottom view. Any other id takes a WXPaySuccessEvent and asks the activity to reload user info.
 * Both branches return Unit.INSTANCE, because a Kotlin Function1 must yield a value.
 */
package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.common.activity.BaseActivity;
import com.galnelio.createmusic.common.fragment.CommonUtils;
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicContinueToWriteViewModel;
import com.galnelio.createmusic.databinding.ActivityAiMusicContinuToWriteLyricBinding;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.song.event.WXPaySuccessEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AiMusicContinueWriteResultHandler implements Function1 {
    public final int id;
    public final AiMusicContinueToWriteLyricActivity activity;

    public AiMusicContinueWriteResultHandler(AiMusicContinueToWriteLyricActivity aiMusicContinueToWriteLyricActivity, int id) {
        this.id = id;
        activity = aiMusicContinueToWriteLyricActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                BaseActivity aiMusicContinueToWriteLyricActivity = activity;
                // This cast throws ClassCastException if id 0 receives anything other than a
                // UserInfo2Model.
                UserInfo2Model userInfo2Model = (UserInfo2Model) obj;
                ((ActivityAiMusicContinuToWriteLyricBinding) aiMusicContinueToWriteLyricActivity.getBinding()).bottomView.setAiTicket(userInfo2Model.getUserAccount().getSunoTicket());
                return Unit.INSTANCE;
            default:
                BaseActivity aiMusicContinueToWriteLyricActivity2 = activity;
                // The event's fields are never read; only its arrival triggers the reload.
                WXPaySuccessEvent wXPaySuccessEvent = (WXPaySuccessEvent) obj;
                // After a payment, the user info is reloaded so the ticket count updates.
                ((AiMusicContinueToWriteLyricActivity) aiMusicContinueToWriteLyricActivity2).reloadUserInfo();
                return Unit.INSTANCE;
        }
    }
}
