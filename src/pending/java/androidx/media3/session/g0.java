/*
 * Holds an owner object, a second object and two ints. The same fields are then used by two
 * different calls. As a Consumer, the owner is a MediaSessionStub and the second object is a
 * Surface, and both are applied to a PlayerWrapper. As a remote task, the owner is a
 * MediaControllerImplBase, and the kind decides whether the second object is read as a Surface or
 * as a List.
 */
package androidx.media3.session;

import android.view.Surface;

import androidx.media3.common.util.Consumer;

import java.util.List;

public final class g0 implements MediaControllerImplBase.RemoteSessionTask, Consumer {
    public final Object controller;
    public final Object surface;
    public final int width;
    public final int height;
    public final int kind;

    /**
     * The two ints come first and the kind third, then the owner and the second object, so new
     * g0(w, h, 0, controller, surface) builds a Surface task.
     */
    public g0(int i, int i2, int i3, Object obj, Object obj2) {
        this.kind = i3;
        this.controller = obj;
        this.surface = obj2;
        this.width = i;
        this.height = i2;
    }

    /**
     * Ignores the kind; this call only works when the owner is a MediaSessionStub and the second
     * object is a Surface.
     */
    @Override
    public void accept(Object object) {
        MediaSessionStub.d(
                (MediaSessionStub) this.controller,
                (Surface) this.surface,
                this.width,
                this.height,
                (PlayerWrapper) object);
    }

    @Override
    public void run(IMediaSession iMediaSession, int i) {
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.I(
                        (MediaControllerImplBase) this.controller,
                        (Surface) this.surface,
                        this.width,
                        this.height,
                        iMediaSession,
                        i);
                return;
            // For any kind other than 0, the object held in the surface field is cast to List, and
            // the two ints travel alongside it unchanged.
            default:
                MediaControllerImplBase.W(
                        (MediaControllerImplBase) this.controller,
                        (List) this.surface,
                        this.width,
                        this.height,
                        iMediaSession,
                        i);
                return;
        }
    }
}
