/*
 * Holds two untyped arguments and acts on them when run. Type 0 posts a SelectCreateCenterTabEvent
 * on LiveEventBus, and any other type hands the arguments to b.a.
 */
package eventbus;

import android.os.IBinder;

import com.galnelio.createmusic.createcenter.event.SelectCreateCenterTabEvent;
import com.hihonor.ads.identifier.b;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class EventPostRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public EventPostRunnable(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // The arguments are cast only inside run, so a mismatch with the chosen type fails when
        // the runnable executes, not when it is built.
        switch (this.type) {
            case 0:
                // first and second become the event's two strings, in that order.
                LiveEventBus.get(SelectCreateCenterTabEvent.class).post(new SelectCreateCenterTabEvent((String) this.first, (String) this.second));
                return;
            default:
                b.a((b) this.first, (IBinder) this.second);
                return;
        }
    }
}
