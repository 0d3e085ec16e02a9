/*
 * Click handler for UploadLocalWorkActivity whose action is fixed by the constructor type: 0 and 1
 * open author-name dialogs, 2 picks a cover image, 3 publishes, 4 appends "@" to the description,
 * 5 opens the lyric editor, and any other value opens the local music list. Publishing copies the
 * form into activity.localWorkProject and builds a LocalWorkPublishHelper. It shows a progress
 * dialog and starts a main-thread ticker. It then starts the author and accompaniment requests at
 * once, and their callbacks all continue on that same helper.
 */
package com.galnelio.createmusic.personal.activity

import android.content.Intent
import android.view.View
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.createcenter.activity.LocalMusicListActivity
import com.galnelio.createmusic.market.activity.DispatchLambda
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.personal.dialog.UploadLocalEditDialog
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.helper.CreateDummyLyricUserCallback
import com.galnelio.createmusic.work.helper.CreateDummySongUserCallback
import com.galnelio.createmusic.work.helper.GetAccompanyPreIdAndTokenCallback
import com.galnelio.createmusic.work.helper.LocalWorkPublishHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.LambdaObserver
import java.util.concurrent.TimeUnit

class UploadLocalWorkClickListener(
    activity: UploadLocalWorkActivity,
    type: Int
) : View.OnClickListener {

    private val activity = activity
    private val type = type

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The dialog's input goes back through UploadLocalWorkInputCallback, and its
                // number (1 here, 2 in the next branch) is the only thing that separates the
                // lyric-author path from the song-author path.
                UploadLocalEditDialog(activity).setDialogContent(
                    "设置词作者",
                    "若词作者为自己，此处可以为空",
                    UploadLocalWorkInputCallback(activity, 1)
                )
            }

            1 -> {
                UploadLocalEditDialog(activity).setDialogContent(
                    "设置曲作者",
                    "若曲作者为自己，此处可以为空",
                    UploadLocalWorkInputCallback(activity, 2)
                )
            }

            2 -> {
                // The soft keyboard is closed on the root layout before the image picker opens.
                UiUtil.hideSoftInput(activity.binding.layoutRoot, activity)
                activity.mediaPicker.pickImage()
            }

            3 -> {
                // Without a complete lyric, publishing stops at this toast, so no progress dialog
                // appears and no request is sent.
                if (!activity.hasCompleteLyric()) {
                    CTMToast.showOtherStyledToast("请添加该作品的歌词")
                    return
                }
                val localWorkProject = activity.localWorkProject
                // A null project ends the click silently.
                if (localWorkProject == null) {
                    return
                }
                // The form values are written onto the project on each tap, so every attempt
                // publishes the current form; atInfos holds the description's mention list
                // serialized to JSON.
                localWorkProject.apply {
                    isPrivate = activity.binding.layoutPrivacy.isPrivate
                    description = activity.binding.editDescription.editableText.toString()
                    topic = activity.binding.layoutTopic.topicJson
                    atInfos = GsonUtil.gson.toJson(activity.binding.editDescription.atInfoList)
                    isAI = activity.binding.checkboxAi.isChecked
                }
                val publishHelper = LocalWorkPublishHelper(activity, localWorkProject,
                    InitViewCallback(activity)
                )
                publishHelper.progressDialog.show("正在上传")
                // 300毫秒的计时在主线程分发给上传助手
                val observable = Observable.interval(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                val progressAction = DispatchLambda(publishHelper, 14)
                // Observable.interval keeps emitting until its subscription is disposed, and
                // publishHelper.progressObserver is where that subscription is kept.
                publishHelper.progressObserver = observable.subscribe(
                    CallbackDispatcher(progressAction, 15)
                ) as LambdaObserver<Long>
                // An empty lyricUserName credits the lyric to the signed-in user, so uploadLyric
                // runs at once with the session user id; otherwise a dummy user is created first
                // and CreateDummyLyricUserCallback carries on with the helper.
                if (localWorkProject.lyricUserName.isNotEmpty()) {
                    ApiUtil.userApi.createDummyUser(localWorkProject.lyricUserName)
                        .observe(
                            activity,
                            BaseObserver(CreateDummyLyricUserCallback(publishHelper))
                        )
                } else {
                    val userId = UserSessionManager.getInstance().getUserId()
                    publishHelper.uploadLyric(userId, false)
                }
                // There is no else branch, so an empty song author name sends no request here;
                // none of these requests waits for another.
                if (localWorkProject.songUserName.isNotEmpty()) {
                    ApiUtil.userApi.createDummyUser(localWorkProject.songUserName)
                        .observe(
                            activity,
                            BaseObserver(CreateDummySongUserCallback(publishHelper))
                        )
                }
                // Both branches make the same request, and only the flag differs: it is true when
                // the project has no localAccompanyProject.
                if (localWorkProject.localAccompanyProject == null) {
                    ApiUtil.accompanyApi.getPreIdAndToken().observe(
                        activity, BaseObserver(
                            GetAccompanyPreIdAndTokenCallback(
                                publishHelper, true
                            )
                        )
                    )
                } else {
                    ApiUtil.accompanyApi.getPreIdAndToken().observe(
                        activity, BaseObserver(
                            GetAccompanyPreIdAndTokenCallback(
                                publishHelper, false
                            )
                        )
                    )
                }
            }

            4 -> {
                val edit = activity.binding.editDescription
                // Rebuilding the text and then moving the cursor to its length keeps typing after
                // the new "@", e.g. "hi" becomes "hi@" with the cursor at 3.
                edit.setText(edit.editableText.toString() + "@")
                edit.setSelection(edit.length())
            }

            5 -> {
                val localWorkProject = activity.localWorkProject
                val pickResultLauncher = activity.pickResultLauncher
                val intent = Intent(activity, UploadLocalWorkLyricActivity::class.java).apply {
                    putExtra("key_local_work_project", localWorkProject)
                }
                // The project goes to the lyric editor as an extra, and the activity's
                // pickResultLauncher receives whatever that screen returns.
                pickResultLauncher.launch(intent)
            }

            else -> {
                LocalMusicListActivity.start(activity, 2)
            }
        }
    }
}
