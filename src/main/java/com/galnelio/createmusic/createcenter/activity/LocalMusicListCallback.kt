/*
 * Serves the local music list screen as a permission, activity-result and item-click callback,
 * with callbackType choosing the result branch. Once storage permission is granted, onResult
 * builds the player, attaches the adapter with a new click instance of this class, and starts the
 * view model load behind a loading placeholder; denial closes the screen. Tapping an item's play
 * button toggles or switches playback. Its select button checks the duration, copies the audio
 * into a new app file and hands off to LocalMusicActionCallback. Activity results carry either an
 * upload task id (type 2) or a verified singer (other types).
 */
package com.galnelio.createmusic.createcenter.activity

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.dialog.RequestReasonDialog
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.common.recycler.SpaceOccupyingView
import com.galnelio.createmusic.createcenter.dialog.SunoSingerVerifyDialogFragment
import com.galnelio.createmusic.createcenter.helper.HotSongRemixAudioHelper
import com.galnelio.createmusic.createcenter.model.LocalMusicBean
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.createcenter.viewmodel.LocalAccompanyListViewModel
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.utils.FFUtil
import com.galnelio.createmusic.utils.FileUtils
import com.galnelio.createmusic.weight.CTMToast
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ExplainScope
import java.io.File
import java.util.UUID

// callbackType picks which of the activity's registered result handlers this instance serves
class LocalMusicListCallback(val activity: LocalMusicListActivity, val callbackType: Int) :
        ExplainReasonCallback, RequestCallback, ActivityResultCallback<ActivityResult>,
        BaseQuickAdapter.OnItemChildClickListener {

    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        // The denied permissions are passed to the dialog so it can list them.
        scope.showRequestReasonDialog(RequestReasonDialog(activity, "扫描本地音频需要读取外部存储的权限。不授权上述权限，不影响App其他功能使用", deniedList.toMutableList()))
    }

    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        if (allGranted) {
            activity.player = CommonExoplayer(activity, LocalMusicPlayerListener(activity), 4)
            activity.type = activity.intent.getIntExtra("key_type", 0)
            val refreshRecyclerView = activity.binding.recyclerView
            refreshRecyclerView.recyclerView.adapter = activity.adapter
            // This instance serves the permission role, so a separate instance with callback type
            // 4 is registered for item clicks.
            activity.adapter.setOnItemChildClickListener(LocalMusicListCallback(activity, 4))
            val localAccompanyListViewModel = activity.viewModelLazy.value as LocalAccompanyListViewModel
            localAccompanyListViewModel.loadData()
            val spaceOccupyingView = SpaceOccupyingView(activity)
            // The loading placeholder is set as the adapter's empty view, so it shows while the
            // list has no items.
            spaceOccupyingView.showLoading("")
            activity.adapter.setEmptyView(spaceOccupyingView)
        } else {
            // Without the permission the screen cannot scan local audio, so it closes.
            activity.finish()
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (this.callbackType) {
            2 -> {
                // The processing flag is cleared on every outcome, which lets the select button
                // work again.
                activity.isProcessing = false
                val failText = "音频上传失败，请重试"
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    val stringExtra = intent?.getStringExtra("key_result_root_task_id")
                    val taskId = stringExtra ?: ""
                    // A missing extra and an empty id both land here, since null is turned into an
                    // empty string.
                    if (taskId.length == 0) {
                        CTMToast.showOtherStyledToast("音频上传失败，请重试")
                    } else {
                        val supportFragmentManager = activity.supportFragmentManager
                        // The verify dialog reports phraseId and audioPath to a
                        // VerifyResultCallback bound to this same task id.
                        SunoSingerVerifyDialogFragment.show(supportFragmentManager, taskId) { phraseId, audioPath -> VerifyResultCallback(activity, taskId, 1).invoke(phraseId, audioPath) }
                    }
                } else {
                    val data = result.data
                    val error = data?.getStringExtra("key_result_error")
                    // Failures prefer the error text sent back by the launched screen and fall
                    // back to the generic upload message.
                    CTMToast.showOtherStyledToast(error ?: failText)
                }
            }
            else -> {
                val failText = "验证失败，请重试"
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // The safe cast yields null for a missing or wrongly typed extra, so both
                    // cases show the verification failure toast.
                    val singer = data?.getSerializableExtra("key_result_singer") as? ServerSunoSingerModel
                    if (singer != null) {
                        AiMusicSingerModifyActivity.start(activity, singer)
                    } else {
                        CTMToast.showOtherStyledToast("验证失败，请重试")
                    }
                } else {
                    val data = result.data
                    val error = data?.getStringExtra("key_result_error")
                    CTMToast.showOtherStyledToast(error ?: failText)
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val local = CommonUtils.getAdapterItem(adapter, position, "null cannot be cast to non-null type com.galnelio.createmusic.createcenter.model.LocalMusicBean") as LocalMusicBean
        val id = view.id
        if (id == R.id.iv_play) {
            val commonExoplayer = activity.player
            // Same URI as the player's current track toggles pause and resume; any other item
            // starts playing from its content URI.
            if (local.contentUri.toString() == commonExoplayer?.currentUrl()) {
                val player = activity.player
                if (player != null && player.isPlaying()) {
                    activity.player?.pause()
                } else {
                    activity.player?.resume()
                }
            } else {
                activity.player?.playUri(local.contentUri)
            }
            // The whole list is refreshed so rows can redraw their play state.
            activity.adapter.notifyDataSetChanged()
            return
        }
        // Selection is ignored while a task is pending or a copy is in progress, and once the
        // activity is finishing or destroyed.
        if (id == R.id.ctb_funds && activity.pendingTask == null && !activity.isProcessing
                && !activity.isFinishing && !activity.isDestroyed) {
            val typev = activity.type
            if (typev == 3 && activity.intent.getIntExtra("cover_audio_type", 0) == 4) {
                val duration = local.duration
                // Applies only to type 3 with cover_audio_type 4; a null duration is checked as 0.
                if (!HotSongRemixAudioHelper.isDurationInRange(duration ?: 0L)) {
                    CTMToast.showOtherStyledToast("音频时长需为30秒到8分钟")
                    return
                }
            }
            val typeV2 = activity.type
            if (typeV2 == 4 || typeV2 == 3) {
                val duration = local.duration
                // Types 3 and 4 need at least 10000 ms; a 9500 ms file is rejected, and so is a
                // null duration, counted as 0.
                if ((duration ?: 0L) < 10000L) {
                    CTMToast.showOtherStyledToast("指定文件的长度不得少于10秒")
                    return
                }
            }
            // The row is marked selected before the copy starts, and LocalMusicActionCallback
            // later gets the same position with the copy outcome.
            activity.markSelected(local, position, true)
            // A random UUID name gives each selection its own file, and createdFiles records every
            // file made this way.
            val file: File = FileUtils.getOrCreateFile(FileUtils.Dir.resolveFilesDir("audio"), "local_audio_" + UUID.randomUUID() + ".mp3")
            activity.createdFiles.add(file)
            // filePath is set to the destination before the asynchronous copy has reported its
            // result.
            local.filePath = file.absolutePath
            val onCopied = LocalMusicActionCallback(activity, local, position, 0)
            FFUtil.copyUriToFile(activity, local.contentUri, file) { ok -> onCopied.invoke(ok) }
        }
    }
}
