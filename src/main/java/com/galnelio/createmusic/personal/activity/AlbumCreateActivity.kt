package com.galnelio.createmusic.personal.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.recycler.SpaceOccupyingView
import com.galnelio.createmusic.createcenter.helper.AiMusicPublishHelper
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.databinding.ActivityAlbumCreateBinding
import com.galnelio.createmusic.personal.adapter.AlbumCreateWorkAdapter
import com.galnelio.createmusic.personal.model.AlbumCreateWorkModel
import com.galnelio.createmusic.personal.viewmodel.AlbumCreateViewModel
import com.galnelio.createmusic.utils.ext.isActivityValid
import com.galnelio.createmusic.utils.ext.setThrottledClick
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog
import io.reactivex.disposables.Disposable
import java.io.File

/**
 * description ：创建专辑
 *
 * "key_album_id" names an existing album; empty or absent starts a new one from the server's
 * empty album. The header's edit entry opens AlbumEditActivity (title, description, cover), its
 * add entry opens AlbumSelectWorkActivity, 管理 opens AlbumWorkManagerActivity. Publishing needs at
 * least 3 works: unpublished AI works are published first, then the cover is uploaded with the
 * common upload token and album/createAlbum is called.
 */
class AlbumCreateActivity : BaseActivity<ActivityAlbumCreateBinding>() {

    val albumViewModel: AlbumCreateViewModel by viewModels()

    val albumId: String by lazy { AlbumCreateAction(this, 0).invoke() as String }

    private val workAdapter = AlbumCreateWorkAdapter()

    /** The album's works in display order; publishing reads this list. */
    val works = ArrayList<AlbumCreateWorkModel>()

    /** Created and shown on first use, by the progress ticker that publishing starts. */
    @Suppress("UNCHECKED_CAST")
    val progressDialog: Lazy<CTMProgressDialog> = lazy { AlbumCreateAction(this, 3).invoke() as CTMProgressDialog }

    /** The 50 ms progress ticker of a running publish. */
    var progressTicker: Disposable? = null

    // Work ids of the album, each followed by a comma
    var selectedWorkIds = ""

