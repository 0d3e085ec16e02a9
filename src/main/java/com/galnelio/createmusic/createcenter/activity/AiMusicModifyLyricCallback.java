/*
 * A Kotlin Function1 that serves as two callbacks for the lyric-modifying AI music screen, chosen
 * by kind. Kind 0 takes a UserInfo2Model and shows its account's ticket count in the bottom view.
 * Any other kind takes a WXPaySuccessEvent and asks the activity to reload the user info. That
 * reload can bring a later kind-0 update with the new count, and the argument's type must match
 * the kind or the cast throws.
 */
package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.common.fragment.UserApiHelper;
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicModifyLyricViewModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.song.event.WXPaySuccessEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AiMusicModifyLyricCallback implements Function1 {
    public final int kind;
    public final AiMusicModifyLyricActivity activity;

    public AiMusicModifyLyricCallback(AiMusicModifyLyricActivity aiMusicModifyLyricActivity, int kind) {
        this.kind = kind;
        this.activity = aiMusicModifyLyricActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        WXPaySuccessEvent wXPaySuccessEvent;
        AiMusicModifyLyricActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                UserInfo2Model userInfo = (UserInfo2Model) obj;
                // Reads the ticket count through the nested account object and passes it to the
                // bottom view.
                activity.getBinding().bottomView.setAiTicket(userInfo.getUserAccount().getSunoTicket());
                return Unit.INSTANCE;
            default:
                // Only the type of the event matters; none of its fields are read.
                wXPaySuccessEvent = (WXPaySuccessEvent) obj;
                // Reload the user's account info after a successful payment
                activity.reloadUserInfo();
                return Unit.INSTANCE;
        }
    }
}
