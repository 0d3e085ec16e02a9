/*
 * A vertical product list backed by CustomMusicProductAdapter that tracks one selected index.
 * setProducts replaces the list and keeps the earlier selection by id when it is still present,
 * otherwise falling back to index 0. Adapter taps go through selectProduct. Both paths update
 * adapter.selectedPosition and then report selectedProduct through onProductSelected.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnelio.createmusic.createcenter.adapter.CustomMusicProductAdapter
import com.galnelio.createmusic.createcenter.model.CustomMusicProduct
import com.galnelio.createmusic.databinding.ViewCustomMusicProductsBinding

/** 定制音乐产品选择视图 */
class CustomMusicProductsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding: ViewCustomMusicProductsBinding
    /**
     * The adapter passes back the product; indexOf turns it into a position and gives -1 for a
     * product not in the list, which selectProduct ignores.
     */
    private val adapter = CustomMusicProductAdapter { product -> selectProduct(products.indexOf(product)) }

    private var products = listOf<CustomMusicProduct>()
    private var selectedIndex = 0

    /** 外部可设置此回调，产品列表更新或选择变化时触发 */
    var onProductSelected: ((CustomMusicProduct?) -> Unit)? = null

    /**
     * Null while the list is empty.
     */
    val selectedProduct: CustomMusicProduct?
        get() = products.getOrNull(selectedIndex)

    init {
        binding = ViewCustomMusicProductsBinding.inflate(LayoutInflater.from(context), this, true)

        orientation = VERTICAL
        binding.productList.layoutManager = LinearLayoutManager(context)
        binding.productList.adapter = adapter
    }

    fun setProducts(items: List<CustomMusicProduct>) {
        val oldId = selectedProduct?.id
        products = items
        // Example: if the old selection had id 7 and id 7 is now at index 2, the result is 2; if
        // it is gone or nothing was selected, the result is 0.
        selectedIndex = items.indexOfFirst { it.id == oldId }.takeIf { it >= 0 } ?: 0
        adapter.selectedPosition = selectedIndex
        adapter.submitList(items)
        binding.productList.visibility = if (items.isEmpty()) GONE else VISIBLE
        // Fires even when the selection is unchanged, and passes null for an empty list.
        onProductSelected?.invoke(selectedProduct)
    }

    private fun selectProduct(index: Int) {
        // Out-of-range indices and a repeat tap on the selected item do nothing, so the callback
        // does not fire again.
        if (index < 0 || index >= products.size || index == selectedIndex) return
        val previous = selectedIndex
        selectedIndex = index
        adapter.selectedPosition = index
        // Only the previously selected row and the new row are rebound.
        adapter.notifyItemChanged(previous)
        adapter.notifyItemChanged(index)
        onProductSelected?.invoke(selectedProduct)
    }
}
