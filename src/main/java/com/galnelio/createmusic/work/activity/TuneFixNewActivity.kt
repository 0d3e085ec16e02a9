package com.galnelio.createmusic.work.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.createcenter.activity.ServiceChatClickListener
import com.galnelio.createmusic.databinding.ActivityTuneFixBinding
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.work.viewmodel.TuneFixViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Package：com.galnelio.createmusic.work.activity
 * Desc：新版修音页面
 */
class TuneFixNewActivity : BaseActivity<ActivityTuneFixBinding, TuneFixViewModel>() {

    private var workId: String? = null
    private var workInfo: WorkInfo2Model? = null

    companion object {
        fun start(
            context: Context,
            id: String
        ) {
            val intent = Intent(context, TuneFixNewActivity::class.java)
            intent.putExtra("KEY_WORK_ID", id)
            context.startActivity(intent)
        }
    }

    override fun getViewModelClass(): Class<TuneFixViewModel> {
        return TuneFixViewModel::class.java
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityTuneFixBinding.inflate(inflater)
    }


    override fun initView() {
        //监听音频播放
        lifecycle.addObserver(binding.viewPlayerBefore)
        // Both preview buttons use action 4 and differ only in the bundled asset they play.
        binding.viewPlayerBefore.imgPlay.setOnClickListener(
            MultiActionClickListener(binding.viewPlayerBefore, "asset:///tunefix/tunefix_before.mp3", 4)
        )

        lifecycle.addObserver(binding.viewPlayerAfter)
        binding.viewPlayerAfter.imgPlay.setOnClickListener(
            MultiActionClickListener(binding.viewPlayerAfter, "asset:///tunefix/tunefix_after.mp3", 4)
        )

        // 获取 Intent
        workId = intent.getStringExtra("KEY_WORK_ID")
        // Without a work id no work info is requested, so the observers below receive nothing from
        // it.
        workId?.let { id ->
            viewModel.getWorkInfo(id)
        }
    }

    override fun afterCreate() {
        // 作品信息
        viewModel.workInfo.observe(this, Observer(TuneFixActivityCallback(this, 0)))
        //修音原声上传
        viewModel.tuneFixProduct.observe(this, Observer(TuneFixActivityCallback(this, 1)))
        //微信支付成功回调
        val onPaySuccess = TuneFixActivityCallback(this, 2)
        // Payment events are delivered on the main thread because the callback updates this page.
        val result3 = RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
            .a(AndroidSchedulers.mainThread())
            .c { onPaySuccess(it) }
        // The subscription is added to the activity's disposables so it does not outlive the page.
        disposables.b(result3)
    }

    override fun onSetListener() {
        binding.titleBar.setRightImage(R.drawable.share_icon_kefu,
            ServiceChatClickListener(8)
        )
        binding.submitButton.setOnClickListener(WorkActivityClickListener(this, 0))
    }

}
