/*
 * Shows the products that can be bought to publish one object, along with the selected product's
 * services, resources and notice, and a platform picker whose choice drives a price request.
 * Arguments from newInstance feed the view model's page load. Content state fills the adapters,
 * and the first product becomes currentModel. Later product taps or platform changes go through
 * requestPrice to the view model. Price state then updates the picker's summary and the host
 * activity's pay state. resetContent returns every list and section to an empty, hidden state
 * whenever there is no content.
 */
package com.galnelio.createmusic.market.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.databinding.FragmentPublishProductBinding
import com.galnelio.createmusic.market.adapter.PublishProductV2Adapter
import com.galnelio.createmusic.market.adapter.PublishResourceV2Adapter
import com.galnelio.createmusic.market.adapter.PublishServiceV2Adapter
import com.galnelio.createmusic.market.model.PublishProductV2Model
import com.galnelio.createmusic.market.view.PublishPlatformSelectionView
import com.galnelio.createmusic.market.viewmodel.PublishProductViewModel
import com.galnelio.createmusic.utils.ext.dp

class PublishProductFragment() : BaseFragment<FragmentPublishProductBinding>() {

    companion object {
        private const val KEY_OBJECT_TYPE = "key_object_type"
        private const val KEY_OBJECT_ID = "key_object_id"
        private const val KEY_PUBLISH_TYPE = "key_publish_type"
        /**
         * Packs the three values into the fragment's arguments, so they come back through the lazy
         * properties below after the fragment is recreated.
         */
        fun newInstance(
            publishType: Int,
            objectType: String,
            objectId: String
        ): PublishProductFragment {
            return PublishProductFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_OBJECT_TYPE, objectType)
                    putString(KEY_OBJECT_ID, objectId)
                    putInt(KEY_PUBLISH_TYPE, publishType)
                }
            }
        }
    }

    val viewModel: PublishProductViewModel by viewModels()
    var currentModel: PublishProductV2Model? = null
    /**
     * A missing arguments bundle or key gives an empty string, and onInitListener then skips
     * loading the page.
     */
    val objectType:String by lazy { arguments?.getString(KEY_OBJECT_TYPE) ?: "" }
    val objectId:String by lazy { arguments?.getString(KEY_OBJECT_ID) ?: "" }
    /**
     * A missing bundle yields 0, so a fragment built without newInstance behaves like publish type
     * 0.
     */
    val publishType:Int by lazy { arguments?.getInt(KEY_PUBLISH_TYPE) ?: 0 }
    val spaceSize:Int by lazy { 16.dp() }
    val gridSpacing:Int by lazy { 16.dp() }
    val productAdapter: PublishProductV2Adapter by lazy {
        PublishProductV2Adapter(this::onProductSelected)
    }
    val serviceAdapter: PublishServiceV2Adapter by lazy {
        PublishServiceV2Adapter()
    }
    val resourceAdapter: PublishResourceV2Adapter by lazy {
        PublishResourceV2Adapter(this::onResourceClicked)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPublishProductBinding {
        return FragmentPublishProductBinding.inflate(inflater, container, false)
    }

    override fun onInitListener() {
        if(objectType.isNotBlank() && objectId.isNotBlank()) {
            viewModel.loadPage(publishType, objectType, objectId)
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Publish type 0 selects organization mode, and any other value, 1 or otherwise, selects
        // personal mode.
        binding.viewPlatformSelection.mode = (
            if (publishType == 0) {
                PublishPlatformSelectionView.Mode.ORGANIZATION
            } else {
                PublishPlatformSelectionView.Mode.PERSONAL
            }
        )
        // Any change in platform selection recomputes the price for the current product.
        binding.viewPlatformSelection.setOnSelectionChangedListener { requestPrice() }
        binding.listProducts.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.listProducts.adapter = productAdapter
        binding.listProducts.addItemDecoration(HorizontalSpaceDecoration(spaceSize))
        binding.listServices.layoutManager = LinearLayoutManager(requireContext())
        binding.listServices.adapter = serviceAdapter
        // The span count of 3 must match GridRowSpaceDecoration.spanCount, or the row spacing
        // lands on the wrong items.
        binding.listResources.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.listResources.adapter = resourceAdapter
        binding.listResources.addItemDecoration(GridRowSpaceDecoration(gridSpacing))
        // Starts from a blank screen until the view model reports content.
        resetContent()
    }

    override fun onInitView() {
        viewModel.pageState.observe(viewLifecycleOwner) { renderPageState(it) }
        viewModel.priceState.observe(viewLifecycleOwner) { renderPriceState(it) }
        // Created orders go to the host activity's WeChat / Alipay payment
        viewModel.orderState.observe(viewLifecycleOwner) { FragmentDataObserver(this, 2)(it) }
    }

    private fun renderPageState(state: PublishProductViewModel.PageState) {
        when (state) {
            PublishProductViewModel.PageState.Loading,
            PublishProductViewModel.PageState.Empty,
            is PublishProductViewModel.PageState.Error -> resetContent()
            is PublishProductViewModel.PageState.Content -> {
                // The first product is shown as selected by default. An empty product list leaves
                // currentModel null and the detail sections stay as they were.
                currentModel = state.products.firstOrNull()
                binding.viewPlatformSelection.setPlatforms(state.platforms)
                productAdapter.submitList(state.products)
                currentModel?.let(::bindDetail)
            }
        }
    }

    private fun renderPriceState(state: PublishProductViewModel.PriceState) {
        when (state) {
            PublishProductViewModel.PriceState.Idle,
            PublishProductViewModel.PriceState.Loading,
            is PublishProductViewModel.PriceState.Error -> {
                // Every non-success state clears the summary and reports a price of 0 that is not
                // payable, so the host never keeps a stale price.
                binding.viewPlatformSelection.setSummary("")
                publishHost()?.updatePayState(publishType, 0, false)
            }
            is PublishProductViewModel.PriceState.Success -> {
                val price = state.price
                binding.viewPlatformSelection.setSummary(price.desc)
                publishHost()?.updatePayState(
                    publishType, price.price, true
                )
            }
        }
    }

    /**
     * Keeps the tapped product as the one detail and pricing work from, then refreshes both in
     * that order.
     */
    private fun onProductSelected(position: Int, model: PublishProductV2Model) {
        currentModel = model
        bindDetail(model)
        requestPrice()
    }

    private fun onResourceClicked(position: Int) {
        val resources = currentModel?.detail?.resources.orEmpty()
        // The position is checked against the current product's resource list, so a click that
        // outlives a list change opens nothing instead of indexing out of range.
        if(position in resources.indices) {
            PublishResourceDetailDialogFragment.show(childFragmentManager, resources, position)
        }
    }

    /**
     * Clears currentModel as well, so requestPrice and onResourceClicked act as if nothing is
     * selected until new content arrives.
     */
    fun resetContent() {
        currentModel = null
        binding.viewPlatformSelection.setPlatforms(emptyList())
        productAdapter.submitList(emptyList())
        serviceAdapter.submitList(emptyList())
        resourceAdapter.submitList(emptyList())
        binding.textServicesTitle.visibility = View.GONE
        binding.listServices.visibility = View.GONE
        binding.textResourcesTitle.visibility = View.GONE
        binding.listResources.visibility = View.GONE
        binding.textNoticeTitle.visibility = View.GONE
        binding.textNotice.visibility = View.GONE
    }

    /**
     * Each section's title and list are shown or hidden together. Services and resources hide when
     * their list is empty, and the notice hides when its text is blank.
     */
    fun bindDetail(model: PublishProductV2Model) {
        serviceAdapter.submitList(model.detail.services)
        resourceAdapter.submitList(model.detail.resources)
        binding.textServicesTitle.visibility = if (model.detail.services.isEmpty()) View.GONE else View.VISIBLE
        binding.listServices.visibility = if (model.detail.services.isEmpty()) View.GONE else View.VISIBLE
        binding.textResourcesTitle.visibility = if (model.detail.resources.isEmpty()) View.GONE else View.VISIBLE
        binding.listResources.visibility = if (model.detail.resources.isEmpty()) View.GONE else View.VISIBLE
        binding.textNotice.text = model.detail.notice
        binding.textNoticeTitle.visibility = if (model.detail.notice.isBlank()) View.GONE else View.VISIBLE
        binding.textNotice.visibility = if (model.detail.notice.isBlank()) View.GONE else View.VISIBLE
    }

    // Publish type 1 needs at least one selected platform before a price can be requested
    fun requestPrice() {
        val model = currentModel
        // Selected platform titles are joined with commas, so picking titles A and B sends "A,B".
        // With nothing selected the string is empty.
        val platform = binding.viewPlatformSelection.getSelectedPlatforms().joinToString(",") { it.title }
        // Without a product there is nothing to price, so the price state is cleared instead. That
        // leads renderPriceState back to its cleared branch.
        if (model == null || (publishType == 1 && platform.isBlank())) {
            viewModel.clearPriceState()
        } else {
            // Only publish type 1 sends the platform string. Other types pass null whatever is
            // selected.
            viewModel.calculatePrice(objectType, objectId, model.id, if(publishType==1) platform else null)
        }
    }

    /**
     * Returns null when the activity is missing or does not implement PublishProductHost, and the
     * pay-state updates are then skipped.
     */
    fun publishHost() = activity as? PublishProductHost

    /**
     * Adds spacing to the left of every item except the first, so the gaps appear only between
     * items. With three items, positions 1 and 2 each get the offset.
     */
    class HorizontalSpaceDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: android.graphics.Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // A view that is being removed has no adapter position and gets no offset.
            if (position == RecyclerView.NO_POSITION) return
            if (position > 0) outRect.left = spacing
        }
    }

    class GridRowSpaceDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
        /**
         * Hardcoded to the 3 columns of the resources GridLayoutManager.
         */
        val spanCount = 3
        override fun getItemOffsets(
            outRect: android.graphics.Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION || state.itemCount == 0) return
            // Rows are found by integer division. With 7 items, lastRow is (7 - 1) / 3 = 2, so
            // positions 0 to 5 in rows 0 and 1 get bottom spacing and position 6 does not.
            val currentRow = position / spanCount
            val lastRow = (state.itemCount - 1) / spanCount
            if (currentRow < lastRow) outRect.bottom = spacing
        }
    }
}
