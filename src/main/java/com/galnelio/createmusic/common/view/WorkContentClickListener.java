/*
 * Passes a click on a work content view to one of its two optional callbacks, chosen by kind; a
 * null callback makes the click do nothing.
 */
package com.galnelio.createmusic.common.view;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class WorkContentClickListener implements View.OnClickListener {
    public final int kind;
    public final CommonWorkContentView contentView;

    public WorkContentClickListener(CommonWorkContentView contentView, int kind) {
        this.kind = kind;
        this.contentView = contentView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // kind 0 maps to secondClickCallback and any other value to firstClickCallback.
                // The field is read at click time, so a callback assigned after the listener is
                // attached still runs.
                Function0 callback = this.contentView.secondClickCallback;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            default: {
                Function0 callback = this.contentView.firstClickCallback;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
        }
    }
}
