/*
 * Shows one page-loaded list of orders. The status value from the arguments seeds the view model.
 * PageListHelper then ties the recycler view, adapter and view model together for paging.
 */
package com.galnelio.createmusic.order.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.recycler.PageListHelper
import com.galnelio.createmusic.databinding.FragmentOrderListBinding
import com.galnelio.createmusic.home.activity.DelegatingClickListener
import com.galnelio.createmusic.order.adapter.OrderListAdapter
import com.galnelio.createmusic.order.model.OrderListItemModel
import com.galnelio.createmusic.order.viewmodel.OrderListViewModel

class OrderListFragment : BaseFragment<FragmentOrderListBinding>() {


    private val listViewModel: OrderListViewModel by viewModels()

    val listAdapter: OrderListAdapter by lazy {
        OrderListAdapter()
    }

    private var pageListHelper: PageListHelper<*>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentOrderListBinding.inflate(inflater, container, false)

    override fun onInitListener() {
        // Does nothing while pageListHelper is still null, that is, before onInitData has created
        // it.
        pageListHelper?.loadMore()
    }

    override fun onInitData(
        savedInstanceState: Bundle?,
    ) {

        // Bundle.getInt returns 0 for a missing key, so the default of 1 applies only when there
        // is no arguments bundle at all.
        listViewModel.pageNumber = arguments?.getInt("key_status") ?: 1
        binding.let {
            // Passing viewLifecycleOwner ties the helper's observation to the fragment's view, not
            // to the fragment itself.
            pageListHelper = PageListHelper<OrderListItemModel>(it.recyclerView, listAdapter, viewLifecycleOwner, listViewModel)
        }
        // The cast to the item-typed listener is unchecked.
        listAdapter.setOnItemClickListener(DelegatingClickListener(this, 19) as BaseQuickAdapter.OnItemClickListener<OrderListItemModel>)

    }
    companion object{

    }
}
