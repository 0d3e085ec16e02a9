/*
 * Runnable that pairs a legacy session stub with a player wrapper. When run, it passes both to one
 * of two static stub helpers: kind 0 picks the first and any other kind the second.
 */
package androidx.media3.session;

public final class k2 implements Runnable {
    // Selects the branch run takes.
    public final int a;
    public final MediaSessionLegacyStub b;
    public final PlayerWrapper c;

    public k2(MediaSessionLegacyStub stub, PlayerWrapper wrapper, int kind) {
        this.a = kind;
        this.b = stub;
        this.c = wrapper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                MediaSessionLegacyStub.w(this.b, this.c);
                return;
            default:
                MediaSessionLegacyStub.l(this.b, this.c);
                return;
        }
    }
}
