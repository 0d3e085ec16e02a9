/*
 * Shows the lyrics offered for one accompaniment and lets the user collect one or choose one.
 * start passes the accompaniment id as an extra, and afterCreate reads it back to request the
 * accompaniment; the view model receives the result and the accompanyData observer renders it. The
 * lyric list loads through the BasicListHelper built in initView over the recycler view, adapter
 * and view model. A card's collect button reaches toggleCollect through the view model's
 * onSelectLyric hook. toggleCollect passes the row position to the request callback so that the
 * row can follow the result. initView must run before afterCreate, because afterCreate uses the
 * adapter and helper it creates.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LiveData
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.createcenter.adapter.CreateCenterSelectLyricAdapter
import com.galnelio.createmusic.createcenter.event.CreateLyricByAccompanyFinishEvent
import com.galnelio.createmusic.createcenter.viewmodel.CreateCenterSelectLyricViewModel
import com.galnelio.createmusic.databinding.ActivityCreateCenterSelectLyricBinding
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.bean.ApiResponse
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Lyric choice for the accompaniment picked in the create center (lyric/getFreedomWorkLyricList):
 * a lyric card can be collected, enlarged (tap) or taken (its button posts SelectLyricEvent back
 * to the create center and closes); "自己写词" opens lyric writing on the accompaniment.
 */
class CreateCenterSelectLyricActivity : BaseActivity<ActivityCreateCenterSelectLyricBinding, CreateCenterSelectLyricViewModel>() {

    companion object {
        @JvmStatic
        fun start(context: Context, accompanyId: String?) {
            context.startActivity(Intent(context, CreateCenterSelectLyricActivity::class.java).putExtra("key_accompany_id", accompanyId))
        }
    }

    /**
     * Set in initView and null before that. toggleCollect treats a null adapter like a lyric that
     * is not listed.
     */
    var adapter: CreateCenterSelectLyricAdapter? = null
    /**
     * Built in initView. afterCreate uses it to start the first load.
     */
    private var listHelper: BasicListHelper? = null

    override fun getViewModelClass() = CreateCenterSelectLyricViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater) = ActivityCreateCenterSelectLyricBinding.inflate(inflater)

    override fun initView() {
        binding.titleBar.setTitle("选择歌词")
        // The adapter is given the view model, so a card's collect button reaches this activity
        // through onSelectLyric and not through a direct reference.
        val adapter = CreateCenterSelectLyricAdapter(viewModel)
        this.adapter = adapter
        adapter.setOnItemClickListener(ActivityActionListener(this, 8))
        // The hook is set before the list helper exists, so it is in place before any row can be
        // bound.
        viewModel.onSelectLyric = { toggleCollect(it) }
        // A tap on the enlarged lyric view and the create button share one listener class, told
        // apart by the number passed in.
        binding.viewLyricBlowUp.setOnClickListener(CreateCenterLyricClickListener(this, 0))
        binding.createButton.setOnClickListener(CreateCenterLyricClickListener(this, 1))
        listHelper = BasicListHelper(binding.refreshRecyclerView, adapter, this, viewModel)
    }

    @Suppress("UNCHECKED_CAST")
    override fun afterCreate() {
        // Null accompanyData values are skipped. The collect and uncollect outcomes go to separate
        // handlers.
        viewModel.accompanyData.observe(this) { it?.let { CreateCenterLyricHandler(this, 0).invoke(it) } }
        viewModel.collectedState.observe(this) { CreateCenterLyricHandler(this, 1).invoke(it) }
        viewModel.unCollectedState.observe(this) { CreateCenterLyricHandler(this, 2).invoke(it) }
        // The finish event of writing a lyric on the accompaniment is observed with this activity
        // as lifecycle owner, so the observer is removed when the screen is destroyed.
        LiveEventBus.get(CreateLyricByAccompanyFinishEvent::class.java).observe(this, EventObserver(this, 5))
        // Without the extra, no accompaniment request is sent, but the lyric list still loads
        // below.
        intent.getStringExtra("key_accompany_id")?.let {
            (ApiUtil.getAccompanyApi().getAccompany(it) as LiveData<ApiResponse<Any>>)
                .observe(this, BaseObserver(CreateCenterSelectLyricViewModel.AccompanyCallback(viewModel)))
        }
        // The first list load starts only after all observers are registered.
        listHelper?.refreshData()
    }

    /** The card's collect button: collect or uncollect the lyric; the row follows the result. */
    @Suppress("UNCHECKED_CAST")
    private fun toggleCollect(lyric: LyricModel) {
        // The row is found by equality in the adapter's data. When the lyric is no longer listed,
        // or the adapter is null, the position is -1 and no request is sent.
        val position = adapter?.data?.indexOf(lyric) ?: -1
        if (position < 0) return
        val api = ApiUtil.getFollowApi()
        // The current isCollected flag sets the direction: a collected lyric is uncollected, and
        // any other lyric is collected. The callback gets the position found above.
        if (lyric.isCollected) {
            (api.followUnCollect("lyric", lyric.id) as LiveData<ApiResponse<Any>>)
                .observe(this, BaseObserver(CreateCenterSelectLyricViewModel.FollowUnCollectCallback(viewModel, position)))
        } else {
            (api.followCollect("lyric", lyric.id) as LiveData<ApiResponse<Any>>)
                .observe(this, BaseObserver(CreateCenterSelectLyricViewModel.FollowCollectCallback(viewModel, position)))
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback in the header view pauses whenever the screen leaves the foreground. Nothing
        // here resumes it.
        binding.headerView.exoPlayer?.pausePlayback()
    }

    override fun onBackPressed() {
        // While the enlarged lyric view is showing, Back closes it through the same listener a tap
        // on it uses, and the screen stays open.
        if (binding.viewLyricBlowUp.visibility == View.VISIBLE) {
            CreateCenterLyricClickListener(this, 0).onClick(binding.viewLyricBlowUp)
        } else {
            super.onBackPressed()
        }
    }
}
