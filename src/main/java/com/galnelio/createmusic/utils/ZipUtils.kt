/*
 * Writes one file or a whole directory tree into a zip archive. zipFile checks the paths and opens
 * the stream. addToZip recurses through directories and streams each file into its own entry,
 * named by the relative path it builds.
 */
package com.galnelio.createmusic.utils

import android.text.TextUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * 压缩包工具类
 */
object ZipUtils {

    /**
     * Throws IllegalArgumentException for an empty path, and returns without creating the zip when
     * the source is missing. Otherwise it finishes the archive after all entries are written.
     */
    fun zipFile(srcFilePath: String, zipFilePath: String) {
        require(!TextUtils.isEmpty(srcFilePath) && !TextUtils.isEmpty(zipFilePath)) { "path could not be null!" }

        val srcFile = File(srcFilePath)

        if (srcFile?.exists() == false) return

        val zos = ZipOutputStream(FileOutputStream(zipFilePath))

        addToZip(srcFile, srcFile?.name, true, zos)

        zos.finish()
        zos.close()
    }

    fun addToZip(file: File, srcPath: String?, withNamePath: Boolean, zos: ZipOutputStream) {
        if (file?.isFile == true) {
            FileInputStream(file).use { fis ->
                zos.putNextEntry(ZipEntry(srcPath))

                // Copies the file in 4 KB chunks until read returns -1.
                val buffer = ByteArray(1024 * 4)

                var len: Int = -1

                while (fis.read(buffer).also { len = it } != -1) {
                    zos.write(buffer, 0, len)
                }

                zos.closeEntry()
            }

            return
        }

        if (file?.isDirectory == true) {
            val fileList = file.list()

            // An empty directory still gets an entry ending in the separator, so it is kept in the
            // archive.
            if (fileList.isNullOrEmpty()) {
                zos.putNextEntry(ZipEntry("$srcPath${File.separator}"))
                zos.closeEntry()
            }

            fileList?.forEach {
                // Top-level children (withNamePath true) are named without the source directory's
                // name, and deeper ones are prefixed with their parent path. For example, music
                // holding a.mp3 and sub/b.mp3 gives the entries a.mp3 and sub/b.mp3.
                val realSrcPath = if (withNamePath) it else "$srcPath${File.separator}${it}"

                addToZip(File(file,it), realSrcPath ,false, zos)
            }
        }
    }

}
