/*
 * Serves as one callback object for four interfaces, and each entry point casts the constructor's
 * target and payload to the types its branch needs. The mode chooses the branch: apply treats 1 as
 * its special case, onConfirm treats 3, and onItemClick2 treats 4, while subscribe ignores mode.
 * Every other value falls into the else branches. A caller must pair mode with matching target and
 * payload types, or the casts throw ClassCastException.
 */
package com.galnelio.createmusic.personal.viewmodel

import android.app.Activity

import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import com.arthenica.ffmpegkit.ReturnCode
import com.bumptech.glide.Glide
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.order.model.OrderAttachmentModel
import com.galnelio.createmusic.order.view.OrderDetailAttachmentView
import com.galnelio.createmusic.record.model.CoverModel
import com.galnelio.createmusic.utils.AppUtil
import com.galnelio.createmusic.utils.ExportUtil
import com.galnelio.createmusic.utils.FFUtil
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.GetAccompanyActivity
import com.galnelio.createmusic.work.fragment.MyWorkPlaybackFragment
import com.galnelio.createmusic.work.fragment.WorkDetailMoreDialogFragment
import com.galnelio.createmusic.work.helper.WorkAudioDownloadHelper

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.io.File

/**
 * 按 [mode] 分发的多用途回调。
 */
class ActionDispatchCallback(
    private val target: Any,
    private val payload: Any,
    private val mode: Int,
) : ObservableOnSubscribe<String>, FFmpegSessionCompleteCallback, CTMAlert.OnClickConfirmListener,
    CTMActionSheet.IActionSheetListener {
    /**
     * 下载 UploadLocalWorkViewModel 获取到的封面，发出本地文件路径
     */
    override fun subscribe(emitter: ObservableEmitter<String>) {
        // Expects target to be the view model and payload to be an ApiResponse whose data is a
        // CoverModel.
        val viewModel = target as UploadLocalWorkViewModel
        val result = payload as ApiResponse<*>
        val cover = result.data as CoverModel
        val future = Glide.with(viewModel.owner as Activity)
            .asFile()
            .load(cover.path)
            .error(R.drawable.default_cover)
            .submit()
        // future.get() blocks until Glide has the file, so this must run off the main thread;
        // DefaultCoverCallback subscribes on the io scheduler. On an exception the stack trace is
        // printed and the emitter gets no value, error or completion.
        try {
            val absolutePath = future.get().absolutePath
            emitter.onNext(absolutePath)
            emitter.onComplete()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * ffmpeg 处理结束，处理对应的结果
     */
    override fun apply(session: FFmpegSession?) {
        // In mode 1, target is a command string and payload is an FFUtil.Callback. In any other
        // mode, target is an output file path and payload is a (Boolean) -> Unit.
        when (mode) {
            1 -> {
                val returnCode = session!!.returnCode
                val resultCode = ReturnCode.isSuccess(returnCode)
                val callback = payload as FFUtil.Callback
                if (resultCode) {
                    // The value is pulled from the target string; if extractQuotedValue returns
                    // null, onSuccess gets an empty string.
                    val returnValue = FFUtil.extractQuotedValue(target as String)
                    callback.onSuccess(returnValue.orEmpty())
                } else {
                    session.output
                    callback.onFailure("处理失败，请查看日志")
                }
            }

            else -> {
                val returnCode = session!!.returnCode
                session.output
                val resultCode = ReturnCode.isSuccess(returnCode)
                val inputFile = File(target as String)
                // Success needs all three checks. For example, a success return code with a
                // zero-byte output file still yields false.
                val isSucceeded = resultCode &&
                        inputFile.exists() &&
                        inputFile.length() > 0

                inputFile.exists()
                inputFile.length()

                // Generic parameter types are erased, so this cast checks only that payload is a
                // one-argument function.
                val callback = payload as (Boolean) -> Unit
                callback.invoke(isSucceeded)
            }
        }
    }

    /**
     * 确认事件，按 mode 区分：3 为获取伴奏，其余为删除作品。
     */
    override fun onConfirm() {
        when (mode) {
            3 -> {
                val fragment = payload as MyWorkPlaybackFragment
                val workId = fragment.getWorkId()
                val targetWorkId = target as String
                // Launches only when the target id equals the fragment's work id and the loaded
                // workInfo has that same id; a null workInfo means nothing starts.
                if (targetWorkId == workId && fragment.workInfo?.id == fragment.getWorkId()) {
                    GetAccompanyActivity.Companion.start(fragment.requireContext(), targetWorkId, "", true)
                }
            }

            else -> {
                // Here target is the dialog fragment and payload is the work id. The action is
                // tracked before the delete is requested.
                val fragment = target as WorkDetailMoreDialogFragment
                fragment.trackAction("确认删除")
                val workId = payload as String
                fragment.viewModel.deleteWork(workId)
            }
        }
    }

    /**
     * 操作面板点击，按 mode 区分：4 为作品下载/分享，其余为订单附件下载/复制链接。
     */
    override fun onItemClick2(position: Int, action: CTMActionSheet.ItemModel?) {
        when (mode) {
            4 -> {
                val text = action!!.text.toString()
                val fragment = target as WorkDetailMoreDialogFragment
                fragment.trackAction(text)
                // If all three URLs are null or blank, url is null and the download receives an
                // empty string.
                val info = payload as WorkInfo2Model

                // 三个 URL 中取第一个非空的
                val url = listOf(info.unmaskWork, info.hQUrl, info.work.url)
                    .firstOrNull { !it.isNullOrBlank() }
                val title = info.work.title ?: ""
                // Position 0 downloads MP3, 1 downloads WAV, and 2 exports video with a toast on
                // success. Other positions do nothing, and a null helper makes its call a no-op.
                when (position) {
                    0 -> fragment.downloadHelper?.download(
                        url.orEmpty(),
                        title,
                        WorkAudioDownloadHelper.Format.MP3,
                    )

                    1 -> fragment.downloadHelper?.download(
                        url.orEmpty(),
                        title,
                        WorkAudioDownloadHelper.Format.WAV,
                    )

                    2 -> fragment.shareHelper?.exportVideo(info) { CTMToast.showStyledToast("视频导出成功") }
                }
            }

            else -> {
                val view = target as OrderDetailAttachmentView
                val attachment = payload as OrderAttachmentModel
                val context =
                    view.context
                // Position 0 downloads the attachment and 1 copies its URL, with a null URL copied
                // as an empty string. Other positions are ignored.
                when (position) {
                    0 -> ExportUtil.downloadOrderAttachment(
                        context,
                        attachment.url,
                        attachment.title,
                        attachment.extensionValue(),
                    )

                    1 -> {
                        AppUtil.copyToClipboard(context, attachment.url ?: "")
                        CTMToast.showStyledToast("文件链接已复制到剪贴板")
                    }
                }
            }
        }
    }
}
