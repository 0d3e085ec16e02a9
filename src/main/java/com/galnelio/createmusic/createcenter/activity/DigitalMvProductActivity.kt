package com.galnelio.createmusic.createcenter.activity

import android.animation.ObjectAnimator
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.activity.addCallback
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.createcenter.event.DigitalMultiAngleEvent
import com.galnelio.createmusic.createcenter.event.DigitalPictureEvent
import com.galnelio.createmusic.createcenter.helper.AiMusicPublishHelper
import com.galnelio.createmusic.createcenter.model.DigitalMvProductModel
import com.galnelio.createmusic.createcenter.viewmodel.DigitalMvOrderViewModel
import com.galnelio.createmusic.databinding.ActivityDigitalMvOrderBinding
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.AliOssHelper
import com.galnelio.createmusic.utils.ReportUserUtil
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Order screen for a digital MV: publishes the work, optionally uploads photos, then places and
 * pays the order. Closes itself once a WeChat payment success event arrives.
 */
class DigitalMvProductActivity :
    BaseActivity<ActivityDigitalMvOrderBinding, DigitalMvOrderViewModel>() {

    /**
     * Sent to the server as "1" or "0" when the order is created; toggled by the regenerate row.
     */
    var isRegenerate: Boolean = false
    var productModel: DigitalMvProductModel? = null
    private val intentExtra by lazy {
        intent.getStringExtra("common_title").orEmpty()
    }
    private val description by lazy {
        intent.getStringExtra("common_description").orEmpty()
    }
    var pictureUrl: String? = null
    /**
     * Set from picture and multi-angle events; null until one arrives, which the pay button treats
     * the same as an empty list.
     */
    var itemList: ArrayList<*>? = null
    var workId: String? = ""

    override fun getViewModelClass(): Class<DigitalMvOrderViewModel> {
        return DigitalMvOrderViewModel::class.java
    }

    override fun initView() {
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        ReportUserUtil.reportUserEvent("DigitalMvProduct")
        lifecycle.addObserver(binding.viewVideoPlayer)

        viewModel.getPersonalMvProductList()
        viewModel.getTextContent("digitalMVNotice2")

        binding.layoutBack.setOnClickListener {
            onBackPressed()
        }
        binding.layoutRegenerate.setOnClickListener {
            isRegenerate = !isRegenerate
            it.isSelected = isRegenerate
        }
        binding.layoutPicture.setOnClickListener {
            // Only an explicitly empty list triggers the warning; a null list (no event yet) does
            // nothing here.
            if (itemList?.isEmpty() == true) {
                showPhotoRequiredWarning()
                return@setOnClickListener
            }
        }
        binding.viewPayBottom.getPayButton().setOnClickListener {
            if (!binding.viewPayBottom.checkAgree()) return@setOnClickListener

            // Without photos the order is placed directly; otherwise the photos are uploaded first
            val listener = when {
                itemList.isNullOrEmpty() -> DigitalMvPayPublishListener(this)
                // Retry and refresh listeners currently behave the same; the regenerate flag is
                // read later when the order is created.
                isRegenerate -> DigitalMvRetryPublishListener(this)
                else -> DigitalMvRefreshPublishListener(this)
            }
            AiMusicPublishHelper.publish(this, listener)
        }
    }

    fun showPhotoRequiredWarning() {
        CTMToast.showOtherStyledToast("请先添加照片")
        val vibrator = getSystemService(Vibrator::class.java)
        if (vibrator?.hasVibrator() == true) {
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        }
        // Shake of a tenth of the view width each way, ending at the starting offset. For a 300px
        // view that is 0, -30, 0, 30, 0.
        ObjectAnimator.ofFloat(
            binding.layoutPicture,
            "translationX",
            binding.layoutPicture.translationX,
            -binding.layoutPicture.width / 10f,
            binding.layoutPicture.translationX,
            binding.layoutPicture.width / 10f,
            binding.layoutPicture.translationX
        ).apply {
            duration = 400
            interpolator = LinearInterpolator()
            start()
        }
    }

    override fun initViewModel() {
        viewModel.productList.observe(this) { list ->
            productModel = list.firstOrNull()
        }
        viewModel.textContent.observe(this) { text ->
            binding.textNotice.text = text
        }
        // A new token starts the upload; the order is created only from the upload success
        // callback.
        viewModel.pickToken.observe(this) { token ->
            AliOssHelper.uploadFile(token, DigitalMvUploadFileListener(this, token))
        }
        // Both order results feed the same pay view, so whichever arrives is paid.
        viewModel.publishOrderResult.observe(this) { order ->
            binding.viewPayBottom.pay(order)
        }
        viewModel.aliOrderResult.observe(this) { order ->
            binding.viewPayBottom.pay(order)
        }
        viewModel.publishFailed.observe(this) { message ->
            CTMToast.showOtherStyledToast(message)
        }
        LiveEventBus.get(DigitalPictureEvent::class.java).observe(this) {
            pictureUrl = it.pictureUrl
            itemList = it.digitalItemList
        }
        LiveEventBus.get(DigitalMultiAngleEvent::class.java).observe(this) {
            itemList = it.digitalItemList
        }
        // Added to disposables so the subscription ends with the activity instead of finishing a
        // destroyed screen.
        disposables.add(
            RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { finish() }
        )
    }

    override fun getViewBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityDigitalMvOrderBinding.inflate(inflater)
    }

    companion object
}
