/*
 * Runs the share actions of a work's detail dialog. share() takes the chosen action and the work
 * info. For chat it opens ChatShareActivity at once; for the other actions it cancels any earlier
 * share coroutine and starts one in the lifecycle owner's scope that fetches a share URL (cached
 * for the last work id), records a repost count in its own coroutine and then sends the work to
 * WeChat, QQ or a Douyin path that first exports a lyrics video. The fields wechatTarget,
 * progressDialog and exporting track work still in flight, and release() cancels or dismisses all
 * of it.
 */
package com.galnelio.createmusic.work.helper

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnelio.createmusic.common.model.ShareModel
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.createcenter.activity.DeferredActivityAction
import com.galnelio.createmusic.createcenter.helper.VideoLyricsExporter
import com.galnelio.createmusic.createcenter.model.VideoExportData
import com.galnelio.createmusic.home.fragment.HomeTabDataSupplier
import com.galnelio.createmusic.im.ctmim.activity.ChatShareActivity
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.SafeRequest2
import com.galnelio.createmusic.newnetwork.SafeRequestRunnable
import com.galnelio.createmusic.newnetwork.api.WorkDetailApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.share.qq.QqShareManager
import com.galnelio.createmusic.utils.DouyinShareHelper
import com.galnelio.createmusic.utils.UiThreadUtil
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog
import com.galnelio.createmusic.work.fragment.WorkDetailMoreDialogFragment
import com.galnelio.createmusic.work.view.WorkDetailMoreShareView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * The fragment supplies the context for Glide, toasts and activity starts, and the lifecycle
 * owner's scope runs every coroutine. Because init calls fragment.requireContext(), the helper can
 * only be built while the fragment is attached; otherwise that call throws IllegalStateException.
 */
