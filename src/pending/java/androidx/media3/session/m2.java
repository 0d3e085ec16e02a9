/*
 * Deferred legacy-stub action that carries an integer. When run with a controller, kind 0 calls
 * one static stub helper and any other kind calls another. Both receive the stub, then the
 * controller, then the integer, which is not the order the constructor takes them in.
 */
package androidx.media3.session;

public final class m2 implements MediaSessionLegacyStub.SessionTask {
    public final int c;
    // Selects the branch run takes.
    public final int a;
    public final MediaSessionLegacyStub b;

    public m2(MediaSessionLegacyStub stub, int index, int kind) {
        this.a = kind;
        this.b = stub;
        this.c = index;
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controller) {
        switch (this.a) {
            case 0:
                MediaSessionLegacyStub.y(this.b, controller, this.c);
                return;
            default:
                MediaSessionLegacyStub.C(this.b, controller, this.c);
                return;
        }
    }
}
