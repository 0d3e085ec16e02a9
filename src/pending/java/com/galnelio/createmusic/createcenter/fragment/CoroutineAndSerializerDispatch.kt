/*
 * Bundles several unrelated two-argument callbacks into one Function2, with selector fixed at
 * construction to choose the body. Arguments arrive as Any? and each branch casts them to the
 * types it needs, so a selector given the wrong argument types fails with ClassCastException.
 * Selectors 0 and 1 log repeat-purchase analytics events, 4 and 5 are shaped as coroutine-context
 * fold steps, 6 compares two values, and the rest forward to library calls.
 */
package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2
import kotlin.reflect.KClass
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.serialization.SerializersKt
import kotlinx.serialization.builtins.BuiltinSerializersKt
import kotlinx.serialization.modules.SerializersModuleKt

/**
 * Shared two-argument callback; [selector] picks which body runs.
 */
class CoroutineAndSerializerDispatch(val selector: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (selector) {
            0 -> {
                run {
                    // Selectors 0 and 1 send the same event: the name followed by 重复购买 (repeat
                    // purchase), plus the element id. They differ only in the page name, the AI
                    // draft playback detail page for 0 and the my-works detail page for 1.
                    val product = p1 as String
                    val elementId = p2 as String
                    AnalyticsTracker.trackEvent(
                        4,
                        "${product}重复购买",
                        elementId,
                        "AI草稿播放详情页",
                        null
                    )
                    Unit
                }
            }
            1 -> {
                run {
                    val service = p1 as String
                    val elementId = p2 as String
                    AnalyticsTracker.trackEvent(
                        4,
                        "${service}重复购买",
                        elementId,
                        "我的作品详情页",
                        null
                    )
                    Unit
                }
            }
            2 -> {
                // Selectors 2, 3 and 7 pass their cast arguments straight to the called functions
                // and return whatever those return.
                CombinedContext.j(p1 as String, p2 as CoroutineContext.Element)
            }
            3 -> {
                CoroutineContext.DefaultImpls.a(p1 as CoroutineContext, p2 as CoroutineContext.Element)
            }
            4 -> {
                run {
                    val count = p1 as Boolean
                    val element = p2 as CoroutineContext.Element
                    // Once the accumulator is true it stays true. Folding a context from false
                    // therefore reports whether any element is a CopyableThreadContextElement.
                    // Example: for elements [plain, copyable, plain] the accumulator goes false,
                    // true, true.
                    if (count) true else element is CopyableThreadContextElement<*>
                }
            }
            5 -> {
                run {
                    val acc = p1 as CoroutineContext
                    val element = p2 as CoroutineContext.Element
                    // This fold step builds a new context in which each
                    // CopyableThreadContextElement is replaced by its copyForChild() copy, while
                    // every other element is added as it is.
                    if (element is CopyableThreadContextElement<*>) {
                        acc.plus(element.copyForChild())
                    } else {
                        acc.plus(element)
                    }
                }
            }
            6 -> {
                run {
                    // This is plain == equality, so two nulls compare equal and a null against a
                    // non-null value is false.
                    val candidate = p1 as Any?
                    val value = p2 as Any?
                    candidate == value
                }
            }
            7 -> {
                SafeCollector.c(p1 as Int, p2 as CoroutineContext.Element)
            }
            8 -> {
                run {
                    // Selector 8 and the default branch make the same call on the class and its
                    // type-argument list. Only the index differs, 0 here and 1 below.
                    val clazz = p1 as KClass<*>
                    val types = p2 as List<*>
                    SerializersKt.a(
                        clazz,
                        SerializersKt.d(
                            SerializersModuleKt.a,
                            types,
                            true
                        )!!,
                        kotlinx.serialization.a_2(types, 0)
                    )
                }
            }
            else -> {
                run {
                    val clazz = p1 as KClass<*>
                    val types = p2 as List<*>
                    // Unlike selector 8, a non-null result here is also passed through
                    // BuiltinSerializersKt.c, while a null result stays null.
                    SerializersKt.a(
                        clazz,
                        SerializersKt.d(
                            SerializersModuleKt.a,
                            types,
                            true
                        )!!,
                        kotlinx.serialization.a_2(types, 1)
                    )?.let { BuiltinSerializersKt.c(it) }
                }
            }
        }
    }
}
