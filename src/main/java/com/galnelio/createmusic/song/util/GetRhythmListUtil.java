/*
 * Fetches rhythm patterns from the rhythm API for an accompaniment and an optional lyric, fits
 * each pattern's beats to the lyric, and opens DrawMusicActivity with the results. Both request
 * methods build the same query from bar count, time signature, BPM, lyric id, sentence count and a
 * beginner flag. They observe the response against the caller's lifecycle. On success each
 * returned RhythmModel goes through alignLyricToRhythm, which strips punctuation from the shared
 * LyricModel's sentences in place and splits or merges beats so each sentence gets one beat per
 * character. An empty result only shows a toast.
 */
package com.galnelio.createmusic.song.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.algorithm.CTMSplitRhythmAlgorithm;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.basemodel.song.RhythmListModel;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.song.activity.DrawMusicActivity;
import com.galnelio.createmusic.utils.AppUtil;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.weight.CTMSubmitButton;
import com.galnelio.createmusic.weight.CTMToast;

import java.util.ArrayList;
import java.util.List;

public class GetRhythmListUtil {
    /**
     * Without a lyric, the request goes out with an empty lyric id and a sentence count of 0.
     * accompanyModel must not be null, since its bar count, time signature and BPM are read
     * directly.
     */
    public static void requestRhythmList(Context context, LyricModel lyricModel, AccompanyModel accompanyModel) {
        int sentenceCount = 0;
        String lyricId = "";
        if (lyricModel != null) {
            sentenceCount = lyricModel.getSentences().size();
            lyricId = lyricModel.getId();
        }
        // The beginner flag comes from the "key_is_beginner" preference (default 1) only while the
        // app has been installed for no more than a day; after that it is always sent as 0.
        int isBeginner = !AppUtil.isInstalledOverOneDay(CTMApplication.instance) ? CTMPreference.getInt2("key_is_beginner", 1) : 0;
        // The cast below throws ClassCastException unless the Context passed in is a
        // LifecycleOwner, such as an activity.
        ApiUtil.getRhythmApi()
                .getRhythmList(accompanyModel.getBarCount(), accompanyModel.getTimeSignature(), accompanyModel.getBpm()
                        , lyricId, sentenceCount, isBeginner)
                .observe((LifecycleOwner) context, new BaseObserver<>(new BaseObserverCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResponse apiResponse = (ApiResponse) object;
                        List<RhythmModel> rhythmModels = ((RhythmListModel) apiResponse.getData()).getRhythmList();
                        if (ObjectUtils.isEmpty(rhythmModels)) {
                            // The toast says that no suitable rhythm pattern was found.
                            CTMToast.showOtherStyledToast("没有找到合适的节奏型");
                            return;
                        }
                        // Every pattern is aligned against the same LyricModel, so the punctuation
                        // stripped on the first pass is already gone for the rest. The activity
                        // then receives the modified lyric.
                        for (int i = 0; i < rhythmModels.size(); i++) {
                            alignLyricToRhythm(lyricModel, rhythmModels.get(i));
                        }
                        DrawMusicActivity.start(context, accompanyModel, rhythmModels, lyricModel);
                    }
                }));
    }

    /**
     * Sends the same request as requestRhythmList but also drives a submit button's loading state.
     * Loading starts before the request and stops on both success and failure; a null button is
     * skipped.
     */
    public static void requestRhythmListWithButton(Context context, LyricModel lyricModel
            , AccompanyModel accompanyModel, CTMSubmitButton submitButton) {
        if (submitButton != null) {
            submitButton.startLoading();
        }
        String lyricId = "";
        int sentenceCount = 0;
        if (lyricModel != null) {
            sentenceCount = lyricModel.getSentences().size();
            lyricId = lyricModel.getId();
        }
        // Unlike requestRhythmList, the beginner flag also needs an empty lyric id, so a request
        // tied to a lyric always sends 0.
        int isBeginner = TextUtils.isEmpty(lyricId) && !AppUtil.isInstalledOverOneDay(CTMApplication.instance) ? CTMPreference.getInt2("key_is_beginner", 1) : 0;
        ApiUtil.getRhythmApi()
                .getRhythmList(accompanyModel.getBarCount(), accompanyModel.getTimeSignature(), accompanyModel.getBpm()
                        , lyricId, sentenceCount, isBeginner)
                .observe((LifecycleOwner) context, new BaseObserver<>(new BaseObserverCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResponse apiResponse = (ApiResponse) object;
                        // A null list and an empty list both end in the same "no suitable rhythm
                        // pattern" toast.
                        if (((RhythmListModel) apiResponse.getData()).getRhythmList() != null) {
                            List<RhythmModel> rhythmModels = ((RhythmListModel) apiResponse.getData()).getRhythmList();
                            if (!ObjectUtils.isEmpty(rhythmModels)) {
                                for (int i = 0; i < rhythmModels.size(); i++) {
                                    alignLyricToRhythm(lyricModel, rhythmModels.get(i));
                                }
                                DrawMusicActivity.start(context, accompanyModel, rhythmModels, lyricModel);
                            } else {
                                CTMToast.showOtherStyledToast("没有找到合适的节奏型");
                            }
                        } else {
                            CTMToast.showOtherStyledToast("没有找到合适的节奏型");
                        }
                        // Placed after both branches so the spinner stops whether or not a pattern
                        // was found.
                        if (submitButton != null) {
                            submitButton.stopLoading();
                        }
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        // Keeps the base observer's failure handling before releasing the button.
                        super.onFail(code, errorMsg);
                        if (submitButton != null) {
                            submitButton.stopLoading();
                        }
                    }
                }));
    }

    // 处理歌词和节奏型的对齐问题
    public static void alignLyricToRhythm(LyricModel lyricModel, RhythmModel rhythmModel) {
        // A null lyric leaves the pattern untouched; rhythmModel itself must not be null.
        // getBeats() holds one beat list per sentence, which is why the counts are compared before
        // anything else.
        if (lyricModel == null) {
            return;
        }
        // 句子数量和节奏型的句数不一致时不处理
        if (!(lyricModel.getSentences().size() == rhythmModel.getBeats().size())) {
            return;
        }
        // 去标点后的句子
        if (!ObjectUtils.isEmpty(lyricModel)) {
            // The class removes Unicode punctuation (P), separators including spaces (Z) and
            // symbols (S), so "你好, 世界!" becomes "你好世界", length 4. The result is written back into
            // the caller's sentence list, so the change is visible outside this method.
            for (int i = 0; i < lyricModel.getSentences().size(); i++) {
                //去除标点符号
                String noPunctuation = lyricModel.getSentences().get(i)
                        .replaceAll("[\\p{P}\\p{Z}\\p{S}]", "");
                lyricModel.getSentences().set(i, noPunctuation);
            }
        }
        // 1.再将节奏型处理和歌词字数一样的节奏(可能需要拆分或者合并)
        for (int i = 0; i < lyricModel.getSentences().size(); i++) {
            // The stripped sentence's character count is the target. For a 4-character sentence, 3
            // beats are split up to 4 and 5 beats are merged down to 4, while 4 beats are left as
            // they are.
            List<RhythmModel.CTMRhythmBeat> beats = rhythmModel.getBeats().get(i);
            //句子的节奏数量等于句子字数 就不用处理
            if (beats.size() == lyricModel.getSentences().get(i).length()) {
                continue;
            }
            // 拆分
            ArrayList<RhythmModel.CTMRhythmBeat> newList = null;
            if (beats.size() < lyricModel.getSentences().get(i).length()) {
                newList = CTMSplitRhythmAlgorithm.splitBeatsToCount(rhythmModel.getTimeSignature(),
                        beats, lyricModel.getSentences().get(i).length());
                // The pattern is flagged custom as soon as a split or merge is attempted. This
                // happens even when the result below is empty and the original beats are kept.
                rhythmModel.setCustom(true);
            } else if (beats.size() > lyricModel.getSentences().get(i).length()) {
                newList = CTMSplitRhythmAlgorithm.mergeBeatsToCount(rhythmModel.getTimeSignature(),
                        beats, lyricModel.getSentences().get(i).length());
                rhythmModel.setCustom(true);
            }
            //可能拆分后 合并失败 拆分或者合并失败
            if (ObjectUtils.isNotEmpty(newList)) {
                //设置
                rhythmModel.getBeats().set(i, newList);
            }

        }
    }

    /**
     * Applies the same empty-list check as the inline callbacks, but does no lyric alignment and
     * passes only the rhythm list on to DrawMusicActivity.
     */
    static class RhythmListCallback extends BaseObserverCallBack {
        @Override
        public void onSuccess(Object object) {
            ApiResponse apiResponse = (ApiResponse) object;
            List<RhythmModel> rhythmModels = ((RhythmListModel) apiResponse.getData()).getRhythmList();
            if (ObjectUtils.isEmpty(rhythmModels)) {
                CTMToast.showOtherStyledToast("没有找到合适的节奏型");
                return;
            }
            DrawMusicActivity.start(null, null, rhythmModels, null);
        }
    }
}
