/*
 * Carries a Bundle for two task interfaces. As a controller-stub task it ignores the kind and
 * passes the bundle to MediaControllerStub.i0. As a remote controller task it uses the kind to
 * choose among three MediaSessionImpl helpers.
 */
package androidx.media3.session;

import android.os.Bundle;

public final class h1 implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final Bundle args;
    public final int kind;

    public h1(int i, Bundle bundle) {
        this.kind = i;
        this.args = bundle;
    }

    @Override
    public void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaControllerStub.i0(
                this.args, mediaControllerImplBase);
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int seq) {
        switch (this.kind) {
            case 1:
                MediaSessionImpl.w(
                        this.args, controllerCb, seq);
                return;
            case 2:
                MediaSessionImpl.E(
                        this.args, controllerCb, seq);
                return;
            // Kind 0 and every kind other than 1 and 2 use MediaSessionImpl.e.
            default:
                MediaSessionImpl.e(
                        this.args, controllerCb, seq);
                return;
        }
    }
}
