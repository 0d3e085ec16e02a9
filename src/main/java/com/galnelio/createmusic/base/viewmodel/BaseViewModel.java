/*
 * ViewModel base that holds a LifecycleOwner; setOwner and setLifecycleOwner both write the same
 * field, which getLifecycleOwner returns.
 */
package com.galnelio.createmusic.base.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

@Deprecated
public class BaseViewModel extends ViewModel {

    public LifecycleOwner owner;

    public void setOwner(LifecycleOwner owner) {
        this.owner = owner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return owner;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.owner = owner;
    }
}
