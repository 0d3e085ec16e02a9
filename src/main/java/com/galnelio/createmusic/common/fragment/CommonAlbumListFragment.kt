/*
 * Shows a paged album list for a user id and list type taken from the fragment arguments. Both
 * values go into the shared view model before PageListHelper binds the refresh recycler view,
 * adapter and view model together. Tapping a row opens AlbumDetailActivity with that album's id.
 * Event-bus observers for album deletion and publishing, and for personal-list refresh when the
 * type is 1, are tied to this fragment's lifecycle. Every resume reloads through the helper's view
 * model, so onInitData must run before onResume or the lateinit listHelper is unset.
 */
package com.galnelio.createmusic.common.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.adapter.CommonAlbumListAdapter
import com.galnelio.createmusic.createcenter.model.AlbumModel
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.recycler.PageListHelper
import com.galnelio.createmusic.common.viewmodel.CommonAlbumListViewModel
import com.galnelio.createmusic.personal.activity.AlbumDetailActivity
import com.galnelio.createmusic.databinding.FragmentCommonListBinding
import com.galnelio.createmusic.personal.event.AlbumPublishSuccessEvent
import com.galnelio.createmusic.personal.event.RefreshPersonalAlbumListEvent
import com.galnelio.createmusic.work.event.DeleteAlbumEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class CommonAlbumListFragment :
    BaseFragment<FragmentCommonListBinding>() {

    private val viewModelLazy = viewModels<CommonAlbumListViewModel>()
    val albumViewModel: CommonAlbumListViewModel get() = viewModelLazy.value
    /**
     * requireArguments throws when the fragment has no arguments bundle; a missing key yields the
     * empty string instead.
     */
    private val userIdLazy = lazy { requireArguments().getString("key_user_id", "") }
    /**
     * getInt gives 0 when the key is absent, so such a fragment never observes the personal-list
     * refresh event.
     */
    private val typeLazy = lazy { requireArguments().getInt("key_type") }
    lateinit var listHelper: PageListHelper<AlbumModel>
    val adapter: CommonAlbumListAdapter = CommonAlbumListAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentCommonListBinding.inflate(inflater)

    override fun onInitData(savedInstanceState: Bundle?) {
        // Set before the helper is built so any load it or onResume triggers already knows whose
        // list and which type to fetch.
        viewModelLazy.value.userId = userIdLazy.value
        viewModelLazy.value.listType = typeLazy.value

        binding.refreshRecyclerView.recyclerView.adapter = adapter
        listHelper = PageListHelper(
            binding.refreshRecyclerView,
            adapter,
            this,
            viewModelLazy.value
        )

        listHelper.hasMore = false
        adapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.items[position] as AlbumModel
            startActivity(Intent(requireContext(), AlbumDetailActivity::class.java).putExtra("key_album_id", data.id))
        }
    }

    override fun onInitView() {
        LiveEventBus
            .get(DeleteAlbumEvent::class.java)
            .observe(this, AlbumEventObserver(this, 0))

        LiveEventBus
            .get(AlbumPublishSuccessEvent::class.java)
            .observe(this, AlbumEventObserver(this, 1))

        // List type 1 also reloads when the personal album list is refreshed
        if (typeLazy.value == 1) {
            LiveEventBus
                .get(RefreshPersonalAlbumListEvent::class.java)
                .observe(this, AlbumEventObserver(this, 2))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume too, and again after returning from AlbumDetailActivity, so the
        // list shows the server's current state.
        listHelper.viewModel.refresh()
    }

    companion object
}
