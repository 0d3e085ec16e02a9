/*
 * Publishes a locally saved work by chaining network calls that each start in the previous one's
 * success callback. AccompanyPreIdAndTokenCallback receives upload credentials, sends a cover and
 * an audio file to OSS through AliOssHelper, and registers them as an accompaniment. It then gets
 * a song preId, uploads a song, gets a work preId, uploads the work file and cover to OSS, and
 * finally uploads the work record, passing the new work id to the listener. The steps share state
 * through localWorkProject: accompanyId and songId are written by earlier steps and read by later
 * ones, while lyricId and songUserId come from uploadLyric and the dummy-user callbacks and are
 * read whenever uploadSong and uploadWork run. The progress dialog opens when the helper is built
 * and is closed on success and in most failure branches.
 */
package com.galnelio.createmusic.work.helper

import androidx.fragment.app.FragmentActivity
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.personal.model.LocalWorkProject
import com.galnelio.createmusic.record.model.UploadWorkModel
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.AliOssHelper
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog
import io.reactivex.internal.observers.LambdaObserver
import java.text.DecimalFormat
import java.text.Format

/**
 * These aliases expose the nested callback classes under top-level names, so callers can use them
 * without the LocalWorkPublishHelper prefix; the three classes are the same types under other
 * names.
 */
typealias CreateDummyLyricUserCallback = LocalWorkPublishHelper.DummyLyricUserCallback
typealias CreateDummySongUserCallback = LocalWorkPublishHelper.DummySongUserCallback
typealias GetAccompanyPreIdAndTokenCallback = LocalWorkPublishHelper.AccompanyPreIdAndTokenCallback

/**
 * One instance serves one publish of one project: constructing it shows the progress dialog, and
 * the nested callbacks keep a reference to it so they can read and write localWorkProject and
 * close the dialog.
 */
