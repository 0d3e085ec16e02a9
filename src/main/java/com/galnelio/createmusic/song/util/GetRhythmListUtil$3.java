package com.galnelio.createmusic.song.util;

import com.galnelio.createmusic.basemodel.song.RhythmListModel;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.activity.DrawMusicActivity;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.weight.CTMToast;

import java.util.List;

/**
 * Success callback that shows the same toast on an empty rhythm list.
 */
class GetRhythmListUtil$3 extends BaseObserverCallBack {
    @Override
    public void onSuccess(Object object) {
        ApiResponse apiResponse = (ApiResponse) object;
        List<RhythmModel> rhythmModels = ((RhythmListModel) apiResponse.getData()).getRhythmList();
        // Empty result: a toast is shown and the method returns before anything starts.
        if (ObjectUtils.isEmpty(rhythmModels)) {
            CTMToast.showOtherStyledToast("没有找到合适的节奏型");
            return;
        }
        DrawMusicActivity.start(null, null, rhythmModels, null);
    }
}
