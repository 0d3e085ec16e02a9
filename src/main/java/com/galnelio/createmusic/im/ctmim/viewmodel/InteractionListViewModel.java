/*
 * Exposes one public LiveData field, state, declared without an element type, so whoever reads it
 * must cast what it emits.
 */
package com.galnelio.createmusic.im.ctmim.viewmodel;

import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.base.viewmodel.BaseViewModel;

/**
 * Holds the paged list of stored notices of one type (InteractionListFragment builds it from the
 * notice database).
 */
public class InteractionListViewModel extends BaseViewModel {
    @SuppressWarnings("rawtypes")
    public LiveData state;
}
