/*
 * Kotlin Function0 that forwards a tap to a callback on its host view. Mode 0 treats the view as a
 * WorkDetailAuthorInfoView and passes a fixed label to its onItemClickListener. Any other mode
 * treats it as a WorkPayView and calls onPayClickListener.
 */
package com.galnelio.createmusic.work.view;

import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WorkDetailInfoCallback implements Function0 {

    public final int mode;

    public final FrameLayout view;

    public WorkDetailInfoCallback(FrameLayout frameLayout, int i) {
        this.mode = i;
        this.view = frameLayout;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The view must be the class its mode casts to. A missing callback is skipped, and
                // Unit is still returned.
                Function1 onItemClickListener = ((WorkDetailAuthorInfoView) this.view).onItemClickListener;
                if (onItemClickListener != null) {
                    onItemClickListener.invoke("\u5934\u50cf");
                }
                return Unit.INSTANCE;
            default:
                Function0 onPayClickListener = ((WorkPayView) this.view).onPayClickListener;
                if (onPayClickListener != null) {
                    onPayClickListener.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
