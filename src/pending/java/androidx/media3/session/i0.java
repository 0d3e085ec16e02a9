/*
 * A remote session task that fixes a controller and a MediaItem at construction. The session
 * interface and the sequence number arrive when it runs. The kind chooses between two
 * MediaControllerImplBase helpers.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

public final class i0 implements MediaControllerImplBase.RemoteSessionTask {
    public final MediaControllerImplBase base;
    public final MediaItem item;
    public final int kind;

    public i0(MediaControllerImplBase base, MediaItem item, int i) {
        this.kind = i;
        this.base = base;
        this.item = item;
    }

    @Override
    public void run(IMediaSession iMediaSession, int i) {
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.c1(
                        this.base,
                        this.item,
                        iMediaSession,
                        i);
                return;
            // Any kind other than 0 sends the same values to d0 instead of c1.
            default:
                MediaControllerImplBase.d0(
                        this.base,
                        this.item,
                        iMediaSession,
                        i);
                return;
        }
    }
}