class WorkDetailShareHelper(
    val fragment: WorkDetailMoreDialogFragment,
    private val lifecycleOwner: LifecycleOwner,
) {
    companion object {

    }

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must not race across threads.
     * The cast is unchecked, so a supplier that does not yield a WorkDetailApi fails only at the
     * first use, not here.
     */
    @Suppress("UNCHECKED_CAST")
    private val api: WorkDetailApi by lazy(
        LazyThreadSafetyMode.NONE,
        HomeTabDataSupplier(25) as () -> WorkDetailApi
    )

    /**
     * Holds the latest share coroutine so that a new share or release() can cancel it.
     */
    private var shareJob: Job? = null

    /**
     * The pending cover load for a WeChat share, kept so that it can be cleared before a new load
     * or on release; the callbacks reset it to null once the load has finished or failed.
     */
    private var wechatTarget: CustomTarget<Bitmap>? = null

    val videoExporter: VideoLyricsExporter

    /**
     * The dialog of the export in progress. The export callbacks compare against it to tell
     * whether they still belong to the current export.
     */
    private var progressDialog: CTMProgressDialog? = null

    /**
     * Together with cachedShareUrl this forms a one-entry cache, so asking for another work id
     * overwrites both fields.
     */
    private var cachedWorkId: String? = null

    private var cachedShareUrl: String? = null

    /**
     * Set once the progress dialog is shown and reset only in dismissProgress, which blocks a
     * second export and Douyin shares in the meantime.
     */
    private var exporting = false

    init {
        videoExporter = VideoLyricsExporter(fragment.requireContext(), lifecycleOwner)
        // Runs on every construction, so expired export output is cleaned each time a helper is
        // created.
        videoExporter.cleanExpiredCache()
    }

    /**
     * Returns the cached URL when the work id matches; otherwise it asks the API. Code 0 with data
     * gives Success(url), code 0 without data gives Error with code -1, and any other exception
     * becomes Error with code -1 and the exception message.
     */
    private suspend fun getShareUrl(workId: String): NetworkResult<String> {
        // Reuse the share URL already fetched for the same work
        val cached = cachedShareUrl
        if (cached != null && cachedWorkId == workId) {
            return NetworkResult.Success(cached)
        }
        return try {
            val response = api.getShareUrl("work", workId)
            val result = when (response.code) {
                0 -> {
                    if (response.data != null) {
                        NetworkResult.Success(response.data.url)
                    } else {
                        NetworkResult.Error(
                            message = "服务器返回数据为空", code = -1
                        )
                    }
                }

                else -> {
                    // Codes other than 0 get side effects before the error is returned: 100102
                    // starts an auto-logout, 800001, 900005 and 999999 show the server message,
                    // and 900005 also posts SafeRequestRunnable after 1500 ms. Every other code
                    // returns the error silently.
                    when (response.code) {
                        100102 -> ApiUtil.getLoginApi().autoLogout().enqueue(SafeRequest2())
                        800001 -> CTMToast.showOtherStyledToast(response.message)
                        900005 -> {
                            CTMToast.showOtherStyledToast(response.message)
                            UiThreadUtil.getHandler().postDelayed(SafeRequestRunnable, 1500L)
                        }

                        999999 -> CTMToast.showOtherStyledToast(response.message)
                    }
                    NetworkResult.Error(message = response.message, response.code)
                }
            }
            // Only a non-blank URL is cached, so a blank Success is still returned but the next
            // call asks the server again.
            if (result is NetworkResult.Success) {
                val shareUrl = result.data
                if (!shareUrl.isNullOrBlank()) {
                    cachedWorkId = workId
                    cachedShareUrl = shareUrl
                }
            }
            return result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(message = e.message.toString(), code = -1)
        }
    }

    /**
     * Sends the repost label for the work and applies the same side effects per error code as
     * getShareUrl. The computed result is never returned, and failures other than cancellation do
     * not reach the caller.
     */
    private suspend fun addRepostCount(workId: String, repostName: String) {
        try {
            val response = api.addRepostCount(workId, repostName)
            val result = when (response.code) {
                0 -> {
                    if (response.data != null) {
                        NetworkResult.Success(response.data)
                    } else {
                        NetworkResult.Success("")
                    }
                }

                else -> {
                    when (response.code) {
                        100102 -> ApiUtil.getLoginApi().autoLogout().enqueue(SafeRequest2())
                        800001 -> CTMToast.showOtherStyledToast(response.message)
                        900005 -> {
                            CTMToast.showOtherStyledToast(response.message)
                            UiThreadUtil.getHandler().postDelayed(SafeRequestRunnable, 1500L)
                        }

                        999999 -> CTMToast.showOtherStyledToast(response.message)
                    }
                    NetworkResult.Error(message = response.message, response.code)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(message = e.message.toString(), code = -1)
        }
    }

    /**
     * The when has no else branch, so adding an Action value means adding a label here. The label
     * is sent as repostName.
     */
    private fun getActionLabel(action: WorkDetailMoreShareView.Action): String {
        return when (action) {
            WorkDetailMoreShareView.Action.WECHAT -> "微信"
            WorkDetailMoreShareView.Action.MOMENTS -> "微信朋友圈"
            WorkDetailMoreShareView.Action.QQ -> "QQ"
            WorkDetailMoreShareView.Action.QQ_ZONE -> "QQ空间"
            WorkDetailMoreShareView.Action.DOUYIN -> "抖音"
            WorkDetailMoreShareView.Action.CHAT -> "私信"
        }
    }

    /**
     * Any earlier cover load is cleared first, so a slow load from a previous tap cannot finish
     * and share after it. The scene value is passed through unchanged: 0 for WECHAT and 1 for
     * MOMENTS.
     */
    private fun shareWeChat(model: ShareModel, scene: Int) {
        wechatTarget?.let {
            Glide.with(fragment).clear(it)
        }
        // The cover is decoded at 100 by 100 pixels before it is handed to the WeChat share.
        val target = object : CustomTarget<Bitmap>(100, 100) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                wechatTarget = null
                WeChatShareManager.getInstance().shareWebpage(
                    model.title, model.description, resource, model.targetUrl, scene
                )
            }

            // No view holds the bitmap, so nothing needs releasing when the load is cleared.
            override fun onLoadCleared(placeholder: Drawable?) {

            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                wechatTarget = null
                CTMToast.showOtherStyledToast("封面加载失败，请稍后重试")
            }
        }
        // Stored before into() so that release() can clear the load while it is still running.
        wechatTarget = target
        Glide.with(fragment).asBitmap().load(model.cover).into(target)
    }

    /**
     * Rejects re-entry while exporting. A video work needs a videoUrl, and without a videoUrl both
     * url and cover are needed. For example, a non-video work with url and cover but no videoUrl
     * passes, while one with url but a blank cover is rejected.
     */
    fun exportVideo(model: WorkInfo2Model, callback: (String) -> Unit) {
        if (exporting) {
            return
        }
        if (model.work.isVideo && model.work.videoUrl.isNullOrBlank()) {
            CTMToast.showOtherStyledToast("视频暂不可下载")
            return
        }
        if (model.work.videoUrl.isNullOrBlank() && (model.work.url.isNullOrBlank() || model.work.cover.isNullOrBlank())
        ) {
            CTMToast.showOtherStyledToast("视频合成素材不完整")
            return
        }

        // Returns quietly if the fragment is detached; this happens before exporting is set, so
        // the flag does not stay stuck.
        val fragmentActivity = fragment.activity ?: return
        exporting = true
        val dialog = CTMProgressDialog.createAndShow(fragmentActivity).apply {
            setCancelCallback { DeferredActivityAction(this@WorkDetailShareHelper, this, 5)() }
        }
        progressDialog = dialog
        videoExporter.exportVideo(
            VideoExportData.fromWorkInfo(model),
            object : VideoLyricsExporter.ExportCallback {
                override fun onProgress(progress: Int, message: String) {
                    // If release() or dismissProgress has cleared or replaced the dialog, late
                    // callbacks from this export are ignored.
                    if (progressDialog != dialog) {
                        return
                    }
                    dialog.setMessage("正在合成视频，请勿离开当前页面")
                    // Clamps the reported progress, so 120 shows as 100 and -5 as 0.
                    dialog.setProgress(progress.coerceIn(0, 100))
                }

                override fun onSuccess(videoPath: String) {
                    if (progressDialog != dialog) {
                        return
                    }
                    // The dialog is dismissed first, so exporting is already false when the
                    // callback runs.
                    dismissProgress(dialog)
                    callback(videoPath)
                }

                override fun onFailure(errorMsg: String) {
                    if (progressDialog != dialog) {
                        return
                    }
                    dismissProgress(dialog)
                    // The toast is skipped once the fragment has been removed.
                    if (fragment.isAdded) {
                        CTMToast.showOtherStyledToast(errorMsg)
                    }
                }
            }
        )
    }

    /**
     * Resets exporting whatever dialog is passed, but clears the field only when it matches, so
     * dismissing an older dialog keeps the reference to a newer one.
     */
    fun dismissProgress(dialog: CTMProgressDialog) {
        exporting = false
        if (progressDialog == dialog) {
            progressDialog = null
        }
        dialog.dismiss()
    }

    /**
     * Called when the dialog's view goes: cancels a pending share, clears the WeChat thumbnail
     * load and closes the export progress dialog.
     */
    fun release() {
        shareJob?.cancel()
        shareJob = null
        videoExporter.cancel()
        // Glide is reached here through the application context, whereas shareWeChat uses the
        // fragment.
        wechatTarget?.let { Glide.with(fragment.requireContext().applicationContext).clear(it) }
        wechatTarget = null
        // Nulling progressDialog through dismissProgress makes any later callbacks from the
        // cancelled export fail their identity check.
        progressDialog?.let { dismissProgress(it) }
        progressDialog = null
    }

    fun share(action: WorkDetailMoreShareView.Action, info: WorkInfo2Model) {
        // A Douyin tap is ignored at once while an export runs. The check is repeated inside the
        // coroutine because an export can begin while the URL is being fetched.
        if (action == WorkDetailMoreShareView.Action.DOUYIN && exporting) {
            return
        }
        // Chat needs no share URL. Its repost count coroutine is not stored in shareJob, so a
        // later share does not cancel it.
        if (action == WorkDetailMoreShareView.Action.CHAT) {
            lifecycleOwner.lifecycleScope.launch {
                addRepostCount(info.id, getActionLabel(action))
            }
            val context = fragment.requireContext()
            val intent = Intent(context, ChatShareActivity::class.java)
            intent.putExtra("key_work", info.work)
            context.startActivity(intent)
            return
        }
        // With two quick taps only the latest share goes on; the earlier fetch is cancelled.
        shareJob?.cancel()
        shareJob = lifecycleOwner.lifecycleScope.launch {
            when (val result = getShareUrl(info.id)) {
                is NetworkResult.Error -> {
                    CTMToast.showOtherStyledToast(result.message.ifBlank { "分享链接获取失败" })
                }

                is NetworkResult.Success -> {
                    // A Success may still carry a null or blank URL, and both cases end with a
                    // toast.
                    val targetUrl = result.data?.takeIf { it.isNotBlank() }
                    if (targetUrl == null) {
                        CTMToast.showOtherStyledToast("分享链接为空")
                        return@launch
                    }

                    // Launched straight in lifecycleScope rather than as a child of shareJob, so
                    // cancelling the share does not stop the count.
                    lifecycleOwner.lifecycleScope.launch {
                        addRepostCount(info.id, getActionLabel(action))
                    }

                    val shareModel = ShareModel(
                        "work",
                        info.id,
                        targetUrl,
                        info.work.cover,
                        info.work.title,
                        info.work.description,
                        info.work.url,
                    )
                    when (action) {
                        WorkDetailMoreShareView.Action.WECHAT -> {
                            shareWeChat(shareModel, scene = 0)
                        }

                        WorkDetailMoreShareView.Action.MOMENTS -> {
                            shareWeChat(shareModel, scene = 1)
                        }

                        WorkDetailMoreShareView.Action.QQ -> {
                            QqShareManager.getInstance()
                                .shareAudioToQq(
                                    fragment.requireContext(),
                                    shareModel.title,
                                    shareModel.description,
                                    shareModel.targetUrl,
                                    shareModel.cover,
                                    shareModel.mp3Url,
                                    2,
                                )
                        }

                        WorkDetailMoreShareView.Action.QQ_ZONE -> {
                            QqShareManager.getInstance()
                                .shareAudioToQq(
                                    fragment.requireContext(),
                                    shareModel.title,
                                    shareModel.description,
                                    shareModel.targetUrl,
                                    shareModel.cover,
                                    shareModel.mp3Url,
                                    1,
                                )
                        }

                        WorkDetailMoreShareView.Action.DOUYIN -> {
                            // Covers an export that started while the URL request was pending.
                            if (exporting) {
                                return@launch
                            }

                            val activity = fragment.activity ?: return@launch
                            // Installation support is checked before auth support, so a device
                            // without Douyin gets the install message and not the version message.
                            when {
                                !DouyinShareHelper.isDouyinShareSupported(activity) -> {
                                    CTMToast.showOtherStyledToast("未安装抖音，请先下载抖音客户端")
                                }

                                !DouyinShareHelper.isDouyinAuthSupported(activity) -> {
                                    CTMToast.showOtherStyledToast("当前抖音版本不支持直接分享到发布页，需要14.8.0+版本")
                                }

                                else -> {
                                    // The video path from a successful export is handed to
                                    // WorkShareAction, built with this helper, the work info and
                                    // 0.
                                    exportVideo(info) { WorkShareAction(this@WorkDetailShareHelper, info, 0)(it) }
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
