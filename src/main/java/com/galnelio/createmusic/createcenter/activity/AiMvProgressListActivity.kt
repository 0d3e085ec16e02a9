/*
 * Shows the progress list for one AI MV task and keeps it current by polling. The task id comes
 * from the launching intent and is handed to the view model. initData wires the adapter and
 * BasicListHelper, loads once, and then starts a main-thread Handler chain that calls refreshData
 * every pollingInterval. The lifecycle callbacks stop that chain on pause and destroy and restart
 * it on resume.
 */
package com.galnelio.createmusic.createcenter.activity

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.createcenter.adapter.AiMvProgressListAdapter
import com.galnelio.createmusic.createcenter.viewmodel.AiMvProgressListViewModel
import com.galnelio.createmusic.databinding.ActivityAiMvProgressListBinding

class AiMvProgressListActivity : BaseActivity<ActivityAiMvProgressListBinding, AiMvProgressListViewModel>() {
    lateinit var listHelper: BasicListHelper
    /**
     * Read once on first access; a missing extra yields an empty string, which is passed on
     * unchanged.
     */
    private val mvTaskId: String by lazy {
        intent.getStringExtra("key_task_id") ?: ""
    }

    private val adapter = AiMvProgressListAdapter()
    private val handler = Handler(Looper.getMainLooper())
    private val pollingInterval = 5000L // 5秒

    // Refreshes the list and reschedules itself while polling is active
    private val pollingRunnable = object : Runnable {
        override fun run() {
            listHelper.refreshData()
            // Each run posts itself again, so removing this runnable's pending post ends the whole
            // chain.
            handler.postDelayed(this, pollingInterval)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun getViewModelClass(): Class<AiMvProgressListViewModel> {
        return AiMvProgressListViewModel::class.java
    }

    override fun initData() {
        // Set before the helper's first refreshData so the view model already holds the id.
        viewModel.mvTaskId = mvTaskId
        binding.recyclerView.recyclerView.adapter = adapter
        listHelper = BasicListHelper(binding.recyclerView,adapter,this,viewModel)
        listHelper.refreshData()
        
        // Clearing pending posts first keeps at most one polling chain alive.
        handler.removeCallbacks(pollingRunnable)
        handler.postDelayed(pollingRunnable, pollingInterval)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(pollingRunnable)
    }

    override fun onPause() {
        super.onPause()
        // Polling stops while the activity is paused, and onResume waits the full interval before
        // the next refresh.
        handler.removeCallbacks(pollingRunnable)
    }

    override fun onResume() {
        super.onResume()
        handler.removeCallbacks(pollingRunnable)
        handler.postDelayed(pollingRunnable, pollingInterval)
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityAiMvProgressListBinding {
        return ActivityAiMvProgressListBinding.inflate(inflater)
    }

}
