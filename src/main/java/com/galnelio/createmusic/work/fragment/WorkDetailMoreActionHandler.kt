/*
 * Carries out an action picked in the work detail "more" dialog. The branch decides which view's
 * Action enum the argument is cast to: audio edit, other actions, or share. Every path first
 * reports a tracking label through fragment.trackAction and then does the work. Audio edits go to
 * fragment.handleAudioEditAction or start activities that carry the work. Other actions open an
 * action sheet, a report dialog or a delete alert, or call the fragment's view model. Share goes
 * to fragment.shareHelper. Most paths call requireContext or requireActivity, so the fragment must
 * still be attached when the callback runs.
 */
package com.galnelio.createmusic.work.fragment

import android.content.Intent
import com.galnelio.createmusic.R
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.common.dialog.ReportDialog
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.createcenter.activity.AiMusicLyricScrollActivity
import com.galnelio.createmusic.createcenter.activity.AiMvCreateActivity
import com.galnelio.createmusic.createcenter.activity.LyricModifyActivity
import com.galnelio.createmusic.createcenter.activity.VoiceCloneActivity
import com.galnelio.createmusic.createcenter.helper.AiMusicAudioEditActions
import com.galnelio.createmusic.personal.activity.VipActivity
import com.galnelio.createmusic.personal.viewmodel.ActionDispatchCallback
import com.galnelio.createmusic.record.activity.WorkUpdateActivity
import com.galnelio.createmusic.utils.AppUtil
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.RecordingActivity
import com.galnelio.createmusic.work.activity.TuneFixNewActivity
import com.galnelio.createmusic.work.model.WorkProject
import com.galnelio.createmusic.work.view.WorkDetailMoreAudioEditView
import com.galnelio.createmusic.work.view.WorkDetailMoreOtherView
import com.galnelio.createmusic.work.view.WorkDetailMoreShareView

/**
 * Handles an action picked in the work detail "more" dialog.
 * branch: 0=audioEdit, 1=otherAction, otherwise share
 */
