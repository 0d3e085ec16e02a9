package com.galnelio.createmusic.createcenter.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.createcenter.event.DigitalMultiAngleEvent
import com.galnelio.createmusic.createcenter.event.DigitalPictureEvent
import com.galnelio.createmusic.createcenter.model.DigitalMvProductModel
import com.galnelio.createmusic.createcenter.viewmodel.DigitalMvOrderViewModel
import com.galnelio.createmusic.databinding.ActivityDigitalMvOrderBinding
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.ReportUserUtil
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Order screen for a digital MV of one work (object id + object type from the starter). The
 * product list decides whether photos are needed (type 0: one digital-human photo picked in
 * DigitalMVActivity, type 2: multi-angle photos, type 1: none). Paying publishes an AI song first
 * when the object is a "suno" work, uploads the zipped photos when there are any, then creates and
 * pays the order (DigitalMvProductClickListener 3 → publish listeners → DigitalMvProductDataCallback).
 * Closes the flow once a WeChat payment success event arrives.
 */
class DigitalMvProductActivity :
    BaseActivity<ActivityDigitalMvOrderBinding, DigitalMvOrderViewModel>() {

    companion object {
        const val initialFlag = 0

        /** objectType "suno" means objectId is an AI song that is published before ordering. */
        @JvmStatic
        fun start(context: Context, objectId: String, objectType: String) {
            context.startActivity(
                Intent(context, DigitalMvProductActivity::class.java)
                    .putExtra("key_object_id", objectId)
                    .putExtra("key_object_type", objectType)
            )
        }
    }

    /**
     * Sent to the server as "1" or "0" when the order is created; chosen with the two radio
     * images (b = regenerate, c = keep).
     */
    var isRegenerate: Boolean = false
    var productModel: DigitalMvProductModel? = null

    /** The object id from the starter (the work, or the AI song before publishing). */
    val titleText: String? by lazy { DigitalMvIntentExtraProvider(this, 0).invoke() as String? }

    /** The object type from the starter; "suno" needs publishing first. */
    val lazyDescription: Lazy<String?> = lazy { DigitalMvIntentExtraProvider(this, 1).invoke() as String? }

    /** Local path of the digital-human photo (type 0 products); null or empty when none. */
    @JvmField
    var currentText: String? = null

    /** Local paths of the multi-angle photos (type 2 products); null until the event arrives. */
    @JvmField
    var itemList: ArrayList<String>? = null
    var workId: String? = ""

    override fun getViewModelClass(): Class<DigitalMvOrderViewModel> {
        return DigitalMvOrderViewModel::class.java
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityDigitalMvOrderBinding {
        return ActivityDigitalMvOrderBinding.inflate(inflater)
    }

    override fun initView() {
        // Back first closes the showcase video when it is open (DataCallback 1).
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                DigitalMvProductDataCallback(this@DigitalMvProductActivity, 1).invoke(this)
            }
        }
        onBackPressedDispatcher.addCallback(this, backCallback)

        ReportUserUtil.reportUserEvent("DigitalMvProduct")
        lifecycle.addObserver(binding.videoPlayer)

        binding.layoutBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.ivRegenerate.setOnClickListener(DigitalMvProductClickListener(this, 0))
        binding.ivOriginalSong.setOnClickListener(DigitalMvProductClickListener(this, 1))
        binding.layoutPicture.setOnClickListener(DigitalMvProductClickListener(this, 2))
        binding.payBottomView.payButton.setOnClickListener(DigitalMvProductClickListener(this, 3))
    }

    override fun initData() {
        viewModel.getPersonalMvProductList()
        viewModel.getTextContent("digitalMVNotice2")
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
        viewModel.productList.observe(this) { DigitalMvProductDataCallback(this, 0).invoke(it) }
        viewModel.textContent.observe(this) { DigitalMvProductDataCallback(this, 2).invoke(it) }
        // A new token zips and uploads the photos; the order is created from the upload success.
        viewModel.pickToken.observe(this) { DigitalMvProductDataCallback(this, 3).invoke(it) }
        viewModel.publishOrderResult.observe(this) { DigitalMvProductDataCallback(this, 4).invoke(it) }
        viewModel.aliOrderResult.observe(this) { DigitalMvProductDataCallback(this, 5).invoke(it) }
        viewModel.publishFailed.observe(this) { DigitalMvProductDataCallback(this, 6).invoke(it) }
        LiveEventBus.get(DigitalPictureEvent::class.java)
            .observe(this, DigitalMvProductObserver(this, 0) as Observer<DigitalPictureEvent>)
        LiveEventBus.get(DigitalMultiAngleEvent::class.java)
            .observe(this, DigitalMvProductObserver(this, 1) as Observer<DigitalMultiAngleEvent>)
        // Added to disposables so the subscription ends with the activity.
        disposables.add(
            RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { DigitalMvProductDataCallback(this, 7).invoke(it) }
        )
    }

}
