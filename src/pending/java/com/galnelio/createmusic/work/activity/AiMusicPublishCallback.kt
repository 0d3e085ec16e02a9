/*
 * Applies one kind of publish-screen result to AiMusicPublishActivity, with callbackType fixed
 * when the callback is built. Types 0 to 4 handle, in order, the cover-generation state, an upload
 * token that starts the cover upload, publish success, an error message and contribute data. Any
 * other type takes a topic. The param is cast to the model that type expects, so a mismatch throws
 * ClassCastException.
 */
package com.galnelio.createmusic.work.activity

import com.galnelio.createmusic.basemodel.TopicModel
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.event.AiMusicPublishSuccessEvent
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.lyric.model.UploadTopicModel
import com.galnelio.createmusic.market.viewmodel.PublishSongInfoViewModel
import com.galnelio.createmusic.record.event.WorkPublishSuccessEvent
import com.galnelio.createmusic.record.model.UploadWorkModel
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.AliOssHelper
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.model.ContributeModel
import com.jeremyliao.liveeventbus.LiveEventBus

class AiMusicPublishCallback(private val callbackType: Int, private val activity: AiMusicPublishActivity) : Function1<Any, Unit> {

    override fun invoke(param: Any) {
        when (callbackType) {
            0 -> {
                val state = param as PublishSongInfoViewModel.CoverState
                // Only Loading shows the spinner, so a Success or Error state also clears it.
                val isLoading = state == PublishSongInfoViewModel.CoverState.Loading
                activity.binding.coverView.setLoading(isLoading)
                when (state) {
                    is PublishSongInfoViewModel.CoverState.Success -> {
                        activity.updateCover(state.previewSource)
                    }
                    is PublishSongInfoViewModel.CoverState.Error -> {
                        CTMToast.showOtherStyledToast(state.message)
                    }
                    PublishSongInfoViewModel.CoverState.Loading -> {
                        // isLoading处理上面已经统一 显示加载中所以这里不做处理
                    }
                }
            }

            1 -> {
                val data = param as PreIdAndTokenModel
                // Uploads the local cover file to the storage path given in the token, and
                // AiMusicPublishUploadCallback gets the outcome along with the token data.
                AliOssHelper(activity, data).uploadFile(
                    AliOssHelper.UploadBean(
                        filePath = data.files.cover,
                        localFilePath = activity.coverFilePath
                    ),
                    AiMusicPublishUploadCallback(activity, data)
                )
            }

            2 -> {
                val workBean = param as UploadWorkModel
                activity.loadingDialog?.dismiss()
                CTMToast.show("发布成功")
                // Success is announced on both RxBus and LiveEventBus before the main screen
                // opens.
                RxBus.getDefault().post(WorkPublishSuccessEvent())
                LiveEventBus.get(AiMusicPublishSuccessEvent::class.java).post(AiMusicPublishSuccessEvent())
                // The work id is kept for the publish guide only while the guide has not yet been
                // shown.
                if (!CommonStore.isAiPublishGuideShown) {
                    CommonStore.pendingAiDraftPublishGuideWorkId = workBean.id
                }
                OpenMainActivityUtil.openMainPublish(activity, workBean.id, "work")
            }

            3 -> {
                val msg = param as String
                // Failure closes the loading dialog and shows the message without leaving this
                // screen.
                UiUtil.dismissDialogSafely(activity, activity.loadingDialog)
                CTMToast.showOtherStyledToast(msg)
            }

            4 -> {
                val bean = param as ContributeModel
                activity.binding.contributeView.setData(bean)
            }

            else -> {
                val topicBean = param as TopicModel
                // Topic text gets a leading #, so pop becomes #pop while #pop stays as it is. It
                // is then sent as a JSON list holding this one topic.
                val topicStr = if (topicBean.text.startsWith("#")) {
                    topicBean.text
                } else {
                    "#${topicBean.text}"
                }
                val topic = UploadTopicModel(topicBean.id, topicStr)
                val topicList = arrayListOf<UploadTopicModel>()
                topicList.add(topic)
                activity.binding.topicView.setTopic(GsonUtil.getGson().toJson(topicList))
            }
        }

    }
}
