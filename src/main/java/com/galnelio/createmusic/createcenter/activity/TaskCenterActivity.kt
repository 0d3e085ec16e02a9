/*
 * Shows the signed-in user's avatar and name above a list of daily tasks, with two action buttons.
 * initData builds the views and wires the buttons through TaskCenterClickListener with indexes 0
 * and 1. afterCreate requests daily task info from the view model, then observes task info, task
 * progress and task reward with TaskCenterCallback instances told apart by an int. Item clicks
 * come back through a lifecycle-bound LiveEventBus observer rather than from the adapter directly.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Intent
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.createcenter.adapter.TaskCenterAdapter
import com.galnelio.createmusic.createcenter.event.TaskCenterItemClickEvent
import com.galnelio.createmusic.createcenter.viewmodel.TaskCenterViewModel
import com.galnelio.createmusic.databinding.ActivityTaskCenterBinding
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.ext.loadCircleImage
import com.jeremyliao.liveeventbus.LiveEventBus

class TaskCenterActivity : BaseActivity<ActivityTaskCenterBinding,TaskCenterViewModel>() {
    val adapter = TaskCenterAdapter()

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TaskCenterActivity::class.java))
        }

        @JvmStatic
        fun startTab(context: Context) = start(context)
    }

    /**
     * The base class uses this Class object to get its view model.
     */
    override fun getViewModelClass(): Class<TaskCenterViewModel> {
        return TaskCenterViewModel::class.java
    }

    override fun initData() {
        // Sizes the spacer view to the status bar height so the content starts below the status
        // bar.
        binding.vStatusBarHolder.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        binding.ivHeadPhoto.loadCircleImage(UserSessionManager.getInstance().user?.headPhoto)
        binding.vCommonUserNameView.setUser(UserSessionManager.getInstance().user)
        // The adapter is a single field instance, so the callbacks can update the same list the
        // RecyclerView shows.
        binding.rvTask.adapter = adapter
        binding.rvTask.layoutManager = LinearLayoutManager(this)
        binding.tvBuy.setOnClickListener(TaskCenterClickListener(this,0))
        binding.tvTeamSave.setOnClickListener(TaskCenterClickListener(this,1))
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityTaskCenterBinding {
        return ActivityTaskCenterBinding.inflate(inflater);
    }

    override fun afterCreate() {
        // The request starts before the observers are attached, but LiveData hands its latest
        // value to an observer once that observer becomes active, so an early result is not lost.
        viewModel.getClientDailyTaskInfo()
        viewModel.dailyTaskInfoLiveData.observe(this, TaskCenterCallback(this, 0));
        viewModel.taskProgressLiveData.observe(this, TaskCenterCallback(this, 1));
        viewModel.taskRewardLiveData.observe(this, TaskCenterCallback(this, 2));
        // With the activity as owner, this click subscription ends with the screen's lifecycle.
        LiveEventBus.get(TaskCenterItemClickEvent::class.java).observe(this, EventObserver(this,11))
    }

    override fun isStatusBarDark(): Boolean {
        return true
    }
}
