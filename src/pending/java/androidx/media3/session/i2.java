/*
 * A legacy-session task that fixes the stub at construction and receives the controller info each
 * time it runs. This lets one instance act for any controller that issues the request. The kind
 * picks one of eleven MediaSessionLegacyStub helpers, and each helper is called with the stub and
 * the controller info.
 */
package androidx.media3.session;

public final class i2 implements MediaSessionLegacyStub.SessionTask {
    public final MediaSessionLegacyStub stub;
    public final int kind;

    public i2(MediaSessionLegacyStub mediaSessionLegacyStub, int i) {
        this.kind = i;
        this.stub = mediaSessionLegacyStub;
    }

    /**
     * Nothing is returned; any effect comes from the chosen helper acting on the stub for this
     * controller.
     */
    @Override
    public void run(MediaSession.ControllerInfo controllerInfo) {
        switch (this.kind) {
            case 0:
                MediaSessionLegacyStub.u(
                        this.stub, controllerInfo);
                return;
            case 1:
                MediaSessionLegacyStub.g(
                        this.stub, controllerInfo);
                return;
            case 2:
                MediaSessionLegacyStub.o(
                        this.stub, controllerInfo);
                return;
            case 3:
                MediaSessionLegacyStub.h(
                        this.stub, controllerInfo);
                return;
            case 4:
                MediaSessionLegacyStub.q(
                        this.stub, controllerInfo);
                return;
            case 5:
                MediaSessionLegacyStub.z(
                        this.stub, controllerInfo);
                return;
            case 6:
                MediaSessionLegacyStub.a(
                        this.stub, controllerInfo);
                return;
            case 7:
                MediaSessionLegacyStub.p(
                        this.stub, controllerInfo);
                return;
            case 8:
                MediaSessionLegacyStub.d(
                        this.stub, controllerInfo);
                return;
            case 9:
                MediaSessionLegacyStub.f(
                        this.stub, controllerInfo);
                return;
            // Kinds 10 and above, and negative kinds, use MediaSessionLegacyStub.v.
            default:
                MediaSessionLegacyStub.v(
                        this.stub, controllerInfo);
                return;
        }
    }
}
