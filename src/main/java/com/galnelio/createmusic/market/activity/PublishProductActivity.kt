package com.galnelio.createmusic.market.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.databinding.ActivityPublishProductBinding
import com.galnelio.createmusic.market.event.PublishOrderCreatedEvent
import com.galnelio.createmusic.market.fragment.PublishProductHost
import com.galnelio.createmusic.market.viewmodel.PublishProductViewModel
import com.galnelio.createmusic.pay.model.AliOrderModel
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.song.event.LicenseSetUserSuccess
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.song.model.LicenseeUserModel
import com.galnelio.createmusic.utils.AliPayHelper
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.weight.CTMToast
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * 作品发行。必须通过 start(objectType, objectId) 携带参数启动。
 */
class PublishProductActivity : BaseActivity<ActivityPublishProductBinding>(), PublishProductHost {

    override fun getViewBinding(): ActivityPublishProductBinding = ActivityPublishProductBinding.inflate(layoutInflater)

    private val enabled: Boolean = true

    private val objectType: String by lazy { intent.getStringExtra("key_object_type").orEmpty() }
    private val objectId: String by lazy { intent.getStringExtra("key_object_id").orEmpty() }
    private val sourceMessageId: String by lazy { intent.getStringExtra("sourceMessageId").orEmpty() }

    private val fragments: List<Fragment> by lazy {
        arrayListOf(
            PublishPolicyFragment(),
            PublishPolicyFragment()
        )
    }

    private var currentPage: Int = 0
    private var licensee: LicenseeUserModel? = null

    // Store prices with individual enabled state for each page
    private val prices = IntArray(publishTypes.size) { 0 } // Default prices: 0 for both tabs
    private val payEnabled = BooleanArray(publishTypes.size) { false } // Pay button enabled state for each page

    private val viewModel: PublishProductViewModel by viewModels()

    override fun onInitListener() {
        disposables.add(
            RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    openPublishSongInfo()
                })
        )

        disposables.add(
            RxBus.getInstance().observeEvents(LicenseSetUserSuccess::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    licensee = it.licenseeUserModel
                })
        )
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        if (objectId.isBlank()) {
            finish()
            return
        }

        ViewCompat.setOnApplyWindowInsetsListener(getBinding().titleBar) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, systemBars.top, view.paddingRight, view.paddingBottom)
            insets
        }
        getBinding().titleBar.setRightText("在线客服", View.OnClickListener { SpeechActivity.startSpeech() })
        getBinding().titleBar.getTextRight().setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_customer_service, 0, 0, 0)
        getBinding().titleBar.getTextRight().setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp_4))

        getBinding().viewPager.setAdapter(object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment = fragments[position]
            override fun getItemCount(): Int = fragments.size
        })
        getBinding().viewPager.setOffscreenPageLimit(fragments.size)

        TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = publishTypes[position]
        }).attach()

        getBinding().viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                updatePriceDisplay()
            }
        })

        getBinding().licenseUserView.setOnClickListener {
            startActivity(Intent(this, SearchLicenseUserActivity::class.java))
        }

        // Pay button creates the publish order for the current tab
        getBinding().paymentBottomView.setOnPayClickListener {
            if (objectType.isBlank() || objectId.isBlank()) {
                return@setOnPayClickListener
            }
            val shouldLogin = !SoundRecordMMKV.isLOGEDIN() || SoundRecordMMKV.getUID().isNullOrBlank()
            if (shouldLogin) {
                ARouter.getInstance().build(Routerpath.WORK_QUICK_LOGIN_ACTIVITY)
                    .withString("key_object_type", objectType)
                    .withString("key_object_id", objectId)
                    .withString("sourceMessageId", sourceMessageId)
                    .navigation()
                return@setOnPayClickListener
            }
            getBinding().paymentBottomView.binding.textPay.showLoading()
            val isPersonal = currentPage == 1
            val importInfoId = if (isPersonal && licensee != null) {
                licensee!!.importInfoId
            } else {
                null
            }
            viewModel.createPublishOrder(
                type = if (isPersonal) SaasApiJ.APP_PAY_TYPE_WECHAT else SaasApiJ.APP_PAY_TYPE_ALI_PAY,
                isPersonal = isPersonal,
                importInfoId = importInfoId,
                objectType = objectType,
                objectId = objectId,
                resourceIds = emptyList()
            )
        }

        getBinding().paymentBottomView.setOnProtocolClickListener {
            if (TextUtils.isEmpty(BaseAPPlication.AGREEMENT)) {
                return@setOnProtocolClickListener
            }
            ARouter.getInstance().build(Routerpath.SONG_H5_ACTIVITY)
                .withString("name", BaseAPPlication.AGREEMENT)
                .navigation()
        }

        updatePriceDisplay()
    }

    override fun onInitView() {
        viewModel.licensee.observe(this) { data ->
            licensee = data
        }

        viewModel.getLicensee()
    }

    override fun isAiMusicActivity(): Boolean = enabled

    private fun openPublishSongInfo() {
        if (objectType.isBlank() || objectId.isBlank()) {
            return
        }
        val intent = Intent(this, PublishSongInfoActivity::class.java)
        intent.putExtra("key_object_type", objectType)
        intent.putExtra("key_object_id", objectId)
        startActivity(intent)
    }

    private fun updatePriceDisplay() {
        getBinding().paymentBottomView.setPrice(prices[currentPage])
        // Set the pay button enabled state based on current page
        getBinding().paymentBottomView.setPayEnabled(payEnabled[currentPage])
    }

    override fun startAliPay(order: AliOrderModel) {
        val orderStr = order.orderStr
        if (orderStr.isNullOrBlank()) {
            showPayError("支付宝支付参数异常，请稍后重试")
            return
        }
        if (sourceMessageId.isNotBlank()) { RxBus.getInstance().post(PublishOrderCreatedEvent(sourceMessageId)) }
        AliPayHelper.pay(this, getBinding().paymentBottomView.binding.textPay, orderStr, this::openPublishSongInfo)
    }

    override fun showPayError(message: String) {
        getBinding().paymentBottomView.binding.textPay.stopLoading()
        CTMToast.showOtherStyledToast(if (message.isBlank()) "购买失败，请重试" else message)
    }

    override fun updatePayState(index: Int, price: Int, isEnabled: Boolean) {
        if (index in prices.indices) {
            prices[index] = price
            payEnabled[index] = isEnabled
            if (currentPage == index) {
                updatePriceDisplay()
            }
        }
    }

    override fun startWechatPay(order: WechatOrderModel) {
        getBinding().paymentBottomView.binding.textPay.stopLoading()
        if (sourceMessageId.isNotBlank()) { RxBus.getInstance().post(PublishOrderCreatedEvent(sourceMessageId)) }
        WeChatShareManager.getInstance().pay(order)
    }

    override fun isFitsSystemWindows(): Boolean = false

    companion object {
        val publishTypes = arrayOf("机构发行", "个人发行")

        fun startForWork(context: Context, workId: String?) {
            start(context, "work", workId, null)
        }

        fun start(context: Context, objectType: String, objectId: String?, sourceMessageId: String?) {
            if (objectId.isNullOrBlank()) {
                return
            }
            val intent = CommonUtils.createIntentWithExtra(context, PublishProductActivity::class.java, "key_object_type", objectType)
            intent.putExtra("key_object_id", objectId)
            intent.putExtra("sourceMessageId", sourceMessageId)
            context.startActivity(intent)
        }
    }
}
