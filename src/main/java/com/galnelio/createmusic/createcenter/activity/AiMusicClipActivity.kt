/*
 * Lets the user pick a time range out of one generated song and submit it as a crop task. The song
 * comes from the intent, and a lazily built CommonExoplayer plays its audio. The player reports
 * progress to clipView in seconds, and clipView reports the chosen start and end back into
 * startTime and endTime and the time labels. The create button first checks the ticket count from
 * the view model's user-info LiveData, then checks the stored range. The player is paused in
 * onPause and released in onDestroy.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.createcenter.fragment.AiMusicRechargeFragment
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.databinding.ActivityAiMusicClipBinding
import com.galnelio.createmusic.lyric.viewmodel.AiMusicClipViewModel
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.weight.CTMToast

class AiMusicClipActivity : BaseActivity<ActivityAiMusicClipBinding, AiMusicClipViewModel>() {

    //裁剪开始时间（秒）
    private var startTime: Float? = null

    //裁剪结束时间（秒）
    private var endTime: Float? = null

    /**
     * Read on first access; if the "key_ai_music" extra is missing or is not an AiMusicModel, the
     * cast throws.
     */
    private val aiMusicLazy: Lazy<AiMusicModel> = lazy {
        intent.getSerializableExtra("key_ai_music") as AiMusicModel
    }
    private val aiMusic: AiMusicModel by aiMusicLazy

    /**
     * The listener swaps the play/pause icon and turns millisecond progress into seconds for
     * clipView, so 12500 ms becomes 12.5.
     */
    private val exoPlayerLazy: Lazy<CommonExoplayer> = lazy {
        CommonExoplayer(this, object : CommonExoplayer.OnPlayerListener() {
            override fun onPlayStateChanged(playState: Boolean) {
                if (playState) {
                    getBinding().imageFirst.setImageResource(R.drawable.ic_container_pause_new)
                } else {
                    getBinding().imageFirst.setImageResource(R.drawable.ic_container_play_new)
                }
            }

            override fun onProgress(current: Long, duration: Long) {
                getBinding().clipView.setProgress(current / 1000.0f)
            }

        })
    }
    private val exoPlayer: CommonExoplayer by exoPlayerLazy

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityAiMusicClipBinding = ActivityAiMusicClipBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<AiMusicClipViewModel> = AiMusicClipViewModel::class.java

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
    }

    override fun initView() {
        super.initView()
        // This first access builds the player, so everything after it can use exoPlayer.
        exoPlayer.prepare(aiMusic.audio)

        getBinding().imageFirst.setOnClickListener {
            //播放/暂停
            if (exoPlayer.isPlaying()) {
                exoPlayer.pause()
            } else {
                exoPlayer.play()
            }
        }
        // Until clipView calls this at least once, startTime and endTime stay null and the create
        // button only shows the invalid-time toast.
        getBinding().clipView.setOnTimeChanged { start, end ->
            getBinding().textFourth.text = formatTime(start)
            getBinding().textSecond.text = formatTime(end)
            getBinding().textFirst.text = formatTime(end - start)
            getBinding().textFifth.text = formatTime(start)
            getBinding().textThird.text = formatTime(end)
            startTime = start
            endTime = end
        }
        // Fills one random value in [0, 1) for each whole second of duration, for example 180
        // values for a 180-second song, and passes them to clipView with the duration.
        val timeList = mutableListOf<Float>()
        for (i in 0 until aiMusic.duration) {
            timeList.add(Math.random().toFloat())
        }
        getBinding().clipView.setData(aiMusic.duration, timeList)
        getBinding().bottomView.textCreate.setOnClickListener {
            val aiTicket = getViewModel().getUserInfoLiveData().value?.userAccount?.sunoTicket
            // Only an explicit zero opens the recharge dialog; a null ticket count, such as before
            // user info has loaded, falls through to the range check.
            if (aiTicket == 0) {
                //充值
                AiMusicRechargeFragment.showDialog(supportFragmentManager)
                return@setOnClickListener
            }
            //切分音乐
            if (null != startTime && null != endTime) {
                // The range must be at least 10 seconds: 5.0 to 14.5 gives 9.5 and is rejected,
                // while 5.0 to 15.0 is accepted.
                if ((endTime!! - startTime!!) < 10) {
                    CTMToast.show("裁剪的时间必须大于10秒")
                } else {
                    getViewModel().createCropTask(this, aiMusic.id, startTime!!, endTime!!)
                }
            } else {
                CTMToast.show("裁剪时间不正确")
            }
        }
        // These four buttons nudge the start (first pair) or the end (second pair) by 0.1 up or
        // down.
        getBinding().imageFourth.setOnClickListener {
            getBinding().clipView.adjustRange(0.1f, 0.0f)
        }
        getBinding().imageFifth.setOnClickListener {
            getBinding().clipView.adjustRange(-0.1f, 0.0f)
        }
        getBinding().imageSecond.setOnClickListener {
            getBinding().clipView.adjustRange(0.0f, 0.1f)
        }
        getBinding().imageThird.setOnClickListener {
            getBinding().clipView.adjustRange(0.0f, -0.1f)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        //请求用户信息
        getViewModel().loadUserInfo()
        getViewModel().getUserInfoLiveData().observe(this) {
            // A null user or account shows 0 tickets.
            getBinding().bottomView.setAiTicket(it?.userAccount?.sunoTicket ?: 0)
        }
    }

    /**
     * The 125.75 seconds case gives minute 2, second 5 (from 5.75) and millisecond 750, so the
     * result is "02:05:750".
     */
    private fun formatTime(time: Float): String
    {
        val minute = (time / 60).toInt()
        val second = (time % 60).toInt()
        val millisecond: Int = ((time - time.toInt()) * 1000).toInt()
        return String.format("%02d:%02d:%03d", minute, second, millisecond)
    }

    companion object {

        fun start(context: Context, model: AiMusicModel) {
            Intent(context, AiMusicClipActivity::class.java).run {
                // Same key that aiMusicLazy reads; the model goes in as a Serializable extra.
                putExtra("key_ai_music", model)
                context.startActivity(this)
            }
        }

    }

}
