/*
 * Wraps one set of player commands so it can be delivered either to a controller through the
 * controller stub or to a remote controller callback with its sequence number. Both paths pass the
 * same stored commands and nothing more.
 */
package androidx.media3.session;

import androidx.media3.common.Player;

public final class m1 implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final Player.Commands a;

    public m1(Player.Commands commands) {
        this.a = commands;
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public void run(MediaControllerImplBase controller) {
        MediaControllerStub.V(this.a, controller);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb callback, int seq) {
        MediaSessionImpl.M(this.a, callback, seq);
    }
}
