/*
 * Wraps a Kotlin function as a LiveData Observer, forwarding each onChanged value to it. Equality
 * and hash come from the wrapped function, so two wrappers of the same function count as equal,
 * for example when removing an observer.
 */
package com.galnelio.createmusic.common.adapter

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class `CommonWorkPageAdapterSamObserver`(
    private val function: Function1<Any?, Unit>
): Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) = function.invoke(value)

    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
