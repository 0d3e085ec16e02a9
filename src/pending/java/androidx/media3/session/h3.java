/*
 * A Callable holding either a Uri (kind 0) or a byte array (any other kind). call casts that
 * source and passes it to the matching SimpleBitmapLoader helper, whose result it returns.
 */
package androidx.media3.session;

import android.net.Uri;

import java.util.concurrent.Callable;

public final class h3 implements Callable {
    public final Object source;
    public final int kind;

    public h3(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 0:
                return SimpleBitmapLoader.a((Uri) this.source);
            default:
                return SimpleBitmapLoader.b((byte[]) this.source);
        }
    }
}
