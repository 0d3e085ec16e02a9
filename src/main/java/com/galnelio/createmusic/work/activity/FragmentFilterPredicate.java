/*
 * Adapts a CreateCenterLambda to java.util.function.Predicate: test passes each fragment to the
 * lambda and unboxes its result, which must be a non-null Boolean.
 */
package com.galnelio.createmusic.work.activity;

import com.galnelio.createmusic.createcenter.fragment.CreateCenterLambda;

import java.util.function.Predicate;

public final class FragmentFilterPredicate implements Predicate {
    public final CreateCenterLambda filter;
    public FragmentFilterPredicate(CreateCenterLambda filter) {
        this.filter = filter;
    }
    @Override
    public final boolean test(Object fragment) {
        return ((Boolean) filter.invoke(fragment)).booleanValue();
    }
}
