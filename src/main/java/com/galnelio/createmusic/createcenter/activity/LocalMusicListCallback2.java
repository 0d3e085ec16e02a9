/*
 * A Kotlin Function1 that receives a Boolean outcome and bundles it into a LocalMusicClipCallback.
 * The callback also carries the music item, its list position and the output path captured at
 * construction. It is then posted to the activity's handler, so the follow-up runs later through
 * that handler rather than inside invoke.
 */
package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.createcenter.model.LocalMusicBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Takes the boolean result and posts a clip callback for the chosen music item to the activity's handler.
public final class LocalMusicListCallback2 implements Function1 {
    public final LocalMusicListActivity activity;
    public final LocalMusicBean music;
    public final int position;
    public final String outputPath;

    public LocalMusicListCallback2(LocalMusicListActivity activity, LocalMusicBean music, int position, String outputPath) {
        this.activity = activity;
        this.music = music;
        this.position = position;
        this.outputPath = outputPath;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object result) {
        // Unboxing requires a non-null Boolean: null throws NullPointerException and any other
        // type throws ClassCastException.
        boolean success = (Boolean) result;
        LocalMusicBean music = this.music;
        int position = this.position;
        String outputPath = this.outputPath;
        LocalMusicListActivity activity = this.activity;
        LocalMusicClipCallback callback = new LocalMusicClipCallback(activity, music, position, success, outputPath);
        // Posting defers the clip callback, and invoke returns Unit at once without waiting for
        // it.
        activity.handler.post(new androidx.constraintlayout.motion.widget.ActivityCallbackFunction(activity, callback, 15));
        return Unit.INSTANCE;
    }
}
