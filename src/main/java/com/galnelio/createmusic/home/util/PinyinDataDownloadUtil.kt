/*
 * Downloads three pinyin data files into a pinyin folder under the app's files directory and
 * reports whether all three are present. download fetches the URLs one after another on the IO
 * dispatcher. It skips a file whose URL equals the one stored in CommonStore when that file is
 * non-empty, and records a new URL only after its file is in place. Any failure stops the sequence
 * and comes back as a failed Result; files already replaced before the failure stay replaced.
 */
package com.galnelio.createmusic.home.util

import com.galnelio.createmusic.CTMApplication
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.home.model.AppConfigModel
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object PinyinDataDownloadUtil {

    data class PinyinFiles(
        val characterFile: File,
        val phraseFile: File,
        val pronunciationMapFile: File
    )

    /**
     * The client is created on the first download only and then reused for all files.
     */
    private val httpClient = lazy {
        OkHttpClient()
    }

    suspend fun download(pinyinData: AppConfigModel.PinyinData): Result<PinyinFiles> = withContext(Dispatchers.IO) {
        runCatching {
            val files = getPinyinFiles()
            downloadFile(pinyinData.characterURL, CommonStore.pinyinCharacterUrl, files.characterFile) {
                CommonStore.pinyinCharacterUrl = it
            }
            downloadFile(pinyinData.phraseURL, CommonStore.pinyinPhraseUrl, files.phraseFile) {
                CommonStore.pinyinPhraseUrl = it
            }
            downloadFile(pinyinData.pronunciationMapURL, CommonStore.pinyinPronunciationMapUrl, files.pronunciationMapFile) {
                CommonStore.pinyinPronunciationMapUrl = it
            }
            files
        }
    }

    fun getPinyinFiles(): PinyinFiles {
        val directory = File(CTMApplication.instance.filesDir, "pinyin")
        if (!directory.exists() && !directory.mkdirs()) {
            throw IOException("Unable to create pinyin data directory")
        }
        return PinyinFiles(
            characterFile = File(directory, "character.txt"),
            phraseFile = File(directory, "phrase.txt"),
            pronunciationMapFile = File(directory, "pronunciation_map.txt")
        )
    }

    /**
     * Any exception, such as a folder that cannot be created, counts as not ready.
     */
    fun isPinyinDataReady(): Boolean {
        return runCatching {
            val files = getPinyinFiles()
            files.characterFile.isNonEmptyFile() &&
                files.phraseFile.isNonEmptyFile() &&
                files.pronunciationMapFile.isNonEmptyFile()
        }.getOrDefault(false)
    }

    private fun downloadFile(url: String?, currentUrl: String?, target: File, saveUrl: (String) -> Unit) {
        val downloadUrl = url?.takeIf { it.isNotBlank() }
            ?: throw IOException("Pinyin data URL is empty")
        // Example: the stored URL equals the new one and the file has bytes, so nothing is
        // fetched; a changed URL or an empty file forces a download.
        if (downloadUrl == currentUrl && target.isNonEmptyFile()) {
            return
        }

        // Data is written to "<name>.download" first, so an HTTP error or broken transfer leaves
        // the existing target as it was.
        val temporaryFile = File(target.parentFile, "${target.name}.download")
        val request = Request.Builder().url(downloadUrl).build()
        httpClient.value.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Failed to download pinyin data: HTTP ${response.code}")
            }
            val body = response.body ?: throw IOException("Pinyin data response body is empty")
            temporaryFile.outputStream().buffered().use { output ->
                body.byteStream().use { input -> input.copyTo(output) }
            }
        }

        if (!temporaryFile.isNonEmptyFile()) {
            temporaryFile.delete()
            throw IOException("Downloaded pinyin data is empty")
        }
        // The old target is removed before the rename, so if the rename then fails, no data file
        // is left and the stored URL stays unchanged.
        if (target.exists() && !target.delete()) {
            temporaryFile.delete()
            throw IOException("Unable to replace pinyin data file")
        }
        if (!temporaryFile.renameTo(target)) {
            temporaryFile.delete()
            throw IOException("Unable to save pinyin data file")
        }
        // Saved last, so a stored URL is only recorded once its file has been fully written and
        // moved into place.
        saveUrl(downloadUrl)
    }

    private fun File.isNonEmptyFile(): Boolean = isFile && length() > 0
}
