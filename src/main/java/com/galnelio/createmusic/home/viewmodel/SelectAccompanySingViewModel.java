/*
 * Feeds pages of accompaniment tracks to BaseListViewModel, sending the keyword and a beginner
 * flag with each request.
 */
package com.galnelio.createmusic.home.viewmodel;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.utils.AppUtil;
import com.galnelio.createmusic.utils.CTMPreference;

public class SelectAccompanySingViewModel extends BaseListViewModel<AccompanyModel> {

    public String keyword;

    @Override
    public void loadData(int page, BaseObserver baseObserver) {
        // The beginner flag is 0 when the skip check holds. Otherwise it is the value stored under
        // key_is_beginner, with 1 as the given default. For example, a user who has not skipped
        // and has nothing stored is sent 1.
        int isBeginner = 0;
        if (!AppUtil.isSkipBeginner(CTMApplication.getContext())) {
            isBeginner = CTMPreference.getInt("key_is_beginner", 1);
        }
        // The empty string and the trailing 1 are fixed arguments sent with every page.
        ApiUtil.getAccompanyApi().getAccompanyList(
                page,
                keyword,
                "",
                isBeginner,
                1
        ).observe(owner, baseObserver);
    }

}
