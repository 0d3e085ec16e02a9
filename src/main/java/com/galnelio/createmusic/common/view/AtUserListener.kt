/*
 * Handles load-more and item taps for the list inside a CommonAtUserView. Load-more continues
 * either the keyword search or the plain user list, depending on the view's search mode. A tap
 * flips the item's selection, resets the view and then reports the new state to the view's
 * listener.
 */
package com.galnelio.createmusic.common.view

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.common.model.AtUserModel

/**
 * @description @用户列表点击监听
 */
class AtUserListener(private val view: CommonAtUserView) : BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener {

    // 加载更多
    override fun onLoadMoreRequested() {
        val lifecycleOwner = view.lifecycleOwner
        // With no lifecycle owner on the view, a load-more request does nothing.
        if (lifecycleOwner != null) {
            if (view.searchMode) {
                view.searchAtUsers(lifecycleOwner, view.selectedAtInfos, view.searchKeyword, true)
            } else {
                view.loadUserList(lifecycleOwner, view.selectedAtInfos, true)
            }
        }
    }

    // item点击
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = CommonUtils.getAdapterItem(
            adapter,
            position,
            "null cannot be cast to non-null type com.galnelio.createmusic.common.model.AtUserModel"
        ) as AtUserModel
        // 切换选中状态
        item.isSelected = !item.isSelected
        // The View parameter shadows the CommonAtUserView field, so `this.view` is needed here.
        // The reset runs before the listener is told about the new selection.
        this.view.reset()
        // 回调选择状态变化
        this.view.itemClickListener?.onUserSelected(item, item.isSelected)
    }
}
