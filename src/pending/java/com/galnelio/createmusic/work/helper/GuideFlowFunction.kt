/*
 * Packs two unrelated two-argument callbacks into one Function2 chosen by kind. target, p1 and p2
 * are cast to the types each branch needs, and a wrong type throws ClassCastException. The
 * non-zero branch acts as one fold step over a coroutine context: p1 is the running count, p2 the
 * current element, and the return value becomes the next count.
 */
package com.galnelio.createmusic.work.helper

import android.view.View
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.utils.EasyGuideLayer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * kind 为 0：作品详情页引导展示后保存控制器并写入已展示标记；
 * 其他值：校验 Flow 发射所在的协程上下文与收集端一致，并统计匹配的上下文元素。
 */
class GuideFlowFunction(
    val target: Any,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                val anchor = p1 as View
                val guideController = p2 as EasyGuideLayer.Controller
                val fragment = target as MyWorkDetailOwnerPrompts
                // Keeps the controller on the fragment, then records in CommonStore that the
                // prompt guide was shown and resets its stored text.
                fragment.guideController = guideController
                CommonStore.ownerPromptsGuideShown = true
                CommonStore.ownerPromptsGuideText = ""
                Unit
            }
            else -> {
                val count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val flow = target as SafeCollector<*>
                val key = element.key
                // Looks up the element with the same key in the collector's context, giving null
                // if absent.
                val collectContextElement = flow.collectContext[key]
                if (key === Job) {
                    val collectJob = collectContextElement as Job?
                    var emissionParentJob: Job? = element as Job
                    // Walks up from the emitting job through ScopeCoroutine parents. It stops on
                    // reaching collectJob, on null, or at the first job that is not a
                    // ScopeCoroutine. For example, a ScopeCoroutine whose parent is collectJob
                    // matches on the second step.
                    while (true) {
                        if (emissionParentJob == null) {
                            emissionParentJob = null
                            break
                        }
                        if (emissionParentJob === collectJob) break
                        if (emissionParentJob !is ScopeCoroutine<*>) break
                        emissionParentJob =
                            emissionParentJob.parent
                    }
                    // Stopping anywhere but collectJob means the emission came from another
                    // coroutine, and error throws IllegalStateException.
                    if (emissionParentJob !== collectJob) {
                        error(
                            "Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $emissionParentJob, expected child of $collectJob.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'",
                        )
                    }

                    // A Job counts once, and only when the collector's context has one.
                    count + if (collectJob != null) 1 else 0
                } else {
                    // Any other element must be the very same instance. A mismatch returns
                    // Int.MIN_VALUE, so the count stays far below zero however many later elements
                    // add 1, for example Int.MIN_VALUE + 2.
                    if (element !== collectContextElement) Int.MIN_VALUE else count + 1
                }
            }
        }
}
