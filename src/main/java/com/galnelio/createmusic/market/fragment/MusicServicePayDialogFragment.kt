/*
 * Shows a payment dialog where the user picks a product type, then a product within it, then pays
 * through WeChat. initView wires the type list and the pay button and asks the view model for
 * product types. The productTypes observer preselects the first type and requests its products.
 * The products observer rebuilds the product row, preselects the first product and stores it in
 * selectedProduct, which the pay button reads to create an order. The order observer passes the
 * order to WeChat pay, and a WXPaySuccessEvent on RxBus opens the order screen.
 */
package com.galnelio.createmusic.market.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.fragment.BaseDialogFragment
import com.galnelio.createmusic.databinding.DialogFragmentMusicServicePayBinding
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.market.adapter.MusicServicePayAdapter
import com.galnelio.createmusic.market.model.MusicServiceProductModel
import com.galnelio.createmusic.market.model.MusicServiceProductTypeModel
import com.galnelio.createmusic.market.view.MusicServiceProductItemView
import com.galnelio.createmusic.market.viewmodel.MusicServiceViewModel
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.UiUtil
import io.reactivex.android.schedulers.AndroidSchedulers

class MusicServicePayDialogFragment :
    BaseDialogFragment<DialogFragmentMusicServicePayBinding, MusicServiceViewModel>() {

    companion object {
        fun show(fragmentManager: FragmentManager) {
            MusicServicePayDialogFragment().show(fragmentManager, "MusicServicePayDialogFragment")
        }
    }

    /**
     * Written only by the products observer, either as the first product or as the tapped one. It
     * stays null until a product list arrives, so taps on the pay button do nothing before then.
     */
    private var selectedProduct: MusicServiceProductModel? = null

    private val adapter = MusicServicePayAdapter()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DialogFragmentMusicServicePayBinding {
        return DialogFragmentMusicServicePayBinding.inflate(inflater)
    }

    override fun getViewModelClass(): Class<MusicServiceViewModel> {
        return MusicServiceViewModel::class.java
    }

    override fun initView(view: View) {
        super.initView(view)
        binding.recyclerView.adapter = adapter
        // Two rows that scroll sideways.
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        // The lambda's own adapter parameter hides the field of the same name. The handler clears
        // every type's flag, marks the tapped one and redraws the list.
        adapter.setOnItemClickListener { adapter, _, i ->
            adapter.data.forEach { item ->
                (item as MusicServiceProductTypeModel).isSelect = false
            }
            (adapter.data[i] as MusicServiceProductTypeModel).let { model ->
                model.isSelect = true
                adapter.notifyDataSetChanged()
                // The new list reaches the products observer, which rebuilds the row and moves
                // selectedProduct to that type's first product.
                viewModel.loadProducts(model.id)
            }
        }

        viewModel.loadProductTypes()

        binding.copyrightView.binding.payButton.setOnClickListener {
            selectedProduct?.let {
                // The spinner is hidden again only in the order observer.
                binding.copyrightView.binding.payButton.showLoading()
                viewModel.createOrder(it.id)
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.productTypes.observe(this) {
            // The first product type is preselected and its products are loaded
            it.forEachIndexed { index, model ->
                if (index == 0) {
                    model.isSelect = true
                    // The flag is set before replaceData, so the first type is drawn as selected.
                    // An empty list selects nothing and loads no products.
                    viewModel.loadProducts(model.id)
                }
            }
            adapter.replaceData(it)
        }
        viewModel.products.observe(this) { list ->
            binding.headerLayout.removeAllViews()
            list.forEachIndexed { index, model ->
                val view = MusicServiceProductItemView(requireContext())
                view.setTitle(model.title)
                // The first product is shown and selected by default, the same as the first type.
                if (index == 0) {
                    view.setSelect(true)
                    binding.secondTextView.text = model.subTitle
                    binding.firstTextView.text = model.info
                    binding.copyrightView.setData(model.price)
                    selectedProduct = model
                } else {
                    view.setSelect(false)
                }
                binding.headerLayout.addView(view)
                view.setOnClickListener {
                    // The cast holds because this loop only ever adds MusicServiceProductItemView
                    // children.
                    binding.headerLayout.forEach { child ->
                        (child as MusicServiceProductItemView).setSelect(false)
                    }
                    view.setSelect(true)
                    binding.secondTextView.text = model.subTitle
                    binding.firstTextView.text = model.info
                    binding.copyrightView.setData(model.price)
                    selectedProduct = model
                }
            }
        }
        viewModel.order.observe(this) {
            // The order object is handed to WeChat pay unchanged. Success comes back later as a
            // WXPaySuccessEvent.
            WeChatShareManager.getInstance().pay(it)
            binding.copyrightView.binding.payButton.hideLoading()
        }

        // The event is delivered on the main thread before the order screen opens. The
        // subscription is kept in disposables.
        disposables.add(RxBus.getInstance()
            .observeEvents(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                OpenMainActivityUtil.openMainOrder(requireContext())
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // Bottom-aligned, full width, two thirds of the screen height
        val window = dialog?.window
        window?.setNavigationBarColor(ContextCompat.getColor(requireContext(), R.color.black))
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Two thirds of the screen height, truncated. For example, a 1920 px screen gives 1280 px.
        params?.height = (UiUtil.getScreenHeight(requireContext()) * 2.0f / 3).toInt()
        window?.attributes = params
        // A transparent window background leaves only the layout's own background visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
