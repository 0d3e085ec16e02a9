/*
 * Publishes a lyric project to the server and loads the list of lyric themes. It extends ViewModel
 * directly, so each method takes the activity or LifecycleOwner to observe against. publishLyric
 * gathers optional related ids, uploads, and sets publishFinished to true on either outcome. On
 * success it also counts the publish and deletes the local draft. It then opens the main screen on
 * the new lyric and broadcasts LyricPublishSuccessEvent. When a song is attached, it finally opens
 * the song publish finish screen.
 */
package com.galnelio.createmusic.lyric.viewholder;

import java.util.List;
import com.galnelio.createmusic.home.model.LyricThemeModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.home.util.OpenMainActivityUtil;
import com.galnelio.createmusic.lyric.activity.LyricPublishActivity;
import com.galnelio.createmusic.lyric.event.LyricPublishSuccessEvent;
import com.galnelio.createmusic.lyric.model.LyricProject;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.personal.utils.DraftLyricUtils;
import com.galnelio.createmusic.song.activity.SongPublishFinishActivity;
import com.galnelio.createmusic.utils.GotoMarketHelper;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.CTMToast;

public class LyricPublishViewModel extends ViewModel {

    public final MutableLiveData<Boolean> publishFinished = new MutableLiveData<>();

    public final MutableLiveData<List<LyricThemeModel>> lyricThemeList = new MutableLiveData<>();

    public final void publishLyric(LyricPublishActivity activity, LyricProject project, boolean isSingleSong,
                             String descriptionText, String mvAuthorIntroduction) {
        // The related song, rhyme template and accompaniment are optional. Each id is sent as an
        // empty string when its object is absent.
        String songId = "";
        if (ObjectUtils.isNotEmpty(project.getSong())) {
            songId = project.getSong().getId();
        }
        String templateId = "";
        if (ObjectUtils.isNotEmpty(project.getRhymeTemplate())) {
            templateId = project.getRhymeTemplate().getId();
        }
        String accompanyId = "";
        if(project.getAccompany() != null){
            accompanyId = project.getAccompany().getId();
        }

        // isSingleSong is sent as 1 when true and 0 when false.
        ApiUtil.getLyricApi()
                .uploadLyric(project.getTitle(), project.getSentencesJson(), project.getSentenceCount(),
                        project.getDescription(), project.getTopic(), songId, project.getLyricType(), templateId,
                        accompanyId, isSingleSong ? 1 : 0, descriptionText, mvAuthorIntroduction,
                        0)
                .observe(activity, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<LyricModel>>() {
                    @Override
                    public void onFail(int code, String msg) {
                        // Sets publishFinished on failure too, so an observer waiting on the
                        // request is released in either case.
                        super.onFail(code, msg);
                        publishFinished.setValue(true);
                        // Code 999999 shows the server's own message. Any other code shows a fixed
                        // message offering to save a draft or upload again.
                        if (code == 999999){
                            CTMToast.showOtherStyledToast(msg);
                        }else {
                            CTMToast.showOtherStyledToast("发布失败，可尝试保存草稿或重新上传");
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse<LyricModel> response) {
                        publishFinished.setValue(true);
                        GotoMarketHelper.getInstance().incrementPublishCount();
                        // The draft is removed only after a confirmed upload, so a failed publish
                        // keeps it.
                        DraftLyricUtils.deleteDraft(project);
                        CTMToast.showStyledToast("发布成功");
                        OpenMainActivityUtil.openMainPublish(activity, response.getData().getId(), "lyric");
                        RxBus.getInstance().post(new LyricPublishSuccessEvent());

                        // Starts the song finish screen after openMainPublish, passing the
                        // attached song and the returned lyric model.
                        if (ObjectUtils.isNotEmpty(project.getSong())) {
                            SongPublishFinishActivity.start(activity, project.getSong(), response.getData(), true);
                        }
                    }
                }));
    }

    public final void loadLyricThemes(LifecycleOwner owner) {
        ApiUtil.getLyricApi().getLyricThemeList()
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        // The callback is raw-typed, so the response and its data are cast to
                        // ApiResponse and BaseListModel before the list is posted.
                        ApiResponse response = (ApiResponse) o;
                        lyricThemeList.setValue(((BaseListModel) response.getData()).getList());
                    }
                }));
    }
}
