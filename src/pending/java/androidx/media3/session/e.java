/*
 * Binds a session and a controller's info into a Runnable so that an action for that controller
 * can be posted and run later with the same values. The kind picks one of ten static helpers. Kind
 * 0 goes to ConnectedControllersManager, and every other kind goes to a MediaSessionImpl helper.
 */
package androidx.media3.session;

public final class e implements Runnable {
    public final MediaSessionImpl impl;
    public final MediaSession.ControllerInfo info;
    public final int kind;

    public e(MediaSessionImpl sessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        // The kind is stored before the other fields, but only run reads it, so the order of these
        // assignments has no effect.
        this.kind = i;
        this.impl = sessionImpl;
        this.info = controllerInfo;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ConnectedControllersManager.d(
                        this.impl,
                        this.info);
                return;
            case 1:
                MediaSessionImpl.L(this.impl, this.info);
                return;
            case 2:
                MediaSessionImpl.f(this.impl, this.info);
                return;
            case 3:
                MediaSessionImpl.j(this.impl, this.info);
                return;
            case 4:
                MediaSessionImpl.r(this.impl, this.info);
                return;
            case 5:
                MediaSessionImpl.y(this.impl, this.info);
                return;
            case 6:
                MediaSessionImpl.F(this.impl, this.info);
                return;
            case 7:
                MediaSessionImpl.n(this.impl, this.info);
                return;
            case 8:
                MediaSessionImpl.A(this.impl, this.info);
                return;
            // Kinds 9 and above, and any negative kind, reach this branch and call
            // MediaSessionImpl.k.
            default:
                MediaSessionImpl.k(this.impl, this.info);
                return;
        }
    }
}
