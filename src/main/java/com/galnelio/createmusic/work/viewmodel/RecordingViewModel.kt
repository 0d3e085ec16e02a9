/*
 * Gets a recording project's files ready: a default cover, the accompaniment, the original song
 * and any earlier voice tracks, each fetched with a DownloadTask and reported through LiveData.
 * The accompaniment step leads into the song step, and their joint result lands on songLiveData.
 * Voice tracks are downloaded one index at a time. Each finished file is decoded at the device
 * output sample rate before the next index starts, and the chain ends by posting true on
 * voicesLiveData. Download events are observed on the main thread so the callbacks can set
 * LiveData values directly.
 */
package com.galnelio.createmusic.work.viewmodel

import android.content.Context
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.CTMApplication
import com.galnelio.createmusic.audio.MP3Converter
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.download.DownloadTask
import com.galnelio.createmusic.download.model.ProgressModel
import com.galnelio.createmusic.ffi.RsAudio
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.record.model.CoverModel
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.work.model.WorkProject
import com.galnelio.createmusic.work.utils.RecordingFileUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordingViewModel : BaseViewModel() {
    /**
     * Set to false when the accompaniment or song step fails, and to true when the song step
     * finishes or is skipped.
     */
    val songLiveData = MutableLiveData<Boolean>()
    /**
     * Set to true once the voice index passes the end of the list, and to false when any single
     * voice download errors.
     */
    val voicesLiveData = MutableLiveData<Boolean>()
    /**
     * Kept so cancelDownloads can flag the task and DownloadAccompanyObserver.onComplete can check
     * that flag; it is reset to null after either terminal event.
     */
    var accompanyDownloadTask: DownloadTask? = null
    var songDownloadTask: DownloadTask? = null

    /** True once accompaniment and original song are on disk (false: a download failed). */
    val stateLiveData: MutableLiveData<Boolean> get() = songLiveData

    /** Whether the recorder is running; drives the exit confirmation. */
    val isRecordingLiveData = MutableLiveData(false)

    /** Fetches the default cover into workProject.coverPath unless a cover file is already there. */
    fun getDefaultCover(workProject: WorkProject) {
        // A valid cover already on disk means no network request is made.
        if (CTMFileUtils.checkPathValid(workProject.coverPath)) return
        ApiUtil.getWorkApi().getDefalutCover()
            .observe(owner, BaseObserver(DefaultCoverCallback(workProject)))
    }

    /**
     * Downloads the accompaniment to workProject.accompanyFilePath, then the original song; the
     * result arrives on songLiveData (stateLiveData).
     */
    fun downloadAccompany(workProject: WorkProject) {
        // If the accompaniment is already present, the song step starts immediately.
        if (CTMFileUtils.checkPathValid(workProject.accompanyFilePath)) {
            downloadSong(workProject)
            return
        }
        val url = workProject.song.accompany?.url
        // With no accompaniment URL the step fails at once and no task is created.
        if (url.isNullOrBlank()) {
            songLiveData.value = false
            return
        }
        val task = DownloadTask(url, workProject.accompanyFilePath)
        // The task is stored before it starts so that cancelDownloads can reach it while it is
        // running.
        accompanyDownloadTask = task
        task.start()
        // Observing on the main thread lets the observer call LiveData.setValue, which must run on
        // the main thread.
        task.progressSource.observeOn(AndroidSchedulers.mainThread())
            .subscribe(DownloadAccompanyObserver(this, workProject))
    }

    /** Stops both downloads; their results are then ignored. */
    fun cancelDownloads() {
        accompanyDownloadTask?.setCanceled(true)
        songDownloadTask?.setCanceled(true)
    }
    /**
     * Second step after the accompaniment. A self-created song whose lyric is not isSuno needs no
     * original, so it reports true right away. An original already on disk also reports true.
     */
    fun downloadSong(workProject: WorkProject) {
        if (workProject.song.isCreateBySelf && !workProject.lyric.isSuno) {
            songLiveData.value = true
            return
        }
        if (CTMFileUtils.checkPathValid(workProject.songFilePath)) {
            songLiveData.value = true
            return
        }
        val songFile = File(workProject.songFilePath)
        // Creates the parent folders so the task has a directory to write into.
        if (!songFile.exists()) {
            songFile.parentFile?.mkdirs()
        }
        songDownloadTask = DownloadTask(workProject.song.url, songFile.absolutePath)
        songDownloadTask?.start()
        songDownloadTask?.progressSource?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : Observer<ProgressModel> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: ProgressModel) {
            }

            override fun onError(e: Throwable) {
                songDownloadTask = null
                songLiveData.value = false
                // Removes both the temporary file and the final file so that no partial download
                // stays at either path.
                CTMFileUtils.deleteFileByPath(workProject.songFilePath + ".tmp")
                CTMFileUtils.deleteFileByPath(workProject.songFilePath)
            }

            override fun onComplete() {
                songDownloadTask = null
                songLiveData.value = true
            }
        })
    }

    /**
     * Handles one index, then calls itself with the next index after decoding. For a list of two
     * beans the calls run with index 0, 1 and 2, and only the call with index 2 posts true. The
     * file for index N goes to the project file named "voiceTempN".
     */
    fun downloadVoice(workProject: WorkProject, currentIndex: Int) {
        if (currentIndex >= workProject.recordingVoiceBeanList.size) {
            voicesLiveData.value = true
            return
        }

        val recordingVoiceBean = workProject.recordingVoiceBeanList[currentIndex]
        val mp3FilePath = RecordingFileUtil.getProjectFile(
            workProject.id, "voiceTemp${currentIndex}"
        )
        val downloadTask = DownloadTask(recordingVoiceBean.url, mp3FilePath.absolutePath)
        downloadTask.start()
        downloadTask.progressSource.observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<ProgressModel> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: ProgressModel) {
            }

            override fun onError(e: Throwable) {
                voicesLiveData.value = false
            }

            override fun onComplete() {
                // Runs on the main thread so the LiveData updates and the next recursive call
                // happen there, while the file work is moved to IO below.
                viewModelScope.launch(Dispatchers.Main) {
                    if (currentIndex >= workProject.recordingVoiceBeanList.size) {
                        return@launch
                    }
                    withContext(Dispatchers.IO) {
                        // The converter is built over the bean's voiceFilePath, and its outputFile
                        // is where the decoded audio is written.
                        val converter = MP3Converter(File(recordingVoiceBean.voiceFilePath))
                        // Duration of the downloaded file; 0 when it is missing, unreadable or too large
                        val duration = run {
                            if (!mp3FilePath.exists()) {
                                return@run 0L
                            }
                            // If an existing output path is a directory, decoding is skipped. If
                            // it is a regular file, it is deleted so the decode starts fresh.
                            if (converter.outputFile.exists()) {
                                if (!converter.outputFile.isFile) {
                                    return@run 0L
                                }
                                converter.outputFile.delete()
                                converter.outputFile = File(converter.outputFile.path)
                            }
                            // The retriever is released on every path out of this block.
                            val retriever = MediaMetadataRetriever()
                            try {
                                retriever.setDataSource(mp3FilePath.path)
                            } catch (e: Exception) {
                                retriever.release()
                                return@run 0L
                            }
                            val length = mp3FilePath.length()
                            val mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                            if (mimeType == null) {
                                retriever.release()
                                return@run 0L
                            }
                            // Size caps are 100 MiB (104857600 bytes) for WAV and 30 MiB (31457280
                            // bytes) for any other type. A 40 MiB MP3 therefore gives 0 and is not
                            // decoded.
                            if (mimeType == "audio/x-wav") {
                                if (length > 100 * 1024 * 1024) {
                                    retriever.release()
                                    return@run 0L
                                }
                            } else if (length > 30 * 1024 * 1024) {
                                retriever.release()
                                return@run 0L
                            }
                            val durationText =
                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            retriever.release()
                            durationText?.toLong() ?: 0L
                        }
                        // A zero duration only skips decoding; the chain still moves on to the
                        // next index.
                        if (duration != 0L) {
                            val audioManager =
                                CTMApplication.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                            // The platform returns the rate as a string, for example "48000",
                            // which becomes the target rate for the decode.
                            val parseInt = audioManager.getProperty(
                                AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE
                            ).toInt()
                            RsAudio.decodeMP3(
                                mp3FilePath.absolutePath,
                                converter.outputFile.absolutePath,
                                parseInt
                            )
                        }
                        Log.d("RecordingViewModel", "haha : ${System.currentTimeMillis()}")
                    }
                    // A canceled task ends the chain, so voicesLiveData is never set to true in
                    // that case.
                    if (!downloadTask.isCanceled) {
                        downloadVoice(workProject, currentIndex + 1)
                    }
                }
            }
        })
    }

    /**
     * Handles accompaniment events. On error it reports failure; on completion it starts the song
     * download unless the task was canceled.
     */
    class DownloadAccompanyObserver(
        val viewModel: RecordingViewModel,
        val workProject: WorkProject
    ) : Observer<ProgressModel> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: ProgressModel) {
        }

        /**
         * Clears the task, reports failure and deletes any partial accompaniment at both paths.
         */
        override fun onError(e: Throwable) {
            viewModel.accompanyDownloadTask = null
            viewModel.songLiveData.value = false
            CTMFileUtils.deleteFileByPath(workProject.accompanyFilePath + ".tmp")
            CTMFileUtils.deleteFileByPath(workProject.accompanyFilePath)
        }

        override fun onComplete() {
            // Continues only if the task is non-null and not canceled. Tracing it: null gives null
            // != false, which is true, negated to skip. Canceled gives true != false, which is
            // true, so it skips. Not canceled gives false != false, which is false, negated to
            // proceed.
            if (!(viewModel.accompanyDownloadTask?.isCanceled != false)) {
                viewModel.downloadSong(workProject)
            }
            // Cleared only after the cancel check, because that check reads this field.
            viewModel.accompanyDownloadTask = null
        }
    }

    /**
     * Downloads the cover path returned by the API into workProject.coverPath. A response without
     * data or without a path does nothing.
     */
    class DefaultCoverCallback(val workProject: WorkProject) :
        BaseObserverCallBack<ApiResponse<CoverModel>>() {
        override fun onSuccess(data: ApiResponse<CoverModel>) {
            val path = data.data?.path ?: return
            val downloadTask = DownloadTask(path, workProject.coverPath)
            downloadTask.start()
            downloadTask.progressSource.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ProgressModel> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: ProgressModel) {
                    }

                    override fun onError(e: Throwable) {
                        // If the download fails, the bundled default cover from assets is copied
                        // to coverPath instead.
                        CTMFileUtils.copyAssets(workProject.coverPath, "img/work_default_cover.jpg")
                    }

                    override fun onComplete() {
                    }
                })
        }
    }
}
