/*
 * Packs one payload object and an integer kind into a single callback that can act as a session
 * task, a controller task, a remote-controller task, a controller-player task or a listener
 * consumer. Each interface method casts the payload to the type its branch expects and forwards it
 * to a static helper, together with that call's own arguments. Three of the methods switch on the
 * kind to pick the branch. Kind and payload are fixed at construction, so the creator must pair
 * them: a non-null payload reaching a branch with a different cast type fails with
 * ClassCastException when the callback runs.
 */
package androidx.media3.session;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Rating;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Consumer;

public final class j1 implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask, MediaSessionStub.SessionTask, MediaSessionStub.ControllerPlayerTask, Consumer {
    // Selects the branch each callback takes.
    public final int a;
    /**
     * Its runtime type must match the branch that the kind selects in whichever callback is
     * invoked; nothing here checks it.
     */
    public final Object b;

    public j1(Object payload, int kind) {
        this.a = kind;
        this.b = payload;
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public Object run(MediaSessionImpl session, MediaSession.ControllerInfo controller, int sequenceNumber) {
        switch (this.a) {
            case 6:
                return MediaSessionStub.N0((Rating) this.b, session, controller, sequenceNumber);
            case 7:
                return MediaSessionStub.J0((MediaLibraryService.LibraryParams) this.b, (MediaLibrarySessionImpl) session, controller, sequenceNumber);
            default:
                // Any kind other than 6 or 7 lands here and treats the payload as a nested player
                // task. Kind 0, for example, takes the connection-state branch in the controller
                // callback but this branch in the session callback.
                return MediaSessionStub.k1((MediaSessionStub.ControllerPlayerTask) this.b, session, controller, sequenceNumber);
        }
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public void run(MediaControllerImplBase controller) {
        switch (this.a) {
            case 0:
                MediaControllerStub.T((ConnectionState) this.b, controller);
                return;
            default:
                MediaControllerStub.f0((SessionPositionInfo) this.b, controller);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb callback, int seq) {
        switch (this.a) {
            case 2:
                MediaSessionImpl.s((MediaSessionImpl) this.b, callback, seq);
                return;
            case 3:
                MediaSessionImpl.PlayerListener.v((DeviceInfo) this.b, callback, seq);
                return;
            case 4:
                MediaSessionImpl.PlayerListener.w((Tracks) this.b, callback, seq);
                return;
            default:
                MediaSessionImpl.PlayerListener.o((VideoSize) this.b, callback, seq);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.ControllerPlayerTask
    public void run(PlayerWrapper player, MediaSession.ControllerInfo controller) {
        // The kind plays no part here: the payload is always cast to Consumer.
        MediaSessionStub.U0((Consumer) this.b, player, controller);
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object listener) {
        // The kind is ignored here too; the payload must be the controller, and the argument is
        // cast to its listener type.
        MediaController.a((MediaController) this.b, (MediaController.Listener) listener);
    }
}
