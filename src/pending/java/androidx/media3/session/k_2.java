/*
 * Stores an owner, an argument and a kind, and implements seven callback interfaces, so one object
 * can be queued as whichever task a caller needs. Most callbacks switch on the kind, cast the two
 * slots to their branch's types and forward them to a static helper with the callback's own
 * arguments. The controller-task and remote-controller-task callbacks ignore the kind. Kind
 * numbers form one space across all methods: each method handles only its own kinds and sends
 * every other value to its default branch. A second constructor fixes the kind at 19.
 */
package androidx.media3.session;

import android.app.PendingIntent;
import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.session.legacy.MediaDescriptionCompat;

public final class k_2 implements Consumer, MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event, MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask {
    /**
     * Argument slot, usually passed second. The two-argument constructor puts the media id string
     * here.
     */
    public final Object c;
    // Selects the branch each callback takes.
    public final int a;
    /**
     * Owner slot whose type depends on the kind: for example the controller implementation for the
     * remote-session branches, or the rating when the kind is 19.
     */
    public final Object b;

    public k_2(Object owner, Object argument, int kind) {
        this.a = kind;
        this.b = owner;
        this.c = argument;
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public Object run(MediaSessionImpl session, MediaSession.ControllerInfo controller, int seq) {
        switch (this.a) {
            case 19:
                // Kind 19 passes the argument (the media id) before the owner (the rating), the
                // reverse of the order the other two branches use.
                return MediaSessionStub.o0((String) this.c, (Rating) this.b, session, controller, seq);
            case 20:
                // Kind 20 and the default both pair a nested session task with a player task. They
                // differ only in the player-task type the argument is cast to and the helper that
                // receives them.
                return MediaSessionStub.l0((MediaSessionStub.SessionTask) this.b, (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) this.c, session, controller, seq);
            default:
                return MediaSessionStub.t0((MediaSessionStub.SessionTask) this.b, (MediaSessionStub.MediaItemPlayerTask) this.c, session, controller, seq);
        }
    }

    public k_2(String mediaId, Rating rating) {
        // Fixing the kind at 19 sends the session-task callback to the rating-by-id branch. Any
        // other callback on this object takes its own default branch.
        this.a = 19;
        this.c = mediaId;
        this.b = rating;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession iSession, int seq) {
        switch (this.a) {
            // Kinds 1 to 4 each forward a different setting (track selection, rating, playback
            // parameters, surface) with the session binder and sequence number. Every other kind
            // forwards the argument as media metadata.
            case 1:
                MediaControllerImplBase.w0((MediaControllerImplBase) this.b, (TrackSelectionParameters) this.c, iSession, seq);
                return;
            case 2:
                MediaControllerImplBase.P0((MediaControllerImplBase) this.b, (Rating) this.c, iSession, seq);
                return;
            case 3:
                MediaControllerImplBase.j1((MediaControllerImplBase) this.b, (PlaybackParameters) this.c, iSession, seq);
                return;
            case 4:
                MediaControllerImplBase.x((MediaControllerImplBase) this.b, (Surface) this.c, iSession, seq);
                return;
            default:
                MediaControllerImplBase.e0((MediaControllerImplBase) this.b, (MediaMetadata) this.c, iSession, seq);
                return;
        }
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        switch (this.a) {
            // Kinds 0, 7, 8, 9 and 11 notify a browser or controller listener. Kinds 17 and 18 and
            // the default instead treat the callback argument as a player wrapper, with the
            // session stub as owner.
            case 0:
                MediaBrowserImplLegacy$2.a((MediaBrowserImplLegacy$2) this.b, (String) this.c, (MediaBrowser.Listener) obj);
                return;
            case 7:
                MediaControllerImplBase.a1((MediaControllerImplBase) this.b, (PendingIntent) this.c, (MediaController.Listener) obj);
                return;
            case 8:
                MediaControllerImplBase.h1((MediaControllerImplBase) this.b, (SessionError) this.c, (MediaController.Listener) obj);
                return;
            case 9:
                MediaControllerImplBase.Q((MediaControllerImplBase) this.b, (SessionCommands) this.c, (MediaController.Listener) obj);
                return;
            case 11:
                MediaControllerImplLegacy.s((MediaControllerImplLegacy) this.b, (MediaControllerImplLegacy.LegacyPlayerInfo) this.c, (MediaController.Listener) obj);
                return;
            case 17:
                MediaSessionStub.S0((MediaSessionStub) this.b, (TrackSelectionParameters) this.c, (PlayerWrapper) obj);
                return;
            case 18:
                MediaSessionStub.l1((MediaSessionStub) this.b, (MediaSession.ControllerInfo) this.c, (PlayerWrapper) obj);
                return;
            default:
                MediaSessionStub.n0((MediaSessionStub) this.b, (Surface) this.c, (PlayerWrapper) obj);
                return;
        }
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public void run(MediaControllerImplBase controller) {
        // The kind is ignored: the owner must be player info and the argument its bundling
        // exclusions.
        MediaControllerStub.g0((PlayerInfo) this.b, (PlayerInfo.BundlingExclusions) this.c, controller);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb callback, int seq) {
        // The kind is ignored here too; both slots hold player wrappers, and the owner is passed
        // before the argument.
        MediaSessionImpl.i((PlayerWrapper) this.b, (PlayerWrapper) this.c, callback, seq);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public void run(MediaSession.ControllerInfo controller) {
        switch (this.a) {
            // Kind 14 forwards a rating, kind 15 a media description, and every other kind a
            // command button, each with the legacy stub and the controller.
            case 14:
                MediaSessionLegacyStub.s((MediaSessionLegacyStub) this.b, (Rating) this.c, controller);
                return;
            case 15:
                MediaSessionLegacyStub.E((MediaSessionLegacyStub) this.b, (MediaDescriptionCompat) this.c, controller);
                return;
            default:
                MediaSessionLegacyStub.x((MediaSessionLegacyStub) this.b, (CommandButton) this.c, controller);
                return;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        switch (this.a) {
            // Kind 6 reads the owner as a media item; every other kind reads it as legacy
            // controller info. In both cases the argument is an Integer.
            case 6:
                MediaControllerImplBase.C0((MediaItem) this.b, (Integer) this.c, (Player.Listener) obj);
                return;
            default:
                MediaControllerImplLegacy.r((MediaControllerImplLegacy.ControllerInfo) this.b, (Integer) this.c, (Player.Listener) obj);
                return;
        }
    }
}
