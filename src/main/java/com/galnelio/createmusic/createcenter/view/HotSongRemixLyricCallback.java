/*
 * Callback for the remix lyric view whose kind picks one action. Kinds 0 to 5 go through the
 * view's submitIfValid with a boolean flag and a follow-up callback. Kinds 6 and above call
 * onLyricClick directly with a line index. Kinds 1 and 2 create new instances of this class with
 * kinds 6 and 7 as their follow-ups, so those lyric-click reports happen only if submitIfValid
 * runs the follow-up.
 */
package com.galnelio.createmusic.createcenter.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HotSongRemixLyricCallback implements Function0 {
    public final int kind;
    public final HotSongRemixLyricView lyricView;

    public HotSongRemixLyricCallback(HotSongRemixLyricView hotSongRemixLyricView, int kind) {
        this.kind = kind;
        this.lyricView = hotSongRemixLyricView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HotSongRemixLyricView hotSongRemixLyricView = this.lyricView;
        switch (this.kind) {
            case 0:
                // The view's callback fields are read when the submission is made, so a
                // reassignment after that point is not seen by this submission.
                hotSongRemixLyricView.submitIfValid(false, hotSongRemixLyricView.onTitleClick);
                return Unit.INSTANCE;
            case 1:
                // Kind 6 reports touchedLineIndex as it is when the follow-up runs, not when the
                // follow-up is created.
                HotSongRemixLyricCallback hotSongRemixLyricCallback = new HotSongRemixLyricCallback(hotSongRemixLyricView, 6);
                hotSongRemixLyricView.submitIfValid(false, hotSongRemixLyricCallback);
                return Unit.INSTANCE;
            case 2:
                // Kind 7 always reports line index 0.
                HotSongRemixLyricCallback hotSongRemixLyricCallback2 = new HotSongRemixLyricCallback(hotSongRemixLyricView, 7);
                hotSongRemixLyricView.submitIfValid(false, hotSongRemixLyricCallback2);
                return Unit.INSTANCE;
            case 3:
                // Remix and pronunciation pass true as the first argument; all other submissions
                // pass false.
                hotSongRemixLyricView.submitIfValid(true, hotSongRemixLyricView.onRemixLyricClick);
                return Unit.INSTANCE;
            case 4:
                hotSongRemixLyricView.submitIfValid(true, hotSongRemixLyricView.onPronunciationClick);
                return Unit.INSTANCE;
            case 5:
                hotSongRemixLyricView.submitIfValid(false, hotSongRemixLyricView.onRestoreLyricClick);
                return Unit.INSTANCE;
            case 6:
                Function1 function1 = hotSongRemixLyricView.onLyricClick;
                if (function1 != null) {
                    // The index is boxed because Function1 takes an Object argument.
                    function1.invoke(Integer.valueOf(hotSongRemixLyricView.touchedLineIndex));
                }
                return Unit.INSTANCE;
            default:
                Function1 function12 = hotSongRemixLyricView.onLyricClick;
                if (function12 != null) {
                    function12.invoke(0);
                }
                return Unit.INSTANCE;
        }
    }
}
