/*
 * Holds two objects and two flags and serves three callbacks without a kind switch. Each callback
 * casts the object slots to what its helper needs and passes the flags in the same order, a before
 * b. The two constructors fill the same four fields but take them in different argument orders.
 * Only the typed constructor declares the slot types that the remote-controller callback casts to:
 * position info and controller info.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Consumer;

public final class n0 implements Consumer, MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask {
    public final Object d;
    public final boolean a;
    public final boolean b;
    public final Object c;

    public n0(SessionPositionInfo positionInfo, boolean forceUpdate, boolean notifyOnly, MediaSession.ControllerInfo controller) {
        this.c = positionInfo;
        this.a = forceUpdate;
        this.b = notifyOnly;
        this.d = controller;
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb callback, int seq) {
        MediaSessionImpl.p((SessionPositionInfo) this.c, this.a, this.b, (MediaSession.ControllerInfo) this.d, callback, seq);
    }

    public n0(Object positionInfo, boolean forceUpdate, Object controller, boolean notifyOnly) {
        this.c = positionInfo;
        this.d = controller;
        this.a = forceUpdate;
        this.b = notifyOnly;
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public void run(MediaSession.ControllerInfo controller) {
        MediaSessionLegacyStub.c((MediaSessionLegacyStub) this.c, (MediaItem) this.d, this.a, this.b, controller);
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        MediaControllerImplBase.q((MediaControllerImplBase) this.c, (Bundle) this.d, this.a, this.b, (MediaController.Listener) obj);
    }
}
