/*
 * Carries a command, two bundles and an int for both the controller-stub task path and the remote
 * controller task path. Unlike its siblings, it never branches on the kind. The kind is passed
 * through as the first argument to both helpers.
 */
package androidx.media3.session;

import android.os.Bundle;

public final class i1 implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final SessionCommand command;
    public final Bundle args;
    public final Bundle extras;
    public final int kind;

    /**
     * The kind comes first, then the command, the args bundle and the extras bundle, in the same
     * order both helpers receive them.
     */
    public i1(int i, SessionCommand sessionCommand, Bundle bundle, Bundle bundle2) {
        this.kind = i;
        this.command = sessionCommand;
        this.args = bundle;
        this.extras = bundle2;
    }

    @Override
    public void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaControllerStub.S(
                this.kind, this.command, this.args, this.extras, mediaControllerImplBase);
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int seq) {
        MediaSessionImpl.x(this.kind, this.command, this.args, this.extras, controllerCb, seq);
    }
}
