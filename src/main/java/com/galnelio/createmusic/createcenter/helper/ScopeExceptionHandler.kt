/*
 * Coroutine exception handler that discards every uncaught exception it receives; registered under
 * the CoroutineExceptionHandler key, it keeps those exceptions from reaching default handling.
 */
package com.galnelio.createmusic.createcenter.helper

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ScopeExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, ex: Throwable) {
        // 忽略协程中未捕获的异常
    }
}
