/*
 * Shows a bottom-anchored dialog that can't be cancelled and lists the songs being generated for
 * one task. onCreate reads the task id from the arguments, and loadWorkList uses it to fetch that
 * task's work list on the IO dispatcher and fill the adapter. AiMusicUtils.startPollingTasks gets
 * the fragment and a callback that dismisses it. Each time the dialog stops, it posts an
 * AiMusicGeneratingEvent on LiveEventBus.
 */
package com.galnelio.createmusic.createcenter.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseDialogFragment
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.createcenter.adapter.SongGeneratingAdapter
import com.galnelio.createmusic.createcenter.utils.AiMusicUtils
import com.galnelio.createmusic.databinding.DialogSongGeneratingBinding
import com.galnelio.createmusic.home.event.AiMusicGeneratingEvent
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiMusicGeneratingDialogFragment :
    BaseDialogFragment<DialogSongGeneratingBinding>() {

    /**
     * Stays empty until onCreate reads the argument, and that value is sent unchanged as the
     * request's task id.
     */
    var taskId = ""

    val adapter = SongGeneratingAdapter()

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): ViewBinding {
        return DialogSongGeneratingBinding.inflate(inflater)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Together with setCancelable(false), this stops touches outside the dialog and the back
        // key from closing it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.window?.apply {
            // The window's default background is replaced with transparent, so only the inflated
            // layout draws.
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false

        adapter.dialog = AiMusicItemClickHandler(this)

        // Confirm also opens the personal tab, where the songs are listed (GeneratingDialogClickListener).
        binding.btnConfirm.setOnClickListener(GeneratingDialogClickListener(this, 0))
        binding.btnCancel.setOnClickListener(GeneratingDialogClickListener(this, 1))

        // 加载数据 (DialogFragmentAction 0 runs loadWorkList on the view lifecycle scope)
        DialogFragmentAction(this, 0).invoke()

        // The callback closes the dialog, and AiMusicUtils decides when it is called.
        AiMusicUtils.startPollingTasks(this) {
            dismiss()
        }
    }

    override fun shouldUseDefaultWindow(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the key are missing, taskId falls back to an empty id.
        taskId = arguments?.getString("key_task_id") ?: ""
    }

    override fun onStop() {
        super.onStop()
        // onStop also runs when the app goes to the background, so listeners get this event then
        // too, not only on dismissal.
        LiveEventBus.get<AiMusicGeneratingEvent>(AiMusicGeneratingEvent::class.java)
            .post(AiMusicGeneratingEvent())
    }

    companion object {}

    /** Loads the songs of this task into the list; all finished shows "歌曲生成完成". */
    suspend fun loadWorkList(fragment: AiMusicGeneratingDialogFragment) {
            // The request runs on IO, and its wrapped result is checked against
            // NetworkResult.Success once back on the caller's context.
            val result = withContext(Dispatchers.IO) {
                safeRequest {
                    RetrofitHelper.create(SunoApi::class.java).getSunoWorkListByTaskId(fragment.taskId)
                }
            }
            // The fragment may be detached while the request was suspended, and its binding must
            // not be touched then.
            if (!fragment.isAdded) return
            if (result is NetworkResult.Success) {
                (result.data?.list ?: listOf()).apply {
                    takeIf { totalList -> totalList.isNotEmpty() }
                        ?.also { totalList ->
                            if (totalList.all { model -> model.status == 0 }) {
                                fragment.binding.tvStatus.text = "歌曲生成完成"
                            }
                            fragment.adapter.setNewData(totalList)
                        }
                }
            }
    }
}
