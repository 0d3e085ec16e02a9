/*
 * Forwards toast text to CTMToast's styled toast under several names.
 */
package com.galnelio.createmusic.utils

import com.galnelio.createmusic.weight.CTMToast

/** Short toasts in the app's style. */
object ToastUtil {
    @JvmStatic
    fun show(message: String?) = CTMToast.showOtherStyledToast(message)

    /**
     * showShortToast and showToast are aliases of show.
     */
    @JvmStatic
    fun showShortToast(message: String?) = show(message)

    @JvmStatic
    fun showToast(message: String?) = show(message)
}

/**
 * Lets Kotlin code use the name ToastUtils; Java sees only ToastUtil.
 */
typealias ToastUtils = ToastUtil
