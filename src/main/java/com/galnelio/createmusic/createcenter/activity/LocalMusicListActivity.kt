/*
 * Screen that lists local audio for the user to pick from, where the "key_type" extra set by
 * createIntent says what the pick is for. Storage access is requested first through PermissionX,
 * and the result goes to LocalMusicListCallback in mode 0. After that, the ViewModel's
 * localMusicList feeds the adapter. Copies or conversions of a picked file are recorded in
 * tempFiles and selectedPath, and the row being prepared is tracked in convertingBean. These
 * fields are public so the callbacks and LocalMusicPlayerListener can reach them. On destroy,
 * every temp file except the selected one is deleted, and an AiMusicSingerCreateToneFinishEvent
 * closes the screen.
 */
package com.galnelio.createmusic.createcenter.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.adapter.LocalAccompanyListAdapter
import com.galnelio.createmusic.createcenter.event.AiMusicSingerCreateToneFinishEvent
import com.galnelio.createmusic.createcenter.model.LocalMusicBean
import com.galnelio.createmusic.createcenter.viewmodel.LocalAccompanyListViewModel
import com.galnelio.createmusic.databinding.ActivityLocalAccompanyListBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import java.io.File
import java.util.LinkedHashSet

class LocalMusicListActivity : BaseActivity<ActivityLocalAccompanyListBinding>() {

    private val viewModel: LocalAccompanyListViewModel by viewModels()
    /**
     * Built lazily by ActivityActionSupplier in mode 12. The cast throws ClassCastException if the
     * supplier returns a different type.
     */
    val adapter: LocalAccompanyListAdapter by lazy { ActivityActionSupplier(this, 12).invoke() as LocalAccompanyListAdapter }
    var player: CommonExoplayer? = null
    /**
     * Uses READ_EXTERNAL_STORAGE below Android 13 (TIRAMISU) and READ_MEDIA_AUDIO from Android 13
     * on.
     */
    private val storagePermission =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_EXTERNAL_STORAGE else Manifest.permission.READ_MEDIA_AUDIO
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keeps insertion order and holds each File at most once. deleteTempFilesExcept empties it.
     */
    val tempFiles = LinkedHashSet<File>()
    private val mediaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }
    private var selectedPosition = 0
    /** What a picked file is for ("key_type"): 0 accompaniment upload, 1 singer voice, 2 local work accompaniment, 3 reference audio, 4 voice clone sample, 6 music score. */
    var type = 0
    var isProcessing = false
    var isSingerLoading = false

    /** Main-thread handler that runs trim results (LocalMusicListCallback2 posts to it). */
    @JvmField
    val handler = android.os.Handler(android.os.Looper.getMainLooper())
    var pendingTask: Any? = null
    /** The local copy of the picked file, once made. */
    var selectedPath: String? = null
    /**
     * Returns the same set, not a copy, so any change made through it changes tempFiles.
     */
    val createdFiles get() = tempFiles
    val viewModelLazy = lazy { viewModel }
    /**
     * Result launchers have to be registered before the activity starts, which is why they are
     * property initialisers. Results go to LocalMusicListCallback in modes 3 and 2.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LocalMusicListCallback(this, 3))
    val singerLoadingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LocalMusicListCallback(this, 2))
    var convertingBean: LocalMusicBean? = null
    var isConverting = false

    companion object {
        const val DEFAULT_TYPE = 0
        const val initialFlag = 0

        fun start(context: Context, type: Int) {
            context.startActivity(createIntent(context, type))
        }

        fun createIntent(context: Context, type: Int): Intent {
            return Intent(context, LocalMusicListActivity::class.java).apply {
                putExtra("key_type", type)
            }
        }
    }

    override fun createBinding(): ViewBinding = ActivityLocalAccompanyListBinding.inflate(layoutInflater)

    override fun onInitData(savedInstanceState: Bundle?) {
        //动态权限
        PermissionX.init(this)
            .permissions(storagePermission)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList -> scope.showRequestReasonDialog(deniedList, "音乐列表需要开启本地存储权限", "允许") }
            .onForwardToSettings { scope, deniedList -> scope.showForwardToSettingsDialog(deniedList, "您可以在\"设置\"中手动授予权限", "确定") }
            .request(LocalMusicListCallback(this, 0))
    }

    override fun onInitView() {
        viewModel.owner = this@LocalMusicListActivity

        viewModel.apply {
            // Each emission replaces the adapter's whole data set.
            localMusicList.observe(this@LocalMusicListActivity) {
                adapter.setNewData(it)
            }
        }

        LiveEventBus.get(AiMusicSingerCreateToneFinishEvent::class.java).observe(this@LocalMusicListActivity) {
            finish()
        }

    }

    override fun onDestroy() {
        // Clears temp files but the picked one and the converting flag before super.onDestroy; the
        // player is released afterwards.
        deleteTempFilesExcept(selectedPath)
        // Clears the converting flag so the bean does not stay marked after the screen is gone.
        convertingBean?.isConverToMp3 = false
        convertingBean = null
        super.onDestroy()
        // Released after super.onDestroy; onPause only pauses it.
        player?.release()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    fun updatePath(path: String?) {
        selectedPath = path
    }

    /** Marks the row being prepared (copied / converted); false clears the mark. */
    fun markItem(music: LocalMusicBean, position: Int, marked: Boolean) = updateConvertState(music, position, marked)

    /**
     * markSelected and markItem both end in updateConvertState with the same arguments.
     */
    fun markSelected(music: LocalMusicBean, position: Int, marked: Boolean) = markItem(music, position, marked)

    fun updateConvertState(bean: LocalMusicBean, index: Int, isConverting: Boolean) {
        // Only the most recently marked bean is kept. Passing false drops the reference and
        // redraws just that row.
        convertingBean = if (isConverting) bean else null
        bean.isConverToMp3 = isConverting
        adapter.notifyItemChanged(index)
    }

    fun deleteTempFilesExcept(keepPath: String?) {
        val iterator = tempFiles.iterator()
        while (iterator.hasNext()) {
            val file = iterator.next()
            // Files are matched by absolute path, so a null keepPath deletes every file. The
            // result of delete is ignored.
            if (file.absolutePath != keepPath) {
                file.delete()
            }
        }
        // The set is emptied even of the kept file, so that file is no longer tracked afterwards.
        tempFiles.clear()
    }

}
