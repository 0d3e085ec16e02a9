/*
 * Defers a call on a legacy session stub that carries a fixed millisecond value until the
 * controller is known. When run, kind 0 calls one static stub helper and any other kind calls the
 * second, and both receive the stub, the stored value and the controller in that order.
 */
package androidx.media3.session;

public final class j2 implements MediaSessionLegacyStub.SessionTask {
    // Selects the branch run takes.
    public final int a;
    public final MediaSessionLegacyStub b;
    public final long c;

    public j2(MediaSessionLegacyStub stub, long timeMs, int kind) {
        this.a = kind;
        this.b = stub;
        this.c = timeMs;
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controller) {
        switch (this.a) {
            case 0:
                MediaSessionLegacyStub.b(this.b, this.c, controller);
                return;
            default:
                MediaSessionLegacyStub.m(this.b, this.c, controller);
                return;
        }
    }
}
