package com.galnelio.createmusic.common.fragment

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.adapter.CommonMyselftWorkMutiSelectAdapter
import com.galnelio.createmusic.common.event.DeleteAlbumWorkEvent
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.common.viewmodel.CommonMyselfWorkMultiSelectViewModel
import com.galnelio.createmusic.databinding.FragmentCommonWorkListBinding
import com.jeremyliao.liveeventbus.LiveEventBus

class CommonMyselfWorkMultiSelectListFragment : BaseFragment<FragmentCommonWorkListBinding, CommonMyselfWorkMultiSelectViewModel>() {

    /**
     * Created with the fragment, not in initView, so it keeps its data across view recreation.
     */
    private val adapter = CommonMyselftWorkMutiSelectAdapter()

    /**
     * Lazy so registration happens on first access; it must be touched before the fragment is
     * started or registration fails.
     */
    val launcherLazy = lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // A successful result reloads the list from the start.
                viewModel.loadInit()
            }
        }
    }

    override fun getViewModelClass(): Class<CommonMyselfWorkMultiSelectViewModel> {
        return CommonMyselfWorkMultiSelectViewModel::class.java
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding? {
        return FragmentCommonWorkListBinding.inflate(inflater)
    }

    override fun initView(view: View) {
        super.initView(view)
        viewBinding!!.recyclerView.refreshLayout.isEnabled = false

        val recyclerView = viewBinding!!.recyclerView.recyclerView
        recyclerView.adapter = adapter
        BasicListHelper(
            viewBinding!!.recyclerView, adapter, this, viewModel
        ).markNoMore()

        // Single selection: all rows clear, then the tapped one toggles; a second tap deselects
        // it.
        adapter.setOnItemClickListener { adapter, view, position ->
            (adapter as CommonMyselftWorkMutiSelectAdapter).data.forEach {
                it.isSelected = false
            }

            adapter.data[position].isSelected = !adapter.data[position].isSelected
            adapter.notifyDataSetChanged()
        }
    }

    override fun loadData() {
        viewModel.errorLiveData.observe(viewLifecycleOwner) { throwable ->
            throwable?.let {
                Log.e(javaClass.simpleName, it.message, it)
            }
        }

        LiveEventBus.get(DeleteAlbumWorkEvent::class.java)
            .observe(this) {
                // Matches on targetDeleteId rather than id; the adapter is not notified, so the
                // change shows on the next redraw.
                adapter.data.removeIf { item ->
                    (item.targetDeleteId() == it.audioId)
                }
            }
    }

    companion object
}
