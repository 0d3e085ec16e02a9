/*
 * Reads every audio entry in the device's external MediaStore collection on the IO dispatcher and
 * publishes the result into one of two LiveData holders, one per screen. loadAccompanyList fills
 * the holder returned by getAccompanyList, while loadData and loadFiles fill localMusicList. Both
 * run the same query inside viewModelScope, so it stops when the view model is cleared, and the
 * assignment happens back on the main dispatcher.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import android.content.ContentUris
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.CTMApplication
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.createcenter.model.LocalMusicBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lists the audio files on the device (MediaStore) for the local accompaniment and local music
 * screens.
 */
class LocalAccompanyListViewModel : BaseViewModel() {

    val localMusicList = MutableLiveData<List<LocalMusicBean>>()
    private val accompanyList = MutableLiveData<List<LocalMusicBean>>()

    fun getAccompanyList(): MutableLiveData<List<LocalMusicBean>> = accompanyList

    fun loadAccompanyList() {
        viewModelScope.launch { accompanyList.value = queryAudio() }
    }

    /**
     * The launcher belongs to the calling screen; the files are read from MediaStore.
     */
    fun loadFiles(launcher: ActivityResultLauncher<Intent>) = loadData()

    fun loadData() {
        viewModelScope.launch { localMusicList.value = queryAudio() }
    }

    /**
     * Builds a new list each call, newest first by DATE_ADDED; a null cursor or a
     * SecurityException, as when the storage permission is missing, yields an empty list instead
     * of an error.
     */
    private suspend fun queryAudio(): List<LocalMusicBean> = withContext(Dispatchers.IO) {
        val list = ArrayList<LocalMusicBean>()
        val resolver = CTMApplication.getAppContext().contentResolver
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION
        )
        try {
            resolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Audio.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                val nameIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
                val durationIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idIndex)
                    val displayName = cursor.getString(nameIndex) ?: ""
                    // Splits at the last dot: "song.mp3" gives "song" and "mp3", "a.b.mp3" gives
                    // "a.b"; a leading dot as in ".mp3", or no dot at all, keeps the whole name
                    // with a null extension.
                    val dot = displayName.lastIndexOf('.')
                    val name = if (dot > 0) displayName.substring(0, dot) else displayName
                    val extension = if (dot > 0) displayName.substring(dot + 1) else null
                    // A null duration column stays null rather than becoming 0.
                    val duration = if (cursor.isNull(durationIndex)) null else cursor.getLong(durationIndex)
                    // Each item carries a content URI built from the row id, not a file path.
                    list.add(
                        LocalMusicBean(
                            id.toString(), name,
                            ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id),
                            extension, duration
                        )
                    )
                }
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        list
    }
}
