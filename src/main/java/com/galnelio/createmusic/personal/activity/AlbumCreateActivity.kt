package com.galnelio.createmusic.personal.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.recycler.SpaceOccupyingView
import com.galnelio.createmusic.createcenter.helper.AiMusicPublishHelper
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.model.AlbumModel
import com.galnelio.createmusic.databinding.ActivityAlbumCreateBinding
import com.galnelio.createmusic.personal.adapter.AlbumCreateWorkAdapter
import com.galnelio.createmusic.personal.model.AlbumCreateWorkModel
import com.galnelio.createmusic.personal.viewmodel.AlbumCreateViewModel
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.AliOssHelper
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.ext.isActivityValid
import com.galnelio.createmusic.utils.ext.setThrottledClick
import com.galnelio.createmusic.utils.ext.setTrackedClick
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog
import com.google.android.material.appbar.AppBarLayout
import java.io.File

/**
 * description ：创建专辑
 */
class AlbumCreateActivity : BaseActivity<ActivityAlbumCreateBinding>() {

    private val viewModelLazy = ViewModelLazy(
        AlbumCreateViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    private val albumId by lazy {
        intent.getStringExtra("albumId") ?: ""
    }
    private val workAdapter = AlbumCreateWorkAdapter()
    private val works = ArrayList<AlbumCreateWorkModel>()

    override fun createBinding() = ActivityAlbumCreateBinding.inflate(layoutInflater)

    override fun initViewModel() {
        // An empty albumId means a new album, so empty album info is fetched instead.
        if (albumId.isEmpty()) {
            viewModel.fetchEmptyAlbumInfo()
        } else {
            viewModel.fetchAlbumInfo(albumId)
        }
        viewModel.albumInfo.observe(this) {
            showWorks(it)
        }
        viewModel.commonPickToken.observe(this) { token ->
            val album = binding.albumInfoHeader.albumModel
            // Downloads the chosen cover to a local file first, because the upload needs a file
            // path rather than the picked URI.
            Glide.with(this).downloadOnly().load(album.coverPath)
                .into(CoverUploadTarget(album, this, token))
        }
    }

    override fun onInitData(bundle: Bundle?) {
        binding.viewStatusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        binding.viewStatusBar.alpha = 0F
        binding.toolbar.setThrottledClick {
            finish()
        }
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            // Fade the status bar background in while the header collapses
            val range = appBarLayout.totalScrollRange
            // verticalOffset runs from 0 to -range, so alpha runs from 0 to 1. For example, an
            // offset of -150 with a range of 300 gives 0.5. A zero range is checked first to avoid
            // division by zero.
            binding.viewStatusBar.alpha = if (range == 0) 0F else -verticalOffset / range.toFloat()
        })
        binding.refreshRecyclerView.recyclerView.adapter = workAdapter
        val emptyView = SpaceOccupyingView(this)
        emptyView.showEmptyImage()
        workAdapter.setEmptyView(emptyView)

