package com.galnelio.createmusic.work.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityGetAccompanyBinding
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.viewmodel.GetAccompanyViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 购买伴奏
 */
class GetAccompanyActivity : BaseActivity<ActivityGetAccompanyBinding, GetAccompanyViewModel>() {
    // 作品Id
    var workId: String? = ""

    // suno Id
    var sunoId: String? = ""

    companion object {

        /**
         *
         * @param context
         * @param workId 作品Id
         * @param sunoId suno里面的id
         * @param returnToDraft 是否返回草稿箱，是的话需要加这个字段
         */
        fun start(context: Context, workId: String?, sunoId: String?, returnToDraft: Boolean) {
            val intent = Intent(context, GetAccompanyActivity::class.java)
            intent.putExtra("key_work_id", workId)
            intent.putExtra("key_suno_id", sunoId)
            intent.putExtra("key_return_to_draft", returnToDraft)
            context.startActivity(intent)
        }
    }

    override fun getViewModelClass(): Class<GetAccompanyViewModel> {
        return GetAccompanyViewModel::class.java
    }

    override fun initView() {
        // These replace the empty-string defaults; a missing extra makes them null.
        workId = intent.getStringExtra("key_work_id")
        sunoId = intent.getStringExtra("key_suno_id")

        // 点击支付
        binding.d.setOnClickBuyListener {
            if (binding.d.isCheckLicense) {
                // 进行购买
                viewModel.buyProduct(LocalStorage.userId, viewModel.userInfoLiveData.value?.licensee)
            } else {
                // 错误提示
                CTMToast.showOtherStyledToast("请先填写被授权人信息")
                val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
                val translationX: ObjectAnimator = ObjectAnimator
                    .ofFloat(
                        binding.d, "translationX", binding.d.translationX,
                        -binding.d.width / 10f, binding.d.translationX,
                        binding.d.width / 10f, binding.d.translationX
                    )
                translationX.duration = 400
                translationX.interpolator = LinearInterpolator()
                translationX.start()
                vibrator.vibrate(200)
            }
        }
    }

    override fun initViewModel() {
        viewModel.getSunoAccompanyProduct()

        viewModel.getUserInfo()

        viewModel.userInfoLiveData.observe(this) {

            if (!it.licenseholder.isNullOrEmpty()) {
                binding.d.setUserInfo(it.copyrightLicensee)
            }
        }

        viewModel.accompanyProductLiveData.observe(this) {
            // 价格
            binding.b.text = "￥${it.price}"
        }

        viewModel.workInfoLiveData.observe(this) {
            binding.c.setUrl(it.covering?.url)
        }

        // When a Suno work arrives, it overwrites the price and cover set by the product and work
        // observers, whichever arrived first.
        viewModel.sunoWorkLiveData.observe(this) {
            // 价格
            binding.b.text = "￥${it.accompaniment.price}"
            binding.c.setUrl(it.accompaniment.covering.url)
            binding.c.setData(it)
        }

        viewModel.buyResultLiveData.observe(this) {
            if (it) {
                // A successful buy closes the screen; failure shows a toast and keeps it open.
                finish()
            } else {
                // 支付失败
                CTMToast.showOtherStyledToast("购买失败")
            }
        }

        // 购买成功
        RxBus.getInstance().observeEvents(BuyProductSuccessEvent::class.java).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe {
            CTMToast.showOtherStyledToast("支付成功")
            // On the purchase event, the work's product info is updated with the event task id,
            // then the success screen opens. This screen is not finished here.
            viewModel.updateWorkProductInfo(LocalStorage.userId, it.taskId)
            GetAccompanySuccessActivity.startWithTaskId(this, workId, it.taskId, false)
        }.let { disposables.add(it) }
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityGetAccompanyBinding.inflate(inflater)
    }
}
