/*
 * A Function that converts between media objects and Bundles, for example inside list transforms.
 * Kinds 0, 1 and 3 turn an object into a Bundle, and kind 2 turns a Bundle back into a MediaItem.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaItem;

import com.google.common.base.Function;

public final class g implements Function {
    public final int kind;

    public g(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object input) {
        switch (this.kind) {
            case 0:
                return ((CommandButton) input).toBundle();
            case 1:
                return ((MediaItem) input).toBundle();
            case 2:
                return MediaItem.fromBundle((Bundle) input);
            // Every kind other than 0 to 2 uses the MediaItem variant that also writes the local
            // configuration.
            default:
                return ((MediaItem) input).toBundleIncludeLocalConfiguration();
        }
    }
}
