package com.galnelio.createmusic.work.activity

import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.pay.model.AliOrderModel
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.work.model.CopyrightProductModel
import com.galnelio.createmusic.work.viewmodel.LicenseeCallback

class CopyrightCallback(
    val activity: CopyrightActivity,
    val kind: Int
) : kotlin.jvm.functions.Function1<Any, Unit> {
    override fun invoke(arg: Any) {
        val it = arg
        when (kind) {
            0 -> {
                val list = it as List<CopyrightProductModel>
                CopyrightActivity.initialPosition
                // The adapter is set on the ViewPager2 before attach(), because TabLayoutMediator
                // needs an adapter at attach time to create the tabs.
                activity.pagerAdapter = CopyrightPagerAdapter(activity, list)
                activity.binding.viewPager.adapter = activity.pagerAdapter
                com.google.android.material.tabs.TabLayoutMediator(
                    activity.binding.tabLayout,
                    activity.binding.viewPager,
                    ActivityCallbackDispatcher(list, 1)
                ).attach()
            }
            1 -> {
                val weChatOrderModel = it as WechatOrderModel
                CopyrightActivity.initialPosition
                WeChatShareManager.getInstance().pay(weChatOrderModel)
                // Loading stops right after the WeChat pay request is handed off, not when payment
                // completes.
                activity.binding.paymentView.getPayButton().stopLoading()
            }
            2 -> {
                val aliOrderModel = it as AliOrderModel
                CopyrightActivity.initialPosition
                val payButton = activity.binding.paymentView.getPayButton()
                // The pay button goes to the helper along with the order string, and this branch
                // does not stop its loading itself.
                com.galnelio.createmusic.utils.AliPayHelper.pay(
                    activity,
                    payButton,
                    aliOrderModel.orderStr,
                    null
                )
            }
            3 -> {
                val success = it as Boolean
                CopyrightActivity.initialPosition
                // The Boolean is read only for its type, so loading stops whether the result is
                // true or false.
                activity.binding.paymentView.getPayButton().stopLoading()
            }
            4 -> {
                val licensee = it as com.galnelio.createmusic.song.model.LicenseeUserModel
                CopyrightActivity.initialPosition
                activity.binding.licenseeView.setData(licensee)
                activity.binding.licenseeView.setOnClickListener(
                    MultiActionClickListener(activity, licensee, 0)
                )
            }
            5 -> {
                val event = it as com.galnelio.createmusic.song.event.WXPaySuccessEvent
                CopyrightActivity.initialPosition
                com.galnelio.createmusic.home.util.OpenMainActivityUtil.openMainOrder(activity)
            }
            else -> {
                val event = it as com.galnelio.createmusic.song.event.LicenseSetUserSuccess
                CopyrightActivity.initialPosition
                val viewModel = activity.viewModel
                val owner = viewModel.owner
                // After the licensee is changed elsewhere, it is fetched again and delivered
                // through LicenseeCallback. The observation is bound to the view model's owner
                // lifecycle.
                com.galnelio.createmusic.network.ApiUtil.getUserApi().getLicensee()
                    .observe(owner, BaseObserver(LicenseeCallback(viewModel)))
            }
        }
    }
}
