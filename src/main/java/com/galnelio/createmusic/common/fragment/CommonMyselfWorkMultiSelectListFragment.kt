package com.galnelio.createmusic.common.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.base.viewmodel.BaseListViewState
import com.galnelio.createmusic.common.adapter.CommonMyselftWorkMutiSelectAdapter
import com.galnelio.createmusic.common.event.AddAlbumWorkEvent
import com.galnelio.createmusic.common.event.DeleteAlbumWorkEvent
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.common.viewmodel.CommonMyselfWorkMultiSelectViewModel
import com.galnelio.createmusic.databinding.FragmentCommonWorkListBinding
import com.galnelio.createmusic.personal.model.AlbumCreateWorkModel
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Album work picker, works tab. Tapping a row toggles it and posts AddAlbumWorkEvent or
 * DeleteAlbumWorkEvent for the host (AlbumSelectWorkActivity), which keeps the selected list and
 * may answer a rejected add with a DeleteAlbumWorkEvent that clears the row again.
 */
class CommonMyselfWorkMultiSelectListFragment : BaseFragment<FragmentCommonWorkListBinding, CommonMyselfWorkMultiSelectViewModel>() {

    /**
     * Created with the fragment, not in initView, so it keeps its data across view recreation.
     */
    val adapter = CommonMyselftWorkMutiSelectAdapter()

    /**
     * Work ids already selected when the picker opened (argument "key_selected_works"); an id
     * leaves the set once its row is deselected.
     */
    private val preselectedIds: MutableSet<String> by lazy {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val list = arguments?.getSerializable("key_selected_works") as? List<Any?>
        list.orEmpty().mapNotNull { (it as? AlbumCreateWorkModel)?.work?.id }.toMutableSet()
    }

    override fun getViewModelClass(): Class<CommonMyselfWorkMultiSelectViewModel> {
        return CommonMyselfWorkMultiSelectViewModel::class.java
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return FragmentCommonWorkListBinding.inflate(inflater)
    }

    override fun initView(view: View) {
        super.initView(view)
        viewBinding.recyclerView.refreshLayout.isEnabled = false
        viewBinding.recyclerView.recyclerView.adapter = adapter
        val helper = BasicListHelper(viewBinding.recyclerView, adapter, this, viewModel)
        helper.markNoMore()

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            item.select = item.select != true
            adapter.notifyItemChanged(position)
            val albumWork = AlbumCreateWorkModel(work = item)
            if (item.select == true) {
                LiveEventBus.get(AddAlbumWorkEvent::class.java).post(AddAlbumWorkEvent(albumWork))
            } else {
                LiveEventBus.get(DeleteAlbumWorkEvent::class.java).post(DeleteAlbumWorkEvent(albumWork))
            }
        }
    }

    override fun loadData() {
        // Works already in the album start out selected once their page arrives.
        viewModel.state.observe(viewLifecycleOwner) { state: BaseListViewState<*>? ->
            if (state?.status == 0 && preselectedIds.isNotEmpty()) {
                adapter.data.forEach { if (it.id in preselectedIds) it.select = true }
                adapter.notifyDataSetChanged()
            }
        }
        // A removed (or rejected) album work clears its row.
        LiveEventBus.get(DeleteAlbumWorkEvent::class.java).observe(this) { event ->
            val id = event.albumWork.work?.id ?: return@observe
            preselectedIds.remove(id)
            val index = adapter.data.indexOfFirst { it.id == id }
            if (index >= 0 && adapter.data[index].select == true) {
                adapter.data[index].select = false
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.player.release()
    }

    override fun onPause() {
        super.onPause()
        adapter.player.pausePlayback()
    }

    companion object
}
