/*
 * Runs the upload-and-order sequence for a tune-fix request and reports results through LiveData
 * fields. The upload steps are chained through callbacks. uploadLyric stores lyricId and calls
 * requestSongToken, which only publishes songPreIdData. uploadSong writes the server song id into
 * the project and calls requestWorkToken, which publishes workPreIdData. uploadWork creates the
 * work and then calls createOrder. The orderId and lyricId fields carry state between calls, and
 * upload failures raise uploadFailed.
 */
package com.galnelio.createmusic.record.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.home.util.OpenMainActivityUtil;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.pay.model.WechatOrderModel;
import com.galnelio.createmusic.record.WorkProject;
import com.galnelio.createmusic.record.model.TuneFixProductModel;
import com.galnelio.createmusic.record.model.UploadWorkModel;
import com.galnelio.createmusic.share.WeChatShareManager;
import com.galnelio.createmusic.song.model.PreIdAndTokenModel;
import com.galnelio.createmusic.song.model.SongData;
import com.galnelio.createmusic.utils.CTMFileUtils;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.weight.CTMSubmitButton;
import com.galnelio.createmusic.weight.CTMToast;

public class TuneFixViewModel extends BaseViewModel {
    /**
     * Overwritten by payOrder with the id from the order response and read by createOrder, so
     * createOrder sends whatever the last successful payOrder stored, or null if none has
     * succeeded.
     */
    private String orderId;
    /**
     * Set by uploadLyric once the server returns an id; uploadSong and uploadWork fall back to it
     * only when the project's own lyric has an empty id.
     */
    private String lyricId;
    public MutableLiveData<TuneFixProductModel> productData = new MutableLiveData<>();

    public MutableLiveData<PreIdAndTokenModel> workPreIdData = new MutableLiveData<>();
    public MutableLiveData<PreIdAndTokenModel> songPreIdData = new MutableLiveData<>();
    /**
     * Set to true by the upload steps' failure paths and by an uploadLyric success that lacks an
     * id; nothing here resets it to false, and fetchProduct, payOrder and createOrder never set
     * it.
     */
    public MutableLiveData<Boolean> uploadFailed = new MutableLiveData<>();

