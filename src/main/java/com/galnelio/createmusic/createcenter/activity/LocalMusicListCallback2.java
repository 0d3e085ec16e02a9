package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.createcenter.model.LocalMusicBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Takes the boolean result and posts a clip callback for the chosen music item to the activity's handler.
public final class LocalMusicListCallback2 implements Function1 {
    public final LocalMusicListActivity activity;
    public final LocalMusicBean music2;
    public final int position;
    public final String title2;

    public LocalMusicListCallback2(LocalMusicListActivity localMusicListActivity, LocalMusicBean localMusicBean, int i2, String str) {
        this.activity = localMusicListActivity;
        this.music2 = localMusicBean;
        this.position = i2;
        this.title2 = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        boolean bool = (Boolean) p0;
        LocalMusicBean music2 = this.music2;
        int position = this.position;
        String title2 = this.title2;
        LocalMusicListActivity activity = this.activity;
        // Values are copied from fields into locals before the callback is built. The callback
        // carries the chosen item, its position, the result flag and the title.
        LocalMusicClipCallback callback = new LocalMusicClipCallback(activity, music2, position, bool, title2);
        // The clip callback is not run inline here. It is queued on the activity's handler and
        // runs later on that handler's thread.
        activity.handler.post(new androidx.constraintlayout.motion.widget.ActivityCallbackFunction(activity, callback, 15));
        return Unit.INSTANCE;
    }
}
