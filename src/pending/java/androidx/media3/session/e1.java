/*
 * Connects a legacy controller to ListenerSet. The one-argument invoke handles each listener for a
 * single event. The two-argument invoke is the iteration-finished callback and receives the
 * FlagSet of events gathered during that iteration.
 */
package androidx.media3.session;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class e1 implements ListenerSet.Event, ListenerSet.IterationFinishedEvent {
    public final MediaControllerImplLegacy legacy;

    public e1(MediaControllerImplLegacy controllerImpl) {
        this.legacy = controllerImpl;
    }

    @Override
    public void invoke(Object object) {
        MediaControllerImplLegacy.C(
                this.legacy, (Player.Listener) object);
    }

    @Override
    public void invoke(Object object, FlagSet events) {
        MediaControllerImplLegacy.x(
                this.legacy, (Player.Listener) object, events);
    }
}
