/*
 * Shows the user's invite-sing income orders in a list and reacts to taps on each row. The
 * fragment owns one adapter and hands it, with the view model, to BasicListHelper. Child clicks
 * are routed by view id: the status view either reloads one order or opens accompaniment
 * selection, and the instruction view loads order details. The row that started a load is kept in
 * selectedPosition so the order-info observer can put the fresh model back into that row. Tapping
 * a row body only posts the row's lyric on LiveEventBus.
 */
package com.galnelio.createmusic.personal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.databinding.FragmentMyInviteSingIncomeBinding
import com.galnelio.createmusic.home.activity.SelectAccompanyWithLyricActivity
import com.galnelio.createmusic.personal.adapter.MyInviteSingIncomeAdapter
import com.galnelio.createmusic.personal.event.MyInviteSingItemClickEvent
import com.galnelio.createmusic.personal.model.SingOrderInfoModel
import com.galnelio.createmusic.personal.viewmodel.MyInviteSingIncomeViewModel
import com.galnelio.createmusic.utils.UiUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class MyInviteSingIncomeFragment :
    BaseFragment<FragmentMyInviteSingIncomeBinding, MyInviteSingIncomeViewModel>() {

    /**
     * A fragment field rather than a view-scoped value, so the same adapter instance is reattached
     * each time onViewCreated runs.
     */
    private val adapter = MyInviteSingIncomeAdapter()

    companion object {

        fun newInstance() = MyInviteSingIncomeFragment()
    }

    override fun getViewModelClass(): Class<MyInviteSingIncomeViewModel> {
        return MyInviteSingIncomeViewModel::class.java
    }

    /**
     * Index of the row waiting for reloaded order info; -1 means no row has asked yet, and the
     * observer then ignores incoming data.
     */
    private var selectedPosition = -1

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        binding.secondRecyclerView.recyclerView.adapter = adapter
        BasicListHelper(
            binding.secondRecyclerView,
            adapter,
            this,
            viewModel
        )

        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (UiUtil.isFastClick()) {
                return@setOnItemChildClickListener
            }
            val item = adapter.data[position] as SingOrderInfoModel
            when (view.id) {
                R.id.tv_order_status -> {
                    // Only showStatus 12 and 13 react here; any other status makes the tap do
                    // nothing. Status 12 records the row before loading so the result replaces it.
                    if (item.showStatus == 12) {
                        selectedPosition = position
                        viewModel.loadOrder(item.id)
                    } else if (item.showStatus == 13) {
                        SelectAccompanyWithLyricActivity.start(
                            requireContext(),
                            item.lyric,
                            true
                        )
                    }
                }

                R.id.tv_order_instruction -> {
                    selectedPosition = position
                    viewModel.loadOrderDetail(item.id)
                }
            }
        }

        // Row taps do not navigate; listeners of MyInviteSingItemClickEvent decide what to do with
        // the lyric.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as SingOrderInfoModel
            LiveEventBus.get(MyInviteSingItemClickEvent::class.java)
                .post(MyInviteSingItemClickEvent(item.lyric))
        }
    }

    override fun observeViewModel() {
        viewModel.orderInfo.observe(this) {
            // The index is never reset, so any later emission also replaces that same row until
            // another tap changes selectedPosition.
            if (selectedPosition != -1) {
                adapter.setData(selectedPosition, it)
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentMyInviteSingIncomeBinding {
        return FragmentMyInviteSingIncomeBinding.inflate(inflater)
    }
}
