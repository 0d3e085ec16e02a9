/*
 * Sells a vocal-tuning order for one work and plays two bundled before/after samples. Data flows
 * in a chain: the intent's work id loads the work info, and its observer requests the tuning
 * product by accompaniment id. The product's observer fills the price and description texts. The
 * submit button uses that product id with the work id to create a WeChat order, and an RxBus
 * payment-success event then resets a preference and closes the page.
 */
package com.galnelio.createmusic.work.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.createcenter.activity.ServiceChatClickListener
import com.galnelio.createmusic.databinding.ActivityTuneFixBinding
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.viewmodel.TuneFixViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Package：com.galnelio.createmusic.work.activity
 * Desc：新版修音页面 — buys professional vocal tuning for one of the user's works (WeChat Pay),
 * with before/after samples.
 */
class TuneFixNewActivity : BaseActivity<ActivityTuneFixBinding, TuneFixViewModel>() {

    /**
     * Null when the intent carries no KEY_WORK_ID; in that case no work info is requested and
     * submit does nothing.
     */
    var workId: String? = null

    companion object {
        const val DEFAULT_FLAG8 = 0

        @JvmStatic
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

    override fun inflateBinding(inflater: LayoutInflater): ActivityTuneFixBinding {
        return ActivityTuneFixBinding.inflate(inflater)
    }

    override fun initView() {
        binding.titleBar.setTitle("修音")
        //监听音频播放
        lifecycle.addObserver(binding.viewPlayerBefore)
        // Both preview buttons differ only in the bundled asset they play.
        binding.viewPlayerBefore.imgPlay.setOnClickListener(
            MultiActionClickListener(binding.viewPlayerBefore, "asset:///tunefix/tunefix_before.mp3", 4)
        )
        // Like the before player, this view is registered as a lifecycle observer before its play
        // button is wired.
        lifecycle.addObserver(binding.viewPlayerAfter)
        binding.viewPlayerAfter.imgPlay.setOnClickListener(
            MultiActionClickListener(binding.viewPlayerAfter, "asset:///tunefix/tunefix_after.mp3", 4)
        )
        // Read here and used later by initViewModel to load the work and by the submit click.
        workId = intent.getStringExtra("KEY_WORK_ID")
    }

    override fun initViewModel() {
        // 作品信息: the tuning product depends on the work's accompaniment.
        viewModel.workInfo.observe(this) { info ->
            viewModel.getTuneFixProductByAccompanyId(info.song?.accompany?.id)
            // The lyric title wins; the work title is only a fallback when there is no lyric or
            // its title is null.
            binding.textTitle.text = info.lyric?.title ?: info.work.title
            // A missing nickname leaves just the label, for example "作词：".
            binding.textLyricist.text = "作词：${info.lyric?.user?.nickName.orEmpty()}"
            binding.textComposer.text = "作曲：${info.song?.user?.nickName.orEmpty()}"
            // The singer shown is the logged-in session user, not anyone taken from the work info.
            binding.textSinger.text = "演唱：${UserSessionManager.getInstance().getUserNickName().orEmpty()}"
            // The 6dp corner radius is converted to pixels for the current display.
            GlideUtil.loadRoundedImage(
                this,
                info.work.cover,
                UiUtil.dpToPxWithContext(this, 6).toInt(),
                binding.iconImage
            )
        }
        // 修音商品
        viewModel.tuneFixProduct.observe(this) { model ->
            binding.textProductPrice.text = "￥${model.price}元"
            binding.textProductTitle.text = model.title
            binding.textProductSubTitle.text = model.subTitle
            binding.info1Text.text = model.info1
            binding.info2Text.text = model.info2
            // The price appears twice in the same format; for example, a price of 99 shows as
            // "￥99元".
            binding.priceText.text = "￥${model.price}元"
        }
        //微信支付成功回调
        RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A finished tune-fix order ends the beginner state.
                CTMPreference.putInt2("key_is_beginner", 0)
                // The subscription is added to disposables; the toast is shown before the page
                // closes.
                CTMToast.showStyledToast("创建修音订单成功, 去我的订单里面查看")
                finish()
            }.let { disposables.add(it) }

        // Without a work id nothing can be bought.
        workId?.let { viewModel.getWorkInfo(it) }
    }

    override fun onSetListener() {
        // Customer-service entry in the title bar, created with code 8.
        binding.titleBar.setRightImage(R.drawable.share_icon_kefu, ServiceChatClickListener(8))
        binding.submitButton.setOnClickListener {
            val productId = viewModel.tuneFixProduct.value?.id
            val id = workId
            // Both ids must be non-empty, so taps before the product has loaded are ignored.
            if (productId.isNullOrEmpty() || id.isNullOrEmpty()) return@setOnClickListener
            // The loading state starts before the request, and the button itself is passed into
            // the order call.
            binding.submitButton.startLoading()
            viewModel.createWeChatTuneFixOrder(productId, id, binding.submitButton)
        }
    }
}
