/*
 * Shows a full-screen, undimmed dialog with a grid of publishing platforms taken from the view
 * model, each cell showing a title, a price and an icon. onInitData fills the grid and
 * itemBindingsById and wires the close and submit buttons to OrderPublishMoreClickListener.
 * onInitView observes four LiveData fields, and each observer is an OrderPublishMoreCallback told
 * apart by its index. updateSubmitState reads the same selectedIds and loading values to decide
 * whether submitting is allowed.
 */
package com.galnelio.createmusic.order.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseDialogFragment
import com.galnelio.createmusic.databinding.DialogOrderPublishMoreBinding
import com.galnelio.createmusic.databinding.ItemOrderPublishMorePlatformBinding
import com.galnelio.createmusic.home.adapter.DispatchClickListener
import com.galnelio.createmusic.order.viewmodel.OrderPublishMoreViewModel

class OrderPublishMoreDialogFragment : BaseDialogFragment<DialogOrderPublishMoreBinding>() {

    companion object

    val viewModelLazy = viewModels<OrderPublishMoreViewModel>()

    /**
     * Keyed by platform id, with a null id stored as an empty string, so cells sharing an id keep
     * only the last binding; cleared in onInitData and onDestroyView.
     */
    val itemBindingsById = mutableMapOf<String, ItemOrderPublishMorePlatformBinding>()

    val viewModel: OrderPublishMoreViewModel
        get() = viewModelLazy.value

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogOrderPublishMoreBinding {
        return DialogOrderPublishMoreBinding.inflate(inflater, container, false)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Drops bindings from an earlier pass before the map is refilled below.
        itemBindingsById.clear()
        // 2 platforms give 2 columns and 6 give 4; an empty list still gives 1, so the row and
        // column division below never divides by zero.
        binding.gridPlatform.columnCount = viewModel.platforms.size.coerceIn(1, 4)
        viewModel.platforms.forEachIndexed { index, item ->
            val itemBinding = ItemOrderPublishMorePlatformBinding.inflate(
                layoutInflater,
                binding.gridPlatform,
                false,
            )
            val platformId = item.id.orEmpty()
            itemBinding.textTitle.text = item.title
            // A missing price is shown as 0.
            itemBinding.textPrice.text = getString(R.string.price_yuan, item.price ?: 0)
            Glide.with(itemBinding.imgIcon)
                .load(item.displayIcon())
                .into(itemBinding.imgIcon)
            // Clicking a cell passes its platform id and code 8 to DispatchClickListener.
            itemBinding.getRoot().setOnClickListener(DispatchClickListener(this, platformId, 8))
            // Fill the grid row by row, stretching each cell evenly across its column
            val params = GridLayout.LayoutParams(
                GridLayout.spec(index / binding.gridPlatform.columnCount),
                GridLayout.spec(index % binding.gridPlatform.columnCount, 1f),
            ).apply {
                // With 4 columns, index 5 lands in row 1, column 1; zero width lets the 1f weight
                // share the row evenly.
                width = 0
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.gridPlatform.addView(itemBinding.getRoot(), params)
            itemBindingsById[platformId] = itemBinding
        }
        // Close uses action 0 and submit uses 1; any non-zero action opens the payment sheet.
        binding.imgClose.setOnClickListener(
            OrderPublishMoreClickListener(this, 0)
        )
        binding.btnSubmit.setOnClickListener(
            OrderPublishMoreClickListener(this, 1)
        )
    }

    override fun onInitView() {
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.selectedIds.observe(viewLifecycleOwner, OrderPublishMoreCallback(this, 0))
        viewModel.loading.observe(viewLifecycleOwner, OrderPublishMoreCallback(this, 1))
        viewModel.errorMessage.observe(viewLifecycleOwner, OrderPublishMoreCallback(this, 2))
        viewModel.payment.observe(viewLifecycleOwner, OrderPublishMoreCallback(this, 3))
    }

    override fun shouldUseDefaultWindow(): Boolean = false

    fun updateSubmitState() {
        // Disabled when nothing is selected or while loading; a null loading value counts as not
        // loading.
        binding.btnSubmit.isEnabled =
            !viewModel.selectedIds.value.isNullOrEmpty() && viewModel.loading.value != true
    }

    override fun onDestroyView() {
        // The stored bindings belong to the view being destroyed.
        itemBindingsById.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, when the dialog's window exists, so the dialog fills the screen with no
        // dimming behind it.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setDimAmount(0f)
    }

    override fun getTheme(): Int = R.style.BaseDialogFragmentStyle
}
