/*
 * A Runnable that releases or stops a single target object. The kind decides the target's type and
 * the call. If the target's type does not match the kind, the cast throws ClassCastException.
 */
package androidx.media3.session;

import android.os.HandlerThread;

public final class g3 implements Runnable {
    public final Object target;
    public final int kind;

    public g3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ((SequencedFutureManager) this.target).release();
                return;
            case 1:
                ((MediaController) this.target).release();
                return;
            case 2:
                Object obj = this.target;
                MediaSessionService.b((MediaSessionService) obj);
                return;
            default:
                Object obj2 = this.target;
                ((HandlerThread) obj2).quit();
                return;
        }
    }
}
