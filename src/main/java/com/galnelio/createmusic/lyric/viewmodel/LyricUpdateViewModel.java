/*
 * Sends an edited description for an existing lyric. On success it shows a confirmation toast,
 * broadcasts LyricUpdateEvent over RxBus and finishes the editing activity.
 */
package com.galnelio.createmusic.lyric.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.lyric.activity.LyricUpdateActivity;
import com.galnelio.createmusic.lyric.event.LyricUpdateEvent;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.CTMToast;

public class LyricUpdateViewModel extends BaseViewModel {
    public final void uploadLyricUpdate(LyricUpdateActivity activity, String id, String desc) {
        // Uses the two-argument uploadLyric with only the id and the new description. Failure is
        // not overridden, so the activity is not finished when the request fails.
        ApiUtil.getLyricApi()
                .uploadLyric(id, desc)
                .observe(owner, new BaseObserver<ApiResponse<Object>>(new BaseObserverCallBack<ApiResponse<Object>>() {
                    @Override
                    public void onSuccess(ApiResponse<Object> response) {
                        CTMToast.showStyledToast("作品修改成功");
                        RxBus.getInstance().post(new LyricUpdateEvent());
                        activity.finish();
                    }
                }));
    }
}
