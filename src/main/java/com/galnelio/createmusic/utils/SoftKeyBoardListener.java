/*
 * Detects the soft keyboard opening and closing by watching the height of the window's visible
 * frame on every global layout. The constructor installs the layout listener, the first layout
 * sets the baseline height, and later changes of more than 200 px are reported through the
 * listener field, which may be set, replaced or cleared at any time.
 */
package com.galnelio.createmusic.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {

    public OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    public int previousHeight;
    public final View decorView;

    public interface OnSoftKeyBoardChangeListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden();
    }

    public SoftKeyBoardListener(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();

                // Zero marks that no baseline exists yet, so the first layout only records the
                // height.
                if (previousHeight == 0) {
                    previousHeight = height;
                    return;
                }

                if (previousHeight != height) {
                    int difference = previousHeight - height;

                    // E.g. a frame shrinking from 2000 to 1200 reports shown with 800 and sets the
                    // baseline to 1200; growing back to 2000 reports hidden. A change of 200 px or
                    // less leaves the baseline untouched, so small shifts add up against the last
                    // accepted height.
                    if (difference > 200) {
                        if (onSoftKeyBoardChangeListener != null) {
                            onSoftKeyBoardChangeListener.onKeyboardShown(difference);
                        }
                        previousHeight = height;
                    } else if (height - previousHeight > 200) {
                        if (onSoftKeyBoardChangeListener != null) {
                            onSoftKeyBoardChangeListener.onKeyboardHidden();
                        }
                        previousHeight = height;
                    }
                }
            }
        });
    }


    // The listener under the names the callers use.
    public OnSoftKeyBoardChangeListener getListener() {
        return onSoftKeyBoardChangeListener;
    }

    public void setListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }

    /** Stops the callbacks (the layout listener itself stays on the decor view). */
    public void release() {
        this.onSoftKeyBoardChangeListener = null;
    }
}
