/*
 * Carries a long position value. As a Consumer it applies that value to a PlayerWrapper, whatever
 * the kind. As a remote controller task the kind chooses between two PlayerListener helpers.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class g2 implements MediaSessionImpl.RemoteControllerTask, Consumer {
    public final long positionMs;
    public final int kind;

    /**
     * The value comes first and the kind second, so new g2(1000L, 1) runs PlayerListener.t.
     */
    public g2(long j, int i) {
        this.kind = i;
        this.positionMs = j;
    }

    @Override
    public void accept(Object object) {
        MediaSessionStub.W0(
                this.positionMs, (PlayerWrapper) object);
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int seq) {
        switch (this.kind) {
            case 0:
                MediaSessionImpl.PlayerListener.h(
                        this.positionMs, controllerCb, seq);
                return;
            default:
                MediaSessionImpl.PlayerListener.t(
                        this.positionMs, controllerCb, seq);
                return;
        }
    }
}