class LocalWorkPublishHelper(
    val activity: FragmentActivity,
    val localWorkProject: LocalWorkProject,
    val localWorkPublishListener: LocalWorkPublishListener
) {

    //上传数据
    var progressObserver: LambdaObserver<Long>? = null

    /**
     * This getter returns the same object passed to the constructor each time; it makes no copy or
     * wrapper.
     */
    val listener get() = localWorkPublishListener

    interface LocalWorkPublishListener {
        /**
         * Called from the success callback of the final uploadWork with the id the server gave the
         * new work. progressObserver is disposed first, and the dialog is dismissed afterwards.
         */
        fun onPublishSuccess(workId: String)
        fun onProgress(progress: Int)
    }

    /**
     * Simulated upload progress, advanced by the 300 ms ticker.
     */
    var progress = 0

    /**
     * The dialog is created and shown by the property initializer, so it is already on screen once
     * the constructor returns. Later steps move it with setProgress, and the close calls go
     * through UiUtil.dismissDialogSafely with the same activity.
     */
    val progressDialog =
        CTMProgressDialog.createAndShow(activity)

    /**
     * isWork picks which files are uploaded and how the accompaniment is registered. When true, it
     * uses the project's own cover and uploadFilePath and sends 1 and 2 as the last two
     * uploadAccompany arguments. When false, it uses localAccompanyProject's cover and url and
     * sends 0 and 3.
     */
    class AccompanyPreIdAndTokenCallback(private val helper: LocalWorkPublishHelper, private val isWork: Boolean) :
        BaseObserverCallBack<ApiResponse<PreIdAndTokenModel>>() {

        // result.data holds the upload credentials that AliOssHelper is built from, and also the
        // server object paths (files.cover, files.mp3) that the local files are uploaded to.
        override fun onSuccess(result: ApiResponse<PreIdAndTokenModel>) {
            // This AliOssHelper serves only the first stage. The work-file stage later builds its
            // own helper from the work preId response.
            val alibabaOssHelper =
                AliOssHelper(helper.activity, result.data)

            // The list always gets two entries, cover first and then audio, and its size is passed
            // as the expected count to uploadFiles.
            val uploadBean = mutableListOf<AliOssHelper.UploadBean>()

            //上传背景图
            val cover = if (isWork) {
                // For a work, the cover is the project's own. Otherwise it is taken from the
                // accompaniment project, and the safe call gives null when there is no
                // accompaniment project.
                helper.localWorkProject.cover
            } else {
                helper.localWorkProject.localAccompanyProject?.cover
            }
            // The bean is kept in a named val because uploadSuccess later reads its severPath to
            // get the file name sent to the server.
            val coverBean =
                AliOssHelper.UploadBean(cover, result.data.files.cover)

            //上传音乐
            val url = if (isWork) {
                // For a work, the audio is the file at uploadFilePath, which is the same path the
                // work stage later uploads again under files.work.
                helper.localWorkProject.uploadFilePath
            } else {
                helper.localWorkProject.localAccompanyProject?.url
            }
            val musicBean =
                AliOssHelper.UploadBean(url, result.data.files.mp3)

            uploadBean.add(coverBean)
            uploadBean.add(musicBean)

            // This first stage's uploadProgress is empty, so the dialog does not move while the
            // cover and audio upload. Only the later work-file stage advances it.
            alibabaOssHelper.uploadFiles(uploadBean, uploadBean.size, object : AliOssHelper.MultiUploadFileListener {
                // Everything after this point is server-side registration. It runs only once both
                // files are uploaded, because the accompaniment record refers to them by file
                // name.
                override fun uploadSuccess() {

                    //取出已上传图片和mp3的文件名
                    val cover = helper.lastPathSegment(coverBean.severPath)
                    // Only the last segment of the server path is sent. For example, a severPath
                    // of "music/abc/x.mp3" becomes "x.mp3".
                    val mp3 = helper.lastPathSegment(musicBean.severPath)
                    // Read here rather than cached earlier. A null value means the work has no
                    // separate accompaniment project, and the defaults below take its place.
                    val localAccompanyProject = helper.localWorkProject.localAccompanyProject

                    // With an accompaniment project, its duration is sent unchanged. Otherwise the
                    // project's duration is divided by 1000. For example, 185000 becomes 185.0.
                    val duration = if (localAccompanyProject != null) {
                        localAccompanyProject.duration
                    } else {
                        helper.localWorkProject.duration / 1000f
                    }

                    // When localAccompanyProject is null, these fallbacks apply: bpm 120, an empty
                    // genre id, time signature "4/4" and key "C". isPrivate is sent as 1 or 0. The
                    // cover and mp3 file names come from the OSS paths above.
                    val accompaniment = ApiUtil.getAccompanyApi()
                        .uploadAccompany(
                            "",
                            localAccompanyProject?.bpm ?: 120,
                            localAccompanyProject?.accompanyGenre?.id ?: "",
                            localAccompanyProject?.timeSignature ?: "4/4",
                            localAccompanyProject?.key ?: "C",
                            duration,
                            0,
                            if (helper.localWorkProject.isPrivate) 1 else 0,
                            "",
                            "",
                            "",
                            1,
                            1,
                            "",
                            1,
                            0f,
                            0f,
                            0f,
                            " ",
                            cover,
                            mp3,
                            if (isWork) 1 else 0,
                            if (isWork) 2 else 3

                        ).observe(
                            helper.activity,
                            BaseObserver(object : BaseObserverCallBack<ApiResponse<AccompanyModel>>() {
                                // The accompaniment id is stored on the project, not passed along,
                                // because uploadSong reads it from localWorkProject two callbacks
                                // later.
                                override fun onSuccess(result: ApiResponse<AccompanyModel>) {
                                    //上传伴奏成功
                                    helper.localWorkProject.accompanyId =
                                        result.data.id

                                    //调用预生成接口
                                    ApiUtil.getSongApi().preIdAndToken
                                        .observe(helper.activity, BaseObserver(object :
                                            BaseObserverCallBack<ApiResponse<PreIdAndTokenModel>>() {
                                            // The preId from this response becomes uploadSong's
                                            // first argument. The last argument is songUserId when
                                            // DummySongUserCallback has already filled it in, and
                                            // otherwise the signed-in user's id from
                                            // UserSessionManager, checked at the moment this call
                                            // is made.
                                            override fun onSuccess(result: ApiResponse<PreIdAndTokenModel>) {
                                                //上传歌曲
                                                ApiUtil.getSongApi()
                                                    .uploadSong(
                                                        result.data.preId, "",
                                                        "",
                                                        "",
                                                        "", "5",
                                                        helper.localWorkProject.accompanyId,
                                                        0,
                                                        "",
                                                        "",
                                                        "",
                                                        1,
                                                        0,
                                                        "",
                                                        if(helper.localWorkProject.songUserId.isNotEmpty()) helper.localWorkProject.songUserId else UserSessionManager.getInstance().getUserId()
                                                    )
                                                    .observe(
                                                        helper.activity,
                                                        BaseObserver(object : BaseObserverCallBack<ApiResponse<SongModel>>() {
                                                            override fun onSuccess(result: ApiResponse<SongModel>) {
                                                                // Stored on the project so that uploadWork, which
                                                                // runs after the next preId call, can send it as the
                                                                // song id.
                                                                helper.localWorkProject.songId =
                                                                    result.data.id
                                                                //上传作品

                                                                ApiUtil.getWorkApi()
                                                                    .preIdAndToken
                                                                    .observe(
                                                                        helper.activity,
                                                                        BaseObserver(object :
                                                                            BaseObserverCallBack<ApiResponse<PreIdAndTokenModel>>() {
                                                                            // This preId response gives both the work's preId,
                                                                            // which becomes uploadWork's first argument, and the
                                                                            // server paths files.work and files.cover for the
                                                                            // second OSS upload.
                                                                            override fun onSuccess(
                                                                                result: ApiResponse<PreIdAndTokenModel>
                                                                            ) {

                                                                                val alibabaOssHelper =
                                                                                    AliOssHelper(
                                                                                        helper.activity,
                                                                                        result.data as PreIdAndTokenModel
                                                                                    )
                                                                                // Only files that exist on disk are added, work file
                                                                                // first and then cover. The list can therefore hold
                                                                                // two, one or no entries, and its size is passed on
                                                                                // as the expected count.
                                                                                val uploadBean =
                                                                                    mutableListOf<AliOssHelper.UploadBean>()
                                                                                // CTMFileUtils.fileExists decides whether the work
                                                                                // audio is uploaded at all. A missing file is
                                                                                // skipped here, and no message is shown for it.
                                                                                if (CTMFileUtils.fileExists(helper.localWorkProject.uploadFilePath)) {
                                                                                    val workBean =
                                                                                        AliOssHelper.UploadBean(
                                                                                            helper.localWorkProject.uploadFilePath,
                                                                                            result.data.files.work
                                                                                        )
                                                                                    uploadBean.add(workBean)
                                                                                }
                                                                                // The cover is checked on its own, so a work whose
                                                                                // cover file is gone still uploads its audio.
                                                                                if (CTMFileUtils.fileExists(helper.localWorkProject.cover)) {
                                                                                    val coverBean =
                                                                                        AliOssHelper.UploadBean(
                                                                                            helper.localWorkProject.cover,
                                                                                            result.data.files.cover
                                                                                        )
                                                                                    uploadBean.add(coverBean)
                                                                                }

                                                                                alibabaOssHelper.uploadFiles(
                                                                                    uploadBean,
                                                                                    uploadBean.size,
                                                                                    object :
                                                                                        AliOssHelper.MultiUploadFileListener {
                                                                                        override fun uploadSuccess() {


                                                                                            val format: Format = DecimalFormat("#.###")
                                                                                            // Milliseconds are turned into seconds for
                                                                                            // uploadWork. For example, a duration of 185432 is
                                                                                            // sent as 185.432.
                                                                                            var duration = helper.localWorkProject.duration /1000f
                                                                                            format.format(duration).toFloat()
                                                                                            // uploadWork draws on several earlier steps: lyricId
                                                                                            // from uploadLyric's success, songId from
                                                                                            // uploadSong's success, plus title, description,
                                                                                            // topic, workData and atInfos from the project.
                                                                                            // Privacy and isAI are each sent as 1 or 0.
                                                                                            ApiUtil.getWorkApi()
                                                                                                .uploadWork(
                                                                                                    result.data.preId,
                                                                                                    helper.localWorkProject.lyricTitle,
                                                                                                    helper.localWorkProject.description,
                                                                                                    helper.localWorkProject.topic,
                                                                                                    helper.localWorkProject.lyricId,
                                                                                                    helper.localWorkProject.songId,
                                                                                                    "",
                                                                                                    helper.localWorkProject.workData,
                                                                                                    0,
                                                                                                    0,
                                                                                                    0,
                                                                                                    1,
                                                                                                    if (helper.localWorkProject.isPrivate) {
                                                                                                        1
                                                                                                    } else {
                                                                                                        0
                                                                                                    },
                                                                                                    helper.localWorkProject.atInfos,
                                                                                                    1,
                                                                                                    "",
                                                                                                    3,
                                                                                                    duration,
                                                                                                    if(helper.localWorkProject.isAI) 1 else 0
                                                                                                ).observe(
                                                                                                    helper.activity,
                                                                                                    BaseObserver(object :
                                                                                                        BaseObserverCallBack<ApiResponse<UploadWorkModel>>() {
                                                                                                        override fun onSuccess(
                                                                                                            result: ApiResponse<UploadWorkModel>
                                                                                                        ) {
                                                                                                            // The safe call disposes whatever observer is stored
                                                                                                            // in progressObserver, so its ticks stop before the
                                                                                                            // dialog closes. When nothing is stored, nothing
                                                                                                            // happens.
                                                                                                            helper.progressObserver?.dispose()
                                                                                                            // result.data.id is the id the server assigned to
                                                                                                            // the new work, and it is handed unchanged to
                                                                                                            // onPublishSuccess.
                                                                                                            val workId =
                                                                                                                result.data.id
                                                                                                            helper.localWorkPublishListener.onPublishSuccess(workId)

                                                                                                            // The dialog is closed after the listener call, so
                                                                                                            // anything the listener does runs while the dialog
                                                                                                            // is still showing.
                                                                                                            UiUtil.dismissDialogSafely(
                                                                                                                helper.activity,
                                                                                                                helper.progressDialog
                                                                                                            )
                                                                                                        }

                                                                                                        // This is a failure of the final record upload. The
                                                                                                        // OSS files and the accompaniment and song records
                                                                                                        // from earlier steps remain; nothing in this
                                                                                                        // callback undoes them.
                                                                                                        override fun onFail(
                                                                                                            code: Int,
                                                                                                            msg: String
                                                                                                        ) {
                                                                                                            // The base class handling runs first, then the
                                                                                                            // server's message is shown and the dialog is
                                                                                                            // closed.
                                                                                                            super.onFail(
                                                                                                                code,
                                                                                                                msg
                                                                                                            )
                                                                                                            CTMToast.showOtherStyledToast(
                                                                                                                msg
                                                                                                            )

                                                                                                            UiUtil.dismissDialogSafely(
                                                                                                                helper.activity,
                                                                                                                helper.progressDialog
                                                                                                            )

                                                                                                        }

                                                                                                    })
                                                                                                )

                                                                                        }

                                                                                        // A failure of the work-file upload stops the chain
                                                                                        // before uploadWork. As in the first stage, the
                                                                                        // dialog is closed before the message is shown.
                                                                                        override fun uploadFailed(
                                                                                            message: String?
                                                                                        ) {
                                                                                            UiUtil.dismissDialogSafely(
                                                                                                helper.activity,
                                                                                                helper.progressDialog
                                                                                            )
                                                                                            CTMToast.showOtherStyledToast(message)
                                                                                        }

                                                                                        // The second upload's 0–100 progress is mapped onto
                                                                                        // 80–100 of the dialog.
                                                                                        override fun uploadProgress(
                                                                                            progress: Int
                                                                                        ) {
                                                                                            // 80 + progress × 0.2, truncated by toInt. For
                                                                                            // example, 50 gives 90, 100 gives 100, and 33 gives
                                                                                            // 86.6, which becomes 86.
                                                                                            helper.progressDialog.setProgress(
                                                                                                80.plus(
                                                                                                    progress * 0.2f
                                                                                                ).toInt()
                                                                                            )
                                                                                        }

                                                                                    })

                                                                            }

                                                                        })
                                                                    )
                                                            }

                                                            // A failure of the song upload shows the server's
                                                            // message. The accompaniment record created just
                                                            // before it is left as it is.
                                                            override fun onFail(code: Int, msg: String) {
                                                                super.onFail(code, msg)
                                                                CTMToast.showOtherStyledToast(msg)
                                                                UiUtil.dismissDialogSafely(
                                                                    helper.activity,
                                                                    helper.progressDialog
                                                                )
                                                            }

                                                        }))

                                            }

                                            // A failure to get the song preId shows a fixed
                                            // message instead of the server's msg, then closes the
                                            // dialog.
                                            override fun onFail(code: Int, msg: String) {
                                                super.onFail(code, msg)
                                                CTMToast.showOtherStyledToast("网络异常,请重新发布1")
                                                UiUtil.dismissDialogSafely(
                                                    helper.activity,
                                                    helper.progressDialog
                                                )
                                            }
                                        }))

                                }

                                // This failure shows a toast and closes the progress dialog.
                                override fun onFail(code: Int, msg: String?) {
                                    // super.onFail runs before the toast, so the base class's
                                    // handling happens first. msg is nullable in this override and
                                    // is passed to the toast as it is.
                                    super.onFail(code, msg)
                                    CTMToast.showOtherStyledToast(msg)
                                    UiUtil.dismissDialogSafely(
                                        helper.activity,
                                        helper.progressDialog
                                    )
                                }

                            }))


                }

                // A failure of the first cover/mp3 upload ends the chain. The dialog is closed
                // before the message is shown.
                override fun uploadFailed(message: String?) {
                    UiUtil.dismissDialogSafely(
                        helper.activity,
                        helper.progressDialog
                    )
                    CTMToast.showOtherStyledToast(message)
                }

                // This is intentionally empty for the first stage, so the dialog keeps whatever
                // value it had until the work-file stage starts at 80.
                override fun uploadProgress(progress: Int) {

                }

            })

        }

        // A failure to get the accompaniment preId shows a toast and dismisses the progress
        // dialog.
        override fun onFail(code: Int, msg: String?) {
            // This ends the publish before any file is uploaded, because the first OSS upload
            // starts only in onSuccess.
            super.onFail(code, msg)
            CTMToast.showOtherStyledToast(msg)
            UiUtil.dismissDialogSafely(
                helper.activity,
                helper.progressDialog
            )
        }

    }

    //取路径中最后一段作为文件名
    private fun lastPathSegment(path: String): String {
        // Splits on "/" and drops trailing empty pieces, so "covers/abc/x.jpg/" gives ["covers",
        // "abc", "x.jpg"]. An empty path, or one made only of slashes, leaves no segments, and the
        // lookup on the next line throws.
        val segments = path.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Takes the last remaining piece. A path with no "/" returns itself, so "x.jpg" gives
        // "x.jpg".
        return segments[segments.size - 1]
    }

    //添加匿名
    class DummySongUserCallback(private val helper: LocalWorkPublishHelper) :
        BaseObserverCallBack<ApiResponse<UserModel>>() {
        /**
         * This only records the created user's id as songUserId. It starts no upload, and
         * uploadSong picks the id up only if it runs after this callback.
         */
        override fun onSuccess(result: ApiResponse<UserModel>) {
            //添加用户成功
            helper.localWorkProject.songUserId = result.data.id
        }
    }

    class DummyLyricUserCallback(private val helper: LocalWorkPublishHelper) :
        BaseObserverCallBack<ApiResponse<UserModel>>() {
        /**
         * Unlike the song variant, this callback both stores the id and starts the lyric upload
         * itself, with the new user as author and isWork set to true.
         */
        override fun onSuccess(result: ApiResponse<UserModel>) {
            // lyricUserId is written to the project here, and the same id is also passed directly
            // to uploadLyric.
            helper.localWorkProject.lyricUserId = result.data.id
            helper.uploadLyric(result.data.id,true)
        }
    }

    /**
     * Uploads the project's lyric under userId. isWork is sent as 1 or 0, and lyricTheme?.id can
     * be null when no theme is set. The lyric id it stores on success is what uploadWork later
     * sends, so the value sent is whatever lyricId holds when uploadWork runs.
     */
    fun uploadLyric(userId: String,isWork: Boolean) {
        ApiUtil.getLyricApi()
            .uploadLyric(
                localWorkProject.lyricTitle,
                localWorkProject.lyricSentencesJson,
                localWorkProject.lyricSentenceCount,
                "",
                "",
                "",
                1,
                "",
                "",
                if (localWorkProject.isPrivate) {
                    // Privacy is sent as an integer flag, 1 for private and 0 for public, the same
                    // way the accompaniment and work uploads send it.
                    1
                } else {
                    0
                },
                "",
                localWorkProject.lyricTheme?.id,
                if(isWork) 1 else 0,
                userId
            ).observe(
                activity,
                BaseObserver(object : BaseObserverCallBack<ApiResponse<LyricModel>>() {
                    // Success only records lyricId. It does not move or close the dialog and does
                    // not start the next step.
                    override fun onSuccess(result: ApiResponse<LyricModel>) {
                        //上传歌词成功
                        localWorkProject.lyricId =
                            result.data.id
                    }

                    // A lyric failure closes the dialog before the message appears. Whatever code
                    // is returned, the server's msg is the text shown.
                    override fun onFail(code: Int, msg: String) {
                        super.onFail(code, msg)
                        UiUtil.dismissDialogSafely(
                            activity,
                            progressDialog
                        )
                        if (code == 999999) {
                            CTMToast.showOtherStyledToast(msg)
                            return
                        }
                        CTMToast.showOtherStyledToast(msg)
                    }

                }))

    }


}
