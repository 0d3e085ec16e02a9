/*
 * Shows the user's AI accompaniment records in a paged list with inline playback and a per-row
 * action. BasicListHelper connects the list to the view model and loads the first page. Tapping a
 * row's action either opens lyric creation for an exclusive item or asks the view model to collect
 * it. The reported position then marks that row exclusive locally. The adapter's player is paused
 * with the activity and released when it is destroyed.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.adapter.CommonAiAccompanyAdapter
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.createcenter.viewmodel.AiAccompanyRecordListViewModel
import com.galnelio.createmusic.databinding.ActivityAiAccompanyRecordListBinding
import com.galnelio.createmusic.song.activity.AccompanyLyricCreatingActivity

class AiAccompanyRecordListActivity : BaseActivity<ActivityAiAccompanyRecordListBinding,
        AiAccompanyRecordListViewModel>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    AiAccompanyRecordListActivity::class.java
                )
            )
        }
    }

    /**
     * The adapter owns the playback player used by the rows, so this activity's lifecycle
     * callbacks pause and release it.
     */
    private val adapter = CommonAiAccompanyAdapter()

    override fun createBinding(inflater: LayoutInflater): ActivityAiAccompanyRecordListBinding {
        return ActivityAiAccompanyRecordListBinding.inflate(inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.player.release()
    }

    override fun onPause() {
        super.onPause()
        adapter.player.pause()
    }

    override fun initView() {
        super.initView()
        binding.recyclerView.recyclerView.adapter = adapter
        // The helper is given the list view, adapter and view model, and refreshData starts the
        // first load.
        BasicListHelper(binding.recyclerView, adapter, this, viewModel).refreshData()
        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            onItemChildClick(quickAdapter, view, position)
        }
    }

    override fun initViewModel() {
        // The emitted value is the position passed to collectAccompany and indexes adapter.data
        // directly.
        viewModel.collectedPosition.observe(this) {
            markExclusive(it)
        }
    }

    override fun getViewModelClass() = AiAccompanyRecordListViewModel::class.java

    private fun onItemChildClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.tv_action) {
            // This cast assumes that every item in the adapter is an AccompanyModel.
            val item = quickAdapter.data[position] as AccompanyModel
            // Exclusive items go straight to lyric creation with their id; any other item is
            // collected first.
            if (item.isExclusive) {
                AccompanyLyricCreatingActivity.start(1, item.id, this)
            } else {
                viewModel.collectAccompany(item.id, position)
            }
        }
    }

    private fun markExclusive(position: Int) {
        adapter.data[position].apply {
            // The flag is set locally, without reloading, so the next tap on this row opens lyric
            // creation instead of collecting again.
            this.isExclusive = true
        }
        adapter.notifyItemChanged(position)
    }
}
