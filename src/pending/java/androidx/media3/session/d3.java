/*
 * Wraps another SessionTask so that it can be forwarded, together with the session, the controller
 * and the sequence number, to one of two MediaSessionStub helpers. The helper's return value
 * becomes the task's result.
 */
package androidx.media3.session;

public final class d3 implements MediaSessionStub.SessionTask {
    public final MediaSessionStub.SessionTask task;
    public final int kind;

    public d3(MediaSessionStub.SessionTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public Object run(MediaSessionImpl sessionImpl, MediaSession.ControllerInfo controller, int seq) {
        switch (this.kind) {
            // Kind 0 casts the session to MediaLibrarySessionImpl, so running it on a plain
            // session throws ClassCastException.
            case 0:
                return MediaSessionStub.A0(
                        this.task,
                        (MediaLibrarySessionImpl) sessionImpl,
                        controller,
                        seq);
            default:
                return MediaSessionStub.a1(
                        this.task, sessionImpl, controller, seq);
        }
    }
}
