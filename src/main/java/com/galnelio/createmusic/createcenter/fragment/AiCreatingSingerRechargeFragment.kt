/*
 * A bottom dialog for buying AI generation packs: it loads the user's balance and the product
 * list, builds one row per product, and keeps the chosen product in viewModel.product. The buy
 * button buys that product. A non-null buy result is posted on RxBus as a BuyProductSuccessEvent.
 * The dialog subscribes to that same event and dismisses itself, so a successful purchase closes
 * it, and so does any other poster of the event.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.fragment.BaseBottomDialogFragment
import com.galnelio.createmusic.createcenter.view.AiProductItemView
import com.galnelio.createmusic.createcenter.viewmodel.AiCreatingSingerRechargeViewModel
import com.galnelio.createmusic.databinding.FragmentAiCreatingSingerRechargeBinding
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent
import com.galnelio.createmusic.utils.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers

class AiCreatingSingerRechargeFragment :
    BaseBottomDialogFragment<FragmentAiCreatingSingerRechargeBinding, AiCreatingSingerRechargeViewModel>() {

    override fun initData() {
        viewModel.getUserInfo()
        viewModel.getAiProductList()
        viewModel.userInfo.observe(this) {
            viewBinding.infoTv.text = "余额：${it?.userAccount?.coin.toString()}"
        }
        viewModel.aiProductList.observe(this) {
            // A null or empty list leaves the rows already shown untouched.
            if (!it.isNullOrEmpty()) {
                viewBinding.productLayout.removeAllViews()
                // Converts dp to pixels. At density 3, each row is 66 × 3 = 198 px tall with a 24
                // px gap below it.
                val density = resources.displayMetrics.density
                for (item in it) {
                    val product = AiProductItemView(requireContext())
                    // The product id is kept as the row's tag, and the row carries the full
                    // product for selectProduct.
                    product.tag = item.id
                    product.product = item
                    product.setOnClickListener {
                        selectProduct(product)
                    }
                    viewBinding.productLayout.addView(
                        product,
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            (66 * density).toInt()
                        ).apply {
                            bottomMargin = (8 * density).toInt()
                        })
                    // Auto-selects the first item only when nothing is chosen yet, so a
                    // rebuilt list keeps the user's earlier pick in the view model.
                    if (item == it.first() && viewModel.product == null) {
                        selectProduct(product)
                    }
                }
            }
        }
        // A null result posts nothing, so only a non-null buy result closes the dialog.
        viewModel.buyResult.observe(this) {
            if (it != null) {
                RxBus.getInstance().post(BuyProductSuccessEvent())
            }
        }
        // The event is delivered on the main thread because dismiss() touches the fragment and its
        // views.
        val disposable = RxBus.getInstance().toFlowable(BuyProductSuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                dismiss()
            }
        // The subscription is held in the base class's disposables rather than disposed here.
        disposables.add(disposable)
    }

    override fun initListeners(view: View) {
        super.initListeners(view)
        viewBinding.buyButton.setOnClickListener {
            // If no product has been selected, tapping buy does nothing.
            viewModel.product?.let {
                viewModel.buyProduct(it)
            }
        }
    }

    /**
     * Clears the highlight on every product row, stores the clicked row's product as the one to
     * buy, shows its generation count, then highlights the clicked row. Resetting first means
     * exactly the clicked row ends up highlighted, even when it was already selected. Child views
     * that are not AiProductItemView are skipped.
     */
    fun selectProduct(view: AiProductItemView) {
        for (index in 0 until viewBinding.productLayout.childCount) {
            if (viewBinding.productLayout.getChildAt(index) is AiProductItemView) {
                (viewBinding.productLayout.getChildAt(index) as AiProductItemView).setBackground(R.drawable.bg_ai_product_unselected)
            }
        }
        viewModel.product = view.product
        viewBinding.timesText.text = "可生成次数: ${viewModel.product?.times}次"
        view.setBackground(R.drawable.bg_ai_product_selected)
    }

    override fun getViewModelClass(): Class<AiCreatingSingerRechargeViewModel> {
        return AiCreatingSingerRechargeViewModel::class.java
    }

    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        return FragmentAiCreatingSingerRechargeBinding.inflate(inflater)
    }

    companion object {}
}
