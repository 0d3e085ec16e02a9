/*
 * Kotlin Function1 callback for RecordingLyricScrollActivity whose behavior is fixed by kind.
 * Kinds 0 and 1 map a playback signal onto the activity's RecordingPlayer, starting or pausing it,
 * while any other kind handles a finish signal by opening WorkPublishActivity or returning the
 * work project to the caller. Every branch returns Unit.INSTANCE, as a Unit-returning Kotlin
 * lambda expects.
 */
package com.galnelio.createmusic.work.activity;

import android.app.Activity;
import android.content.Intent;

import com.galnelio.createmusic.work.helper.RecordingPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecordingLyricCallback implements Function1 {
    public final int kind;
    public final RecordingLyricScrollActivity activity;
    public RecordingLyricCallback(RecordingLyricScrollActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final Object invoke(Object it) {
        RecordingLyricScrollActivity scrollActivity = activity;
        switch (kind) {
            case 0: {
                Integer state = (Integer) it;
                // Integer state code: 1 starts playback, 2 pauses, and null or any other value
                // leaves the player untouched.
                if (state != null && state.intValue() == 1) {
                    RecordingPlayer player = scrollActivity.player;
                    // The player field may be null, so each branch checks it before calling.
                    if (player != null) {
                        player.startPlayback();
                    }
                } else if (state != null && state.intValue() == 2) {
                    RecordingPlayer player = scrollActivity.player;
                    if (player != null) {
                        player.pause();
                    }
                }

                return Unit.INSTANCE;
            }
            case 1: {
                Boolean playing = (Boolean) it;
                RecordingPlayer player;
                // The argument must be non-null here; true starts playback and false pauses.
                if (playing.booleanValue()) {
                    player = scrollActivity.player;
                    if (player != null) {
                        player.startPlayback();
                    }
                } else {
                    player = scrollActivity.player;
                    if (player != null) {
                        player.pause();
                    }
                }

                return Unit.INSTANCE;
            }
            default:
                Boolean finished = (Boolean) it;
                if (finished.booleanValue()) {
                    // With showSkip true the publish screen opens; otherwise the project goes back
                    // into the launching intent as key_work_project and the activity finishes with
                    // RESULT_OK.
                    if (scrollActivity.showSkip == true) {
                        WorkPublishActivity.Companion.start(scrollActivity, scrollActivity.workProject);
                    } else {
                        Intent intent = scrollActivity.getIntent();
                        intent.putExtra("key_work_project", scrollActivity.workProject);
                        scrollActivity.setResult(Activity.RESULT_OK, intent);
                        scrollActivity.finish();
                    }
                }

                return Unit.INSTANCE;
        }
    }
}
