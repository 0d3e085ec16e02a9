/*
 * Resolves and creates directories under the app's internal files directory, and offers content
 * uris to other apps through the system share chooser.
 */
package com.galnelio.createmusic.utils

import com.galnelio.createmusic.CTMApplication
import java.io.File

object FileUtils {

    // files 根目录下的相对目录
    object Dir {
        /**
         * Appends each segment under filesDir and creates any missing directories, so ("audio",
         * "trim") gives filesDir/audio/trim. With no segments it returns filesDir itself.
         */
        fun resolveFilesDir(vararg paths: String): File {
            var dir = CTMApplication.instance.filesDir
            for (segment in paths) {
                dir = File(dir, segment)
            }
            if (!dir.exists()) dir.mkdirs()
            return dir
        }
    }

    /**
     * Creates only the directory; the returned File may not exist yet.
     */
    fun getOrCreateFile(dir: File, name: String): File {
        if (!dir.exists()) dir.mkdirs()
        return File(dir, name)
    }

    /** Offers a downloaded file (content uri) to other apps, e.g. to save or send it. */
    fun shareAndDownloadUri(context: android.content.Context, uri: android.net.Uri, mimeType: String?, title: String) {
        val intent = android.content.Intent(android.content.Intent.ACTION_SEND)
            .setType(mimeType ?: "*/*")
            .putExtra(android.content.Intent.EXTRA_STREAM, uri)
            .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(android.content.Intent.createChooser(intent, title))
    }
}
