package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.createcenter.adapter.SelectAiSingerAdapter
import com.galnelio.createmusic.createcenter.event.BuyAiSingerSuccessEvent
import com.galnelio.createmusic.createcenter.viewmodel.SelectAiSingerViewModel
import com.galnelio.createmusic.databinding.ActivitySelectAiSingerBinding
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.utils.ReportUserUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class SelectAiSingerActivity : BaseActivity<ActivitySelectAiSingerBinding, SelectAiSingerViewModel>() {
    private val player = ExoMediaPlayer(20L)
    private val adapter = SelectAiSingerAdapter(player)

    companion object {
        @JvmStatic
        fun start(context: Context, lyric: LyricModel, song: SongModel) {
            val intent = Intent(context, SelectAiSingerActivity::class.java)
            intent.putExtra("key_lyric", lyric)
            intent.putExtra("key_song", song)
            context.startActivity(intent)
        }
    }

    override val viewModelClass: Class<*>
        get() = SelectAiSingerViewModel::class.java

    override fun initData() {
        ReportUserUtil.reportUserEvent("AISingerSelect")
        // Both extras are cast without a null check, so starting this screen without going through
        // start() throws here.
        val lyric = intent.getSerializableExtra("key_lyric") as LyricModel
        val song = intent.getSerializableExtra("key_song") as SongModel
        binding.refreshRecyclerView.recyclerView.adapter = adapter
        BasicListHelper(binding.refreshRecyclerView
            , adapter
            , this
            , viewModel as BaseListViewModel<*>).refreshData()
        // Only the tv_start_use child view acts; clicks on other child views of the row are
        // ignored.
        adapter.setOnItemChildClickListener { _, view, position ->
            val data = adapter.data[position]
            when(view.id){
                R.id.tv_start_use -> {
                    //使用
                    (viewModel as SelectAiSingerViewModel).setAiSinger(data)
                }
            }
        }
        adapter.setOnItemClickListener { _, _, _ ->
        }

        // The player must exist before any row can play, and the adapter already holds this same
        // instance.
        player.createPlayer()
        binding.aiMusicBottomView.textCreate.setOnClickListener {
            // Empty lyric text sends the user to lyric selection first instead of creating with
            // this song.
            if(lyric.text.isEmpty()){
                RouterHelper.getCreatePlugin().startWithCreateCenter(this,RouterPath.CreateCenterPath.SELECT_LYRIC,null)
                return@setOnClickListener
            }
            RouterHelper.getCreatePlugin().startWithCreateCenter(this,3,song.title,lyric)
        }

    }

    override fun initViewModel() {
        (viewModel as SelectAiSingerViewModel).userInfo.observe(this) {
            // Each refresh of user info replaces the adapter's copy, so purchase state shown in
            // rows follows the latest fetch.
            adapter.userInfo = it.data.data
        }
        LiveEventBus.get(BuyAiSingerSuccessEvent::class.java)
            .observe(this){
                // A purchase event from elsewhere unlocks the bought singer in this list without a
                // full reload.
                executePayAISinger(it.aiSingerId)
            }
    }

    override fun onResume() {
        super.onResume()
        (viewModel as SelectAiSingerViewModel).getUserInfo()
    }

    private fun executePayAISinger(aiSingerId: Int){
        // Reload the user info and unlock the purchased singer
        CommonUtils.getCurrentUserInfo(
            ApiUtil.getUserApi()
        ).observe(this, BaseObserver { it1 ->
            if (it1 != null && it1.data != null) {
                // User info is replaced even when no row matches aiSingerId; then no row changes.
                adapter.userInfo = it1.data
                for (i in adapter.data.indices) {
                    if (adapter.data[i].id == aiSingerId) {
                        // Status 1 marks the singer as owned; only the first row with a matching
                        // id is updated.
                        adapter.data[i].status = 1
                        adapter.changeTheSingerMode(i)
                        break
                    }
                }
            }
        })
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ActivitySelectAiSingerBinding.inflate(inflater)
    }
}
