/*
 * Fills InviteActivity with loaded data. The type fixed at construction picks the expected model:
 * 0 takes a UserInfo2Model for the avatar, name and ticket count, and any other value takes an
 * InvitationCodeMainModel for the code, its description and the task list.
 */
package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.createcenter.model.InvitationCodeMainModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Shows the loaded user info (type 0) or invitation data (other types) in InviteActivity.
public final class InviteDataCallback implements Function1 {
    public final int type;
    public final InviteActivity activity;

    public InviteDataCallback(InviteActivity inviteActivity, int type) {
        this.type = type;
        this.activity = inviteActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.type;
        InviteActivity inviteActivity = this.activity;
        switch (type) {
            case 0: {
                // A value of the other model class here throws ClassCastException.
                UserInfo2Model userInfo2Model = (UserInfo2Model) obj;
                // The same user object feeds both the avatar view and the user view, so they
                // always show the same account.
                inviteActivity.getBinding().avatarView.setUser(userInfo2Model.getUser());
                inviteActivity.getBinding().userView.setUser(userInfo2Model.getUser());
                // The ticket count is concatenated after a fixed label, so a count of 5 shows the
                // label followed by 5.
                inviteActivity.getBinding().ticketCountText.setText("我的AI生成次数:" + userInfo2Model.getUserAccount().getSunoTicket());
                return Unit.INSTANCE;
            }
            default: {
                InvitationCodeMainModel invitationCodeMainModel = (InvitationCodeMainModel) obj;
                inviteActivity.getBinding().invitationCodeText.setText("我的邀请码：" + invitationCodeMainModel.getInvitationCode().getCode());
                inviteActivity.getBinding().illustrationText.setText(invitationCodeMainModel.getInvitationCode().getIllustration());
                // The task list goes to the activity's taskAdapter through addData.
                inviteActivity.taskAdapter.addData(invitationCodeMainModel.getTaskList());
                return Unit.INSTANCE;
            }
        }
    }
}
