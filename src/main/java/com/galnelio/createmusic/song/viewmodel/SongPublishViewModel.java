/*
 * Drives song publishing in three server steps. fetchPreIdAndToken gets a pre-publish id and
 * token, submitRhythm uploads the project's current rhythm, and publishSong uploads the song
 * record that ties together the pre-id, rhythm, accompaniment, lyric and instrument. The first two
 * only publish their results in LiveData, while publishSong reads the pre-id and rhythm id from
 * songProject, so whatever the screen has stored there is what gets sent. Every failure shows a
 * toast and sets publishFailed to true, so one observer can react to a failure at any step.
 */
package com.galnelio.createmusic.song.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.home.util.OpenMainActivityUtil;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.personal.utils.DraftSongUtils;
import com.galnelio.createmusic.song.SongProject;
import com.galnelio.createmusic.song.activity.SongPublishActivity;
import com.galnelio.createmusic.song.activity.SongPublishFinishActivity;
import com.galnelio.createmusic.song.event.SongPublishSuccessEvent;
import com.galnelio.createmusic.song.model.InstrumentModel;
import com.galnelio.createmusic.song.model.PreIdAndTokenModel;
import com.galnelio.createmusic.song.model.UploadRhythmModel;
import com.galnelio.createmusic.utils.CTMFileUtils;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.GotoMarketHelper;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.CTMToast;
import com.google.gson.Gson;

import java.io.File;

public class SongPublishViewModel extends BaseViewModel {
    public final MutableLiveData<PreIdAndTokenModel> preIdAndToken = new MutableLiveData<>();
    public final MutableLiveData<UploadRhythmModel> uploadRhythmResult = new MutableLiveData<>();
    /**
     * Any failed step sets this to true and nothing here sets it back to false, so an observer
     * should treat each true as a new failure.
     */
    public final MutableLiveData<Boolean> publishFailed = new MutableLiveData<>();

    /**
     * 获取PreId
     */
    public final void fetchPreIdAndToken(SongPublishActivity activity) {
        ApiUtil.getSongApi().getPreIdAndToken()
                .observe(activity, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<PreIdAndTokenModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<PreIdAndTokenModel> response) {
                        preIdAndToken.setValue(response.getData());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        CTMToast.showOtherStyledToast("网络异常,请重新发布");
                        publishFailed.setValue(true);
                    }
                }));
    }

    /**
     * 提交节奏
     */
    public final void submitRhythm(SongProject songProject) {
        // Only the project's current rhythm is sent. Beats and repeats go as JSON strings, and the
        // last two arguments are list sizes: for example, 8 beats give 8 as the final argument.
        RhythmModel rhythmInfo = songProject.getCurRhythm();
        ApiUtil.getRhythmApi().uploadRhythm(
                        rhythmInfo.getTimeSignature(),
                        GsonUtil.getGson().toJson(rhythmInfo.getBeats()),
                        GsonUtil.getGson().toJson(rhythmInfo.getRepeats()),
                        rhythmInfo.getBarCount(),
                        songProject.getAccompany().getBpm(),
                        rhythmInfo.getSingleBeats().size(),
                        rhythmInfo.getBeats().size())
                .observe(this.owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<UploadRhythmModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<UploadRhythmModel> response) {
                        // The result is only published here; publishSong does not read this field
                        // and takes the rhythm id from songProject instead.
                        uploadRhythmResult.setValue(response.getData());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        CTMToast.showOtherStyledToast("网络异常,请重新发布");
                        publishFailed.setValue(true);
                    }
                }));
    }

    /**
     * 发布
     */
    public final void publishSong(SongPublishActivity activity, SongProject songProject, boolean isPublic, String songPic) {
        // When the project has no lyric, lyricId keeps this default and is sent as it is, so a
        // song without a lyric can still publish.
        String lyricId = "";
        if (songProject.getLyric() != null) {
            lyricId = songProject.getLyric().getId();
        }
        // The instrument is stored on the project as JSON and is parsed here only to send its id.
        InstrumentModel instrumentModel = new Gson().fromJson(songProject.getInstrumentJson(), InstrumentModel.class);
        ApiUtil.getSongApi().uploadSong(
                        songProject.getPreId(),
                        songProject.getSongName(),
                        songProject.getDescription(),
                        songProject.getTopic(),
                        lyricId,
                        songProject.getCurRhythm().getId(),
                        songProject.getAccompany().getId(),
                        songProject.getSongType(),
                        songProject.getPoints(),
                        instrumentModel.getId(),
                        songProject.getSongData(),
                        0,
                        isPublic ? 1 : 0,
                        songPic)
                .observe(activity, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<SongModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<SongModel> response) {
                        // Once the server accepts the song, the local draft and its song file are
                        // deleted, so the work is no longer kept as a draft.
                        DraftSongUtils.deleteDraft(songProject);
                        CTMFileUtils.deleteFile(new File(songProject.getSongFilePath()));
                        CTMToast.showStyledToast("发布成功");
                        RxBus.getInstance().post(new SongPublishSuccessEvent());
                        // Stores 0 under the beginner preference key and bumps the publish counter
                        // after every successful publish.
                        CTMPreference.putInt2("key_is_beginner", 0);
                        GotoMarketHelper.getInstance().incrementPublishCount();
                        // The main screen opens first with the new song id; the finish screen is
                        // started on top of it only when the project has a lyric, so songs without
                        // a lyric land on the main screen directly.
                        OpenMainActivityUtil.openMainPublish(activity, response.getData().getId(), "song");
                        if (ObjectUtils.isNotEmpty(songProject.getLyric())) {
                            SongPublishFinishActivity.start(activity, response.getData(), songProject.getLyric(), true);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Unlike the other two steps, this one toasts the server's own message
                        // rather than the fixed network notice.
                        super.onFail(code, msg);
                        CTMToast.showOtherStyledToast(msg);
                        publishFailed.setValue(true);
                    }
                }));
    }
}
