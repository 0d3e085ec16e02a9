/*
 * Polls the notice service every 30 seconds from one shared instance and passes the results on to
 * local storage and event buses. startPolling cancels any earlier loop and launches a main-thread
 * coroutine. Each pass detaches the previous pass's LiveData observers, then observes the notice
 * counts and, when any count is positive, fetches, stores and announces the notice list. Every
 * successful count response also posts follow, task-center and visitor values on LiveEventBus, and
 * stop cancels the loop.
 */
package com.galnelio.createmusic.im.ctmim.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.im.ctmim.event.FollowVersionEvent
import com.galnelio.createmusic.im.ctmim.event.NoticeNumEvent
import com.galnelio.createmusic.im.ctmim.model.NoticeModel
import com.galnelio.createmusic.im.ctmim.model.NoticeRemoteModel
import com.galnelio.createmusic.im.uiconversation.event.TaskCenterVersionEvent
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.personal.database.NoticeDaoHelper
import com.galnelio.createmusic.personal.event.VisitorNumEvent
import com.galnelio.createmusic.personal.model.NoticeNumModel
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.RxBus
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.observers.DisposableObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class NoticeHelper {
    companion object {
        /**
         * Volatile makes a newly created instance visible to threads that read it outside the
         * lock.
         */
        @Volatile private var instance: NoticeHelper? = null

        fun getInstance(): NoticeHelper {
            // The second check inside the lock stops two racing threads from each creating an
            // instance.
            return instance ?: synchronized(this) {
                instance ?: NoticeHelper().also { instance = it }
            }
        }
    }

    /**
     * The main dispatcher is used because LiveData.observe must be called on the main thread; only
     * job is ever cancelled, never this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var job: Job? = null

    // 轮询间隔
    private val intervalMillis: Long = 30_000

    /** Stops the polling loop (MainActivity calls it when it is destroyed). */
    fun stop() {
        job?.cancel()
        job = null
    }

    fun startPolling(owner: LifecycleOwner) {
        // With no session user there is no loop at all; this check runs once here, not on each
        // pass.
        if(!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) return
        // Replacing any running loop keeps repeated calls from stacking several pollers.
        job?.cancel()
        job = null
        job = scope.launch {
            // Collects every LiveData observed in a pass, including list requests added later from
            // callbacks, so that the next pass can detach them.
            val pending = ArrayList<LiveData<*>>()
            while (true) {
                // Each pass first detaches the previous pass's observers, then adds new ones;
                // results come back asynchronously and do not hold up the delay.
                pending.forEach { it.removeObservers(owner) }
                pending.clear()
                val numData = ApiUtil.getNoticeApi().noticeNum
                pending.add(numData)
                numData.observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<NoticeNumModel>>() {
                    override fun onSuccess(data: ApiResponse<NoticeNumModel>) {
                        val model = data.data
                        // Any one of the seven counts above zero triggers the list fetch; e.g. if
                        // only likeNum = 2 the list is still fetched, while all zeros skip it.
                        if(model.officialNum > 0 || model.fansNum > 0
                            || model.likeNum > 0 || model.commentNum > 0
                            || model.repostNum > 0 || model.giftNum > 0
                            || model.creatingNum > 0) {
                            val listData = ApiUtil.getNoticeApi().noticeList
                            pending.add(listData)
                            listData.observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<BaseListModel<NoticeRemoteModel>>>() {
                                override fun onSuccess(data: ApiResponse<BaseListModel<NoticeRemoteModel>>) {
                                    val remoteList = data.data.list
                                    val hasNotices = ObjectUtils.isNotEmpty(remoteList)
                                    if(hasNotices) {
                                        val list = ArrayList(remoteList!!.map { model -> NoticeModel.remoteNoticeTransitionNotice(model) })
                                        // NoticeNumEvent is posted on RxBus for each list the
                                        // insert emits; insert errors are ignored.
                                        NoticeDaoHelper.getInstance().insertNotices(list).subscribe(object : DisposableObserver<List<NoticeModel>>() {
                                            override fun onNext(noticeModels: List<NoticeModel>) {
                                                RxBus.getInstance().post(NoticeNumEvent())
                                            }

                                            override fun onError(e: Throwable) {}

                                            override fun onComplete() {}
                                        })
                                    }
                                }
                            }))
                        }

                        // These three posts run on every successful count response, whether or not
                        // the list was fetched.
                        LiveEventBus.get(FollowVersionEvent::class.java).post(FollowVersionEvent(model.followWorkVersion, model.followLyricVersion, model.followSongVersion))
                        LiveEventBus.get(TaskCenterVersionEvent::class.java).post(TaskCenterVersionEvent((model.taskCenterVersion)))
                        LiveEventBus.get(VisitorNumEvent::class.java).post(VisitorNumEvent((model.visitorNum)))
                    }
                }))

                // Ends the loop after cancellation instead of waiting again; delay also throws on
                // cancellation, which ends the loop as well.
                if (!isActive) break
                delay(intervalMillis)
            }
        }
    }
}
