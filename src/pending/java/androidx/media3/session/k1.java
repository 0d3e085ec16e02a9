/*
 * Carries an integer, an immutable list and a kind for delivery to a controller. When run, it
 * hands the integer and the list, with the controller, to one of two static controller-stub
 * helpers. Kind 0 chooses the first helper, and every other kind falls to the second.
 */
package androidx.media3.session;

import com.google.common.collect.ImmutableList;

public final class k1 implements MediaControllerStub.ControllerTask {
    public final ImmutableList c;
    // Selects the branch run takes.
    public final int a;
    public final int b;

    public k1(int seq, int kind, ImmutableList items) {
        this.a = kind;
        this.b = seq;
        this.c = items;
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase controller) {
        switch (this.a) {
            case 0:
                MediaControllerStub.W(this.b, this.c, controller);
                return;
            default:
                MediaControllerStub.Y(this.b, this.c, controller);
                return;
        }
    }
}