class WorkDetailMoreActionHandler(
    private val fragment: WorkDetailMoreDialogFragment,
    private val workInfo: WorkInfo2Model,
    private val branch: Int
) : (Any) -> Unit {
    /**
     * The cast of p1 is unchecked. An argument that does not match the enum for this branch throws
     * ClassCastException before any tracking happens.
     */
    override fun invoke(p1: Any) {
        when (branch) {
        0 -> { val action = p1 as WorkDetailMoreAudioEditView.Action
                    // The label is tracked before the lock check, so blocked edits are still
                    // recorded. The when lists every enum constant, so adding a constant to the
                    // view's Action makes this fail to compile until it gets a label.
                    fragment.trackAction(
                        when (action) {
                            WorkDetailMoreAudioEditView.Action.LOCAL_EDIT -> "局部修改"
                            WorkDetailMoreAudioEditView.Action.FLAWS -> "瑕疵修复"
                            WorkDetailMoreAudioEditView.Action.ORIGINAL -> "AI转原创"
                            WorkDetailMoreAudioEditView.Action.CLIP -> "音频剪裁"
                            WorkDetailMoreAudioEditView.Action.CONTINUE -> "音频续写"
                            WorkDetailMoreAudioEditView.Action.OTHER_INFO -> "修改作品信息"
                            WorkDetailMoreAudioEditView.Action.LYRIC -> "修改歌词"
                            WorkDetailMoreAudioEditView.Action.CHANGE_VOICE -> "修改录音"
                            WorkDetailMoreAudioEditView.Action.TUNE -> "调音修复"
                            WorkDetailMoreAudioEditView.Action.MV_CREATE -> "制作MV"
                            WorkDetailMoreAudioEditView.Action.VOICE_CLONE -> "音色替换"
                            WorkDetailMoreAudioEditView.Action.LYRIC_SCROLL -> "歌词滚动"
                            WorkDetailMoreAudioEditView.Action.COPY_TEXT -> "复制歌词"
                        }
                    )
                    // If the fragment has no arguments or no such key, the work counts as
                    // unlocked.
                    val contentLocked = fragment.arguments?.getBoolean("content_locked") ?: false
                    // Only the lyric and title/info edits are blocked for locked content; audio
                    // edits, recording changes and the other actions still go through.
                    // return@invoke leaves before any navigation starts.
                    if (contentLocked &&
                        action in setOf(WorkDetailMoreAudioEditView.Action.LYRIC, WorkDetailMoreAudioEditView.Action.OTHER_INFO)) {
                        CTMToast.showOtherStyledToast("作品发行、授权或版权注册后不能修改歌词和歌名")
                        return@invoke
                    }
                    // The first five actions map one-to-one onto AiMusicAudioEditActions constants
                    // with the same names, and the fragment handles them.
                    when (action) {
                        WorkDetailMoreAudioEditView.Action.CONTINUE -> fragment.handleAudioEditAction(AiMusicAudioEditActions.Action.CONTINUE)
                        WorkDetailMoreAudioEditView.Action.CLIP -> fragment.handleAudioEditAction(AiMusicAudioEditActions.Action.CLIP)
                        WorkDetailMoreAudioEditView.Action.LOCAL_EDIT -> fragment.handleAudioEditAction(AiMusicAudioEditActions.Action.LOCAL_EDIT)
                        WorkDetailMoreAudioEditView.Action.ORIGINAL -> fragment.handleAudioEditAction(AiMusicAudioEditActions.Action.ORIGINAL)
                        WorkDetailMoreAudioEditView.Action.FLAWS -> fragment.handleAudioEditAction(AiMusicAudioEditActions.Action.FLAWS)
                        // The work info, lyric and lyric-scroll screens all receive the whole
                        // WorkInfo2Model under the same extra key "key_work_info".
                        WorkDetailMoreAudioEditView.Action.OTHER_INFO -> {
                            val context = fragment.requireContext()
                            val intent = Intent(context, WorkUpdateActivity::class.java)
                            intent.putExtra("key_work_info", workInfo)
                            context.startActivity(intent)
                        }
                        WorkDetailMoreAudioEditView.Action.LYRIC -> {
                            val context = fragment.requireContext()
                            val intent = Intent(context, LyricModifyActivity::class.java)
                            intent.putExtra("key_work_info", workInfo)
                            context.startActivity(intent)
                        }
                        WorkDetailMoreAudioEditView.Action.CHANGE_VOICE -> {
                            val context = fragment.requireContext()
                            // Users who fail the isVip2 check are sent to the VIP screen and no
                            // project is built. VIP users still pass through startWithVipCheck.
                            if (!UserSessionManager.getInstance().isVip2) {
                                VipActivity.startVipActivity(context, "作品修改", false)
                            } else {
                                // Re-recording uses the value 1 and sets workId to the existing
                                // work. The chorus listener instead uses 2 and fills in
                                // originators.
                                val project = WorkProject(workInfo.lyric, SongModel.createDummySong(workInfo.song.accompany), "", 1)
                                project.workId = workInfo.id
                                project.workDataTransform(workInfo.data, workInfo.voice,
                                    workInfo.harmony0, workInfo.harmony1, workInfo.harmony2, workInfo.harmony3)
                                RecordingActivity.startWithVipCheck(context, project)
                            }
                        }
                        WorkDetailMoreAudioEditView.Action.MV_CREATE -> {
                            AiMvCreateActivity.start(
                                fragment.requireContext(),
                                workInfo.work.url,
                                workInfo.id,
                                "work"
                            )
                        }
                        WorkDetailMoreAudioEditView.Action.TUNE -> {
                            TuneFixNewActivity.start(fragment.requireContext(), workInfo.id)
                        }
                        WorkDetailMoreAudioEditView.Action.VOICE_CLONE -> {
                            // Null cover, title and URL become empty strings. The lyric is passed
                            // as its sentences joined by newlines, or as an empty string when
                            // there are no sentences.
                            VoiceCloneActivity.start(
                                fragment.requireContext(),
                                AiFlawsObject(
                                    workInfo.id, "work",
                                    workInfo.work.cover ?: "", workInfo.work.title ?: "",
                                    workInfo.work.isAI, workInfo.work.duration2,
                                    workInfo.work.url ?: "",
                                    workInfo.lyric.sentences.orEmpty().joinToString("\n"), workInfo.data
                                )
                            )
                        }
                        WorkDetailMoreAudioEditView.Action.LYRIC_SCROLL -> {
                            val context = fragment.requireContext()
                            val intent = Intent(context, AiMusicLyricScrollActivity::class.java)
                            intent.putExtra("key_work_info", workInfo)
                            context.startActivity(intent)
                        }
                        // The copied text is built the same way as the lyric passed to voice
                        // clone. A work with no sentences copies an empty string, but the success
                        // toast is still shown.
                        WorkDetailMoreAudioEditView.Action.COPY_TEXT -> {
                            AppUtil.copyToClipboard(fragment.requireContext(),
                                workInfo.lyric.sentences.orEmpty().joinToString("\n"))
                            CTMToast.showStyledToast("已复制到剪切板")
                        }
                    }
                    Unit
                }
        // Branch 1 expects WorkDetailMoreOtherView.Action. As in branch 0, the label is tracked
        // before the action runs.
        1 -> { val action = p1 as WorkDetailMoreOtherView.Action
                    fragment.trackAction(
                        when (action) {
                            WorkDetailMoreOtherView.Action.DOWNLOAD -> "下载"
                            WorkDetailMoreOtherView.Action.TOP -> "置顶"
                            WorkDetailMoreOtherView.Action.PUBLIC -> "切换私密状态"
                            WorkDetailMoreOtherView.Action.COLLECT -> "收藏"
                            WorkDetailMoreOtherView.Action.REPORT -> "举报"
                            WorkDetailMoreOtherView.Action.DELETE -> "删除"
                        }
                    )
                    when (action) {
                        WorkDetailMoreOtherView.Action.DOWNLOAD -> {
                            // Items are added in a fixed order (music, lyric, then movie), so
                            // their positions in the sheet stay stable for the callback built
                            // below.
                            val strings = mutableListOf<CTMActionSheet.ItemModel>()
                            strings.add(CTMActionSheet.ItemModel(fragment.getString(R.string.download_music)))
                            strings.add(CTMActionSheet.ItemModel(fragment.getString(R.string.download_lyric)))
                            // The movie entry is added only for video works, so the sheet shows
                            // two or three items.
                            if (workInfo.work.isVideo) {
                                strings.add(CTMActionSheet.ItemModel(fragment.getString(R.string.download_movie)))
                            }
                            val builder = CTMActionSheet.Builder(fragment.requireActivity())
                            builder.setItems(strings)
                            // The sheet's selection goes to an ActionDispatchCallback bound to the
                            // fragment, the whole work and the value 4.
                            val listener = ActionDispatchCallback(fragment, workInfo, 4)
                            builder.listener = listener
                            builder.showSheet()
                        }
                        // Top, privacy and collect each pass the work id with the current flag as
                        // read from workInfo. Whatever change follows is decided in the view
                        // model.
                        WorkDetailMoreOtherView.Action.TOP -> {
                            fragment.viewModel.updateTop(workInfo.id, workInfo.work.isTop)
                        }
                        WorkDetailMoreOtherView.Action.PUBLIC -> {
                            fragment.viewModel.updatePrivacy(workInfo.id, workInfo.work.isPrivate)
                        }
                        WorkDetailMoreOtherView.Action.COLLECT -> {
                            fragment.viewModel.updateCollect(workInfo.id, workInfo.work.isCollected)
                        }
                        WorkDetailMoreOtherView.Action.REPORT -> {
                            // The report listener is an inner class of the fragment, bound to this
                            // work id. Nothing is reported until the dialog's confirm is pressed.
                            val listener = fragment.ReportConfirmListener(workInfo.id)
                            ReportDialog.createAndShow(fragment.requireContext()).setConfirmListener(listener)
                        }
                        WorkDetailMoreOtherView.Action.DELETE -> {
                            val alert = CTMAlert(fragment.requireContext())
                            alert.title = "歌曲删除"
                            alert.message = "确认要删除您创作的这首歌曲吗?"
                            alert.confirmText = "删除"
                            // Deletion is deferred to the alert's confirm button, whose callback
                            // gets the work id with the value 5. Dismissing the alert does
                            // nothing.
                            alert.confirmListener = ActionDispatchCallback(fragment, workInfo.id, 5)
                            alert.show()
                        }
                    }
                    Unit
                }
        else -> { val action = p1 as WorkDetailMoreShareView.Action
                    fragment.trackAction(
                        when (action) {
                            WorkDetailMoreShareView.Action.CHAT -> "分享给聊天"
                            WorkDetailMoreShareView.Action.WECHAT -> "分享微信"
                            WorkDetailMoreShareView.Action.MOMENTS -> "分享到朋友圈"
                            WorkDetailMoreShareView.Action.QQ -> "分享QQ"
                            WorkDetailMoreShareView.Action.QQ_ZONE -> "分享到QQ空间"
                            WorkDetailMoreShareView.Action.DOUYIN -> "分享抖音"
                        }
                    )
                    // shareHelper is nullable. When it is null the tap is still tracked, but
                    // nothing is shared and no message is shown.
                    fragment.shareHelper?.share(action, workInfo)
                    Unit
                }
        }
    }
}
