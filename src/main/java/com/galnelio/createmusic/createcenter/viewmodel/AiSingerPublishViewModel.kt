/*
 * Gets a work project ready for the AI singer publish screen: its cover, its accompaniment and the
 * sung voice of the chosen take, each reported through its own LiveData. All three fetches end in
 * the private download helper. Only voice downloads, which pass a progress callback, are kept in
 * voiceTask. A new audioClick or onCleared cancels that task, and a cancelled task never calls its
 * completion callback, so an older take cannot overwrite the result of a newer one.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.createcenter.model.AiSingerModel
import com.galnelio.createmusic.createcenter.model.GenerateVoiceModel
import com.galnelio.createmusic.download.DownloadTask
import com.galnelio.createmusic.download.model.ProgressModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.record.model.CoverModel
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.model.WorkProject
import com.galnelio.createmusic.work.utils.RecordingFileUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * AI singer publish screen: fetches the default cover and the accompaniment, has the AI singer
 * sing the project's lyric (AISinger/generateVoice) and downloads the voice of the chosen index.
 */
class AiSingerPublishViewModel : BaseViewModel() {
    /** The chosen voice take. */
    val index = MutableLiveData<Int>()
    /** Local path of the cover. */
    val coverUrl = MutableLiveData<String>()
    /** True once the accompaniment file is in place. */
    val isReady = MutableLiveData<Boolean>()
    /** Download progress of the voice, 0–100. */
    val progress = MutableLiveData<Int>()
    /** True once the voice of the chosen index is on disk; false when it failed. */
    val resultState = MutableLiveData<Boolean>()

    /**
     * Set only for downloads that report progress, which are the voice downloads; cover and
     * accompaniment downloads are never kept here and so are never cancelled.
     */
    private var voiceTask: DownloadTask? = null

    fun getDefaultCover(project: WorkProject) {
        // A cover file that already exists on disk is used as it is, with no request.
        if (project.coverPath.isNotEmpty() && File(project.coverPath).exists()) {
            coverUrl.value = project.coverPath
            return
        }
        val coverFile = RecordingFileUtil.getProjectFile(project.id, "cover.jpg")
        ApiUtil.getWorkApi().getDefalutCover().observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<CoverModel>>() {
            override fun onSuccess(data: ApiResponse<CoverModel>) {
                // When the download fails, the bundled default image is copied to the same path,
                // so coverUrl still gets coverFile's path.
                download(data.data.path, coverFile.absolutePath, null) { ok ->
                    if (!ok) CTMFileUtils.copyAssets(coverFile.absolutePath, "img/work_default_cover.jpg")
                    coverUrl.value = coverFile.absolutePath
                }
            }
        }))
    }

    fun downloadAccompany(project: WorkProject) {
        // The path is stored on the project, so later calls check and fill the same file.
        if (project.accompanyFilePath.isEmpty()) {
            project.accompanyFilePath = RecordingFileUtil.getProjectFile(project.id, "accompany.mp3").absolutePath
        }
        if (CTMFileUtils.checkPathValid(project.accompanyFilePath)) {
            isReady.value = true
            return
        }
        download(project.song.accompany.url, project.accompanyFilePath, null) { ok ->
            if (!ok) CTMFileUtils.deleteFileByPath(project.accompanyFilePath)
            isReady.value = ok
        }
    }

    /**
     * Makes the voice of take [index] for [singer]: an existing file is used at once, otherwise
     * the singer sings the lyric on the song's rhythm and the result is downloaded.
     */
    fun audioClick(index: Int, project: WorkProject, singer: AiSingerModel) {
        val voiceFile = RecordingFileUtil.getAiVoiceFile(index, project.id)
        // Cancels any earlier voice download first, so its late completion is ignored even when
        // this take is served from disk.
        voiceTask?.setCanceled(true)
        // A zero-length file counts as missing and is generated again.
        if (voiceFile.exists() && voiceFile.length() > 0) {
            useVoice(project, voiceFile)
            return
        }
        progress.value = 0
        val song = project.song
        val accompany = song.accompany
        // Blank lyric sentences are dropped before joining; for example ["a", "", "b"] is sent as
        // "a\nb". A null beat list is sent as an empty JSON array.
        ApiUtil.getCreateMusicApi().generateVoice(
            project.lyric.sentences.orEmpty().filter { it.isNotBlank() }.joinToString("\n"),
            GsonUtil.getGson().toJson(song.rhythm?.beats.orEmpty()),
            song.data.orEmpty(),
            "",
            accompany.bpm,
            accompany.intro,
            MIN_TIME,
            singer.framesPerSecond,
            singer.modelId
        ).observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<GenerateVoiceModel>>() {
            override fun onSuccess(data: ApiResponse<GenerateVoiceModel>) {
                val voice = data.data
                // Passing a progress callback makes this download the voiceTask that the next take
                // or onCleared cancels.
                download(voice.url, voiceFile.absolutePath, { progress.value = it }) { ok ->
                    if (ok) {
                        useVoice(project, voiceFile)
                    } else {
                        // Deletes a partial file, because a later call would take any non-empty
                        // file as a finished voice.
                        voiceFile.delete()
                        resultState.value = false
                    }
                }
            }

            // The base handling runs first, then the screen is told the take failed.
            override fun onFail(code: Int, msg: String?) {
                super.onFail(code, msg)
                resultState.value = false
            }
        }))
    }

    private fun useVoice(project: WorkProject, voiceFile: File) {
        // Points the project's playback file, and the first recorded voice entry if there is one,
        // at the AI voice.
        project.workNormalFilePath = voiceFile.absolutePath
        project.recordingVoiceBeanList.firstOrNull()?.voiceFilePath = voiceFile.absolutePath
        progress.value = 100
        resultState.value = true
    }

    /** Tells the server the AI singer task is done (once per screen). */
    fun finishAISingerTask() {
        ApiUtil.getAiApi().finishAISingerTask().enqueue(object : Callback<ApiResponse<Any>> {
            override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) = Unit
            override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                // The response body is ignored; only a network failure is shown, with a fallback
                // text when the error has no message.
                CTMToast.showOtherStyledToast(t.message ?: "网络异常")
            }
        })
    }

    private fun download(url: String?, path: String, onProgress: ((Int) -> Unit)?, onDone: (Boolean) -> Unit) {
        // A missing URL fails at once, synchronously, before any task is created.
        if (url.isNullOrEmpty()) {
            onDone(false)
            return
        }
        File(path).parentFile?.mkdirs()
        val task = DownloadTask(url, path)
        if (onProgress != null) voiceTask = task
        task.start()
        task.progressSource.observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<ProgressModel> {
            override fun onSubscribe(d: Disposable) = Unit
            override fun onNext(t: ProgressModel) {
                // The fraction is turned into a whole percent and clamped; for example 0.456
                // becomes 45 and 1.2 becomes 100.
                onProgress?.invoke((t.progress * 100).toInt().coerceIn(0, 100))
            }

            // Cancelled tasks report neither failure nor success.
            override fun onError(e: Throwable) {
                if (!task.isCanceled) onDone(false)
            }

            override fun onComplete() {
                if (!task.isCanceled) onDone(true)
            }
        })
    }

    override fun onCleared() {
        // Stops a voice download still running when the screen goes away.
        voiceTask?.setCanceled(true)
        super.onCleared()
    }

    companion object {
        /** Shortest note the singer model handles, in seconds. */
        const val MIN_TIME = 0.125f
    }
}
