/*
 * Handles clicks on the singer tone creation screen. Action 0 checks the tone name, then shows a
 * loading view and starts a token fetch and upload for the chosen cover file, with results going
 * to the screen's upload listener. Any other action toggles the screen's player between play and
 * pause.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.view.View;

import com.galnelio.createmusic.common.helper.GetCommonPickTokenHelper;
import com.galnelio.createmusic.weight.CTMToast;

import kotlin.text.StringsKt;

public final class AiMusicSingerCreateToneClickListener implements View.OnClickListener {

    public final int action;
    public final AiMusicSingerCreateToneActivity activity;

    public AiMusicSingerCreateToneClickListener(
            AiMusicSingerCreateToneActivity aiMusicSingerCreateToneActivity, int action) {
        this.action = action;
        this.activity = aiMusicSingerCreateToneActivity;
    }

    @Override
    public final void onClick(View view) {

        AiMusicSingerCreateToneActivity aiMusicSingerCreateToneActivity = this.activity;
        switch (this.action) {
            case 0:

                // The name is trimmed first, so input of only spaces, such as "   ", becomes empty
                // and shows the prompt toast.
                String toneName = StringsKt.trim(
                        aiMusicSingerCreateToneActivity.getBinding().editName.getEditableText().toString()).toString();
                if (toneName.length() == 0) {
                    CTMToast.showOtherStyledToast("请指定音色昵称");
                    return;
                }
                // With no cover path chosen the click returns without feedback, and the loading
                // view stays hidden.
                String path = aiMusicSingerCreateToneActivity.getCoverPath();
                if (path != null) {
                    // The loading view is shown before the token request, and the upload listener
                    // is the callback that receives the result.
                    aiMusicSingerCreateToneActivity.getBinding().loadingView.show();
                    GetCommonPickTokenHelper getCommonPickTokenHelper = new GetCommonPickTokenHelper(
                            aiMusicSingerCreateToneActivity, path, new AiMusicSingerCreateToneUploadListener(
                                    aiMusicSingerCreateToneActivity));
                    getCommonPickTokenHelper.getCommonPickToken();
                    return;
                }
                return;
            default:

                if (aiMusicSingerCreateToneActivity.getExoplayer().isPlaying()) {
                    aiMusicSingerCreateToneActivity.getExoplayer().pause();
                    return;
                } else {
                    aiMusicSingerCreateToneActivity.getExoplayer().play();
                    return;
                }
        }
    }
}
