/*
 * A Supplier whose kind picks one of three factory calls. Each get call invokes the chosen factory
 * again and keeps no cached result.
 */
package androidx.media3.session;

import com.google.common.base.Supplier;

public final class f2 implements Supplier {
    public final int kind;

    public f2(int i) {
        this.kind = i;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                return MediaSessionImpl.K();
            case 1:
                return DefaultMediaNotificationProvider.a();
            default:
                return SimpleBitmapLoader.c();
        }
    }
}
