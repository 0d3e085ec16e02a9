/*
 * Downloads a URL into a given file on one background thread, with a toast before and after. A
 * null or empty URL fails at once. Otherwise the job queues on the single executor, so exports run
 * one at a time in call order. The outcome toast goes back to the main thread through
 * UiThreadUtil. Every other method here ends in export.
 */
package com.galnelio.createmusic.utils

import android.content.Context
import com.galnelio.createmusic.weight.CTMToast
import java.io.File
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads a remote file into a local export file off the main thread and tells the user where
 * it went.
 */
object ExportUtil {
    /**
     * Built on first use and reused by every later export.
     */
    private val client by lazy { OkHttpClient() }
    /**
     * One worker thread, so a second export waits until the first has finished.
     */
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun export(context: Context, url: String?, file: File) {
        // Shows the same toast as a failed download and queues nothing.
        if (url.isNullOrEmpty()) {
            CTMToast.showOtherStyledToast("导出失败")
            return
        }
        CTMToast.showOtherStyledToast("正在导出…")
        executor.execute {
            val ok = runCatching {
                file.parentFile?.mkdirs()
                // use closes the response on success and on failure alike.
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    check(response.isSuccessful) { "HTTP ${response.code}" }
                    file.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                }
            }.isSuccess
            // Any exception, a non-2xx status included, removes the file so no partial download
            // stays behind.
            if (!ok) file.delete()
            UiThreadUtil.runOnUiThread {
                CTMToast.showOtherStyledToast(if (ok) "已导出到 ${file.absolutePath}" else "导出失败")
            }
        }
    }

    @JvmStatic
    fun exportToFile(context: Context, url: String?, file: File) = export(context, url, file)

    /**
     * Same as export, but takes the file before the URL.
     */
    @JvmStatic
    fun exportAudio(context: Context, file: File, url: String?) = export(context, url, file)

    /** Saves an order attachment as `<title>.<extension>` in the app's attachment folder. */
    @JvmStatic
    fun downloadOrderAttachment(context: Context, url: String?, title: String?, extension: String?) {
        // Slashes, backslashes and NUL become "_", so "a/b" is saved as "a_b" inside the
        // attachment folder rather than in a subfolder. A null title becomes "attachment".
        val name = (title ?: "attachment").replace(Regex("[/\\\\\\u0000]"), "_")
        // Title "x" with extension "pdf" gives "x.pdf"; a null or empty extension leaves just "x".
        val fileName = if (extension.isNullOrEmpty()) name else "$name.$extension"
        export(context, url, File(File(CTMFileUtils.getExternalDir(), "attachment"), fileName))
    }
}
