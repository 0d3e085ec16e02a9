/*
 * Defers one of four MediaSessionImpl helpers on a session by wrapping the call in a Runnable.
 * Kinds 0 to 2 each choose a named helper, and every other kind runs MediaSessionImpl.l.
 */
package androidx.media3.session;

public final class e2 implements Runnable {
    public final MediaSessionImpl impl;
    public final int kind;

    /**
     * The constructor takes the session first and the kind second, unlike several sibling classes
     * that take the kind first.
     */
    public e2(MediaSessionImpl sessionImpl, int i) {
        this.kind = i;
        this.impl = sessionImpl;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                MediaSessionImpl.m(
                        this.impl);
                return;
            case 1:
                MediaSessionImpl.u(
                        this.impl);
                return;
            case 2:
                MediaSessionImpl.c(
                        this.impl);
                return;
            default:
                MediaSessionImpl.l(
                        this.impl);
                return;
        }
    }
}
