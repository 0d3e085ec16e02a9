/*
 * One click listener shared by several controls of AiMusicPublishActivity, with the type given at
 * construction choosing the action. Type 0 logs an event and opens the cover picker, 1 requests an
 * AI-generated cover for the current draft, and 2 appends '@' to the description. Any other value
 * logs a publish event carrying the form's settings, stops playback and creates a progress dialog
 * with a message. Every branch reads and writes the activity's fields and view binding directly.
 */
package com.galnelio.createmusic.work.activity;

import android.view.View;

import com.galnelio.createmusic.common.analytics.AnalyticsTracker;
import com.galnelio.createmusic.createcenter.model.AiMusicModel;
import com.galnelio.createmusic.databinding.ActivityAiMusicPublishBinding;
import com.galnelio.createmusic.market.viewmodel.PublishSongInfoViewModel;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class AiMusicPublishClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2 takes the publish path.
     */
    public final int type;
    public final AiMusicPublishActivity activity;

    public AiMusicPublishClickListener(int i, AiMusicPublishActivity aiMusicPublishActivity) {
        this.type = i;
        this.activity = aiMusicPublishActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String video = null;
        AiMusicPublishActivity aiMusicPublishActivity = this.activity;
        switch (this.type) {
            case 0:
                int i = AiMusicPublishActivity.REQUEST_CODE;
                AnalyticsTracker.trackEvent(4, "发布", "替换封面", "AI草稿播放详情页", null);
                // Closes the soft keyboard before the cover picker is shown.
                UiUtil.hideSoftInput(((ActivityAiMusicPublishBinding) aiMusicPublishActivity.getBinding()).imgCover,
                        aiMusicPublishActivity);
                aiMusicPublishActivity.coverPicker.show();
                return;
            case 1:
                int i2 = AiMusicPublishActivity.REQUEST_CODE;
                AnalyticsTracker.trackEvent(4, "发布", "AI生成封面", "AI草稿播放详情页", null);
                AiMusicModel aiMusicModel = aiMusicPublishActivity.aiMusicModel;
                // When no draft is loaded or it has no id, nothing is requested, though the
                // analytics event above has already been logged.
                if (aiMusicModel != null) {
                    String id = aiMusicModel.getId();
                    if (id != null) {
                        ((PublishSongInfoViewModel) aiMusicPublishActivity.viewModel.getValue()).requestCoverImage("sunoWork", id);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                int i3 = AiMusicPublishActivity.REQUEST_CODE;
                ((ActivityAiMusicPublishBinding) aiMusicPublishActivity.getBinding()).editContent.updateText(((ActivityAiMusicPublishBinding) aiMusicPublishActivity.getBinding()).editContent.getEditableText() + "@");
                return;
            default:
                AiMusicModel aiMusicModel2 = aiMusicPublishActivity.aiMusicModel;
                String id2 = aiMusicModel2 != null ? aiMusicModel2.getId() : null;
                // A missing draft or id becomes an empty string, so the analytics map never holds
                // a null id; the title below follows the same rule.
                Pair pair = TuplesKt.to("sunoWorkId", id2 == null ? "" : id2);
                AiMusicModel aiMusicModel3 = aiMusicPublishActivity.aiMusicModel;
                String title = aiMusicModel3 != null ? aiMusicModel3.getTitle() : null;
                String str = title != null ? title : "";
                Pair pair2 = TuplesKt.to("title", str);
                // The switch and checkbox states are logged as 1 or 0 rather than as booleans.
                Pair pair3 = TuplesKt.to("isPrivate", Integer.valueOf(((ActivityAiMusicPublishBinding) aiMusicPublishActivity.getBinding()).switchPrivate.isChecked() ? 1 : 0));
                Pair pair4 = TuplesKt.to("needSubmit", Integer.valueOf(((ActivityAiMusicPublishBinding) aiMusicPublishActivity.getBinding()).layoutSubmit.layoutCheck.checkSubmit.isChecked() ? 1 : 0));
                // The selected topics are logged as the JSON built by the topic view.
                Pair pair5 = TuplesKt.to("topic", ((ActivityAiMusicPublishBinding) aiMusicPublishActivity.getBinding()).topicView.getTopicJson());
                AiMusicModel aiMusicModel4 = aiMusicPublishActivity.aiMusicModel;
                if (aiMusicModel4 != null) {
                    video = aiMusicModel4.getVideo();
                }
                // videoType is 0 when the draft has no video or only whitespace, e.g. '  ', and 2
                // otherwise; isLandscape is 0 when no draft is loaded. The map has seven entries.
                AnalyticsTracker.trackEventWithParams("发布", "立即发布", MapsKt.mapOf(pair, pair2, pair3, pair4, pair5, TuplesKt.to("videoType", Integer.valueOf(video == null || StringsKt.isBlank(video) ? 0 : 2)), TuplesKt.to("isLandscape", Integer.valueOf(aiMusicModel4 != null ? aiMusicModel4.isLandscape() ? 1 : 0 : 0))), "AI草稿播放详情页");
                // Playback stops before the progress dialog is created.
                aiMusicPublishActivity.getExoPlayer().stop();
                // The new dialog is stored on the activity's field, replacing any earlier dialog
                // reference.
                aiMusicPublishActivity.progressDialog = CTMProgressDialog.Companion.create(aiMusicPublishActivity);
                aiMusicPublishActivity.progressDialog.setMessage("正在上传");
                return;
        }
    }
}
