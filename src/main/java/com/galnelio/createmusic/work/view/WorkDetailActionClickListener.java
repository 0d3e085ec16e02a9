/*
 * Click listener that runs a Kotlin callback. The mode only selects which branch runs, and every
 * branch invokes the same callback.
 */
package com.galnelio.createmusic.work.view;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class WorkDetailActionClickListener implements View.OnClickListener {

    public final int mode;

    public final Function0 callback;

    public WorkDetailActionClickListener(int mode, Function0 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        Function0 function0 = this.callback;
        switch (this.mode) {
            case 0:
                // Modes 0 to 5 skip the call when no callback was given, so a click then does
                // nothing.
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            case 1:
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            case 2:
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            case 3:
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            case 4:
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            case 5:
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            default:
                // Any other mode calls the callback without a null check, so listeners built with
                // those modes need a non-null callback.
                function0.invoke();
                return;
        }
    }
}
