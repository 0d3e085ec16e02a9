/*
 * Carries a session command and its argument bundle so that one task object can be run against
 * each remote controller callback in turn. The kind given at construction chooses which
 * MediaSessionImpl static helper receives the command, the bundle, the callback and the sequence
 * number.
 */
package androidx.media3.session;

import android.os.Bundle;

public final class d2 implements MediaSessionImpl.RemoteControllerTask {
    public final int kind;
    public final SessionCommand command;
    public final Bundle args;

    public d2(int kind, SessionCommand command, Bundle args) {
        this.kind = kind;
        this.command = command;
        this.args = args;
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int seq) {
        switch (this.kind) {
            case 0:
                MediaSessionImpl.t(
                        this.command, this.args, controllerCb, seq);
                return;
            // Every kind other than 0 lands here, so kind 1 and kind 7 both call
            // MediaSessionImpl.b.
            default:
                MediaSessionImpl.b(
                        this.command, this.args, controllerCb, seq);
                return;
        }
    }
}
