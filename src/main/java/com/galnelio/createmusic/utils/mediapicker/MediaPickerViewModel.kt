/*
 * Runs a media pick as a phase machine kept in a saved-state Bundle. start stores the request and
 * enters "picking". onUrisPicked checks the URIs, takes read permissions and enters "copying".
 * prepareFiles then copies each URI into a cache file, checks its type, may compress it, and posts
 * "crop" or "result", or "error" on failure. onCropFinished and consume finish the flow. The
 * request, URIs and crop source live in SavedStateHandle, so init can rerun an interrupted copy
 * after the process is recreated.
 */
package com.galnelio.createmusic.utils.mediapicker

import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class MediaPickerViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {
	val stateLiveData = savedStateHandle.getLiveData("state", Bundle())

	init {
		// After process death the copy coroutine is gone but the saved phase still reads
		// "copying", so the copy is restarted from the saved URIs.
		if (stateLiveData.value?.getString("phase") == "copying") {
			viewModelScope.launch { prepareFiles() }
		}
	}

	/** Starts a pick with [request] (maxCount, video, compress, ratioX, ratioY). */
	fun start(request: Bundle) {
		savedStateHandle["request"] = request
		stateLiveData.value = Bundle().apply { putString("phase", "picking") }
	}

	fun consume() {
		savedStateHandle.remove<Bundle>("request")
		// remove both clears each saved entry and returns its last value, so the permissions taken
		// in onUrisPicked can be released here. runCatching makes a failed release harmless.
		val uris = savedStateHandle.remove<List<String>>("uris").orEmpty().map(Uri::parse)
		val cropSource = savedStateHandle.remove<String>("cropSource")
		viewModelScope.launch(Dispatchers.IO) {
			cropSource?.let { File(it).delete() }
			uris.forEach {
				runCatching {
					getApplication<Application>().contentResolver.releasePersistableUriPermission(
						it, Intent.FLAG_GRANT_READ_URI_PERMISSION
					)
				}
			}
		}
		// An empty Bundle has no phase, which is the idle state.
		stateLiveData.value = Bundle()
	}

	fun onCropFinished(path: String?, mimeType: String?) {
		// The crop source is the copied file handed to the cropper. It is deleted whether the crop
		// succeeded or was cancelled.
		val source = savedStateHandle.remove<String>("cropSource")
		if (!source.isNullOrEmpty()) {
			File(source).delete()
		}
		// A missing path or type is treated as a cancelled crop.
		if (path.isNullOrEmpty() || mimeType.isNullOrEmpty()) {
			stateLiveData.value = Bundle().apply { putString("phase", "cancel") }
			return
		}
		if (!File(path).isFile) {
			postError("read")
			return
		}
		postResult(listOf(PickedMedia(path, mimeType)))
	}

	fun postResult(media: List<PickedMedia>) {
		stateLiveData.value = Bundle().apply {
			putString("phase", "result")
			// paths and types are parallel lists: index i of each describes the same item.
			putStringArrayList("paths", arrayListOf<String>().apply { media.forEach { add(it.localPath) } })
			putStringArrayList("types", arrayListOf<String>().apply { media.forEach { add(it.mimeType) } })
		}
	}

	fun postError(reason: String) {
		stateLiveData.value = Bundle().apply {
			putString("phase", "error")
			putString("reason", reason)
		}
	}

	fun onUrisPicked(uris: List<Uri>) {
		// Ignores results that arrive when no pick is in progress, such as a repeated delivery.
		if (stateLiveData.value?.getString("phase") != "picking") return
		val request = savedStateHandle.get<Bundle>("request") ?: return
		if (uris.isEmpty()) {
			stateLiveData.value = Bundle().apply { putString("phase", "cancel") }
			return
		}
		// maxCount defaults to 1. For example, 3 URIs with maxCount 2 post "limit".
		if (uris.size > request.getInt("maxCount", 1)) {
			postError("limit")
			return
		}
		val resolver = getApplication<Application>().contentResolver
		// Persistable read access lets the copy reopen the URIs after recreation. Not every URI
		// grants it, so failures are ignored.
		uris.forEach { runCatching { resolver.takePersistableUriPermission(it, Intent.FLAG_GRANT_READ_URI_PERMISSION) } }
		savedStateHandle["uris"] = ArrayList(uris.map(Uri::toString))
		stateLiveData.value = Bundle().apply { putString("phase", "copying") }
		viewModelScope.launch { prepareFiles() }
	}

	private suspend fun prepareFiles() {
		val request = savedStateHandle.get<Bundle>("request") ?: return
		val uris = savedStateHandle.get<List<String>>("uris").orEmpty().map(Uri::parse)
		val oldFiles = mutableListOf<File>()
		try {
			val media = withContext(Dispatchers.IO) {
				buildList {
					for (uri in uris) {
						// Lets cancellation stop the loop between files.
						coroutineContext.ensureActive()
						val video = request.getBoolean("video")
						val resolver = getApplication<Application>().contentResolver
						// The type comes from the resolver first, then from the display name's
						// extension. If both fail, it is sniffed from the copied bytes further
						// down.
						var mimeType = resolver.getType(uri)
						if (mimeType.isNullOrBlank()) {
							val name = runCatching {
								resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
									?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
							}.getOrNull().orEmpty()
							val extension = name.substringAfterLast('.', "").lowercase(Locale.ROOT)
							mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
						}
						// Only an alphanumeric extension is used for the file name. Otherwise it
						// falls back to "mp4" for video requests or "media".
						val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
							?.takeIf { it.matches(Regex("[a-zA-Z0-9]+")) }
							?: if (video) "mp4" else "media"
						val output = NativeImageFiles.createCacheFile(getApplication(), extension)
						// Each output is recorded before it is written, so any later failure
						// deletes it.
						oldFiles.add(output)
						checkNotNull(resolver.openInputStream(uri)).use { input ->
							output.outputStream().use { out -> input.copyTo(out) }
						}
						check(output.length() > 0L) { "Empty media" }
						if (mimeType.isNullOrBlank()) {
							// Decoding only the bounds reads the image header to get its type
							// without loading pixels.
							mimeType = BitmapFactory.Options().run {
								inJustDecodeBounds = true
								BitmapFactory.decodeFile(output.absolutePath, this)
								outMimeType
							}
							if (mimeType == null) {
								val retriever = MediaMetadataRetriever()
								try {
									retriever.setDataSource(output.absolutePath)
									mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
								} finally {
									retriever.release()
								}
							}
						}
						checkNotNull(mimeType)
						check(mimeType.startsWith("image/") || mimeType.startsWith("video/"))
						check(!video || mimeType.startsWith("video/"))
						// A single-item pick that is not a video request accepts only images. For
						// example, maxCount 1, video false and "video/mp4" fails here.
						check(
							savedStateHandle.get<Bundle>("request")
								?.let { it.getInt("maxCount", 1) != 1 || video || mimeType.startsWith("image/") }
								?: true
						)
						var item = PickedMedia(output.absolutePath, mimeType)
						if (request.getBoolean("compress")) {
							val app = getApplication<Application>()
							val size = File(item.localPath).length()
							// Only images over 102400 bytes are compressed. GIF and WebP are kept
							// as they are, which preserves their frames.
							if (size > 100L * 1024L && item.mimeType.startsWith("image/") &&
								item.mimeType !in setOf("image/gif", "image/webp")
							) {
								val source = NativeImageFiles.decodeOrientedBitmap(2048, item.localPath)
								// The bitmap is recycled even if saving throws.
								try {
									item = NativeImageFiles.saveBitmapAsMedia(app, source, source.hasAlpha())
								} finally {
									source.recycle()
								}
							}
						}
						// Compression wrote a new file. The new file is kept and tracked for
						// cleanup, and the uncompressed copy is deleted.
						if (item.localPath != output.absolutePath) {
							File(item.localPath).also(oldFiles::add)
							output.delete()
						}
						add(item)
					}
				}
			}
			check(media.isNotEmpty())
			// A positive ratioX requests a crop, and only the first item is cropped. The request
			// is copied into the state so the cropper receives the ratios.
			if (request.getFloat("ratioX") > 0f) {
				savedStateHandle["cropSource"] = media.first().localPath
				stateLiveData.value = Bundle(request).apply {
					putString("phase", "crop")
					putString("path", media.first().localPath)
				}
			} else {
				postResult(media)
			}
		} catch (e: CancellationException) {
			oldFiles.forEach { it.delete() }
			throw e
		} catch (_: Exception) {
			oldFiles.forEach { it.delete() }
			postError("read")
		}
	}
}
