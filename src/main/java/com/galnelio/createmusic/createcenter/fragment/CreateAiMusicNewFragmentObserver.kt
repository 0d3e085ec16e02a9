/*
 * Wraps a function as a LiveData Observer that forwards each value to it. Equality and hashing are
 * based on that function, so two wrappers of the same function instance match.
 */
package com.galnelio.createmusic.createcenter.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * LiveData观察者实现类
 * 用于CreateAiMusicNewFragment中的LiveData订阅
 */
internal class CreateAiMusicNewFragmentObserver(private val function: (Any?) -> Unit)
    : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate())
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
