/*
 * Forwards toast text to ToastUtil.show.
 */
package com.galnelio.createmusic.utils

/** Short toasts in the app's style. */
object UIUtils {
    @JvmStatic
    fun showTextToast(message: String?) = ToastUtil.show(message)
}
