/*
 * Lists the user's custom AI music orders in a two-type recycler list: type 0 rows show the
 * order's request and type 1 rows show the produced song. BasicListHelper ties the recycler view,
 * adapter and view model together and starts the first load from initView. A long press on a
 * request row copies its text to the clipboard. deleteHistory removes a song on the server and
 * then drops the matching row from whichever adapter the caller passes in.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.R
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.model.AiCustomMusicHistoryModel
import com.chad.library.adapter.base.BaseQuickAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.Toast
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.createcenter.adapter.AiCustomMusicHistoryAdapter
import com.galnelio.createmusic.createcenter.viewmodel.AiCustomMusicHistoryViewModel
import com.galnelio.createmusic.databinding.ActivityAiCustomMusicHistoryBinding

class AiCustomMusicHistoryActivity: BaseActivity<ActivityAiCustomMusicHistoryBinding, AiCustomMusicHistoryViewModel>() {

    companion object {

        const val DEFAULT_TYPE = 0

        /**
         * Opens the screen with a bare intent and no extras.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, AiCustomMusicHistoryActivity::class.java))
        }
    }

    /**
     * Item type 0 maps to the describe layout and type 1 to the song layout; each model's itemType
     * must be one of these numbers to find a layout.
     */
    private val adapter = AiCustomMusicHistoryAdapter(arrayListOf()).apply {
        addItemType(
            0,
            R.layout.item_ai_custom_music_history_describe
        )
        addItemType(
            1,
            R.layout.item_ai_custom_music_history_song
        )
    }

    override fun getViewModelClass() = AiCustomMusicHistoryViewModel::class.java

    override fun initView() {
        val recyclerView = binding.recyclerView.recyclerView
        recyclerView.adapter = adapter

        // Triggers the first data load as soon as the list is wired.
        BasicListHelper(binding.recyclerView, adapter, this, viewModel).refreshData()

        adapter.setOnItemLongClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemLongClickListener false
            // Returning false leaves song-row long presses unhandled, so nothing is copied for
            // them.
            if (item.itemType == 1) return@setOnItemLongClickListener false

            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
                // Copies the order row's request text (its msg title) to the clipboard under a fixed label.
                setPrimaryClip(ClipData.newPlainText("ai_custom_music_copy", item.order?.msg?.title.orEmpty()))
                Toast.makeText(this@AiCustomMusicHistoryActivity, "复制成功", Toast.LENGTH_SHORT).show()
            }
            // Returning true marks the long press as handled after the copy.
            true
        }

    }

    /** Deletes the song of a custom order (suno/deleteSunoWork) and drops its row. */
    fun deleteHistory(position: Int, model: AiCustomMusicHistoryModel, adapter: BaseQuickAdapter<*, *>) {
        // If the order has no sunoWork or its id is null, nothing is sent and no row is removed.
        val id = model.sunoWork?.id ?: return
        // The delete result is observed with this activity as lifecycle owner. Only the success
        // callback is overridden, so a failed delete leaves the row in place.
        ApiUtil.getSunoApi().deleteSunoWork(id).observe(this, BaseObserver(object : BaseObserverCallBack<ApiResponse<AiMusicModel>>() {
            override fun onSuccess(data: ApiResponse<AiMusicModel>) {
                // The row is removed at the position given by the caller, in the adapter the
                // caller passed.
                adapter.remove(position)
            }
        }))
    }

    override fun inflateBinding(inflater: LayoutInflater) =  ActivityAiCustomMusicHistoryBinding.inflate(inflater, null, false)
}
