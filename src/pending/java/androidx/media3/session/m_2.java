/*
 * Runnable pairing a controller holder with a controller. Kind 0 hands both to a static helper on
 * the controller builder, and any other kind to a static helper on the holder, with the holder
 * passed first in both.
 */
package androidx.media3.session;

public final class m_2 implements Runnable {
    public final MediaController c;
    public final MediaControllerHolder b;
    // Selects the branch run takes.
    public final int a;

    public m_2(MediaControllerHolder holder, MediaController controller, int kind) {
        this.a = kind;
        this.b = holder;
        this.c = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                MediaController.Builder.a(this.b, this.c);
                return;
            default:
                MediaControllerHolder.j(this.b, this.c);
                return;
        }
    }
}
