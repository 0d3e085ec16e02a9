package com.galnelio.createmusic.utils

import com.galnelio.createmusic.CTMApplication
import java.io.File

object FileUtils {

    // files 根目录下的相对目录
    object Dir {
        /**
         * Example: resolveFilesDir("a", "b") gives filesDir/a/b, and the folders are created if
         * missing.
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
     * Creates only the folder. The returned file is not created on disk.
     */
    fun getOrCreateFile(dir: File, name: String): File {
        if (!dir.exists()) dir.mkdirs()
        return File(dir, name)
    }
}
