/*
 * Screen for choosing who may send the user notices. The current setting is fetched from the
 * config API and passed into the view model through NoticeConfigCallback. The view model's
 * noticeConfig LiveData then forwards each value to a DispatchLambda bound to this activity.
 * Clicks on the layout go to an ActivityCallbackFunction. SelectNoticeSettingEvent values from
 * LiveEventBus reach a FragmentEventObserver bound to this activity.
 */
package com.galnelio.createmusic.personal.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import listener.ActivityCallbackFunction
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.fragment.FragmentEventObserver
import com.galnelio.createmusic.databinding.ActivityNoticeSettingBinding
import com.galnelio.createmusic.market.activity.DispatchLambda
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.personal.event.SelectNoticeSettingEvent
import com.galnelio.createmusic.personal.viewmodel.NoticeConfigCallback
import com.galnelio.createmusic.personal.viewmodel.NoticeSettingViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

class NoticeSettingActivity : BaseActivity<ActivityNoticeSettingBinding, NoticeSettingViewModel>() {

    /**
     * This starts as null, and nothing in this class assigns it.
     */
    var selectedOption: Int? = null

    override fun getViewModelClass(): Class<NoticeSettingViewModel> {
        return NoticeSettingViewModel::class.java
    }

    override fun initData() {
        binding.layout.setOnClickListener(ActivityCallbackFunction(this, 24))
    }

    override fun afterCreate() {
        // The request's LiveData is observed with the view model's owner as the lifecycle, not
        // with this activity.
        ApiUtil.getConfigApi().getNoticeConfig().observe(getViewModel().owner, BaseObserver(NoticeConfigCallback(getViewModel())))
        val noticeConfigCallback = DispatchLambda(this, 7)
        getViewModel().noticeConfig.observe(this) {
            noticeConfigCallback.invoke(it)
        }
        // The observer is tied to this activity's lifecycle, so selection events are handled only
        // while the screen is active.
        LiveEventBus.get(SelectNoticeSettingEvent::class.java).observe(this, FragmentEventObserver(this, 3)::onChanged)
    }

    override fun createViewBinding(inflater: LayoutInflater): ActivityNoticeSettingBinding {
        return ActivityNoticeSettingBinding.inflate(inflater)
    }

    companion object {
        @JvmField
        val noticeOptions = arrayListOf("所有人", "仅来自关注的人", "仅来自朋友", "不接收")
    }
}
