/*
 * Drives publishing of a recorded work through LiveData fields and chained network callbacks. A
 * held WorkProject, set through setWorkProject, is used by deleteProjectFiles and uploadRhythm.
 * uploadLyric stores lyricId and calls requestSongToken, and either song upload writes the server
 * id into the project's song and calls requestWorkToken. The token and rhythm results are only
 * published to LiveData for observers. publishWork sends the work and, on success, clears the
 * draft and local files. Every failure path except a missing lyric id in publishWork sets
 * publishFailed.
 */
package com.galnelio.createmusic.record.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.home.util.OpenMainActivityUtil;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.personal.utils.DraftWorkUtils;
import com.galnelio.createmusic.record.WorkProject;
import com.galnelio.createmusic.record.activity.WorkPublishActivity;
import com.galnelio.createmusic.record.event.WorkPublishSuccessEvent;
import com.galnelio.createmusic.record.model.UploadWorkModel;
import com.galnelio.createmusic.song.model.PreIdAndTokenModel;
import com.galnelio.createmusic.song.model.SongData;
import com.galnelio.createmusic.song.model.UploadRhythmModel;
import com.galnelio.createmusic.utils.CTMFileUtils;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.GotoMarketHelper;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.CTMToast;

public class WorkPublishViewModel extends BaseViewModel {
    /**
     * Receives the work token once a song upload succeeds.
     */
    public MutableLiveData<PreIdAndTokenModel> workTokenData = new MutableLiveData<>();
    public MutableLiveData<PreIdAndTokenModel> songTokenData = new MutableLiveData<>();
    /**
     * Receives the server result of uploadRhythm; nothing else here reads it.
     */
    public MutableLiveData<UploadRhythmModel> rhythmUploadData = new MutableLiveData<>();
    public MutableLiveData<PreIdAndTokenModel> songPreIdData = new MutableLiveData<>();
    /**
     * Only ever set to true here; observers must treat each emission as a new failure.
     */
    public MutableLiveData<Boolean> publishFailed = new MutableLiveData<>();
    /**
     * Filled by uploadLyric and used by publishWork only when the project's lyric id is empty; the
     * song uploads do not read it.
     */
    private String lyricId;
    /**
     * deleteProjectFiles and uploadRhythm read this field and throw NullPointerException if
     * setWorkProject was never called, while uploadSong, uploadSimpleSong and publishWork use
     * their own argument.
     */
    private WorkProject workProject;

    /**
     * Deletes the work file, then each harmony file, of the held project; the harmony list must
     * not be null.
     */
    public void deleteProjectFiles() {
        //删除本地文件
        CTMFileUtils.deleteFileByPath(workProject.getWorkFilePath());
        for (int i = 0; i < workProject.getHarmonyBeanList().size(); i++) {
            CTMFileUtils.deleteFileByPath(workProject.getHarmonyBeanList().get(i).getFilePath());
        }
    }

