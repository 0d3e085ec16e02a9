/*
 * A Runnable that holds a target and an argument, each stored as an Object and cast back in run.
 * The kind picks one of sixteen static calls across the browser, controller, library-service,
 * session and service classes. For every kind, the types of the two objects must match the casts
 * in its branch, or run throws ClassCastException.
 */
package androidx.media3.session;

import android.content.Intent;
import android.os.ResultReceiver;

import androidx.media3.common.util.Consumer;
import androidx.media3.session.legacy.MediaSessionCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;

public final class h_2 implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    /**
     * The target comes first, then the argument, then the kind.
     */
    public h_2(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 hands the browser to the holder through the builder's helper.
                MediaBrowser.Builder.a((MediaControllerHolder) this.target, (MediaBrowser) this.argument);
                return;
            case 1:
                // Kinds 1 and 2 both act on a legacy controller, taking a compat session token and
                // a controller info respectively.
                MediaControllerImplLegacy.e(
                        (MediaControllerImplLegacy) this.target,
                        (MediaSessionCompat.Token) this.argument);
                return;
            case 2:
                MediaControllerImplLegacy.y(
                        (MediaControllerImplLegacy) this.target,
                        (MediaControllerImplLegacy.ControllerInfo) this.argument);
                return;
            case 3:
                // Kind 3 runs a controller-stub task against the controller it was given.
                MediaControllerStub.d(
                        (MediaControllerImplBase) this.target, (MediaControllerStub.ControllerTask) this.argument);
                return;
            case 4:
                // Kinds 4 and 5 both finish a SettableFuture, from an ArrayList and from another
                // ListenableFuture respectively.
                MediaLibraryServiceLegacyStub.h(
                        (SettableFuture) this.target,
                        (ArrayList) this.argument);
                return;
            case 5:
                MediaLibraryServiceLegacyStub.j(
                        (SettableFuture) this.target,
                        (ListenableFuture) this.argument);
                return;
            case 6:
                MediaLibraryServiceLegacyStub.BrowserLegacyCb.a(
                        (MediaLibraryServiceLegacyStub.BrowserLegacyCb) this.target,
                        (ArrayList) this.argument);
                return;
            case 7:
                MediaSessionImpl.G(
                        (MediaSessionImpl) this.target, (PlayerWrapper) this.argument);
                return;
            case 8:
                // Kind 8 passes the session together with a SettableFuture for the helper to use.
                MediaSessionImpl.o(
                        (MediaSessionImpl) this.target,
                        (SettableFuture) this.argument);
                return;
            case 9:
                // Kind 9 pairs a future with a ResultReceiver, which lets the helper report that
                // future's outcome back through the receiver.
                MediaSessionLegacyStub.k(
                        (ListenableFuture) this.target,
                        (ResultReceiver) this.argument);
                return;
            case 10:
                // Kind 10 reverses the usual roles: the task is stored as the target and the
                // controller info as the argument.
                MediaSessionLegacyStub.SessionTask sessionTask = (MediaSessionLegacyStub.SessionTask) this.target;
                MediaSession.ControllerInfo controllerInfo = (MediaSession.ControllerInfo) this.argument;
                MediaSessionLegacyStub.D(sessionTask, controllerInfo);
                return;
            case 11:
                // Kind 11 passes a MediaSessionImpl, not a MediaSessionService, together with an
                // Intent to MediaSessionService.a.
                MediaSessionService.a(
                        (MediaSessionImpl) this.target, (Intent) this.argument);
                return;
            case 12:
                MediaSessionStub.W(
                        (MediaSessionStub) this.target, (IMediaController) this.argument);
                return;
            case 13:
                MediaSessionStub.k0(
                        (MediaSessionStub) this.target,
                        (MediaSession.ControllerInfo) this.argument);
                return;
            case 14:
                // Kind 14 passes a Consumer and a browser listener to MediaBrowser.b.
                MediaBrowser.b((Consumer) this.target, (MediaBrowser.Listener) this.argument);
                return;
            // Kinds 15 and above, and negative kinds, read the target as a MediaSessionService and
            // the argument as a notification provider.
            default:
                MediaSessionService.e(
                        (MediaSessionService) this.target, (MediaNotification.Provider) this.argument);
                return;
        }
    }
}
