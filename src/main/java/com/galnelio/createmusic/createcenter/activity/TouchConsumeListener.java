/*
 * Touch listener that returns true for every id. Each touch is consumed here, and the view's own
 * touch handling, including clicks, never runs.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumeListener implements View.OnTouchListener {
    public final int id;

    public TouchConsumeListener(int id) {
        this.id = id;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.id) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
