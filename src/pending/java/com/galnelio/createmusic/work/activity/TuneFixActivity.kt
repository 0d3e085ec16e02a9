/*
 * Shows two sample clips, before and after, each with its own play and pause player, plus details
 * of a product loaded for the project's accompaniment. initData reads the project from the
 * launching intent and asks the view model to load by the accompaniment id. When that product data
 * is emitted, initObserver fills the product view and text, passing the stored project along. The
 * title bar's right icon opens a chat whose target id comes from preferences.
 */
package com.galnelio.createmusic.work.activity

import android.view.LayoutInflater
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityTuneFixBinding
import com.galnelio.createmusic.im.ctmim.utils.ChatUtil
import com.galnelio.createmusic.record.view.TuneFixPlayerView
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.work.model.WorkProject
import com.galnelio.createmusic.work.viewmodel.TuneFixViewModel

class TuneFixActivity : BaseActivity<ActivityTuneFixBinding, TuneFixViewModel>() {

    companion object

    private var project: WorkProject? = null

    override fun createBinding(inflater: LayoutInflater): ActivityTuneFixBinding =
        ActivityTuneFixBinding.inflate(inflater)

    override fun getViewModelClass(): Class<TuneFixViewModel> = TuneFixViewModel::class.java

    override fun initData() {
        super.initData()
        // A missing extra, or one that is not a WorkProject, leaves project null, and then no
        // product load is requested.
        project = intent.getSerializableExtra("key_work_project") as? WorkProject
        project?.let { it ->
            viewModel.loadProduct(it.song.accompany.id)
        }
    }

    override fun initViews() {
        super.initViews()
        initPlayerView(viewBinding.viewPlayerBefore, "asset:///tunefix/tunefix_before.mp3")
        initPlayerView(viewBinding.viewPlayerAfter, "asset:///tunefix/tunefix_after.mp3")
    }

    // Binds a sample player to the activity lifecycle and toggles its playback on click
    fun initPlayerView(playerView: TuneFixPlayerView, path: String) {
        playerView.run {
            // The player view must be a lifecycle observer for this call, so it is tied to the
            // activity's lifecycle.
            lifecycle.addObserver(this)
            imgPlay.setOnClickListener {
                // An idle player has no source yet, so the first tap sets the path and prepares it
                // before starting. Later taps only pause or resume.
                if (exoMediaPlayer.isIdle()) {
                    exoMediaPlayer.setDataSource(path)
                    exoMediaPlayer.prepare()
                    imgPlay.setImageResource(R.drawable.ic_music_pause)
                    exoMediaPlayer.start()
                    exoMediaPlayer.updateProgress()
                } else {
                    if (exoMediaPlayer.isPlaying) {
                        imgPlay.setImageResource(R.drawable.ic_music_play)
                        exoMediaPlayer.pause()
                        exoMediaPlayer.updateProgress()
                    } else {
                        imgPlay.setImageResource(R.drawable.ic_music_pause)
                        exoMediaPlayer.start()
                        exoMediaPlayer.updateProgress()
                    }
                }
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.getProductData().observe(this) {
            // project may still be null here, since the view model is observed whether or not the
            // intent held a project.
            viewBinding.viewProduct.setData(project, it)
            viewBinding.textInfo1.text = it.info1
            viewBinding.textInfo2.text = it.info2
            // For example, a price of 30 shows as ￥30元.
            viewBinding.textPrice.text = "￥${it.price}元"
        }
    }

    override fun initListener() {
        super.initListener()
        viewBinding.titleBar.setRightIcon(R.drawable.ic_service) {
            // If no service user id is stored, the default "7005" is used, and the chat target
            // becomes "prod:chat:7005".
            ChatUtil.startChat("prod:chat:${CTMPreference.getString("key_service_user_id", "7005")}")
        }
    }
}
