/*
 * Shows a daily task card as a compound view that inflates its own layout, lists tasks through
 * ChatTaskCenterAdapter and fills reward details from one server request. getData fetches the
 * daily task info tied to this view's lifecycle, then sets the action button label, replaces the
 * task list and shows today's coin and gift reward. Nothing is loaded until a caller invokes
 * getData.
 */
package com.galnelio.createmusic.im.uiconversation.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnelio.createmusic.R
import com.galnelio.createmusic.aiflaws.dialog.CallbackDispatcher
import com.galnelio.createmusic.common.view.ActionClickListener
import com.galnelio.createmusic.common.view.LifecycleView
import com.galnelio.createmusic.createcenter.model.DailyTaskInfoModel
import com.galnelio.createmusic.databinding.ViewChatTaskCenterBinding
import com.galnelio.createmusic.home.activity.DelegatingClickListener
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.utils.ext.hide
import com.galnelio.createmusic.utils.ext.loadImageWithOptions
import com.galnelio.createmusic.utils.ext.show
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class ChatTaskCenterView(context: Context, attr: AttributeSet) : LifecycleView(context, attr) {

    /**
     * The layout is inflated and attached to this view here, and because this initializer is
     * declared before init, binding is ready when init wires the list.
     */
    val binding =
        ViewChatTaskCenterBinding.bind(inflate(context, R.layout.view_chat_task_center, this))

    var state = 0
    private val taskAdapter = ChatTaskCenterAdapter()

    init {
        binding.taskRv.adapter = taskAdapter
        binding.taskRv.layoutManager = LinearLayoutManager(context)

        setOnClickListener(ActionClickListener(context, 2))
    }

    fun getData() {
        // Only onSuccess is overridden; the body is cast to ApiResponse whose data must be a
        // DailyTaskInfoModel, otherwise the casts throw.
        ApiUtil.getActivityApi().getClientDailyTaskInfo().observe(this@ChatTaskCenterView,
            BaseObserver(object : BaseObserverCallBack<Any?>() {
                override fun onSuccess(t: Any?) {
                    val apiResponse = t as ApiResponse<*>
                    val info = apiResponse.data as DailyTaskInfoModel

                    // A received award takes priority over a finished task, which takes priority
                    // over the default label, so a finished and claimed day shows the first text.
                    if (info.isReceivedAward) {
                        binding.btnGet.text = "已完成"
                    } else if (info.isFinishTodayTask) {
                        binding.btnGet.text = "去领奖"
                    } else {
                        binding.btnGet.text = "去完成"
                    }
                    taskAdapter.setNewData(info.taskList)
                    // todayDayNum is one-based: day 3 reads awardList[2], and getOrNull gives null
                    // instead of throwing when the day falls outside the list.
                    val today = info.awardList.getOrNull(info.todayDayNum - 1)
                    binding.tvAwardCoin.text = "×${today?.coinAward?.num}"
                    if (!today?.giftAwardList.isNullOrEmpty() ) {
                        binding.ivGift.show()
                        binding.tvGfitCount.show()
                        // Only the first gift entry is used; without a nested awardList it shows
                        // that gift's image and count, otherwise a random-gift count label and a
                        // one-second main-thread timer.
                        if(today?.giftAwardList?.getOrNull(0)?.awardList.isNullOrEmpty()){
                            binding.ivGift.loadImageWithOptions(today?.giftAwardList?.getOrNull(0)?.gift?.image)
                            binding.tvGfitCount.text = "×${today?.giftAwardList?.getOrNull(0)?.num}"
                        }else{
                            binding.tvGfitCount.text = "随机礼物×${today?.giftAwardList?.getOrNull(0)?.num}"
                            Observable.timer(1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    DelegatingClickListener(CallbackDispatcher(this@ChatTaskCenterView, today, 6), 5)
                                )
                        }
                    } else {
                        binding.ivGift.hide()
                        binding.tvGfitCount.hide()
                    }

                }
            }))
    }


}
