/*
 * Routes a click to a callback on one of three views, chosen by actionIndex. Index 0 runs the
 * lyrics view's onRemindClick, 1 runs the player view's getOnPlayClick, and any other value runs
 * the time mark view's getOnMarkClick. Null callbacks are ignored.
 */
package com.galnelio.createmusic.aiflaws.view;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;

public final class AiFlawsViewClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final FrameLayout layout;

    public AiFlawsViewClickListener(FrameLayout layout, int actionIndex) {
        this.actionIndex = actionIndex;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // The cast in each branch must match the layout passed in; pairing an index with another
        // view type throws ClassCastException on click.
        switch (this.actionIndex) {
            case 0:
                {
                    Function0 onRemindClick = ((AiFlawsLyricsView) this.layout).onRemindClick;
                    if (onRemindClick != null) {
                        onRemindClick.invoke();
                    }
                    return;
                }
            case 1:
                {
                    Function0 onStartClick = ((AiFlawsPlayerView) this.layout).getOnPlayClick();
                    if (onStartClick != null) {
                        onStartClick.invoke();
                    }
                    return;
                }
            default:
                {
                    Function0 onAddClick = ((AiFlawsTimeMarkView) this.layout).getOnMarkClick();
                    if (onAddClick != null) {
                        onAddClick.invoke();
                    }
                    return;
                }
        }
    }
}
