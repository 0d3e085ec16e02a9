/*
 * Acts both as a session-side task and as a controller-side remote task, and reads the stored
 * object differently in each role. Both roles pass along the long position.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

public final class f0_2 implements MediaControllerImplBase.RemoteSessionTask, MediaSessionStub.SessionTask {
    // A MediaItem when run as a session task, a MediaControllerImplBase when run as a remote task.
    public final Object item;
    public final long positionMs;

    public f0_2(Object item, long positionMs) {
        this.item = item;
        this.positionMs = positionMs;
    }

    /**
     * Casts the stored object to MediaItem, so calling this run on an instance built with a
     * controller throws ClassCastException.
     */
    @Override
    public Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        return MediaSessionStub.X0(
                (MediaItem) this.item,
                this.positionMs,
                mediaSessionImpl,
                controllerInfo,
                i);
    }

    /**
     * Casts the stored object to MediaControllerImplBase and forwards the session interface and
     * sequence number supplied by the caller.
     */
    @Override
    public void run(IMediaSession iMediaSession, int i) {
        MediaControllerImplBase.R0(
                (MediaControllerImplBase) this.item,
                this.positionMs,
                iMediaSession,
                i);
    }
}
