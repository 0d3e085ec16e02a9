/*
 * Runs once the work upload tokens arrive. It collects the local files to send: work audio,
 * high-quality audio, the mask track, the cover, and each recorded voice converted to MP3. It
 * uploads them all through AliOssHelper and then creates or updates the work record. The file list
 * is built in two stages: the fixed files are added synchronously, then the voice tracks are added
 * inside a main-thread coroutine tied to the activity's lifecycle, with each MP3 encode run on the
 * IO dispatcher. Upload progress fills the last fifth of the progress dialog.
 */
package com.galnelio.createmusic.work.helper

import androidx.lifecycle.lifecycleScope
import com.galnelio.createmusic.audio.MP3Converter
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.AliOssHelper
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.recorder.PCMConfig
import com.galnelio.createmusic.work.utils.RecordingFileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class WorkPreIdAndTokenCallback(private val helper : UploadWorkHelper) : BaseObserverCallBack<Any?>() {
    override fun onSuccess(data: Any?) {
        data as ApiResponse<*>
        val preIdAndTokenModel = data.data as PreIdAndTokenModel
        val ossHelper = AliOssHelper(helper.activity, preIdAndTokenModel)
        val uploadBeanList = java.util.ArrayList<AliOssHelper.UploadBean>()
        // VIP2 users send the high-quality file as the main work file, and others send the normal
        // one. For a VIP2 user with a valid HQ path, the same HQ file is added twice, once under
        // files.work and once under files.workHQ.
        val workFilePath = if (UserSessionManager.getInstance().isVip2) helper.workProject.workHqFilePath else helper.workProject.workNormalFilePath
        val project = helper.workProject

        // Each file guarded by checkPathValid is added only when its path passes, so missing files
        // are left out of the upload.
        if (CTMFileUtils.checkPathValid(workFilePath)) {
            uploadBeanList.add(AliOssHelper.UploadBean(workFilePath, preIdAndTokenModel.files.work))
        }
        if (CTMFileUtils.checkPathValid(project.workHqFilePath)) {
            uploadBeanList.add(AliOssHelper.UploadBean(project.workHqFilePath, preIdAndTokenModel.files.workHQ))
        }
        // The mask track is added on the isOpenMask flag alone, with no path check.
        if (project.isOpenMask) {
            uploadBeanList.add(AliOssHelper.UploadBean(project.workMaskFilePath, preIdAndTokenModel.files.maskWork))
        }

        if (CTMFileUtils.checkPathValid(project.coverPath)) {
            uploadBeanList.add(AliOssHelper.UploadBean(project.coverPath, preIdAndTokenModel.files.cover))
        }

        // Running on lifecycleScope means the coroutine is cancelled if the activity is destroyed.
        // It keeps appending to the same list built above.
        helper.activity.lifecycleScope.launch(Dispatchers.Main) {
            val recordingVoiceBeanList = project.recordingVoiceBeanList
            // The index i picks both the temp file name uploadVoice<i> and the server slot, so
            // skipping an invalid entry does not shift later tracks into other slots.
            for (i in recordingVoiceBeanList.indices) {
                val recordingVoiceBean = recordingVoiceBeanList[i]
                if (!CTMFileUtils.checkPathValid(recordingVoiceBean.voiceFilePath)) {
                    continue
                }
                // Convert each recorded voice track to MP3 off the main thread before uploading it
                withContext(Dispatchers.IO) {
                    // A fresh bean is made per track. Its local path is set only if encoding
                    // succeeds.
                    val bean = AliOssHelper.UploadBean()
                    val mp3FilePath: String
                    val mp3File =
                            RecordingFileUtil.getProjectFile(
                                    project.id,
                                    "uploadVoice$i"
                            )
                    try {
                        val mp3Converter = MP3Converter(mp3File)
                        // The raw recording is read at the sample rate of a default PCMConfig.
                        mp3Converter.encode(File(recordingVoiceBean.voiceFilePath), PCMConfig().sampleRate)
                        mp3FilePath = mp3File.absolutePath
                        bean.setLocalPath(mp3FilePath)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    // Index 0 maps to the main voice slot and indexes 1 to 4 map to the four
                    // harmony slots. For index 5 or more the bean gets no server path.
                    when (i) {
                        0 -> bean.setSeverPath(preIdAndTokenModel.files.voice)
                        1 -> bean.setSeverPath(preIdAndTokenModel.files.harmony0)
                        2 -> bean.setSeverPath(preIdAndTokenModel.files.harmony1)
                        3 -> bean.setSeverPath(preIdAndTokenModel.files.harmony2)
                        4 -> bean.setSeverPath(preIdAndTokenModel.files.harmony3)
                        else -> {
                        }
                    }
                    // The loop waits for each withContext block, so beans are appended one at a
                    // time in index order.
                    uploadBeanList.add(bean)
                }
            }
           // This is reached only after every encode has finished, so all voice beans are in the
           // list. The list size is passed as the file count.
           ossHelper.uploadFiles(uploadBeanList, uploadBeanList.size, object : AliOssHelper.MultiUploadFileListener {
                override fun uploadSuccess() {
                    val res = preIdAndTokenModel.preId
                    // isWorkHQ is 1 for VIP2 users, matching the file choice made above.
                    val isWorkHQ = if (UserSessionManager.getInstance().isVip2) 1 else 0
                    val type = project.singType
                    // A singType of 1 updates the existing work by workId through updateWork. Any
                    // other value creates a new work, whose reply goes to
                    // UploadWorkResultCallback.
                    if (type == 1) {
                        ApiUtil.getWorkApi().updateWork(project.workId,"",res,project.description,project.atInfos,project.getWorkData())
                                .observe(helper.activity,BaseObserver(UploadWorkCallback(helper)))
                    } else {
                        // useChorusType forces type 5 over the project's own type. Boolean flags
                        // are sent as 1 or 0, with the headset flag inverted so that wearing a
                        // headset sends 0.
                        ApiUtil.getWorkApi().uploadWork(
                                res,
                                project.lyric.title,
                                project.description,
                                project.topic,
                                project.lyric.id,
                                project.song.id,
                                project.sourceWorkId,
                                project.getWorkData(),
                                isWorkHQ,
                                1,
                                0,
                                if (project.isWearHeadSet()) 0 else 1,
                                if (project.isPrivate) 1 else 0,
                                project.atInfos,
                                if (project.isForbiddenChorus) 1 else 0,
                                project.originators,
                                if (helper.useChorusType) 5 else project.type,
                                if (project.isOpenMask) 1 else 0,
                                if (project.isContribute) 1 else 0
                        ).observe(helper.activity, BaseObserver(UploadWorkResultCallback(helper)))
                    }
                }

                // A failed upload closes the dialog and toasts, and no work record request is
                // made.
                override fun uploadFailed(message: String) {
                    UiUtil.dismissDialogSafely(helper.activity, helper.progressDialog)
                    CTMToast.showOtherStyledToast("上传文件失败，请重新发布")
                }

                override fun uploadProgress(percent: Int) {
                    // File upload fills the progress bar from 80 to 100
                    val progress = (0.2f * percent + 80).toInt()
                    helper.progressDialog.setProgress(progress)
                }
            })

        }
    }
}
