/*
 * Lets one PlaybackParameters value serve three callback roles. As a Consumer it is applied to a
 * PlayerWrapper, as a ListenerSet event it is invoked once per Player.Listener, and as a
 * RemoteControllerTask it is run once per controller callback. Only invoke looks at the kind.
 */
package androidx.media3.session;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class e0 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, Consumer {
    public final PlaybackParameters parameters;
    public final int kind;

    public e0(int i, PlaybackParameters playbackParameters) {
        this.kind = i;
        this.parameters = playbackParameters;
    }

    /**
     * Ignores the kind; the object must be a PlayerWrapper or the cast throws ClassCastException.
     */
    @Override
    public void accept(Object object) {
        MediaSessionStub.h0(
                this.parameters, (PlayerWrapper) object);
    }

    @Override
    public void invoke(Object object) {
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.X(
                        this.parameters, (Player.Listener) object);
                return;
            // Any kind other than 0 notifies the listener through MediaControllerImplBase.k0
            // instead of X.
            default:
                MediaControllerImplBase.k0(
                        this.parameters, (Player.Listener) object);
                return;
        }
    }

    /**
     * Ignores the kind, so every instance sends the same update through PlayerListener.g.
     */
    @Override
    public void run(MediaSession.ControllerCb controllerCb, int seq) {
        MediaSessionImpl.PlayerListener.g(
                this.parameters, controllerCb, seq);
    }
}
