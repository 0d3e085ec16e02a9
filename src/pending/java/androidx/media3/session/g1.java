/*
 * The stored payload and flag mean different things depending on the kind and on which entry point
 * is called. accept singles out kind 0 and sends every other kind to its default branch. run
 * singles out kind 1 and sends every other kind, including 0, to its default branch. The payload's
 * real type must match the branch that a given call takes.
 */
package androidx.media3.session;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Consumer;

import com.google.common.collect.ImmutableList;

public final class g1 implements Consumer, MediaSessionStub.SessionTask {
    public final Object payload;
    public final boolean flag;
    public final int kind;

    public g1(int i, Object obj, boolean z) {
        this.kind = i;
        this.payload = obj;
        this.flag = z;
    }

    @Override
    public void accept(Object object) {
        switch (this.kind) {
            case 0:
                // Kind 0 reads the payload as the legacy compat callback and forwards it with the
                // flag to the MediaController listener.
                MediaController.Listener listener = (MediaController.Listener) object;
                MediaControllerImplLegacy.ControllerCompatCallback.c(
                        (MediaControllerImplLegacy.ControllerCompatCallback) this.payload,
                        this.flag,
                        listener);
                return;
            default:
                // Every kind but 0 reads the payload as AudioAttributes and applies it, with the
                // flag, to the PlayerWrapper.
                MediaSessionStub.e1(
                        (AudioAttributes) this.payload, this.flag, (PlayerWrapper) object);
                return;
        }
    }

    @Override
    public Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        switch (this.kind) {
            // Kind 1 reads the payload as a single MediaItem; every other kind reads it as an
            // ImmutableList and calls M0.
            case 1:
                return MediaSessionStub.h1(
                        (MediaItem) this.payload,
                        this.flag,
                        mediaSessionImpl,
                        controllerInfo,
                        i);
            default:
                return MediaSessionStub.M0(
                        (ImmutableList) this.payload,
                        this.flag,
                        mediaSessionImpl,
                        controllerInfo,
                        i);
        }
    }
}
