/*
 * Shows a bottom-sheet dialog for buying Suno tickets: it loads the product list and the user's
 * account, shows the balances, and sends a recharge for whichever product is selected.
 * `selectProduct` stores the chosen product in `viewModel.selectedProduct`, and the submit button
 * reads it from there. Order and payment results arrive through view-model LiveData, and payment
 * success arrives through RxBus; each is passed to an `AiMusicRechargeCallback` with a numeric
 * kind. The `ticketReceived` flag is set from `BuyAiTicketExchangeEvent`. On dismiss,
 * `ReceivedSunoTicketEvent` is posted unless that flag was set.
 */
package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.basemodel.UserInfo2Model

import com.galnelio.createmusic.weight.CTMToast

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.fragment.BaseBottomDialogFragment
import com.galnelio.createmusic.createcenter.event.BuyAiTicketExchangeEvent
import com.galnelio.createmusic.createcenter.view.AiMusicProductItemView
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicRechargeViewModel
import com.galnelio.createmusic.databinding.FragmentAiMusicRechargeBinding
import com.galnelio.createmusic.home.event.ReceivedSunoTicketEvent
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import com.jeremyliao.liveeventbus.LiveEventBus

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Suno Ticket购买页
 */
class AiMusicRechargeFragment : BaseBottomDialogFragment<FragmentAiMusicRechargeBinding, AiMusicRechargeViewModel>() {

    companion object {

        /**
         * Builds a new instance on every call and shows it under a fixed tag, so repeated calls
         * can stack more than one dialog.
         */
        fun showDialog(fragmentManager: FragmentManager) {
            val rechargeFragment = AiMusicRechargeFragment()
            rechargeFragment.show(fragmentManager, "AiMusicRechargeFragment")
        }

    }

    /**
     * Set only by the `BuyAiTicketExchangeEvent` observer and read in `onDismiss`; nothing here
     * resets it to false.
     */
    var ticketReceived = false

    override fun getViewModelClass(): Class<AiMusicRechargeViewModel> =
        AiMusicRechargeViewModel::class.java

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAiMusicRechargeBinding {
        // inflated without a parent
        return FragmentAiMusicRechargeBinding.inflate(inflater)
    }

    override fun initData() {
        // The request is sent before the observer is added, but LiveData hands the latest value to
        // an observer once it becomes active, so an early result is still delivered.
        viewModel.getSunoTicketProductList()
        // AiMusicRechargeCallback 1 adds one product view per item and selects the first.
        viewModel.productList.observe(this) {
            AiMusicRechargeCallback(this, 1).invoke(it)
        }

        // The WeChat order is paid (AiMusicRechargeCallback 2).
        viewModel.wechatOrderResult.observe(this) {
            // The toast is shown first, then the order result is handed to the callback.
            CTMToast.showOtherStyledToast("请支付")
            AiMusicRechargeCallback(this, 2).invoke(it)
        }

        viewModel.orderFailed.observe(this) {
            CTMToast.showOtherStyledToast("支付失败")
            AiMusicRechargeCallback(this, 3).invoke(it)
        }

        // Same pattern as the product list: the request goes out, then the observer below picks up
        // the latest value.
        viewModel.getUserInfo()

        viewModel.userInfo.observe(this) {
            // A value that is not a `UserInfo2Model`, or one with a null account, shows 0 in both
            // text views, and the callback is skipped.
            val account = (it as? UserInfo2Model)?.userAccount
            viewBinding.tvPoints.text = "Suno高级账号，剩余点数${account?.remindActivityTicketNum ?: 0}"
            viewBinding.tvTicket.text = "${account?.sunoTicket ?: 0}"
            // The coin exchange entry shows only for a positive balance (AiMusicRechargeCallback 4).
            if (it is UserInfo2Model) AiMusicRechargeCallback(this, 4).invoke(it)
        }

        // Tied to this fragment's lifecycle, so events are only observed while the dialog is
        // alive.
        LiveEventBus.get(BuyAiTicketExchangeEvent::class.java).observe(this) {
            ticketReceived = true
        }

        // Events are moved to the main thread because the handler shows a toast and touches the
        // dialog. The subscription goes into `disposables` so it can be disposed with the others.
        RxBus.getInstance().toFlowable(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                CTMToast.showOtherStyledToast("支付成功")
                // Paid: remember it and close (AiMusicRechargeCallback 0).
                AiMusicRechargeCallback(this, 0).invoke(it)
            }.let {
                disposables.add(it)
            }
    }

    override fun initListeners(view: View) {
        super.initListeners(view)
        viewBinding.btnSubmit.setOnClickListener {
            // `selectedProduct` stays null until `selectProduct` has run at least once.
            if (viewModel.selectedProduct != null) {
                viewModel.rechargeTicket()
            } else {
                CTMToast.showOtherStyledToast("请选择充值项")
            }
        }
        // The close area, the ticket count and the points text all just dismiss, which triggers
        // `onDismiss` below.
        viewBinding.layoutClose.setOnClickListener {
            dismiss()
        }
        viewBinding.tvTicket.setOnClickListener {
            dismiss()
        }
        viewBinding.tvPoints.setOnClickListener {
            dismiss()
        }
        // 购买协议 (AiMusicRechargeClickListener 4); the coin entry opens the exchange (3).
        viewBinding.tvAgreement.setOnClickListener(AiMusicRechargeClickListener(this, 4))
        viewBinding.tvCoin.setOnClickListener(AiMusicRechargeClickListener(this, 3))


    }

    /**
     * Resets every `AiMusicProductItemView` child to the selector background, skipping other
     * children, then marks the tapped view. For example, with three items and the second tapped,
     * items 1 and 3 get the selector background and item 2 gets the selected one.
     */
    fun selectProduct(view: AiMusicProductItemView) {
        val childCount = viewBinding.layoutProduct.childCount
        for(i in 0 until childCount) {
            if (viewBinding.layoutProduct.getChildAt(i) is AiMusicProductItemView) {
                (viewBinding.layoutProduct.getChildAt(i) as AiMusicProductItemView).setBackground(R.drawable.suno_ticket_recharge_selector_bg)
            }
        }
        viewModel.selectedProduct = view.getAiMusicProduct()
        view.setBackground(R.drawable.suno_ticket_recharge_selected_bg)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Unless an exchange event was seen while the dialog was open, `ReceivedSunoTicketEvent`
        // is posted on every dismiss, whether it came from the close button, a text tap or a
        // payment callback.
        if (!ticketReceived) {
            val intent = ReceivedSunoTicketEvent()
            LiveEventBus.get(ReceivedSunoTicketEvent::class.java).post(intent)
        }
    }
}
