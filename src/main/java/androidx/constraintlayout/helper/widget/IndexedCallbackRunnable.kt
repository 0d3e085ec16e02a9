/*
 * Dismisses the held dialog when run, but only while it is showing; kind is never read, so every
 * kind behaves alike.
 */
package androidx.constraintlayout.helper.widget

import android.app.Dialog

/**
 * App runnable posted on a view; [kind] 13 closes the dialog [target] if it is still showing.
 */
class IndexedCallbackRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        val dialog = target as Dialog
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
