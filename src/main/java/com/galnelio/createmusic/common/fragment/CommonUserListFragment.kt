/*
 * Shows a keyword-filtered user list: the keyword argument goes into CommonUserListViewModel, a
 * UserListAdapter is attached to the recycler, and BasicListHelper ties the recycler, adapter,
 * fragment and view model together. Follow events from RxBus are handled on the main thread
 * against the same adapter, and the subscription lives in compositeDisposable so the base
 * fragment's disposal ends it.
 */
package com.galnelio.createmusic.common.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.event.FollowEvent
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.common.viewmodel.CommonUserListViewModel
import com.galnelio.createmusic.databinding.FragmentCommonListBinding
import com.galnelio.createmusic.personal.adapter.UserListAdapter
import com.galnelio.createmusic.utils.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers

class CommonUserListFragment : BaseFragment<FragmentCommonListBinding, CommonUserListViewModel>() {

    /**
     * The binding is inflated with a null parent and is not attached, so the passed container is
     * not used for layout params.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding  = FragmentCommonListBinding.inflate(inflater, null, false)

    override fun getViewModelClass(): Class<CommonUserListViewModel> = CommonUserListViewModel::class.java

    override fun initView(private: View) {
        super.initView(private)
        arguments?.getInt(KEY_TYPE)
        // A missing arguments bundle or keyword becomes an empty string, so the view model's
        // keyword is never null.
        val keyword = arguments?.getString(KEY_KEYWORD)?:""
        viewModel.apply {
            this.keyword = keyword
        }
        val adapter = UserListAdapter(requireActivity())
        viewBinding.refreshRecyclerView.recyclerView.adapter = adapter
        val helper = BasicListHelper(viewBinding.refreshRecyclerView, adapter, this, viewModel)
        // The first page loads here.
        helper.markNoMore()
        //订阅关注事件处理更新关注状态
        compositeDisposable.add(RxBus.getInstance().observeEvents(FollowEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { FollowEventHandler(adapter, 0).invoke(it) })
    }

    companion object {
        const val KEY_KEYWORD = "key_keyword"
        const val KEY_TYPE = "key_type"
    }
}
