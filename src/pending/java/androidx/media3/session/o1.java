/*
 * Carries session commands together with player commands and delivers the pair, session commands
 * first. It can go either to a controller through the controller stub or to a remote controller
 * callback with its sequence number, and neither path uses a kind.
 */
package androidx.media3.session;

import androidx.media3.common.Player;

public final class o1 implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final SessionCommands a;
    public final Player.Commands b;

    public o1(SessionCommands commands, Player.Commands commands2) {
        this.a = commands;
        this.b = commands2;
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public void run(MediaControllerImplBase controller) {
        MediaControllerStub.c0(this.a, this.b, controller);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb callback, int seq) {
        SessionCommands sessionCommands = this.a;
        MediaSessionImpl.I(sessionCommands, this.b, callback, seq);
    }
}
