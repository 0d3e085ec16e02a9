/*
 * Receives the results of the cover and audio uploads started by the activity. Progress is passed
 * to the activity's dialog. On success, the form fields and uploaded file names are sent to the
 * view model's uploadAccompany. On failure, the dialog is dismissed and a toast is shown.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.utils.AliOssHelper
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast

class UploadAccompanyUploadListener(
    private val activity: UploadAccompanyActivity,
    private val coverBean: AliOssHelper.UploadBean,
    private val mp3Bean: AliOssHelper.UploadBean
) : AliOssHelper.MultiUploadFileListener {

    override fun uploadProgress(totalProgress: Int) {
        activity.progressDialog?.setProgress(totalProgress)
    }

    override fun uploadSuccess() {
        activity.apply {
            //上传作品到服务器
            val trackId: String = viewModel.genreListLiveData.value?.let {
                // The loop keeps the id of the last genre whose text equals the label. The result
                // is empty if nothing matches or the genre list has not loaded.
                var matchedId = ""
                for (genre in it) {
                    if (genre.text == binding.textGenre.text.toString()) {
                        matchedId = genre.id
                    }
                }
                matchedId
            } ?: ""

            // The form is submitted only when the activity holds a model.
            accompanyModel?.let { model ->
                val duration = model.duration

                //封面和伴奏上传成功后，将收集到的数据提交给服务器
                viewModel.uploadAccompany(
                    context = this,
                    title = binding.editSongName.editableText.toString(),
                    bpm = binding.textBpm.text.toString().toInt(),
                    genreId = trackId,
                    timeSignature = binding.textTimeSignature.text.toString(),
                    base = binding.textKey.text.toString(),
                    duration = duration,
                    desc = binding.editTextDescribe.editableText.toString(),
                    atInfos = GsonUtil.getGson().toJson(binding.editTextDescribe.atInfoList),
                    topic = binding.viewPublishTopic.topicJson,
                    cover = getFileName(coverBean.severPath),
                    mp3 = getFileName(mp3Bean.severPath)
                )
            }
        }
    }

    override fun uploadFailed(error: String?) {
        // The publish can be retried with another tap, which creates a new dialog and requests a
        // new token.
        UiUtil.dismissDialogSafely(activity, activity.progressDialog)
        CTMToast.showOtherStyledToast("发布失败，请重新发布")
    }
}