        binding.albumInfoHeader.binding.coverView.setOnClickListener {
            coverPickLauncher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
        }
        binding.albumInfoHeader.binding.editView.setOnClickListener {
            imagePickLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
        }
        binding.albumInfoHeader.setOnClickListener {
            coverPickLauncher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
        }
        binding.ivAddWork.setOnClickListener {
            audioPickLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"))
        }
        binding.tvPublish.setTrackedClick {
            progressDialog.show()
            publishSequentially(0, works)
        }
    }

    /**
     * Replaces the local list, which publishing reads, with the fetched works. Publish is disabled
     * and dimmed while the list is empty.
     */
    private fun showWorks(workList: ArrayList<AlbumCreateWorkModel>) {
        works.clear()
        works.addAll(workList)
        workAdapter.replaceData(works)
        binding.layoutWorkCount.visibility = if (workList.isEmpty()) View.GONE else View.VISIBLE
        binding.tvWorkCount.text = "${works.size}首作品"
        if (works.isEmpty()) {
            binding.tvPublish.alpha = 0.3F
            binding.tvPublish.isEnabled = false
        } else {
            binding.tvPublish.alpha = 1F
            binding.tvPublish.isEnabled = true
        }
    }

    private val fullScreen = true
    override fun isFullStatusBar() = fullScreen

    private val progressDialog by lazy {
        CTMProgressDialog(this)
    }

    // Work ids of the album, each followed by a comma
    private var selectedWorkIds = ""
    /**
     * Walks works one at a time: each unpublished AI work is published first, and only its
     * callback moves on to the next index. Once index passes the end, the upload token is
     * requested, and the cover upload and album creation follow from it.
     */
    private fun publishSequentially(index: Int, works: ArrayList<AlbumCreateWorkModel>) {
        if (index >= works.size) {
            viewModel.fetchCommonPickToken()
            return
        }
        val work = works[index]
        val aiMusic = work.aiMusic
        // An AI work with an empty workId has not been published yet, so it must go through
        // publishing before its id exists.
        if (aiMusic != null && aiMusic.workId.isEmpty()) {
            // If the activity is no longer valid the Glide chain is null and nothing is loaded, so
            // the chain stops here.
            if (isActivityValid(this)) {
                Glide.with(this)
            } else {
                null
            }?.downloadOnly()?.load(aiMusic.cover)?.into(
                PublishWorkTarget(this, aiMusic, index, works)
            )
        } else if (aiMusic != null && aiMusic.workId.isNotEmpty()) {
            selectedWorkIds += "${aiMusic.workId},"
            publishSequentially(index + 1, works)
        } else {
            // Plain works contribute work.id. A null id is appended as the text "null".
            selectedWorkIds += "${work.work?.id},"
            publishSequentially(index + 1, works)
        }
    }

    /**
     * Downloads the AI work's cover to a local file, then publishes the work with that file path.
     * On publish the chain continues at index + 1; no other callback advances it, so a failed
     * cover download stops the chain.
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

    private class UploadCoverListener(
        private val album: AlbumModel,
        private val activity: AlbumCreateActivity,
        private val token: PreIdAndTokenModel
    ) : AliOssHelper.UploadFileListener {
        /**
         * Drops the trailing comma from the id list. With two works "12,34," becomes "12,34". If
         * no id was appended, lastIndexOf returns -1 and substring throws.
         */
        override fun uploadSuccess() {
            activity.viewModel.createAlbum(
                activity,
                album.title,
                album.desc,
                token.files.pic,
                activity.selectedWorkIds.substring(
                    0, activity.selectedWorkIds.lastIndexOf(",")
                ),
                activity.binding.switchButton.isChecked
            )
        }

        /**
         * Failure closes the progress dialog opened by publish, so the screen is not left blocked.
         */
        override fun uploadFailed(error: String?) {
            CTMToast.showOtherStyledToast(error)
            activity.progressDialog.dismiss()
        }

        override fun uploadProgress(progress: Int) {
        }

    }

    private class CoverUploadTarget(
        private val album: AlbumModel,
        private val activity: AlbumCreateActivity,
        private val token: PreIdAndTokenModel?
    ) : CustomTarget<File>() {

        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            album.coverPath = resource.absolutePath
            // The token is nullable in the constructor but is required here, so a null token
            // throws.
            val uploadToken = token!!
            AliOssHelper(activity, uploadToken).uploadFile(
                AliOssHelper.UploadBean(album.coverPath, uploadToken.files.pic),
                UploadCoverListener(album, activity, uploadToken)
            )
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }

    }

    private val viewModel: AlbumCreateViewModel by viewModelLazy

    private val coverPickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.data?.let { uri ->
                    binding.albumInfoHeader.setCover(uri.toString())
                }
            }
        }

    private val audioPickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // After an audio pick the album info is fetched again, rather than read from the
            // result data, so the work list is refreshed through the albumInfo observer.
            if (it.resultCode == Activity.RESULT_OK) {
                if (albumId.isEmpty()) {
                    viewModel.fetchEmptyAlbumInfo()
                } else {
                    viewModel.fetchAlbumInfo(albumId)
                }
            }
        }

    private val imagePickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.data?.let { uri ->
                    binding.albumInfoHeader.setCover(uri.toString())
                }
            }
        }

    companion object

}
