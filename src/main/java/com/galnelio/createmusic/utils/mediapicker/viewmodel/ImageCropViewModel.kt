/*
 * Loads an image from a path into a bitmap off the main thread, then crops it to a chosen region
 * and saves the result as media. The bitmap and a State value are exposed through read-only
 * LiveData aliases for observers. load must succeed first, because save does nothing until a
 * bitmap exists and the state is Ready. State moves from Loading to Ready or Error, then from
 * Saving to Complete or Error.
 */
package com.galnelio.createmusic.utils.mediapicker.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.RectF
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.utils.mediapicker.NativeImageFiles
import com.galnelio.createmusic.utils.mediapicker.PickedMedia
import java.util.concurrent.CancellationException
import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageCropViewModel(application: Application) : AndroidViewModel(application) {
    private val bitmapLiveData = MutableLiveData<Bitmap>()
    val bitmapLiveDataAlias: LiveData<Bitmap> = bitmapLiveData
    private val stateLiveData = MutableLiveData<State>(State.Loading)
    val stateLiveDataAlias: LiveData<State> = stateLiveData
    /**
     * Lets load run at most once per ViewModel, so repeat calls are ignored.
     */
    private var loadStarted = false

    fun load(path: String) {
        if (loadStarted) return
        loadStarted = true
        viewModelScope.launch {
            try {
                val bitmap = withContext(Dispatchers.IO) {
                    NativeImageFiles.decodeOrientedBitmap(MAX_EDIT_EDGE, path)
                }
                bitmapLiveData.value = bitmap
                stateLiveData.value = State.Ready
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (_: Exception) {
                stateLiveData.value = State.Error
            }
        }
    }

    fun save(selection: RectF) {
        val source = bitmapLiveData.value ?: return
        if (stateLiveData.value != State.Ready) return
        // Setting Saving before launching makes any further save call return early until this one
        // finishes.
        stateLiveData.value = State.Saving
        viewModelScope.launch {
            try {
                val media = withContext(Dispatchers.IO) {
                    val application = getApplication<Application>()
                    // Selection edges are fractions of the bitmap size. Left and top round down
                    // and right and bottom round up, so the crop covers the whole selection. For
                    // width 1000, left 0.2505 gives 250 and right 0.7501 gives 751, a 501-pixel
                    // crop. The coercions keep at least one pixel inside bounds.
                    val left = floor(selection.left * source.width).toInt()
                        .coerceIn(0, source.width - 1)
                    val top = floor(selection.top * source.height).toInt()
                        .coerceIn(0, source.height - 1)
                    val right = ceil(selection.right * source.width).toInt()
                        .coerceIn(left + 1, source.width)
                    val bottom = ceil(selection.bottom * source.height).toInt()
                        .coerceIn(top + 1, source.height)
                    val cropped = Bitmap.createBitmap(source, left, top, right - left, bottom - top)
                    try {
                        NativeImageFiles.saveBitmapAsMedia(
                            application,
                            cropped,
                            cropped.hasAlpha()
                        )
                    } finally {
                        // createBitmap can return the source itself when the region is the whole
                        // bitmap, and recycling it would break the bitmap still held in
                        // bitmapLiveData.
                        if (cropped !== source) cropped.recycle()
                    }
                }
                stateLiveData.value = State.Complete(media)
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (_: Exception) {
                stateLiveData.value = State.Error
            }
        }
    }

    sealed interface State {
        data object Loading : State
        data object Ready : State
        data object Saving : State
        data object Error : State
        data class Complete(val media: PickedMedia) : State
    }

    private companion object {
        private const val MAX_EDIT_EDGE = 3072
    }
}
