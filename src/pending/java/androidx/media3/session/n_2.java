/*
 * Executor that does not run the command itself but hands it to a static helper of its owner. The
 * kind chooses the helper: 0 the controller holder, 1 the library session, 2 the notification
 * manager, and any other value the session implementation. The owner's type must match the kind,
 * or the cast fails.
 */
package androidx.media3.session;

import java.util.concurrent.Executor;

public final class n_2 implements Executor {
    // Selects which owner the command is handed to.
    public final int a;
    public final Object b;

    public n_2(Object owner, int kind) {
        this.a = kind;
        this.b = owner;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        switch (this.a) {
            case 0:
                MediaControllerHolder.i((MediaControllerHolder) this.b, command);
                return;
            case 1:
                MediaLibrarySessionImpl.U((MediaLibrarySessionImpl) this.b, command);
                return;
            case 2:
                MediaNotificationManager.b((MediaNotificationManager) this.b, command);
                return;
            default:
                MediaSessionImpl.J((MediaSessionImpl) this.b, command);
                return;
        }
    }
}