    /**
     * Calls the same song endpoint as requestSongToken; the two differ only in which LiveData
     * receives the result and which failure toast appears.
     */
    public void requestSongPreId() {
        ApiUtil.getSongApi().c().observe(a, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<PreIdAndTokenModel>>() {

            @Override
            public void onSuccess(ApiResponse<PreIdAndTokenModel> apiResponse) {
                songPreIdData.setValue(apiResponse.getData());
            }

            @Override
            public void onFail(int i, String message) {
                super.onFail(i, message);
                CTMToast.showOtherStyledToast("网络异常,请重新发布2");
                publishFailed.setValue(true);
            }
        }));
    }

    /**
     * Runs after uploadLyric succeeds; the result goes to songTokenData for observers to start the
     * song upload.
     */
    public void requestSongToken() {
        ApiUtil.getSongApi().c().observe(a, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<PreIdAndTokenModel>>() {

            @Override
            public void onSuccess(ApiResponse<PreIdAndTokenModel> apiResponse) {
                songTokenData.setValue(apiResponse.getData());
            }

            @Override
            public void onFail(int i, String message) {
                super.onFail(i, message);
                CTMToast.showOtherStyledToast("网络异常,请重新发布1");
                publishFailed.setValue(true);
            }
        }));
    }

    /**
     * Runs after either song upload succeeds, so workTokenData signals that the song id is already
     * in the project.
     */
    public void requestWorkToken() {
        ApiUtil.getWorkApi().c().observe(a, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<PreIdAndTokenModel>>() {

            @Override
            public void onSuccess(ApiResponse<PreIdAndTokenModel> apiResponse) {
                workTokenData.setValue(apiResponse.getData());
            }

            @Override
            public void onFail(int i, String message) {
                super.onFail(i, message);
                CTMToast.showOtherStyledToast("网络异常,请重新发布5");
                publishFailed.setValue(true);
            }
        }));
    }

    public WorkProject getWorkProject() {
        return workProject;
    }

    public void setWorkProject(WorkProject workProject) {
        this.workProject = workProject;
    }

    /*上传歌词*/
    public void uploadLyric(final WorkPublishActivity activity, LyricModel lyricModel) {
        // Observes with the passed activity and sends the title, the sentences as Gson JSON and
        // the sentence count (three sentences send 3), with fixed values for the other arguments.
        ApiUtil.getLyricApi().t(lyricModel.getTitle(), GsonUtil.getGsonInstance().toJson(lyricModel.getSentences()),
                lyricModel.getSentences().size(), "", "", "",
                1, "", "", 0, "", "").observe(activity, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<LyricModel>>() {
            @Override
            public void onSuccess(ApiResponse<LyricModel> apiResponse) {
                // A success without data or id counts as failure, so the chain stops before
                // requesting a song token.
                if (ObjectUtils.isEmpty(apiResponse.getData()) || ObjectUtils.isEmpty(apiResponse.getData().getId())) {
                    CTMToast.showOtherStyledToast("发布失败，请尝试重新发布8");
                    publishFailed.setValue(true);
                    return;
                }
                lyricId = apiResponse.getData().getId();
                requestSongToken();
            }

            @Override
            public void onFail(int i, String message) {
                super.onFail(i, message);
                publishFailed.setValue(true);
                // For code 999999 the server's message is shown as is; other codes get the fixed
                // draft hint.
                if (i == 999999) {
                    CTMToast.showOtherStyledToast(message);
                } else {
                    CTMToast.showOtherStyledToast("发布失败，可尝试保存草稿或重新上传9");
                }
            }
        }));
    }

    /*上传声音*/
    public void uploadSong(String key, final WorkProject workProject) {
        // The project's own SongModel, so setting its id on success is what publishWork later
        // reads.
        final SongModel songModel = workProject.getSong();
        SongData songData = new SongData();
        songData.setPitch(workProject.getPitch());
        songData.setAccompanyVolume(workProject.getAccompanyVolume());
        // Unlike uploadSimpleSong, this sends the title, topic, rhythm id, points and instrument
        // id. It uses the project's lyric id directly, with no fallback to the lyricId field, so a
        // lyric uploaded through uploadLyric is sent only if the project's lyric carries that id.
        ApiUtil.getSongApi().e(key, workProject.getLyric().getTitle(), "", workProject.getTopic(),
                workProject.getLyric().getId(),
                songModel.getRhythm().getId(), songModel.getAccompany().getId(), 0, songModel.getPoints(),
                songModel.getInstrumentId(), GsonUtil.getGsonInstance().toJson(songData), 0, 0, "").observe(a, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<SongModel>>() {

            @Override
            public void onSuccess(ApiResponse<SongModel> apiResponse) {
                songModel.setId(apiResponse.getData().getId());
                requestWorkToken();
            }

            @Override
            public void onFail(int i, String message) {
                super.onFail(i, message);
                CTMToast.showOtherStyledToast("网络异常,请重新发布4");
                publishFailed.setValue(true);
            }
        }));
    }

    /*上传谱例*/
    public void uploadRhythm(RhythmModel rhythmModel) {
        // Sends the time signature, beats and repeats as Gson JSON, the bar count, the BPM of the
        // held project's accompaniment, the single-beat count and the beat count, so this call
        // needs setWorkProject beforehand.
        ApiUtil.getRhythmApi().a(rhythmModel.getTimeSignature(), GsonUtil.getGsonInstance().toJson(rhythmModel.getBeats()),
                GsonUtil.getGsonInstance().toJson(rhythmModel.getRepeats()),
                rhythmModel.getBarCount(), workProject.getSong().getAccompany().getBpm(),
                rhythmModel.getSingleBeats().size(), rhythmModel.getBeats().size()).observe(a, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<UploadRhythmModel>>() {
            @Override
            public void onSuccess(ApiResponse<UploadRhythmModel> apiResponse) {
                rhythmUploadData.setValue(apiResponse.getData());
            }

            @Override
            public void onFail(int i, String message) {
                super.onFail(i, message);
                CTMToast.showOtherStyledToast("网络异常,请重新发布");
                publishFailed.setValue(true);
            }
        }));
    }

    /*上传声音，谱例固定为5*/
    public void uploadSimpleSong(String key, final WorkProject workProject) {
        final SongModel songModel = workProject.getSong();
        SongData songData = new SongData();
        songData.setPitch(workProject.getPitch());
        songData.setAccompanyVolume(workProject.getAccompanyVolume());
        // Sends the fixed rhythm value and empty points and instrument id, with the project's
        // lyric id used directly, as in uploadSong.
        ApiUtil.getSongApi().e(key, "", "", "", workProject.getLyric().getId(),
                "5", songModel.getAccompany().getId(), 0, "", "", GsonUtil.getGsonInstance().toJson(songData), 1, 0, "").observe(a, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<SongModel>>() {

            @Override
            public void onSuccess(ApiResponse<SongModel> apiResponse) {
                songModel.setId(apiResponse.getData().getId());
                requestWorkToken();
            }

            @Override
            public void onFail(int i, String message) {
                super.onFail(i, message);
                CTMToast.showOtherStyledToast("网络异常,请重新发布3");
                publishFailed.setValue(true);
            }
        }));
    }

    /*发布作品*/
    public void publishWork(final WorkPublishActivity activity, final WorkProject workProject, boolean isPublic, String visCode) {
        // The server gets 1 for a VIP session and 0 otherwise.
        int isVip = UserSessionManager.getInstance().isVip() ? 1 : 0;
        String workInfoId = ObjectUtils.isEmpty(workProject.getWorkInfo()) ? "" : workProject.getWorkInfo().getId();
        // Falls back to the lyricId field when the project's lyric id is empty; if both are empty,
        // the method returns after a toast without setting publishFailed.
        String lyricId = TextUtils.isEmpty(workProject.getLyric().getId()) ? this.lyricId : workProject.getLyric().getId();
        //歌词ID未相应，不能发布
        if (TextUtils.isEmpty(lyricId)) {
            CTMToast.showOtherStyledToast("词发布失败，请尝试重新发布6");
            return;
        }
        // The flags are sent as 1/0 integers. The headset flag is inverted: a project recorded
        // with a headset sends 0, one without sends 1. isPublic becomes 1 or 0, and visCode is
        // passed unchanged.
        ApiUtil.getWorkApi().u(workProject.getPreId(), workProject.getLyric().getTitle(), workProject.getDescription(),
                workProject.getTopic(),
                lyricId,
                workProject.getSong().getId(), workInfoId, workProject.getWorkData(), isVip, 1, 0,
                !workProject.isUseHeadSet() ? 1 : 0, isPublic ? 1 : 0,
                visCode, 0, "", 0).observe(a, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<UploadWorkModel>>() {

            @Override
            public void onSuccess(final ApiResponse<UploadWorkModel> apiResponse) {
                CTMPreference.putInt("key_is_beginner", 0);
                // Success runs these steps in order: reset the beginner flag, hand the project to
                // DraftWorkUtils, count the publish, delete local files, toast, post the success
                // event, then open the main screen with the new work id.
                DraftWorkUtils.c(workProject);
                GotoMarketHelper.incrementPublishCount();
                // Deletes the files of the project held in the field, not the parameter, so
                // setWorkProject must have been called with the published project.
                deleteProjectFiles();
                CTMToast.showStyledToast("发布成功");
                RxBus.a().b(new WorkPublishSuccessEvent());
                OpenMainActivityUtil.c(activity, apiResponse.getData().getId(), "work");
            }

            @Override
            public void onFail(int i, String message) {
                super.onFail(i, message);
                // Shows the server's message unchanged, unlike the other steps' fixed texts.
                CTMToast.showOtherStyledToast(message);
                publishFailed.setValue(true);
            }
        }));
    }

}
