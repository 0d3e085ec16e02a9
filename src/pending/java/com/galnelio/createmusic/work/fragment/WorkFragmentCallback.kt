/*
 * Returns the result of one fixed function per kind for callers that expect Function1<Any?, Any?>.
 * Kind 2 shows a toast for the outcome of a report. Kinds 7 to 19 return a value that is a cast,
 * check or conversion of their argument. Every other kind ignores its argument and returns Unit.
 */
package com.galnelio.createmusic.work.fragment

import android.view.View
import androidx.lifecycle.viewmodel.CreationExtrasKt
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.viewmodel.WorkReportState
import kotlin.reflect.KClass
import kotlin.time.InstantKt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializersKt
import kotlinx.serialization.builtins.BuiltinSerializersKt
import kotlinx.serialization.internal.PlatformKt

// Each kind selects one of several unrelated callbacks.
class WorkFragmentCallback(
    val kind: Int
): Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> return Unit
            1 -> return Unit
            2 -> {
                when (val report = value as WorkReportState) {
                    is WorkReportState.Success -> {
                        // A blank message, whether empty or whitespace only, falls back to the
                        // default success text.
                        val text = report.message.ifBlank { "举报成功" }
                        CTMToast.showStyledToast(text)
                    }
                    is WorkReportState.Error -> {
                        // A blank error message is replaced by the default failure text, which is
                        // shown with the other toast style.
                        val text = report.message.ifBlank { "举报失败，请稍后重试" }
                        CTMToast.showOtherStyledToast(text)
                    }
                }
                return Unit
            }
            3 -> return Unit
            4 -> return Unit
            5 -> return Unit
            6 -> return Unit
            // The result is true for both VISIBLE and INVISIBLE and false only for GONE.
            7 -> return (value as View).visibility != View.GONE
            8 -> return CreationExtrasKt.a(value as MutableCreationExtras)
            9 -> return InstantKt.b(value as Char)
            10 -> return InstantKt.e(value as Char)
            11 -> return InstantKt.c(value as Char)
            12 -> return InstantKt.a(value as Char)
            13 -> return InstantKt.f(value as Char)
            14 -> return InstantKt.d(value as Char)
            // The safe cast gives null for any argument that is not a CoroutineDispatcher,
            // including null, instead of throwing.
            15 -> return value as? CoroutineDispatcher
            16 -> return value as? ExecutorCoroutineDispatcher
            // The argument is returned unchanged.
            17 -> return value
            18 -> {
                val unsafeTypeKClass = value as KClass<*>
                // The first lookup's result wins. Only when it is null does the PlatformKt.c check
                // decide between a new PolymorphicSerializer for the class and null.
                val serializer = SerializersKt.c(unsafeTypeKClass)
                if (serializer != null) return serializer
                return if (PlatformKt.c(unsafeTypeKClass)) PolymorphicSerializer(unsafeTypeKClass) else null
            }
            19 -> {
                val unsafeTypeKClass = value as KClass<*>
                val serializer = SerializersKt.c(unsafeTypeKClass)
                    ?: if (PlatformKt.c(unsafeTypeKClass)) PolymorphicSerializer(unsafeTypeKClass) else null
                // When neither the lookup nor the polymorphic fallback gives a serializer, the
                // branch returns null without calling BuiltinSerializersKt.c.
                if (serializer == null) return null
                return BuiltinSerializersKt.c(serializer)
            }
            20 -> return Unit
            else -> return Unit
        }
    }
}
