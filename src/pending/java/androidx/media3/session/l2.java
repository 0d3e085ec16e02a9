/*
 * Runnable bound to a legacy session stub that calls one of two static stub helpers with only the
 * stub as argument: kind 0 picks the first and any other kind the second.
 */
package androidx.media3.session;

public final class l2 implements Runnable {
    // Selects the branch run takes.
    public final int a;
    public final MediaSessionLegacyStub b;

    public l2(MediaSessionLegacyStub stub, int kind) {
        this.a = kind;
        this.b = stub;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                MediaSessionLegacyStub.e(this.b);
                return;
            default:
                MediaSessionLegacyStub.t(this.b);
                return;
        }
    }
}
