/*
 * Sends a rename request for a song and reacts on the given activity. On success it shows a toast,
 * broadcasts a SongUpdateEvent through RxBus and closes the activity; on failure it only shows an
 * error toast.
 */
package com.galnelio.createmusic.song.viewmodel;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.activity.SongUpdateActivity;
import com.galnelio.createmusic.song.event.SongUpdateEvent;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.CTMToast;

public class SongUpdateViewModel extends BaseViewModel {


    public final void updateSong2(SongUpdateActivity activity, String id, String name) {
        ApiUtil.getSongApi()
                .updateSong(id, name)
                .observe(activity, new BaseObserver<>(new BaseObserverCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        ApiResponse apiResponse = (ApiResponse) o;
                        CTMToast.showStyledToast("作曲修改成功");
                        // The event is posted before finish(), so any subscriber to
                        // SongUpdateEvent hears of the change while this screen still exists.
                        RxBus.getInstance().post(new SongUpdateEvent());
                        activity.finish();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // The activity is left open here, so the user can submit again.
                        CTMToast.showOtherStyledToast("修改失败，请重新修改");
                    }
                }));
    }
}
