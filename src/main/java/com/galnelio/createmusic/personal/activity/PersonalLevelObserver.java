/*
 * One callback class serves two observed values of the level screen, and the branch is fixed by
 * the type given at construction. For type 0 it receives the user info model and fills the header
 * with the big head photo and nickname. It then passes the level list to viewLevelInfo, appends
 * one item view per visible level to layoutItem, and loads the regular head photo as a bitmap into
 * a PersonalLevelBlurTarget. Any other type finishes the activity. Both branches return
 * Unit.INSTANCE, since Function1 must return a value.
 */
package com.galnelio.createmusic.personal.activity;

import com.bumptech.glide.Glide;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.LevelModel;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.utils.GlideUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// type 0 fills in the user's level info, any other type closes the activity
public final class PersonalLevelObserver implements Function1 {
    /**
     * Picks the branch in invoke. Only 0 is special; every other value takes the finish path.
     */
    public final int type;
    public final PersonalLevelActivity activity;

    public PersonalLevelObserver(PersonalLevelActivity personalLevelActivity, int type) {
        this.type = type;
        this.activity = personalLevelActivity;
    }

    /**
     * obj is cast without a check. For type 0 it must be a UserInfo2Model and for other types a
     * Boolean, or the cast throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        PersonalLevelActivity personalLevelActivity = this.activity;
        switch (this.type) {
            case 0:
                UserInfo2Model userInfo2Model = (UserInfo2Model) obj;
                GlideUtil.loadImageWithPlaceholder(personalLevelActivity, userInfo2Model.getUser().getBigHeadPhoto(), personalLevelActivity.getBinding().imgHeadPhoto);
                personalLevelActivity.getBinding().textNickName.setText(userInfo2Model.getUser().getNickName());
                personalLevelActivity.getBinding().viewLevelInfo.setData(userInfo2Model.getLevels());
                // The owner check does not depend on the level. A user viewing their own page gets
                // every level listed, while others see only levels above 0 whose isShown is 1. For
                // example, a visitor sees a level of 2 with isShown 1, but not a level of 0 or one
                // with isShown 0.
                for (LevelModel next : userInfo2Model.getLevels()) {
                    if (UserSessionManager.getInstance().isCurrentUser(personalLevelActivity.getUserId())) {
                        personalLevelActivity.getBinding().layoutItem.addView(personalLevelActivity.createLevelItemView(next));
                    } else if (next.getLevel() > 0 && next.isShown() == 1) {
                        personalLevelActivity.getBinding().layoutItem.addView(personalLevelActivity.createLevelItemView(next));
                    }
                }
                // The bitmap source is getHeadPhoto, not the getBigHeadPhoto used for the avatar
                // above.
                Glide.with(personalLevelActivity).asBitmap().load(userInfo2Model.getUser().getHeadPhoto()).into(new PersonalLevelBlurTarget(personalLevelActivity));
                return Unit.INSTANCE;
            default:
                Boolean bool = (Boolean) obj;
                personalLevelActivity.finish();
                return Unit.INSTANCE;
        }
    }
}
