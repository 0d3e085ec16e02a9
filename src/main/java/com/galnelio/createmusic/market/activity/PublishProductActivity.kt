/*
 * Hosts the two-tab screen for publishing one work: each tab is a PublishProductFragment built for
 * one publish type, and the activity keeps a price and pay-enabled flag per tab, showing the
 * current tab's values on the shared payment bar. Fragments push their values in through
 * updatePayState, and the pay button passes the chosen pay type to PublishProductEventHandler.
 * Order results return through startAliPay or startWechatPay. Alipay success calls
 * openPublishSongInfo directly, while WeChat success arrives later as a WXPaySuccessEvent on RxBus
 * and also leads to openPublishSongInfo.
 */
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
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.base.WebActivity
import com.galnelio.createmusic.im.ctmim.utils.ChatUtil
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.market.fragment.PublishProductFragment
import com.galnelio.createmusic.song.activity.LicenseUserEditActivity
import com.galnelio.createmusic.utils.CTMPreference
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

    override fun createBinding(): ActivityPublishProductBinding = ActivityPublishProductBinding.inflate(layoutInflater)

    private val enabled: Boolean = true

    /**
     * Absent extras become empty strings, so later checks only need isBlank; the keys must match
     * those written in start().
     */
    private val objectType: String by lazy { intent.getStringExtra("key_object_type").orEmpty() }
    private val objectId: String by lazy { intent.getStringExtra("key_object_id").orEmpty() }
    private val sourceMessageId: String by lazy { intent.getStringExtra("sourceMessageId").orEmpty() }

    // One page per publish type (0 机构发行, 1 个人发行)
    val fragments: List<Fragment> by lazy {
        // FragmentStateAdapter tags its fragments "f" plus the item id, which by default is the
        // position, so after recreation the restored fragments are reused instead of duplicated.
        arrayListOf(
            supportFragmentManager.findFragmentByTag("f0") ?: PublishProductFragment.newInstance(0, objectType, objectId),
            supportFragmentManager.findFragmentByTag("f1") ?: PublishProductFragment.newInstance(1, objectType, objectId)
        )
    }

    /**
     * Index into prices and payEnabled; only the page-change callback changes it.
     */
    var currentPage: Int = 0
    var licensee: LicenseeUserModel? = null

    // Store prices with individual enabled state for each page
    private val prices = IntArray(publishTypes.size) { 0 } // Default prices: 0 for both tabs
    val payEnabled = BooleanArray(publishTypes.size) { false } // Pay button enabled state for each page

    val viewModel: PublishProductViewModel by viewModels()

    override fun onInitListener() {
        // WeChat payment success is only seen here, as an event, unlike the Alipay path, which
        // passes a callback.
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
                    // The event carries no data: reload the licensee from the server
                    viewModel.getLicensee()
                })
        )
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Without an id there is nothing to publish, so the screen closes before any view setup.
        if (objectId.isBlank()) {
            finish()
            return
        }

        // Only the top padding takes the status bar height, so the title bar clears it while
        // keeping its own side and bottom padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.titleBar) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, systemBars.top, view.paddingRight, view.paddingBottom)
            insets
        }
        binding.titleBar.setRightText("在线客服", View.OnClickListener {
            // The chat target comes from the stored service user id, with a fixed fallback when
            // none is stored.
            ChatUtil.openChat("prod:chat:${CTMPreference.getString("key_service_user_id", "7005")}")
        })
        binding.titleBar.getTextRight().setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_customer_service, 0, 0, 0)
        binding.titleBar.getTextRight().setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp_4))

        binding.viewPager.setAdapter(object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment = fragments[position]
            override fun getItemCount(): Int = fragments.size
        })
        // A limit equal to the page count keeps both fragments created while off-screen.
        binding.viewPager.setOffscreenPageLimit(fragments.size)

        TabLayoutMediator(binding.tabLayout, binding.viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = publishTypes[position]
        }).attach()

        // Switching tabs re-reads that tab's stored price and enabled state, so the bar never
        // shows the other tab's values.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                updatePriceDisplay()
            }
        })

        binding.licenseUserView.setOnClickListener {
            // Fill in or edit the licensee (the result comes back as LicenseSetUserSuccess)
            LicenseUserEditActivity.start(this, licensee, 3)
        }

        // Pay button creates the publish order for the current tab
        binding.paymentBottomView.setOnPayClickListener {
            if (objectType.isBlank() || objectId.isBlank()) {
                return@setOnPayClickListener
            }
            // Users who are not logged in go to login, and no order is attempted.
            if (!UserSessionManager.getInstance().isLogin()) {
                LoginNewActivity.start(this)
                return@setOnPayClickListener
            }
            // it is the chosen pay type (0 WeChat, 1 Alipay)
            PublishProductEventHandler(this, 1)(it)
        }

        binding.paymentBottomView.setOnProtocolClickListener {
            WebActivity.launch(this, "https://www.music-app.example/agreement")
        }

        // First paint for page 0 shows the defaults (price 0, pay disabled) until a fragment
        // reports.
        updatePriceDisplay()
    }

    override fun onInitView() {
        // The observer is registered before getLicensee runs, so the loaded licensee is delivered
        // to the handler with mode 0.
        viewModel.licensee.observe(this) { data ->
            PublishProductEventHandler(this, 0)(data)
        }

        viewModel.getLicensee()
    }

    override fun isAiMusicActivity(): Boolean = enabled

    fun openPublishSongInfo() {
        // Same guard as the pay button, since this is also reached from payment callbacks.
        if (objectType.isBlank() || objectId.isBlank()) {
            return
        }
        val intent = Intent(this, PublishSongInfoActivity::class.java)
        intent.putExtra("key_object_type", objectType)
        intent.putExtra("key_object_id", objectId)
        startActivity(intent)
    }

    /**
     * With currentPage 1 and prices [0, 990], the bar shows 990 and the enabled state
     * payEnabled[1].
     */
    private fun updatePriceDisplay() {
        binding.paymentBottomView.setPrice(prices[currentPage])
        // Set the pay button enabled state based on current page
        binding.paymentBottomView.setPayEnabled(payEnabled[currentPage])
    }

    override fun startAliPay(order: AliOrderModel) {
        val orderStr = order.orderStr
        // A blank order string shows an error and stops the button's loading state, so the user
        // can try again.
        if (orderStr.isNullOrBlank()) {
            showPayError("支付宝支付参数异常，请稍后重试")
            return
        }
        // The order-created event is posted only when the screen was opened from a message, and it
        // is posted before payment starts.
        if (sourceMessageId.isNotBlank()) { RxBus.getInstance().post(PublishOrderCreatedEvent(sourceMessageId)) }
        AliPayHelper.pay(this, binding.paymentBottomView.binding.submitButton, orderStr, this::openPublishSongInfo)
    }

    /**
     * Every failure path ends the submit button's loading state, and a blank message falls back to
     * a generic text.
     */
    override fun showPayError(message: String) {
        binding.paymentBottomView.binding.submitButton.stopLoading()
        CTMToast.showOtherStyledToast(if (message.isBlank()) "购买失败，请重试" else message)
    }

    /**
     * An out-of-range index is ignored. A value for the tab that is not visible is stored and
     * shown once that tab is selected: for example, index 1 with price 990 while on page 0 leaves
     * the bar unchanged.
     */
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
        // Loading stops at once because the result comes back later as WXPaySuccessEvent, not
        // through this call.
        binding.paymentBottomView.binding.submitButton.stopLoading()
        if (sourceMessageId.isNotBlank()) { RxBus.getInstance().post(PublishOrderCreatedEvent(sourceMessageId)) }
        WeChatShareManager.getInstance().pay(order)
    }

    fun isFitsSystemWindows(): Boolean = false

    companion object {
        /**
         * Drives tab titles and the size of the per-tab arrays.
         */
        val publishTypes = arrayOf("机构发行", "个人发行")

        fun startForWork(context: Context, workId: String?) {
            start(context, "work", workId, null)
        }

        fun start(context: Context, objectType: String, objectId: String?, sourceMessageId: String?) {
            // Blank ids are dropped here, before launch, and onInitData repeats the same check for
            // intents built elsewhere.
            if (objectId.isNullOrBlank()) {
                return
            }
            val intent = CommonUtils.createIntentWithExtra(context, PublishProductActivity::class.java, "key_object_type", objectType)
            intent.putExtra("key_object_id", objectId)
            // A null sourceMessageId is read back as null by getStringExtra, and the lazy property
            // turns it into an empty string.
            intent.putExtra("sourceMessageId", sourceMessageId)
            context.startActivity(intent)
        }
    }
}
