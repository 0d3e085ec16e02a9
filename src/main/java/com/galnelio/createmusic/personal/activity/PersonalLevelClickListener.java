/*
 * Handles clicks on the personal level screen, with the action chosen by the constructor's type:
 * type 0 opens the level rules web page. Any other type reads the levels in the activity view
 * model's user info and sends the major role and four shown flags to the level config API. The
 * result is observed on the view model's owner and passed to a SetLevelConfigCallback built around
 * the same view model.
 */
package com.galnelio.createmusic.personal.activity;

import android.view.View;

import com.galnelio.createmusic.base.WebActivity;
import com.galnelio.createmusic.basemodel.LevelModel;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.personal.viewmodel.PersonalLevelViewModel;
import com.galnelio.createmusic.personal.viewmodel.SetLevelConfigCallback;

public final class PersonalLevelClickListener implements View.OnClickListener {

    public PersonalLevelClickListener(PersonalLevelActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    // Type 0 opens the level rules; any other type saves the major role and the shown flags of each level.
    @Override
    public final void onClick(View view) {
        switch (type) {
        case 0:
            WebActivity.launch(activity, "https://www.vendor.example/levelRule");
            break;
        default:
            // All five values start at 0, so missing user info or a null level list sends zeros
            // for everything.
            int mMajor = 0;
            int mLearnShow = 0;
            int mIntegralShow = 0;
            int mLevelShow = 0;
            int mFansShow = 0;

            UserInfo2Model userInfo = (UserInfo2Model) activity.getViewModel().userInfo.getValue();
            if (userInfo != null) {
                Iterable<LevelModel> levels = userInfo.getLevels();
                if (levels != null) {
                    for (LevelModel level : levels) {
                        // Every level marked major overwrites mMajor, so if several are marked the
                        // last one in the list wins.
                        if (level.isMajor() == 1) {
                            mMajor = level.getRole();
                        }

                        // Roles 1 to 4 map to the level, integral, learn and fans flags. Any other
                        // role leaves the flags alone, and a repeated role keeps the last level's
                        // value.
                        switch (level.getRole()) {
                        case 1:
                            mLevelShow = level.isShown();
                            break;
                        case 2:
                            mIntegralShow = level.isShown();
                            break;
                        case 3:
                            mLearnShow = level.isShown();
                            break;
                        case 4:
                            mFansShow = level.isShown();
                        }
                    }
                }
            }

            PersonalLevelViewModel viewModel = activity.getViewModel();
            // The argument order is major, learn, integral, level, fans, which is not the role
            // order 1 to 4 used above.
            ApiUtil.getUserApi().setLevelConfig(mMajor, mLearnShow, mIntegralShow, mLevelShow, mFansShow)
                    .observe(viewModel.owner, new BaseObserver<>(new SetLevelConfigCallback(viewModel)));
        }
    }

    public final int type;
    public final PersonalLevelActivity activity;
}
