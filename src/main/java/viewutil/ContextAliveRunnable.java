/*
 * Wraps an action so that it runs only if ActivityExtKt.isActivityAlive accepts the view's context
 * at the moment run is called. Work posted for later is therefore dropped once that check fails.
 * The type picks a branch, but both branches make the same check and call.
 */
package viewutil;

import android.view.View;

import com.galnelio.createmusic.utils.ext.ActivityExtKt;

public final class ContextAliveRunnable implements Runnable {
    public final int type;
    public final Runnable action;
    public final View view;

    public ContextAliveRunnable(View view, Runnable action, int type) {
        this.type = type;
        this.view = view;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                {
                    // The context is read inside run, not at construction, so the check reflects
                    // the state when the runnable actually executes.
                    if (ActivityExtKt.isActivityAlive(this.view.getContext())) {
                        this.action.run();
                    }
                    return;
                }
            default:
                {
                    if (ActivityExtKt.isActivityAlive(this.view.getContext())) {
                        this.action.run();
                    }
                    return;
                }
        }
    }
}