    /*创建订单*/
    public void createOrder(final Context context, final String workId, final WorkProject project) {
        // Sends the stored orderId with the new work id; the response body is not read on success.
        ApiUtil.getOrderApi().x(orderId, workId).observe(a, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<WechatOrderModel>>() {
            @Override
            public void onSuccess(ApiResponse<WechatOrderModel> apiResponse) {
                //创建新的修音
                CTMPreference.putInt("key_is_beginner", 0);
                // The recording files are deleted only after the order request succeeds, so a
                // failed order leaves the local files in place.
                deleteProjectFiles(project);
                CTMToast.showStyledToast("创建修音订单成功，并为您保存了一份草稿");
                OpenMainActivityUtil.b(context);
            }

            @Override
            public void onFail(int i, String message) {
                // Unlike the upload steps, failure here only shows a toast and does not set
                // uploadFailed.
                super.onFail(i, message);
                CTMToast.showOtherStyledToast("上传修音素材失败，请联系客服协助解决1");
            }
        }));
    }

    /*支付订单*/
    public void payOrder(String orderId, final CTMSubmitButton submitButton) {
        ApiUtil.getOrderApi().j(orderId).observe(a, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<WechatOrderModel>>() {

            @Override
            public void onSuccess(ApiResponse<WechatOrderModel> apiResponse) {
                // The orderId parameter is used only for the request; the field is replaced by the
                // id in the response, and later createOrder calls send that value.
                TuneFixViewModel.this.orderId = apiResponse.getData().getOrderId();
                WeChatShareManager.d().e(apiResponse.getData());
                // The same button call runs on both outcomes, so the button is handled identically
                // whether the payment request succeeds or fails.
                submitButton.c();
            }

            @Override
            public void onFail(int i, String message) {
                super.onFail(i, message);
                submitButton.c();
            }
        }));
    }

    /**
     * Removes the work file and then each harmony file by path; the harmony list must not be null,
     * since size() is called on it at every iteration.
     */
    public void deleteProjectFiles(WorkProject workProject) {
        //删除本地文件
        CTMFileUtils.deleteFileByPath(workProject.getWorkFilePath());
        for (int i = 0; i < workProject.getHarmonyBeanList().size(); i++) {
            CTMFileUtils.deleteFileByPath(workProject.getHarmonyBeanList().get(i).getFilePath());
        }
    }

                    /**
                     * Runs after uploadLyric succeeds: fetches a song pre-id and token and only
                     * publishes them to songPreIdData, leaving the next upload to whoever observes
                     * that field.
                     */
                    public void requestSongToken() {
                        ApiUtil.getSongApi().c().observe(a, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<PreIdAndTokenModel>>() {

                            @Override
                            public void onSuccess(ApiResponse<PreIdAndTokenModel> apiResponse) {
                                songPreIdData.setValue(apiResponse.getData());
                            }

                            @Override
                            public void onFail(int i, String message) {
                                super.onFail(i, message);
                                CTMToast.showOtherStyledToast("上传修音素材失败，请联系客服协助解决2");
                                uploadFailed.setValue(true);
                            }
                        }));
                    }

    public void fetchProduct(String id) {
        // Only success is handled here; a failure goes to the base callback's default and leaves
        // productData and uploadFailed unchanged.
        ApiUtil.getOrderApi().w(id).observe(a, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<TuneFixProductModel>>() {
            @Override
            public void onSuccess(ApiResponse<TuneFixProductModel> apiResponse) {
                productData.setValue(apiResponse.getData());
            }
        }));
    }

    /**
     * Runs after uploadSong succeeds; the token lands in workPreIdData for observers, and failure
     * raises uploadFailed.
     */
    public void requestWorkToken() {
        ApiUtil.getWorkApi().c().observe(a, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<PreIdAndTokenModel>>() {

            @Override
            public void onSuccess(ApiResponse<PreIdAndTokenModel> apiResponse) {
                workPreIdData.setValue(apiResponse.getData());
            }

            @Override
            public void onFail(int i, String message) {
                super.onFail(i, message);
                CTMToast.showOtherStyledToast("上传修音素材失败，请联系客服协助解决4");
                uploadFailed.setValue(true);
            }
        }));
    }

    public void uploadLyric(LyricModel lyricModel) {
        // Sends the title, the sentences serialized to JSON by Gson and the sentence count, so a
        // lyric with three sentences sends 3; the remaining arguments are fixed values.
        ApiUtil.getLyricApi().t(lyricModel.getTitle(), GsonUtil.getGsonInstance().toJson(lyricModel.getSentences()),
                lyricModel.getSentences().size(), "", "", "",
                1, "", "", 0, "", "").observe(a, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<LyricModel>>() {
            @Override
            public void onSuccess(ApiResponse<LyricModel> apiResponse) {
                // A success without data or without an id is treated as failure, so lyricId is
                // never set to an empty value here.
                if (ObjectUtils.isEmpty(apiResponse.getData()) || ObjectUtils.isEmpty(apiResponse.getData().getId())) {
                    CTMToast.showOtherStyledToast("发布失败，请尝试重新发布");
                    uploadFailed.setValue(true);
                    return;
                }
                lyricId = apiResponse.getData().getId();
                requestSongToken();
            }

            @Override
            public void onFail(int i, String message) {
                super.onFail(i, message);
                uploadFailed.setValue(true);
                // For code 999999 the server's own message is shown; any other code gets the fixed
                // text.
                if (i == 999999) {
                    CTMToast.showOtherStyledToast(message);
                } else {
                    CTMToast.showOtherStyledToast("上传修音素材失败，请联系客服协助解决6");
                }
            }
        }));
    }


    public void uploadSong(String id, final WorkProject workProject) {
        // This is the project's own SongModel object, so the id set on success is what uploadWork
        // later reads through workProject.getSong().getId(); uploadWork therefore depends on this
        // call having succeeded.
        final SongModel songModel = workProject.getSong();
        SongData songData = new SongData();
        songData.setPitch(workProject.getPitch());
        songData.setAccompanyVolume(workProject.getAccompanyVolume());
        // Prefers the project's lyric id and falls back to the lyricId field: with an empty
        // project lyric id and "L1" stored by uploadLyric, "L1" is sent. Pitch and accompaniment
        // volume travel as SongData JSON.
        ApiUtil.getSongApi().e(id, "", "", "", TextUtils.isEmpty(workProject.getLyric().getId()) ? lyricId : workProject.getLyric().getId(),
                "5", songModel.getAccompany().getId(), 0, "", "", GsonUtil.getGsonInstance().toJson(songData), 1, 0, "").observe(a, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<SongModel>>() {

            @Override
            public void onSuccess(ApiResponse<SongModel> apiResponse) {
                songModel.setId(apiResponse.getData().getId());
                requestWorkToken();
            }

            @Override
            public void onFail(int i, String message) {
                super.onFail(i, message);
                CTMToast.showOtherStyledToast("上传修音素材失败，请联系客服协助解决3");
                uploadFailed.setValue(true);
            }
        }));
    }

    /*上传作品*/
    public void uploadWork(final Context context, final WorkProject workProject) {
        // A missing work info is sent as an empty string rather than null.
        String workInfoId = ObjectUtils.isEmpty(workProject.getWorkInfo()) ? "" : workProject.getWorkInfo().getId();
        // This local variable hides the field and uses the same fallback as uploadSong.
        String lyricId = TextUtils.isEmpty(workProject.getLyric().getId()) ? this.lyricId : workProject.getLyric().getId();
        //歌词ID未相应，不能发布
        if (TextUtils.isEmpty(lyricId)) {
            CTMToast.showOtherStyledToast("词发布失败，请尝试重新发布");
            // Returns without setting uploadFailed, so observers of that flag are not told about
            // this case.
            return;
        }

        ApiUtil.getWorkApi().u(workProject.getPreId(), workProject.getLyric().getTitle(), workProject.getDescription(),
                workProject.getTopic(),
                lyricId,
                workProject.getSong().getId(), workInfoId, workProject.getWorkData(), 1, 1, 1,
                1, 0,
                "", 0, "", 0).observe(a, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<UploadWorkModel>>() {

            @Override
            public void onSuccess(ApiResponse<UploadWorkModel> apiResponse) {
                // Chains order creation on the new work's id; createOrder then deletes the local
                // files only if the order succeeds.
                createOrder(context, apiResponse.getData().getId(), workProject);
            }

            @Override
            public void onFail(int i, String message) {
                super.onFail(i, message);
                CTMToast.showOtherStyledToast("上传修音素材失败，请联系客服协助解决5");
                uploadFailed.setValue(true);
            }
        }));
    }

}
