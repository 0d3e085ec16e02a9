/*
 * Handles taps on the two text inputs of CreateAiMusicByLyricFullScreenActivity. The type fixed at
 * construction picks which fixed prompt literal goes to the activity's static handleInputClick.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.view.View;

// Click handler of the song name and lyric inputs of CreateAiMusicByLyricFullScreenActivity.
public final class CreateAiMusicByLyricClickListener implements View.OnClickListener {
    public final int type;
    public final CreateAiMusicByLyricFullScreenActivity activity;

    public CreateAiMusicByLyricClickListener(CreateAiMusicByLyricFullScreenActivity createAiMusicByLyricFullScreenActivity, int type) {
        this.type = type;
        this.activity = createAiMusicByLyricFullScreenActivity;
    }

    @Override
    public final void onClick(View view) {
        // 0 selects the first literal and every other value selects the second.
        switch (this.type) {
            case 0: {
                CreateAiMusicByLyricFullScreenActivity createAiMusicByLyricFullScreenActivity = this.activity;
                // The call only dereferences the activity, so a null activity fails here with
                // NullPointerException; handleInputClick is static and receives only the literal.
                createAiMusicByLyricFullScreenActivity.getClass();
                CreateAiMusicByLyricFullScreenActivity.handleInputClick("输入歌名");
                return;
            }
            default: {
                CreateAiMusicByLyricFullScreenActivity createAiMusicByLyricFullScreenActivity = this.activity;
                createAiMusicByLyricFullScreenActivity.getClass();
                CreateAiMusicByLyricFullScreenActivity.handleInputClick("输入歌词");
                return;
            }
        }
    }
}
