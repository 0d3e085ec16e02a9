package com.galnelio.createmusic.createcenter.fragment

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

        fun showDialog(fragmentManager: FragmentManager) {
            val rechargeFragment = AiMusicRechargeFragment()
            rechargeFragment.show(fragmentManager, "AiMusicRechargeFragment")
        }

    }

    /**
     * Set once a ticket exchange event or a WeChat pay success arrives; onDismiss then skips
     * posting ReceivedSunoTicketEvent.
     */
    private var ticketReceived = false

    override val viewModelClass: Class<*>
        get() = AiMusicRechargeViewModel::class.java

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAiMusicRechargeBinding {
        // inflated without a parent
        return FragmentAiMusicRechargeBinding.inflate(inflater)
    }

    override fun initData() {
        viewModel.getSunoTicketProductList()
        viewModel.productList.observe(this) {
            // Always selects the first child of layoutProduct, so it assumes the product views are
            // already present when the list arrives; a different child type there would throw
            // ClassCastException.
            selectProduct(viewBinding.layoutProduct.getChildAt(0) as AiMusicProductItemView)
        }

        viewModel.wechatOrderResult.observe(this) {
            showToast("请支付")
        }

        viewModel.orderFailed.observe(this) {
            showToast("支付失败")
        }

        viewModel.getUserInfo()

        viewModel.userInfo.observe(this) {
            // Missing counts show as 0 instead of the text "null".
            viewBinding.tvPoints.text = "Suno高级账号，剩余点数${it.sunoPoints ?: 0}"
            viewBinding.tvTicket.text = "${it.sunoTicket ?: 0}"
        }

        LiveEventBus.get(BuyAiTicketExchangeEvent::class.java).observe(this) {
            ticketReceived = true
        }

        // The subscription is added to disposables so it can be released with the dialog rather
        // than outliving it.
        RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showToast("支付成功")
                ticketReceived = true
            }.let {
                disposables.add(it)
            }
    }

    override fun initListeners(view: View) {
        super.initListeners(view)
        viewBinding.btnSubmit.setOnClickListener {
            if (viewModel.selectedProduct != null) {
                viewModel.rechargeTicket()
            } else {
                showToast("请选择充值项")
            }
        }
        viewBinding.layoutClose.setOnClickListener {
            dismiss()
        }
        viewBinding.tvTicket.setOnClickListener {
            dismiss()
        }
        viewBinding.tvPoints.setOnClickListener {
            dismiss()
        }
        viewBinding.tvAgreement.setOnClickListener {
        }


    }

    private fun selectProduct(view: AiMusicProductItemView) {
        // Resets every product view to the unselected background before the chosen one is
        // highlighted, so exactly one item looks selected.
        val childCount = viewBinding.layoutProduct.childCount
        for(i in 0 until childCount) {
            if (viewBinding.layoutProduct.getChildAt(i) is AiMusicProductItemView) {
                (viewBinding.layoutProduct.getChildAt(i) as AiMusicProductItemView).setBackground(R.drawable.suno_ticket_recharge_selector_bg)
            }
        }
        // The submit button reads this value; until a product is selected, rechargeTicket is not
        // called.
        viewModel.selectedProduct = view.getAiMusicProduct()
        view.setBackground(R.drawable.suno_ticket_recharge_selected_bg)
    }

    /**
     * Runs on every dismiss path (close, ticket or points tap, back), so the event fires whenever
     * the dialog closes without a purchase or exchange.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!ticketReceived) {
            val intent = ReceivedSunoTicketEvent()
            LiveEventBus.get(ReceivedSunoTicketEvent::class.java).post(intent)
        }
    }
}
