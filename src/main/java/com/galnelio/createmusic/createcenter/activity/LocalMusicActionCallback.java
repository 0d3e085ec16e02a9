/*
 * Acts on one local music item with a boolean result from a Function1 callback. The type fixed at
 * construction picks between two LocalMusicActionTask constructors. Both are posted to the
 * activity's handler, so the work runs in a later handler message, not inside invoke. The second
 * constructor fills the same fields with database arguments instead.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.content.ContentValues;


import com.galnelio.createmusic.createcenter.model.LocalMusicBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Types 0 and 1 post a LocalMusicActionTask for a local music item; type 2 runs a database call.
public final class LocalMusicActionCallback implements Function1 {
    /**
     * Set by the constructor: the four-argument one takes it from its last argument, and the
     * three-argument one always uses 2.
     */
    public final int type;
    /**
     * Holds the LocalMusicListActivity or, with the second constructor, the table name.
     */
    public final Object target;
    /**
     * Holds the item position or, with the second constructor, the conflict value.
     */
    public final int index;
    /**
     * Holds the LocalMusicBean or, with the second constructor, the ContentValues.
     */
    public final Object value;

    public LocalMusicActionCallback(LocalMusicListActivity localMusicListActivity, LocalMusicBean localMusicBean, int position, int type) {
        this.type = type;
        this.target = localMusicListActivity;
        this.value = localMusicBean;
        this.index = position;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.type;
        int index = this.index;
        Object target = this.target;
        Object value = this.value;
        switch (type) {
            case 0: {
                // The argument must be a Boolean, or the cast throws.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                LocalMusicBean localMusicBean = (LocalMusicBean) value;
                LocalMusicListActivity localMusicListActivity = (LocalMusicListActivity) target;
                // The boolean comes first here and last in type 1, which picks a different
                // LocalMusicActionTask constructor; both are wrapped with the activity and the
                // constant 15 before posting.
                localMusicListActivity.handler.post(new androidx.constraintlayout.motion.widget.ActivityCallbackFunction(localMusicListActivity, new LocalMusicActionTask(booleanValue, localMusicListActivity, localMusicBean, index), 15));
                return Unit.INSTANCE;
            }
            case 1: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                LocalMusicBean localMusicBean = (LocalMusicBean) value;
                LocalMusicListActivity localMusicListActivity = (LocalMusicListActivity) target;
                localMusicListActivity.handler.post(new androidx.constraintlayout.motion.widget.ActivityCallbackFunction(localMusicListActivity, new LocalMusicActionTask(localMusicListActivity, localMusicBean, index, booleanValue), 15));
                return Unit.INSTANCE;
            }
            default:
                // Type 2 was a Room library lambda (AutoClosingSupportSQLiteDatabase insert) that the
                // shrinker merged into this class; Room serves it itself and the app never builds
                // this type.
                throw new IllegalStateException("unsupported LocalMusicActionCallback type " + type);
        }
    }

    /**
     * Builds an instance with type 2; the fields are typed Object, so they can hold these values
     * instead of the activity, position and bean.
     */
    public LocalMusicActionCallback(String table, int conflict, ContentValues contentValues) {
        this.type = 2;
        this.target = table;
        this.index = conflict;
        this.value = contentValues;
    }
}
