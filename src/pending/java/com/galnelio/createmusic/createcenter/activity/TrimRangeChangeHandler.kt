/*
 * Shared two-argument callback whose kind chooses between a trim range change on MusicTrimActivity
 * and one step of merging a coroutine context element into an accumulated context. The target is
 * the activity for kind 0 and a Ref holding a context for other kinds. preferLocal adjusts each
 * path.
 */
package com.galnelio.createmusic.createcenter.activity

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CopyableThreadContextElement

class TrimRangeChangeHandler(
    val kind: Int,
    val target: Any,
    val preferLocal: Boolean
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?) : Any? {
        return when (kind) {
            0 -> {
                val st = p1 as Long
                val ed = p2 as Long
                val vm = (target as MusicTrimActivity)
                val oldStart = vm.getViewModel().timeline.trimStartMs
                val startChanged = st != oldStart
                val endChanged = ed != vm.getViewModel().timeline.trimEndMs
                // Only the side that moved is updated. For example, old range 1000–5000 and new
                // 1500–5000 calls setTrimStart(1500), while both or neither moving calls
                // setTrimRange.
                when {
                    startChanged && !endChanged -> {
                        vm.getViewModel().timeline.setTrimStart(st)
                    }
                    endChanged && !startChanged -> {
                        vm.getViewModel().timeline.setTrimEnd(ed)
                    }
                    else -> {
                        vm.getViewModel().timeline.setTrimRange(st, ed)
                    }
                }
                // The playhead follows the start only when the start alone moved, and otherwise
                // the end; it is read back from the timeline after the update.
                vm.getViewModel().timeline.setPlayhead(if (startChanged && !endChanged) vm.getViewModel().timeline.trimStartMs else vm.getViewModel().timeline.trimEndMs)
                if (preferLocal) vm.getViewModel().timeline.centerViewportOn(vm.getViewModel().timeline.playheadMs)
                vm.updateTrimViews()
                Unit
            }
            else -> {
                val context = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Non-copyable elements are added unchanged. A copyable one is added as m() when
                // its key is absent from the Ref's context and preferLocal is set. When the key is
                // present, that key is first removed from the Ref and u() is added instead.
                if (element !is CopyableThreadContextElement<*>) {
                    context.plus(element)
                } else {
                    val oldCopies = target as Ref.ObjectRef<CoroutineContext>
                    if (oldCopies.element[element.key] == null) {
                        context.plus(if (preferLocal) element.m() else element)
                    } else {
                        oldCopies.element = oldCopies.element.minusKey(element.key)
                        context.plus((element as CopyableThreadContextElement<*>).u())
                    }
                }
            }
        }
    }
}
