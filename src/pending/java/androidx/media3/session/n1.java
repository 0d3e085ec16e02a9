/*
 * Holds an integer, a payload and a kind, and serves as a controller task, a remote-controller
 * task and a consumer. The controller and remote-controller callbacks switch on the kind, which
 * decides both the helper and the payload's type. The consumer callback ignores the kind and
 * receives a future as its argument. The two constructors differ only in parameter order and store
 * the same three fields.
 */
package androidx.media3.session;

import android.app.PendingIntent;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Consumer;

import com.google.common.util.concurrent.ListenableFuture;

public final class n1 implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask, Consumer {
    public final int b;
    // Selects the branch each callback takes.
    public final int a;
    public final Object c;

    public n1(int index, Object payload, int kind) {
        this.a = kind;
        this.b = index;
        this.c = payload;
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public void run(MediaControllerImplBase controller) {
        switch (this.a) {
            case 0:
                // Kind 0 forwards a session error with the integer; any other kind forwards a
                // pending intent.
                MediaControllerStub.a0(this.b, (SessionError) this.c, controller);
                return;
            default:
                MediaControllerStub.d0(this.b, (PendingIntent) this.c, controller);
                return;
        }
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        // The payload must be controller info here; the integer and the future from the argument
        // follow it.
        MediaSessionStub.Z((MediaSession.ControllerInfo) this.c, this.b, (ListenableFuture) obj);
    }

    public n1(Object payload, int index, int kind) {
        this.a = kind;
        this.c = payload;
        this.b = index;
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb callback, int seq) {
        switch (this.a) {
            case 2:
                MediaSessionImpl.PlayerListener.p(this.b, (PlayerWrapper) this.c, callback, seq);
                return;
            case 3:
                MediaSessionImpl.PlayerListener.i((Timeline) this.c, this.b, callback, seq);
                return;
            default:
                MediaSessionImpl.PlayerListener.l((MediaItem) this.c, this.b, callback, seq);
                return;
        }
    }
}
