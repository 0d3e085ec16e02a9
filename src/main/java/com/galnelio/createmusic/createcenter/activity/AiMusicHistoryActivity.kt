/*
 * Shows the user's AI music history as a list that BasicListHelper pages from the view model, lets
 * the user delete finished items with a long press, and shows or hides two banners based on stored
 * preferences. When a refresh result arrives with status 0, one delayed check is scheduled. Ten
 * seconds later it refreshes again if any loaded item still has status -2 or -1, so these checks
 * continue for as long as refreshes keep finding such items. A lyric-change event or a new intent
 * also reloads the list.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.createcenter.adapter.AiMusicHistoryAdapter
import com.galnelio.createmusic.createcenter.event.AiMusicLyricModifySuccessEvent
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicHistoryViewModel
import com.galnelio.createmusic.databinding.ActivityAiMusicHistoryBinding
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.ext.runDelayed
import com.galnelio.createmusic.weight.CTMAlert
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * ai历史列表页面
 * */
class AiMusicHistoryActivity : BaseActivity<ActivityAiMusicHistoryBinding, AiMusicHistoryViewModel>() {

    companion object {
        /**
         * Launches the page with no extras, because the page loads its whole list by itself.
         */
        fun start(context: Context) {
            val intent = Intent(context, AiMusicHistoryActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val adapter = AiMusicHistoryAdapter()
    /**
     * Stays null until initView builds it, so the safe call in onNewIntent does nothing before
     * that point.
     */
    private var listHelper: BasicListHelper? = null
    /**
     * Keeps at most one delayed status check queued at a time; the delayed task clears the flag
     * when it runs.
     */
    private var isRefreshPending = false // 是否已有待执行的延时刷新
    override fun getViewModelClass(): Class<AiMusicHistoryViewModel> {
        return AiMusicHistoryViewModel::class.java
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAiMusicHistoryBinding {
        return ActivityAiMusicHistoryBinding.inflate(inflater)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reloads the list when the existing instance is brought back by a new intent.
        listHelper?.refreshData()
    }

    override fun initView() {
        super.initView()
        binding.refreshRecyclerView.recyclerView.adapter = adapter
        listHelper = BasicListHelper(binding.refreshRecyclerView, adapter, this, viewModel)
        listHelper?.refreshData()
        adapter.setOnItemLongClickListener { baseQuickAdapter, view, position ->
            val item = baseQuickAdapter.data[position] as AiMusicModel
            // Only items with non-empty audio offer deletion; the listener still returns true for
            // the others, so the long press is consumed either way.
            if (item.audio.isNotEmpty()) { // 有生成结果
                val alert = CTMAlert(this)
                alert.title = "确定删除\"${item.title}\"吗？"
                alert.message = "删除后，无法恢复"
                alert.confirmText = "删除"
                alert.cancelText = "取消"
                alert.confirmListener = CTMAlert.OnClickConfirmListener {
                    viewModel.deleteAiMusic(item.id)
                    // Removes the row locally right after asking the view model to delete, using
                    // the position captured when the long press happened.
                    baseQuickAdapter.remove(position)
                }
                alert.show()
            }
            true
        }
        // The hint shows only when both flags are true; a missing flag reads as false and hides
        // it.
        binding.tvHint.visibility = if (CTMPreference.getBoolean("KEY_IS_CLOSE_SUNO", false) && CTMPreference.getBoolean(
                "KEY_IS_ClOSE_TIAN_GONG",
                false
            )) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The custom-music banner defaults to visible until its close button stores false.
        binding.layoutAiMusicCustom.visibility =
            if (CTMPreference.getBoolean("key_is_show_ai_custom_music", true)) View.VISIBLE else View.GONE
        binding.layoutAiMusicCustom.setOnClickListener {
            AiCustomMusicActivity.start(this)
        }
        binding.imageBack.setOnClickListener {
            // Persists the hidden state so the banner stays gone on later visits.
            binding.layoutAiMusicCustom.visibility = View.GONE
            CTMPreference.putBoolean("key_is_show_ai_custom_music", false)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.listState.observe(this) {
            // Only refresh results with status 0 start a check; any other emission is ignored
            // here.
            if (it.isRefresh && it.status == 0) {
                // 如果已有待执行的刷新任务，跳过本次请求
                if (isRefreshPending) return@observe

                // 设置标志位，防止重复调度
                isRefreshPending = true

                // The task reads the adapter's data when it runs, not the emitted data. For
                // example, statuses [1, -1] give index 1 and trigger a refresh, while [1, 1] give
                // -1 and stop the checks.
                binding.refreshRecyclerView.runDelayed({
                    isRefreshPending = false
                    // 延迟到任务执行时再判断状态
                    val list = adapter.data
                    val index = list.indexOfFirst { music ->
                        (music as? AiMusicModel)?.status.let { st -> st == -2 || st == -1 }
                    }
                    if (index >= 0) {
                        viewModel.refresh()
                    }
                }, 10000)
            }
        }
        // A lyric change reloads the list, and the subscription is tied to this activity's
        // lifecycle.
        LiveEventBus.get(AiMusicLyricModifySuccessEvent::class.java)
            .observe(this) {
                viewModel.refresh()
            }
    }
}
