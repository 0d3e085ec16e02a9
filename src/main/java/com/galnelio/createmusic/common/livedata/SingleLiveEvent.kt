/*
 * Delivers each setValue to observers once, not again when a lifecycle change re-dispatches the
 * stored value. Every observer is wrapped in a proxy that consumes a shared flag.
 */
package com.galnelio.createmusic.common.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * One flag serves all observers. The first proxy to see a new value clears it, so any other
     * observer does not get that value.
     */
    val isValueSet = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // 每次 setValue 之后只分发一次
        val observerProxy = Observer<T> { data ->
            if (isValueSet.compareAndSet(true, false)) {
                observer.onChanged(data)
            }
        }

        super.observe(owner, observerProxy)
    }

    override fun setValue(value: T?) {
        // The flag is raised before super.setValue so the proxies that dispatch during that call
        // find it set.
        isValueSet.set(true)

        super.setValue(value)
    }
}
