/*
 * A Guava Function that carries a fixed int. apply casts its input to Bundle and passes the int
 * and the bundle to one of three ConnectionState helpers or two MediaControllerStub helpers.
 */
package androidx.media3.session;

import android.os.Bundle;

import com.google.common.base.Function;

public final class f implements Function {
    public final int value;
    public final int kind;

    /**
     * The value comes first and the kind second: new f(5, 3).apply(bundle) calls
     * MediaControllerStub.h0(5, bundle).
     */
    public f(int i, int i2) {
        this.kind = i2;
        this.value = i;
    }

    @Override
    public Object apply(Object object) {
        switch (this.kind) {
            case 0:
                return ConnectionState.a(
                        this.value, (Bundle) object);
            case 1:
                return ConnectionState.b(
                        this.value, (Bundle) object);
            case 2:
                return ConnectionState.c(
                        this.value, (Bundle) object);
            case 3:
                return MediaControllerStub.h0(
                        this.value, (Bundle) object);
            // Kinds 4 and above, and negative kinds, use MediaControllerStub.e0.
            default:
                return MediaControllerStub.e0(
                        this.value, (Bundle) object);
        }
    }
}
