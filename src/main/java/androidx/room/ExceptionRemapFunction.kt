/*
 * Passes a Throwable through action and keeps the result only if its message equals the original's
 * message or the original's toString. Any other result gives null, as does an action that throws
 * or returns a non-Throwable. Every kind takes this path.
 */
package androidx.room

import androidx.sqlite.SQLiteStatement

class ExceptionRemapFunction(
    val kind: Int,
    val action: (Any?) -> Any?
) : (Any?) -> Any? {
    /**
     * Kind 0 runs a statement callback; every other kind treats the input as a Throwable to be
     * remapped.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // Kind 0 was a Room raw-query lambda merged into this class; Room serves it itself.
            else -> {
                // This cast sits outside the try, so a non-Throwable input throws instead of
                // giving null.
                val exception = input as Throwable
                // Keeps the mapped exception only if it preserves the original message
                return try {
                    val cause = action(exception) as Throwable
                    // Null here tells the caller to drop the mapped exception, as does any throw
                    // from action.
                    when {
                        exception.message == cause.message -> cause
                        // For example, an original IOException with message x has toString
                        // "java.io.IOException: x", so a cause carrying exactly that message is
                        // kept.
                        cause.message == exception.toString() -> cause
                        else -> null
                    }
                } catch (t: Throwable) {
                    null
                }
            }
        }
    }
}
