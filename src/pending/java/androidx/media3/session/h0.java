/*
 * Lets one MediaMetadata value serve as a Consumer for a PlayerWrapper, as a ListenerSet event for
 * each Player.Listener, and as a remote controller task. Only run reads the kind.
 */
package androidx.media3.session;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class h0 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, Consumer {
    public final MediaMetadata metadata;
    public final int kind;

    public h0(int i, MediaMetadata mediaMetadata) {
        this.kind = i;
        this.metadata = mediaMetadata;
    }

    @Override
    public void accept(Object object) {
        MediaSessionStub.d0(
                this.metadata, (PlayerWrapper) object);
    }

    /**
     * Ignores the kind, so every instance notifies listeners through MediaControllerImplBase.y.
     */
    @Override
    public void invoke(Object object) {
        MediaControllerImplBase.y(
                this.metadata, (Player.Listener) object);
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int seq) {
        switch (this.kind) {
            case 1:
                MediaSessionImpl.PlayerListener.f(
                        this.metadata, controllerCb, seq);
                return;
            // Kind 1 is the only value handled by its own branch; kind 0 and every other value use
            // PlayerListener.s.
            default:
                MediaSessionImpl.PlayerListener.s(
                        this.metadata, controllerCb, seq);
                return;
        }
    }
}
