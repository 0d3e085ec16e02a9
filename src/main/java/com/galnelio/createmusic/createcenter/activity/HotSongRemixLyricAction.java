/*
 * Runs one of two actions for HotSongRemixLyricFullScreenActivity, chosen by the type fixed at
 * construction. Type 0 gathers the current lyric and the editor's pinyin and index lists from the
 * lyric view model state and opens LyricPronunciationActivity through the activity's launcher. Any
 * other type parses the reference audio from the launching intent.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.view.View;

import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ext.ViewExtKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

// Runs one of the actions of HotSongRemixLyricFullScreenActivity, selected by type.
public final class HotSongRemixLyricAction implements Function0 {
    public final int type;
    public final HotSongRemixLyricFullScreenActivity activity;

    public HotSongRemixLyricAction(HotSongRemixLyricFullScreenActivity hotSongRemixLyricFullScreenActivity, int type) {
        this.type = type;
        this.activity = hotSongRemixLyricFullScreenActivity;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        HotSongRemixLyricFullScreenActivity hotSongRemixLyricFullScreenActivity = this.activity;
        switch (type) {
            case 0: {
                // getCurrentFocus is null when no view has focus; the keyboard is hidden only when
                // one does, before the next screen opens.
                View currentFocus = hotSongRemixLyricFullScreenActivity.getCurrentFocus();
                if (currentFocus != null) {
                    ViewExtKt.hideKeyboard(currentFocus);
                }
                String lyric = hotSongRemixLyricFullScreenActivity.getLyricViewModel().getLyricText();
                // State entries may be missing; each absent list becomes an empty list, so the
                // next screen always gets two non-null lists.
                List pinyins = (List) hotSongRemixLyricFullScreenActivity.getLyricViewModel().getState().get("editor_pinyins");
                if (pinyins == null) {
                    pinyins = CollectionsKt.emptyList();
                }
                List sourceIndexes = (List) hotSongRemixLyricFullScreenActivity.getLyricViewModel().getState().get("editor_indexes");
                if (sourceIndexes == null) {
                    sourceIndexes = CollectionsKt.emptyList();
                }
                // Starting through pronunciationLauncher sends the result back to that launcher
                // instead of returning it here.
                LyricPronunciationActivity.Companion.start(hotSongRemixLyricFullScreenActivity, hotSongRemixLyricFullScreenActivity.pronunciationLauncher, lyric, pinyins, sourceIndexes);
                return Unit.INSTANCE;
            }
            default: {
                // Yields null when the audio extra can't be parsed.
                try {
                    // With the extra absent, Gson's fromJson on a null string returns null, so a
                    // missing extra yields null as well.
                    return GsonUtil.getGson().fromJson(hotSongRemixLyricFullScreenActivity.getIntent().getStringExtra("editor_audio_json"), SunoReferAudioModel.class);
                } catch (Throwable throwable) {
                    return null;
                }
            }
        }
    }
}