    /** Result of AlbumSelectWorkActivity: the chosen works replace the list. */
    val audioPickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AlbumCreateResultCallback(this, 0))

    /** Result of AlbumWorkManagerActivity: the remaining works replace the list. */
    val workManagerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AlbumCreateResultCallback(this, 1))

    /** Result of AlbumEditActivity: the edited album (title, description, local cover). */
    val imagePickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AlbumCreateResultCallback(this, 2))

    override fun createBinding() = ActivityAlbumCreateBinding.inflate(layoutInflater)

    override fun onInitData(savedInstanceState: Bundle?) {
        binding.refreshRecyclerView.recyclerView.isNestedScrollingEnabled = false
        binding.refreshRecyclerView.recyclerView.adapter = workAdapter
        val emptyView = SpaceOccupyingView(this)
        emptyView.showEmptyImage()
        workAdapter.setEmptyView(emptyView)
        showWorks(works)

        binding.albumInfoHeader.setOnEditAlbumClickListener(AlbumCreateClickListener(this, 0))
        binding.albumInfoHeader.setOnAddSongClickListener { AlbumCreateAction(this, 1).invoke() }
        binding.tvManage.setOnClickListener(AlbumCreateClickListener(this, 1))
        binding.tvPublish.setThrottledClick { AlbumCreateAction(this, 2).invoke() }
    }

    override fun initViewModel() {
        albumViewModel.albumInfo.observe(this) { info ->
            if (info == null) return@observe
            AlbumCreateInfoFunction(this, 0).invoke(info)
            // An existing album brings its works along; they fill the list only while it is empty.
            val albumWorks = info.works
            if (works.isEmpty() && !albumWorks.isNullOrEmpty()) {
                showWorks(ArrayList(albumWorks.map { AlbumCreateWorkModel(work = it) }))
            }
        }
        albumViewModel.commonPickToken.observe(this) { token ->
            AlbumCreateInfoFunction(this, 1).invoke(token)
        }
        albumViewModel.createResult.observe(this) { success ->
            finishPublishing()
            if (success == true) finish()
        }
        // An empty albumId means a new album, so empty album info is fetched instead.
        if (albumId.isEmpty()) {
            albumViewModel.getEmptyAlbumInfo()
        } else {
            albumViewModel.getAlbumInfo(albumId)
        }
    }

    /**
     * Replaces the local list, which publishing reads, with the given works. Publish is disabled
     * and dimmed while the list is empty.
     */
    fun showWorks(workList: ArrayList<AlbumCreateWorkModel>) {
        if (workList !== works) {
            works.clear()
            works.addAll(workList)
        }
        workAdapter.replaceData(works)
        binding.layoutWorkCount.visibility = if (works.isEmpty()) View.GONE else View.VISIBLE
        binding.tvWorkCount.text = "${works.size}首作品"
        binding.tvPublish.alpha = if (works.isEmpty()) 0.3F else 1F
        binding.tvPublish.isEnabled = works.isNotEmpty()
    }

    /** Stops the progress ticker and closes the progress dialog, whatever the outcome. */
    fun finishPublishing() {
        progressTicker?.dispose()
        progressTicker = null
        if (progressDialog.isInitialized() && progressDialog.value.isShowing) {
            progressDialog.value.dismiss()
        }
    }

    /**
     * Walks works one at a time: each unpublished AI work is published first, and only its
     * callback moves on to the next index. Once index passes the end, the upload token is
     * requested, and the cover upload and album creation follow from it.
     */
    fun publishSequentially(index: Int, works: ArrayList<AlbumCreateWorkModel>) {
        if (index == 0) selectedWorkIds = ""
        if (index >= works.size) {
            albumViewModel.getCommonPickToken()
            return
        }
        val work = works[index]
        val aiMusic = work.aiMusic
        // An AI work with an empty workId has not been published yet, so it must go through
        // publishing before its id exists.
        if (aiMusic != null && aiMusic.workId.isNullOrEmpty()) {
            // If the activity is no longer valid nothing is loaded, so the chain stops here.
            if (isActivityValid(this)) {
                Glide.with(this).downloadOnly().load(aiMusic.cover)
                    .into(PublishWorkTarget(this, aiMusic, index, works))
            }
        } else if (aiMusic != null) {
            selectedWorkIds += "${aiMusic.workId},"
            publishSequentially(index + 1, works)
        } else {
            // Plain works contribute work.id. A null id is appended as the text "null".
            selectedWorkIds += "${work.work?.id},"
            publishSequentially(index + 1, works)
        }
    }

    override fun onDestroy() {
        progressTicker?.dispose()
        super.onDestroy()
    }

    /**
     * Downloads the AI work's cover to a local file, then publishes the work with that file path.
     * On publish the chain continues at index + 1; a failed cover download stops the chain and
     * closes the progress dialog.
     */
    private class PublishWorkTarget(
        private val activity: AlbumCreateActivity,
        private val model: AiMusicModel,
        private val index: Int,
        private val works: ArrayList<AlbumCreateWorkModel>
    ) : CustomTarget<File>() {

        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            AiMusicPublishHelper(
                activity, model.id, PublishWorkListener(activity, index, works), false,
                resource.absolutePath
            ).fetchAiMusic()
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            activity.finishPublishing()
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    /**
     * Records the new work id with a trailing comma, then continues the chain with the next index.
     */
    private class PublishWorkListener(
        private val activity: AlbumCreateActivity,
        private val index: Int,
        private val works: ArrayList<AlbumCreateWorkModel>
    ) : AiMusicPublishHelper.AiMusicPublishListener {
        override fun onPublished(workId: String) {
            activity.selectedWorkIds += "$workId,"
            activity.publishSequentially(index + 1, works)
        }
    }
}
