/*
 * Builds paths under the app's files directory and creates folders on demand. Each work id gets
 * its own folder under the work root: getProjectFile and getAiVoiceFile create that folder before
 * returning a file inside it, and deleteWork removes the folder and all of its contents. The three
 * root paths are fixed when the object is first touched, so the application instance must already
 * exist by then.
 */
package com.galnelio.createmusic.work.utils

import android.content.Context
import android.media.AudioManager

import com.galnelio.createmusic.CTMApplication

import java.io.File

object RecordingFileUtil {
    val workPath = "${CTMApplication.instance.filesDir.absolutePath}/work"
    val accompanyPath = "${CTMApplication.instance.filesDir.absolutePath}/work/accompany"
    val songPath = "${CTMApplication.instance.filesDir.absolutePath}/work/song"

    // 获取完整的工程创建路径
    fun getProjectFile(id: String, name: String): File {
        val projectDir = File("$workPath/$id")
        if (!projectDir.exists()) {
            projectDir.mkdirs()
        }
        return File(projectDir, name)
    }

    fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            // Children go first because File.delete only removes empty directories; a null listing
            // skips the loop.
            file.listFiles()?.forEach { deleteRecursively(it) }
            file.delete()
        } else {
            if (file.exists()) {
                file.delete()
            }
        }
    }

    fun deleteWork(id: String) {
        try {
            val file = File("$workPath/$id")
            deleteRecursively(file)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getAiVoiceFile(index: Int, id: String): File {
        val projectDir = "$workPath/$id/aiVoice"
        val file = File(projectDir)
        if (!file.exists()) {
            file.mkdirs()
        }
        // The file is named by the index alone, e.g. index 3 gives work/<id>/aiVoice/3.
        return File(projectDir, "$index")
    }

    fun addSampleRateSuffix(path: String): String {
        val am = CTMApplication.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val nativeSampleRate = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)
        // Appends "_1I" and the device output sample rate, e.g. "take" on a 48000 Hz device
        // becomes "take_1I48000".
        return "${path}_1I${nativeSampleRate.toInt()}"
    }

}
