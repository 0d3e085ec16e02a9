/*
 * Passes a click on a work action view to one of its four optional callbacks. Kinds 0, 1 and 2
 * pick the first, second and third; any other value picks the fourth.
 */
package com.galnelio.createmusic.common.view;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class WorkActionClickListener implements View.OnClickListener {
    public final int kind;
    public final CommonWorkActionView actionView;

    public WorkActionClickListener(CommonWorkActionView actionView, int kind) {
        this.kind = kind;
        this.actionView = actionView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Each callback is read from the view at click time and skipped when null, so
                // callbacks can be set or cleared after the listener is attached without
                // rebuilding it.
                Function0 callback = this.actionView.firstActionCallback;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            case 1: {
                Function0 callback = this.actionView.secondActionCallback;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            case 2: {
                Function0 callback = this.actionView.thirdActionCallback;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            default: {
                Function0 callback = this.actionView.fourthActionCallback;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
        }
    }
}
