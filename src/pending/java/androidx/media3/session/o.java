/*
 * Holds a controller implementation, an integer and a kind, and serves both as a listener-set
 * event and as a remote-session task. Each callback switches on the kind to pick a static helper
 * on the controller class. It passes the controller and integer along with either the listener or
 * the session binder and sequence number. The two switches split the kinds differently: the event
 * handles 3, 4, 6, 7 and 9 itself, the remote task handles 0, 1, 2, 5 and 8, and every other value
 * takes each method's default.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class o implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event {
    public final MediaControllerImplBase b;
    public final int c;
    // Selects the branch each callback takes.
    public final int a;

    public o(int index, int kind, MediaControllerImplBase base) {
        this.a = kind;
        this.b = base;
        this.c = index;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        int kind = this.a;
        Player.Listener listener = (Player.Listener) obj;
        int index = this.c;
        MediaControllerImplBase controller = this.b;
        switch (kind) {
            case 3:
                MediaControllerImplBase.U0(controller, index, listener);
                return;
            case 4:
                MediaControllerImplBase.B0(controller, index, listener);
                return;
            // Kind 5 shares the default helper, so kinds 0, 1, 2, 5, 8 and any unlisted value all
            // notify the listener through this same call.
            case 5:
            default:
                MediaControllerImplBase.b0(controller, index, listener);
                return;
            case 6:
                MediaControllerImplBase.E(controller, index, listener);
                return;
            case 7:
                MediaControllerImplBase.g1(controller, index, listener);
                return;
            case 9:
                MediaControllerImplBase.S0(controller, index, listener);
                return;
        }
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession iSession, int seq) {
        switch (this.a) {
            case 0:
                MediaControllerImplBase.g(this.b, this.c, iSession, seq);
                return;
            case 1:
                MediaControllerImplBase.b(this.b, this.c, iSession, seq);
                return;
            case 2:
                MediaControllerImplBase.U(this.b, this.c, iSession, seq);
                return;
            // The kinds that the event switch handles itself all reach the default helper in this
            // method.
            case 3:
            case 4:
            case 6:
            case 7:
            case 9:
            default:
                MediaControllerImplBase.Y0(this.b, this.c, iSession, seq);
                return;
            case 5:
                MediaControllerImplBase.r0(this.b, this.c, iSession, seq);
                return;
            case 8:
                MediaControllerImplBase.t(this.b, this.c, iSession, seq);
                return;
        }
    }
}
