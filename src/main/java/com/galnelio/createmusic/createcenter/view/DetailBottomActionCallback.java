/*
 * Wrapper that runs the stored callback and returns Unit. Kinds 0 and 1 call it directly and throw
 * NullPointerException if it is null, while any other kind skips a null callback.
 */
package com.galnelio.createmusic.createcenter.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DetailBottomActionCallback implements Function0 {
    public final int kind;
    public final Function0 callback;

    public DetailBottomActionCallback(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function0 function0 = this.callback;
        // The kind changes only the null handling; every branch runs the same callback at most
        // once.
        switch (this.kind) {
            case 0:
                function0.invoke();
                return Unit.INSTANCE;
            case 1:
                function0.invoke();
                return Unit.INSTANCE;
            default:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
