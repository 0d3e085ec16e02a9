/*
 * Holds four objects and serves three callbacks, none of which switches on a kind. Each callback
 * casts the same four slots to the types its own helper expects and forwards them, followed by the
 * callback's arguments. The first slot is always passed first. The other slots change meaning per
 * callback: the second is a progress listener in one, a string in another and a session command in
 * the third. An instance built for one callback therefore cannot serve another.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.media3.common.util.Consumer;

import java.util.List;

public final class l implements Consumer, MediaControllerImplBase.RemoteSessionTask, MediaSessionLegacyStub.SessionTask {
    public final Object d;
    public final Object c;
    public final Object b;
    public final Object a;

    public l(Object owner, Object mediaId, Object items, Object extras) {
        this.a = owner;
        this.b = mediaId;
        this.c = items;
        this.d = extras;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession iSession, int seq) {
        MediaControllerImplBase.t0((MediaControllerImplBase) this.a, (MediaController.ProgressListener) this.b, (SessionCommand) this.c, (Bundle) this.d, iSession, seq);
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        MediaBrowserImplLegacy.SubscribeCallback.a((MediaBrowserImplLegacy.SubscribeCallback) this.a, (String) this.b, (List) this.c, (MediaLibraryService.LibraryParams) this.d, (MediaBrowser.Listener) obj);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public void run(MediaSession.ControllerInfo controller) {
        MediaSessionLegacyStub.n((MediaSessionLegacyStub) this.a, (SessionCommand) this.b, (Bundle) this.c, (ResultReceiver) this.d, controller);
    }
}
