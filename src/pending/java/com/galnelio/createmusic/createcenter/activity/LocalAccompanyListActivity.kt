/*
 * Lists local accompaniment files, plays or pauses each one through a single ExoMediaPlayer that
 * is shared with the adapter, and opens the upload screen for an entry. initView first asks for
 * the audio or storage permission. Only when it is granted does setupList attach the adapter,
 * register the player callbacks and ask the view model to load; a denial finishes the activity.
 * Results arrive through the LiveData observed in initViewModel. The player is paused in onPause
 * and released in onDestroy.
 */
package com.galnelio.createmusic.createcenter.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.recycler.SpaceOccupyingView
import com.galnelio.createmusic.createcenter.adapter.LocalAccompanyListAdapter
import com.galnelio.createmusic.createcenter.model.LocalAccompanyBean
import com.galnelio.createmusic.createcenter.viewmodel.LocalAccompanyListViewModel
import com.galnelio.createmusic.databinding.ActivityLocalAccompanyListBinding
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter
import com.galnelio.createmusic.utils.ObjectUtils
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope

/**
Describe:本地伴奏列表
 */
class LocalAccompanyListActivity :
    BaseActivity<ActivityLocalAccompanyListBinding, LocalAccompanyListViewModel>() {
    //播放器
    private val player: ExoMediaPlayer = ExoMediaPlayer(20)

    //适配器
    private var adapter: LocalAccompanyListAdapter = LocalAccompanyListAdapter(player)

    override fun createBinding(inflater: LayoutInflater): ActivityLocalAccompanyListBinding {
        return ActivityLocalAccompanyListBinding.inflate(inflater)
    }

    /**
     * 初始化列表
     */
    private fun setupList() {
        getBinding().recyclerView.getRecyclerView().adapter = adapter
        adapter.setOnItemChildClickListener { basaAdapter, v, position ->
            val data = basaAdapter.data[position] as LocalAccompanyBean
            if (v.id == R.id.ivPlay) {
                // The file path decides the action. Tapping the file already loaded pauses it or
                // resumes it. Any other file replaces the source, is prepared and starts playing.
                // The whole list is then refreshed so that every row redraws its play state.
                if (data.filePath == player.getDataSource()) {
                    //判断当前需要播放的是不是暂停的音乐
                    if (player.isPlaying()) player.pause()
                    else player.play()
                } else {
                    //开始播放新音乐
                    player.setDataSource(data.filePath)
                    player.prepare()
                    player.play()
                }
                //刷新列表
                basaAdapter.notifyDataSetChanged()
            } else if (v.id == R.id.tvUpload) UploadAccompanyActivity.start(this, data)
        }


        player.setPlayerListener(object : ExoPlayerListenerAdapter() {
            override fun onProgressUpdate(playingPositionMills: Long) {
                super.onProgressUpdate(playingPositionMills)
                // While the adapter reports seeking, progress ticks are ignored, so the row is not
                // redrawn during the seek.
                if (adapter.isSeeking()) return
                val dataSize = adapter.data.size
                // This scan refreshes only the first row whose path matches the current source. If
                // no row matches, nothing is redrawn on that tick.
                for (i in 0 until dataSize) {
                    if ((adapter.data[i] as LocalAccompanyBean).filePath == player.getDataSource()) {
                        adapter.notifyItemChanged(i)
                        break
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                // A play or pause change can affect both the old row and the new row, so all rows
                // are refreshed.
                adapter.notifyDataSetChanged()
            }
        })

        //请求数据
        getViewModel().loadAccompanyList()

        //设置空页面
        val empty = SpaceOccupyingView(this)
        // A loading view is shown as the empty view until the observer replaces it with data or an
        // empty state.
        empty.showLoading("")
        adapter.setEmptyView(empty)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released here; it must not be used after this point.
        player.release()
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused when the activity leaves the foreground.
        player.pause()
    }

    //申请存储权限
    private val storagePermission: String = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        // Below API 33 (TIRAMISU) the external-storage write permission is requested; from API 33
        // on, READ_MEDIA_AUDIO is requested instead.
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    } else {
        Manifest.permission.READ_MEDIA_AUDIO
    }

    override fun initView() {
        super.initView()
        // The list, the player listener and the data load are set up only after the permission is
        // granted. The explain dialog handles a first denial and the settings dialog handles a
        // permanent denial.
        PermissionX.init(this)
            .permissions(storagePermission)
            .onExplainRequestReason { scope: ExplainScope, deniedList: List<String> ->
                val message = "程序必须依赖读取外部存储的权限"
                val positiveText = "我已明白"
                val negativeText = "取消"
                scope.showRequestReasonDialog(deniedList, message, positiveText, negativeText)
            }
            .onForwardToSettings { scope: ForwardScope, deniedList: List<String> ->
                scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启读取外部存储的权限", "我已明白")
            }
            .request { allGranted, _, _ ->
                if (allGranted) setupList()
                else finish()
            }
    }

    override fun initViewModel() {
        super.initViewModel()
        getViewModel().getAccompanyList().observe(this) {
            // When the result is empty, the adapter data is replaced and the loading view is
            // swapped for an empty-state view. Otherwise the items are appended with addData, so
            // each further emission adds to the rows already shown.
            if (ObjectUtils.isEmpty(it)) {
                adapter.setNewData(it)
                //添加新的空页面
                val empty = SpaceOccupyingView(this)
                empty.showEmpty()
                adapter.setEmptyView(empty)
            } else adapter.addData(it)
        }
    }

    override fun getViewModelClass(): Class<LocalAccompanyListViewModel> {
        return LocalAccompanyListViewModel::class.java
    }

    companion object {
        /**
         * Opens this activity from any context with a plain intent.
         */
        fun start(context: Context) {
            val intent = Intent(context, LocalAccompanyListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
