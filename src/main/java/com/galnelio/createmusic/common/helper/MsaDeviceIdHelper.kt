/*
 * Reads a PEM certificate out of the app's assets as text and turns certain MSA init error codes
 * into a "not supported" result for a splash callback. The object holds the flags and the
 * certificate as shared mutable state.
 */
package com.galnelio.createmusic.common.helper

import android.content.Context
import com.galnelio.createmusic.home.activity.SplashResultCallback
import java.io.BufferedReader
import java.io.InputStreamReader

object MsaDeviceIdHelper {

    var isLibraryLoaded: Boolean = false
    var isCertInit: Boolean = false
    var isSupported = false
    var hasResult = false

    /**
     * Lateinit, so reading it before anything assigns it throws
     * UninitializedPropertyAccessException. Nothing in this object assigns it.
     */
    lateinit var certificate: String

    // 读取 assets 里的 pem 证书内容
    fun readCert(context: Context): String {
        // Any exception, such as a missing asset or a read error, is swallowed and yields an empty
        // string instead of propagating.
        return try {
            val inputStream = context.assets.open("com.galnelio.createmusic.cert.pem")
            val reader = BufferedReader(InputStreamReader(inputStream))
            val sb = StringBuilder()
            reader.forEachLine {
                // appendLine adds a line break after every line, so the result ends with one even
                // if the file does not.
                sb.appendLine(it)
            }
            reader.close()
            inputStream.close()
            sb.toString()
        } catch (e: Exception) {
            ""
        }
    }

    // 处理 MSA 错误码
    fun handleInitCode(errorCode: Int, callback: SplashResultCallback) {
        // The five listed codes all take the same path: they set hasResult, clear isSupported and
        // report false. Any other code changes no flag and never invokes the callback, so the
        // caller must get its result some other way.
        when (errorCode) {
            1008611 -> {
                hasResult = true
                isSupported = false
                callback.invoke(false)
            }

            1008612 -> {
                hasResult = true
                isSupported = false
                callback.invoke(false)
            }

            1008613 -> {
                hasResult = true
                isSupported = false
                callback.invoke(false)
            }

            1008615 -> {
                hasResult = true
                isSupported = false
                callback.invoke(false)
            }

            1008616 -> {
                hasResult = true
                isSupported = false
                callback.invoke(false)
            }
        }
    }
}
