/*
 * Carries an int and a boolean. As a Consumer it applies them to a PlayerWrapper whatever the
 * kind. As a remote task it chooses one of two PlayerListener helpers.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class h2 implements MediaSessionImpl.RemoteControllerTask, Consumer {
    public final int value;
    public final boolean flag;
    public final int kind;

    /**
     * The two-argument constructor always sets kind 0; the three-argument one takes the flag first
     * and the kind last.
     */
    public h2(int i, boolean z) {
        this.kind = 0;
        this.value = i;
        this.flag = z;
    }

    public h2(boolean z, int i, int i2) {
        this.kind = i2;
        this.flag = z;
        this.value = i;
    }

    @Override
    public void accept(Object object) {
        // Passes the flag before the int here, while both run branches pass the int first.
        MediaSessionStub.e0(
                this.flag, this.value, (PlayerWrapper) object);
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int seq) {
        switch (this.kind) {
            case 0:
                MediaSessionImpl.PlayerListener.r(
                        this.value, this.flag, controllerCb, seq);
                return;
            // Any kind other than 0 sends the int and the flag to PlayerListener.k.
            default:
                boolean bl = this.flag;
                MediaSessionImpl.PlayerListener.k(
                        this.value, bl, controllerCb, seq);
                return;
        }
    }
}
