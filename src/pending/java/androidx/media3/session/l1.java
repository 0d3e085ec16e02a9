/*
 * Carries a media id string, a count, library parameters and a kind, and forwards them in that
 * order to browser-side or session-side static helpers. The controller-task callback switches on
 * the kind between two helpers, while the remote-controller callback ignores the kind.
 */
package androidx.media3.session;

public final class l1 implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final int c;
    public final MediaLibraryService.LibraryParams d;
    // Selects the branch run takes.
    public final int a;
    public final String b;

    public l1(int count, String mediaId, int kind, MediaLibraryService.LibraryParams params) {
        this.a = kind;
        this.b = mediaId;
        this.c = count;
        this.d = params;
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public void run(MediaControllerImplBase controller) {
        int kind = this.a;
        // The controller is cast to the browser implementation before branching, so running this
        // task against a plain controller fails with ClassCastException whatever the kind.
        MediaBrowserImplBase mediaBrowserImplBase = (MediaBrowserImplBase) controller;
        switch (kind) {
            case 0:
                MediaControllerStub.b0(b, c, d, mediaBrowserImplBase);
                return;
            default:
                MediaControllerStub.c(b, c, d, mediaBrowserImplBase);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb callback, int seq) {
        MediaLibraryService.LibraryParams libraryParams = this.d;
        MediaLibrarySessionImpl.N(this.b, this.c, libraryParams, callback, seq);
    }
}
