/*
 * Bottom sheet that shows the user's coin balance and a row of purchasable products, lets the user
 * pick one, and buys it through the view model. initData starts the user info and product list
 * requests and observes their LiveData. Each product becomes an AiProductItemView added to
 * binding.layout, and the first one is preselected. selectProduct stores the choice in
 * viewModel.selectedProduct before any buyProduct call, which comes from the submit button or from
 * an RxBus BuyProductSuccessEvent. A paySuccess emission posts BuyAiRechargeSuccessEvent on
 * LiveEventBus and closes the dialog.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.fragment.BaseBottomDialogFragment
import com.galnelio.createmusic.createcenter.event.BuyAiRechargeSuccessEvent
import com.galnelio.createmusic.createcenter.view.AiProductItemView
import com.galnelio.createmusic.createcenter.viewmodel.AiCreatingAccompanyRechargeViewModel
import com.galnelio.createmusic.databinding.FragmentAiCreatingAccompanyRechargeBinding
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.UiUtil
import com.jeremyliao.liveeventbus.LiveEventBus

import io.reactivex.android.schedulers.AndroidSchedulers

class AiCreatingAccompanyRechargeFragment :
    BaseBottomDialogFragment<FragmentAiCreatingAccompanyRechargeBinding, AiCreatingAccompanyRechargeViewModel>() {

    override fun getViewModelClass() = AiCreatingAccompanyRechargeViewModel::class.java

    override fun initData() {
        super.initData()
        // Both requests are fired before the observers are attached; the results still arrive
        // through the observed LiveData.
        viewModel.requestUserInfo()
        viewModel.requestProductList()
        viewModel.userInfo.observe(this) {userModel ->
            binding.firstText.text = "余额:${userModel.userAccount.coin}音符"
        }
        viewModel.productList.observe(this) { list ->
            val dp = UiUtil.dpToPx(7)
            // Three items share the width, with two gaps of dp between them; for example, a 330px
            // layout with dp = 21px gives (330 - 42) / 3 = 96px per item.
            val realWidth = ((binding.layout.width - dp * 2) / 3).toInt()
            for (i in 0 until list.size) {
                val itemView = AiProductItemView(requireContext())
                itemView.setWidth(realWidth)
                itemView.setData(list[i])
                binding.layout.addView(itemView)

                // Only items after the first get a left margin, so gaps fall only between items.
                // The cast relies on addView having given the child LinearLayout.LayoutParams.
                if (i != 0) {
                    (itemView.layoutParams as LinearLayout.LayoutParams).leftMargin = dp.toInt()
                }

                // This runs after addView because selectProduct walks the layout's children to
                // reset their backgrounds, and the new item must already be among them.
                if (i == 0) {
                    selectProduct(itemView)
                }

                itemView.setOnClickListener { selectProduct(itemView) }
            }

        }

        viewModel.paySuccess.observe(this) {
            LiveEventBus.get(BuyAiRechargeSuccessEvent::class.java).post(BuyAiRechargeSuccessEvent())
            dismiss()
        }

        // The subscription is held in disposables so it can be disposed with the fragment. It is
        // observed on the main thread because buyProduct is handed the activity.
        disposables.add(
            RxBus.getDefault()
                .toFlowable(BuyProductSuccessEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.buyProduct(requireActivity())
                }
        )
    }

    override fun initListener(view: View) {
        super.initListener(view)

        binding.submitButton.setOnClickListener {
            viewModel.buyProduct(requireActivity())
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAiCreatingAccompanyRechargeBinding {
        return FragmentAiCreatingAccompanyRechargeBinding.inflate(inflater)
    }

    private fun selectProduct(itemView: AiProductItemView) {
        // Every AiProductItemView child is first reset to the unselected background, so only the
        // tapped item ends up highlighted.
        for (i in 0 until binding.layout.childCount) {
            if (binding.layout.getChildAt(i) is AiProductItemView) {
                val view = binding.layout.getChildAt(i) as AiProductItemView
                view.setBackground(R.drawable.bg_ai_creating_accompany_recharge_item)
            }
        }
        viewModel.selectedProduct = itemView.product
        // If the selected product is null, the safe call prints "null" in the count text.
        binding.secondText.text = "可生成次数: ${viewModel.selectedProduct?.times}次"
        itemView.setBackground(R.drawable.bg_ai_creating_accompany_recharge_item_selected)
    }

    companion object {}
}
