/*
 * Wraps a Kotlin Function1 as a java.util.function.Predicate. It casts the function to the lambda
 * type chosen by kind, invokes it, and unboxes the result as the test outcome.
 */
package com.galnelio.createmusic.common.view;

import com.galnelio.createmusic.createcenter.fragment.CreateCenterLambda;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FilteringPredicate implements Predicate {
    public final int kind;
    public final Function1 function;

    public FilteringPredicate(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        Function1 function = this.function;
        switch (this.kind) {
            case 0:
                // The cast must match the function passed in and the Boolean returned must be
                // non-null, or test throws.
                return (Boolean) ((androidx.room.SharedCallbackFunction) function).invoke(item);
            default:
                return (Boolean) ((CreateCenterLambda) function).invoke(item);
        }
    }
}
