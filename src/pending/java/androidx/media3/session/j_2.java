/*
 * Holds an owner, a command-like object, an extra argument and a kind, and serves as a
 * remote-session task, a listener consumer, a legacy session task and a listener-set event. The
 * remote-session and consumer callbacks switch on the kind to choose a static helper and cast the
 * three stored objects to that branch's types. The legacy-session and event callbacks ignore the
 * kind. The owner is passed first in every branch, followed by the command and then the extra.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import java.util.List;

public final class j_2 implements Consumer, MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event, MediaSessionLegacyStub.SessionTask {
    public final Object b;
    public final Object d;
    // Selects the branch each callback takes.
    public final int a;
    public final Object c;

    public j_2(Object owner, Object command, Object extra, int kind) {
        this.a = kind;
        this.c = owner;
        this.b = command;
        this.d = extra;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession iSession, int seq) {
        switch (this.a) {
            case 2:
                // Kind 2 reads the middle object as a media id string and the extra as a rating.
                // Every other kind reads them as a session command and its arguments bundle.
                MediaControllerImplBase.G0((MediaControllerImplBase) this.c, (String) this.b, (Rating) this.d, iSession, seq);
                return;
            default:
                MediaControllerImplBase.o0((MediaControllerImplBase) this.c, (SessionCommand) this.b, (Bundle) this.d, iSession, seq);
                return;
        }
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        switch (this.a) {
            case 0:
                MediaBrowserImplLegacy$2.b((MediaBrowserImplLegacy$2) this.c, (String) this.b, (List) this.d, (MediaBrowser.Listener) obj);
                return;
            case 1:
                MediaBrowserImplLegacy.SubscribeCallback.b((MediaBrowserImplLegacy.SubscribeCallback) this.c, (String) this.b, (Bundle) this.d, (MediaBrowser.Listener) obj);
                return;
            // Kinds 0 and 1 go to the two legacy browser callbacks; any other kind, including 2,
            // goes to the legacy controller callback with a controller listener.
            default:
                MediaControllerImplLegacy.ControllerCompatCallback.b((MediaControllerImplLegacy.ControllerCompatCallback) this.c, (String) this.b, (Bundle) this.d, (MediaController.Listener) obj);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public void run(MediaSession.ControllerInfo controller) {
        SessionCommand sessionCommand = (SessionCommand) this.b;
        MediaSessionLegacyStub.j((MediaSessionLegacyStub) this.c, sessionCommand, (Bundle) this.d, controller);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // Here the extra holds an Integer and the middle object the previous controller info,
        // while the owner slot holds the info passed first.
        Integer num = (Integer) this.d;
        Player.Listener listener = (Player.Listener) obj;
        MediaControllerImplLegacy.ControllerInfo previous = (MediaControllerImplLegacy.ControllerInfo) this.b;
        MediaControllerImplLegacy.l((MediaControllerImplLegacy.ControllerInfo) this.c, previous, num, listener);
    }
}
