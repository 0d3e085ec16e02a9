/*
 * Lets the user select works of an album being created and remove them, then hands the rest back
 * through the launcher's result. The incoming list is copied into works, which the adapter
 * displays. Row clicks and the back, select-all and delete buttons go to delegating listeners
 * keyed by number. refreshList and refreshCount keep the counter and button states in step with
 * the selection.
 */
package com.galnelio.createmusic.personal.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityAlbumWorkManagerBinding
import com.galnelio.createmusic.home.activity.DelegatingClickListener
import com.galnelio.createmusic.personal.adapter.AlbumWorkManagerAdapter
import com.galnelio.createmusic.personal.model.AlbumCreateWorkModel

/**
 * 作品管理 of a new album: select works and delete them; "完成" hands the remaining list back under
 * "key_album_work_list".
 */
class AlbumWorkManagerActivity : BaseActivity<ActivityAlbumWorkManagerBinding, BaseViewModel>() {

    companion object {
        @JvmField
        val albumWorkFlag = 0

        @JvmStatic
        fun startAlbumWorkManager(
            activity: Activity,
            works: ArrayList<AlbumCreateWorkModel>,
            launcher: ActivityResultLauncher<Intent>
        ) {
            // The list travels as a Serializable extra under the same key that initView reads.
            launcher.launch(Intent(activity, AlbumWorkManagerActivity::class.java).putExtra("key_album_work_list", works))
        }
    }

    /**
     * The single list of works; getWorks exposes it so that other objects can change selection and
     * membership in place.
     */
    private val works = ArrayList<AlbumCreateWorkModel>()
    /**
     * Whether every work is selected; refreshList recomputes it and refreshCount shows it.
     */
    var allSelected = false
    val adapter = AlbumWorkManagerAdapter()

    fun getWorks(): ArrayList<AlbumCreateWorkModel> = works

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater): ActivityAlbumWorkManagerBinding =
        ActivityAlbumWorkManagerBinding.inflate(inflater)

    /**
     * A missing extra, or one of another type, leaves works empty instead of throwing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        (intent.getSerializableExtra("key_album_work_list") as? ArrayList<AlbumCreateWorkModel>)?.let { works.addAll(it) }
        binding.refreshRecyclerView.recyclerView.adapter = adapter
        adapter.replaceData(works)
        adapter.setOnItemClickListener(DelegatingClickListener(this, 22))
        binding.tvBack.setOnClickListener(AlbumWorkManagerClickListener(this, 0))
        binding.tvSelectAll.setOnClickListener(AlbumWorkManagerClickListener(this, 1))
        binding.tvDelete.setOnClickListener(AlbumWorkManagerClickListener(this, 2))
        // Sets the counter and the button states for the initial selection before any click.
        refreshCount()
    }

    /**
     * Called after a row's selection changed; select-all follows whether every work is selected.
     */
    fun refreshList() {
        // An empty list never counts as all selected, so the button reads 全选 once every work is
        // deleted.
        allSelected = works.isNotEmpty() && works.all { it.isSelect }
        refreshCount()
    }

    fun refreshCount() {
        val count = works.count { it.isSelect }
        binding.tvCount.text = "已选${count}首"
        binding.tvSelectAll.text = if (allSelected) "取消全选" else "全选"
        // Delete is only dimmed, not disabled; for example, 2 of 5 selected shows 已选2首 at full
        // opacity, while none selected drops the button to 0.3.
        binding.tvDelete.alpha = if (count > 0) 1f else 0.3f
    }
}
