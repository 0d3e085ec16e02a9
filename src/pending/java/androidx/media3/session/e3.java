/*
 * A session task that carries a media ID and library parameters for a library request. Both
 * branches cast the session to MediaLibrarySessionImpl, so running it on a session that is not a
 * library session throws ClassCastException. The helper's return value is passed back as the task
 * result.
 */
package androidx.media3.session;

public final class e3 implements MediaSessionStub.SessionTask {
    public final String mediaId;
    public final MediaLibraryService.LibraryParams params;
    public final int kind;

    /**
     * The argument order is the string, then the kind, then the params, which differs from the
     * order of the fields.
     */
    public e3(String str, int i, MediaLibraryService.LibraryParams libraryParams) {
        this.kind = i;
        this.mediaId = str;
        this.params = libraryParams;
    }

    @Override
    public Object run(MediaSessionImpl sessionImpl, MediaSession.ControllerInfo controller, int seq) {
        switch (this.kind) {
            case 0:
                return MediaSessionStub.q0(
                        this.mediaId,
                        this.params,
                        (MediaLibrarySessionImpl) sessionImpl,
                        controller,
                        seq);
            // Any kind other than 0 sends the same values to z0 instead of q0.
            default:
                return MediaSessionStub.z0(
                        this.mediaId,
                        this.params,
                        (MediaLibrarySessionImpl) sessionImpl,
                        controller,
                        seq);
        }
    }
}
